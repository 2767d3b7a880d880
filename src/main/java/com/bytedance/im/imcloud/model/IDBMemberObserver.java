package com.bytedance.im.imcloud.model;

import java.util.List;

/**
 * Hears members written to the database.
 */
public interface IDBMemberObserver {
    void onInsertOrUpdate(List<Member> members);
}