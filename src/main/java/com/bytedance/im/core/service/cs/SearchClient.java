package com.bytedance.im.core.service.cs;

/**
 * A search module that looks contacts up through the contact module.
 */
public interface SearchClient {
    void bindContactServer(ContactServer contactServer);
}
