/*
 * Shows that, with no socket available, the IM engine finds new conversations by polling the
 * server for the logged-in user. User 2 creates a single chat with user 1, sends a text and logs
 * out. The test then logs in as user 1 and advances the looper past the socket check and one
 * polling interval. It reads the conversation list until the conversation shows its last message.
 * Callbacks are awaited by idling the main looper in 50 ms steps with short real sleeps, bounded
 * by wall-clock time, so the stub server's threads can answer.
 */
package com.bytedance.im.core.api

import android.os.Looper
import com.bytedance.im.core.api.enums.BIMErrorCode
import com.bytedance.im.core.api.interfaces.BIMResultCallback
import com.bytedance.im.core.api.interfaces.BIMSendCallback
import com.bytedance.im.core.api.interfaces.BIMSimpleCallback
import com.bytedance.im.core.api.model.BIMConversation
import com.bytedance.im.core.api.model.BIMConversationListResult
import com.bytedance.im.core.api.model.BIMMessage
import com.bytedance.im.core.api.model.BIMSDKConfig
import com.bytedance.im.env.BIMEnvService
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.im.ImServer

/**
 * With no socket the engine polls the server by user; a conversation the user has not seen is
 * fetched, stored and listed with its newest message.
 */
@RunWith(RobolectricTestRunner::class)
class BIMClientPollingTest {
    /**
     * A getter, so each use reads the current singleton.
     */
    private val client get() = BIMClient.getInstance()

    private fun idle(ms: Long, done: () -> Boolean = { false }): Boolean {
        // The bound is real time: the loop runs for at most ms of wall clock.
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end && !done()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
        return done()
    }

    /**
     * Passes a result callback to call and waits up to 10 s; a success stores the value, while a
     * failure stores the error code, which the cast then turns into null.
     */
    private fun <T> await(call: (BIMResultCallback<T>) -> Unit): T? {
        var answer: Any? = null
        call(object : BIMResultCallback<T>() {
            override fun onSuccess(t: T) { answer = t }
            override fun onFailed(code: BIMErrorCode) { answer = code }
        })
        idle(10_000) { answer != null }
        @Suppress("UNCHECKED_CAST")
        return answer as? T
    }

    /**
     * The test fails unless onSuccess arrives within 10 s; an error code would show in the
     * assertion message.
     */
    private fun login(uid: Long, token: String) {
        var answer: Any? = null
        client.login(uid, token, object : BIMSimpleCallback() {
            override fun onSuccess() { answer = "success" }
            override fun onFailed(code: BIMErrorCode) { answer = code }
        })
        idle(10_000) { answer != null }
        assertEquals("success", answer)
    }

    @Test
    fun aNewConversationArrivesByPollingWithItsLastMessage() {
        val server = ImServer.start(0, mapOf(1L to "token-a", 2L to "token-b"))
        // Set before initSDK, so the SDK's requests go to the stub.
        System.setProperty(BIMEnvService.HOST_PROPERTY, "http://127.0.0.1:${server.port()}/")
        try {
            val config = BIMSDKConfig().apply { setEnableAppLog(false); setEnableAPM(false) }
            assertTrue(client.initSDK(RuntimeEnvironment.getApplication(), 1, config, 0))
            login(2, "token-b")
            // The conversation is created from user 2's side, with user 1 as the other member.
            val cid = await<BIMConversation> { client.createSingleConversation(1, it) }!!.conversationID
            var sent = false
            client.sendMessage(client.createTextMessage("hi A"), cid, object : BIMSendCallback() {
                override fun onSaved(message: BIMMessage) {}
                override fun onSuccess(message: BIMMessage) { sent = true }
                override fun onError(message: BIMMessage, code: BIMErrorCode) {}
            })
            // The message must be accepted by the server before logout, or user 1 would have
            // nothing to receive.
            assertTrue(idle(10_000) { sent })
            client.logout()

            login(1, "token-a")
            // past the socket check and one polling interval
            repeat(8) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5)); Thread.sleep(50) }
            var list: List<BIMConversation> = emptyList()
            // Re-reads the first 20 conversations each round, until the first one has a last
            // message or 10 s of real time have passed.
            idle(10_000) {
                list = await<BIMConversationListResult> { client.getConversationList(0, 20, it) }?.conversationList.orEmpty()
                list.firstOrNull()?.lastMessage != null
            }
            assertEquals(listOf(cid), list.map { it.conversationID })
            // The stored content of a text message is JSON with a single text field.
            assertEquals("{\"text\":\"hi A\"}", list[0].lastMessage.contentData)
        } finally {
            // Cleanup runs even on failure: logout, uninit, clearing the host property and
            // stopping the server.
            client.logout()
            client.unInitSDK()
            System.clearProperty(BIMEnvService.HOST_PROPERTY)
            server.stop()
        }
    }
}
