/*
 * Gives every IClientBridge callback a neutral default: flags return false, optional helpers and
 * headers return null, and event hooks do nothing. A subclass overrides only the hooks it needs
 * and inherits the rest.
 */
package com.bytedance.im.imcloud.client

import com.bytedance.im.imcloud.internal.queue.RequestItem
import com.bytedance.im.imcloud.internal.utils.ISP
import com.bytedance.im.imcloud.search.ISearchBridge

abstract class AbsImClientBridge : IClientBridge{
    override fun canUpdateMsgTableFlag(): Boolean {
        return false
    }

    override fun isNewUser(): Boolean {
        return false
    }

    override fun onGlobalPulling(inbox: Int, result: Int) {
    }

    override fun doDBProxy() {
    }

    override fun getFtsProxy(): IFTSProxy? {
        return null
    }

    /**
     * Without an override, synchronised time falls back to the device clock in milliseconds, so it
     * can drift from server time.
     */
    override fun currentNTPTime(): Long {
        return System.currentTimeMillis()
    }

    override fun logRequest(item: RequestItem?) {
    }

    override fun forbidReportMetrics(): Boolean {
        return false
    }

    override fun forbidInitWhileLogin(): Boolean {
        return false
    }

    override fun forbidReportUnreadCount(): Boolean {
        return false
    }

    override fun onPullRecentMsg(inbox: Int, source: String?, state: Int) {

    }

    override fun forbidGetConfig(): Boolean {
        return false
    }

    override fun getExtendMsgHandler(): IExtendMsgHandler? {
        return null
    }

    /**
     * Null here means no key-value store is supplied for the given name.
     */
    override fun kevaSP(spName: String?): ISP? {
        return null
    }

    override fun getRequestCommonHeader(): Map<String, String>? {
        return null
    }

    override fun getSearchBridge(): ISearchBridge? {
        return null
    }
}
