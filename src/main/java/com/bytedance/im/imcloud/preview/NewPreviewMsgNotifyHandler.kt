/*
 * Singleton that receives new-preview-message notifications and fans each one out to every
 * registered ConvPreviewManager. Managers are added with addManager and keep receiving messages
 * until removeManager is called. Because the list is a plain ArrayList, a manager added twice gets
 * each message twice.
 */
package com.bytedance.im.imcloud.preview

import com.bytedance.im.imcloud.internal.link.handler.BaseNotifyHandler
import com.bytedance.im.imcloud.internal.link.handler.CommandMessage
import com.bytedance.im.imcloud.model.TraceStruct
import com.bytedance.im.imcloud.proto.IMCMD
import com.bytedance.im.imcloud.proto.ResponseBody

internal object NewPreviewMsgNotifyHandler : BaseNotifyHandler(IMCMD.NEW_PREVIEW_MSG_NOTIFY.value) {

    var previewManagerList = ArrayList<ConvPreviewManager>()

    fun addManager(manager: ConvPreviewManager) {
        previewManagerList.add(manager)
    }

    fun removeManager(manager: ConvPreviewManager) {
        previewManagerList.remove(manager)
    }

    override fun handleResponse(inboxType: Int, response: ResponseBody, traceStruct: TraceStruct) {
        // Responses without a has_new_message_notify payload are ignored.
        if (null !=  response.has_new_message_notify) {
            val msg = response.has_new_message_notify
            //命令消息交给 CommandMessage 处理, 其余分发给各预览管理器
            if (msg.message != null && CommandMessage.handle(msg.message)) {
                return
            }

            // Managers are called in the order they were registered.
            for (manager in previewManagerList) {
                manager.onReceiveMsg(msg)
            }
        }
    }
}
