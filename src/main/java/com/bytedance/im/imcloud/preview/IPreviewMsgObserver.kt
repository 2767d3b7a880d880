/*
 * Callback contract for a preview conversation's observers: new pages, load errors and message ext
 * updates, the last with an empty default.
 */
package com.bytedance.im.imcloud.preview

import com.bytedance.im.imcloud.model.IMError
import com.bytedance.im.imcloud.model.Message
import com.bytedance.im.imcloud.model.MessagePageData

interface IPreviewMsgObserver {
    fun onNewMsg(
        message: MessagePageData
    )

    fun onLoadMsgError(
        message: IMError
    )

    fun onUpdateMessage(oldMessage: Message?, oldExt: Map<String, String>?, newExt: Map<String, String>?)=Unit
}
