package com.bytedance.im.imsdk.contact.user.repair.interfaces;

import com.bytedance.im.core.api.enums.BIMErrorCode;

/**
 * One pull of a contact list from the server: start pages from the stored cursor; end or failed
 * tells how it finished.
 */
public interface RepairPuller {
    void start();

    void end();

    void failed(BIMErrorCode code);
}
