package com.bytedance.im.imcloud.model;

/**
 * Result or request model named by the handler API; it carries no fields the engine reads.
 */
public class MessageReadStatusModel {
}
