/*
 * Checks UrlSelector's reconnect schedule over a list of URLs, given a RetryState that allows a
 * set number of retries. nextUrl takes the failed handshake response, or null, and returns a Pair
 * of the next URL and the wait before connecting to it, in milliseconds.
 */
package com.bytedance.common.wschannel.channel.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Pair;

import com.bytedance.common.wschannel.channel.impl.okhttp.retry.RetryState;

import java.util.Arrays;

import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * How the channel picks the URL and the wait before each reconnect after a failed connect: backoff
 * on one URL until its retries run out, then the next URL soon, then nothing; and the server's
 * reconnect-interval on 511.
 */
@RunWith(RobolectricTestRunner.class)
public class UrlSelectorTest {

  @Test
  public void retriesOneUrlWithBackoffThenMovesOnThenGivesUp() {
    // Two URLs, with a retry count of 2, which the sequence below shows to be two backoff waits
    // per URL.
    UrlSelector selector = new UrlSelector(Arrays.asList("wss://a/ws", "wss://b/ws"),
        new RetryState(RuntimeEnvironment.getApplication(), 2));

    assertEquals("wss://a/ws", selector.getCurrentUrl());
    // The waits on one URL grow: first within 10–20 s, then within 20–30 s.
    assertNext(selector.nextUrl(null), "wss://a/ws", 10000, 20000);
    assertNext(selector.nextUrl(null), "wss://a/ws", 20000, 30000);
    // Once the first URL's retries are used up, the next URL follows after 0.5–5 s, and its
    // backoff then starts over.
    assertNext(selector.nextUrl(null), "wss://b/ws", 500, 5000);
    assertNext(selector.nextUrl(null), "wss://b/ws", 10000, 20000);
    assertNext(selector.nextUrl(null), "wss://b/ws", 20000, 30000);
    // After the last URL's retries, the selector gives up with an empty URL and a wait of -1.
    Pair end = selector.nextUrl(null);
    assertEquals("", end.first);
    assertEquals(-1L, end.second);
  }

  @Test
  public void serverReconnectIntervalWinsOn511() {
    UrlSelector selector = new UrlSelector(Arrays.asList("wss://a/ws"),
        new RetryState(RuntimeEnvironment.getApplication(), 3));
    // A 511 response whose Handshake-Options header carries a reconnect interval.
    Response refused = new Response.Builder()
        .request(new Request.Builder().url("https://a/ws").build())
        .protocol(Protocol.HTTP_1_1).code(511).message("auth")
        .header("Handshake-Options", "ping-interval=60;reconnect-interval=30")
        .build();

    // reconnect-interval=30 becomes a wait of 30000 ms, in place of the backoff; the ping interval
    // does not change the wait.
    assertEquals(30000L, selector.nextUrl(refused).second);
  }

  /**
   * Pair is raw, so its second value is cast to Long; the range includes min and excludes max, and
   * the failure message shows the wait.
   */
  private static void assertNext(Pair next, String url, long min, long max) {
    assertEquals(url, next.first);
    long wait = (Long) next.second;
    assertTrue("wait " + wait, wait >= min && wait < max);
  }
}
