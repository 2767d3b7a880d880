package com.bytedance.im.imcloud.model;

/**
 * One message property value as stored locally.
 */
public class LocalPropertyItem {
    public String conversationId;
    public String msgUuid;
    public String key;
    public Long uid;
    public String sec_uid;
    public Long create_time;
    public String idempotent_id;
    public String value;
    public int status;
}
