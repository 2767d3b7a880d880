package com.bytedance.im.core.service;

import android.app.Application;

import com.bytedance.im.imcloud.proto.MessageBody;

/**
 * Hook for messages as they arrive from the server; this edition hands them on unchanged.
 */
public class BIMINService implements ExpandService {
    public static boolean isUploadHttps = true;

    @Override
    public void init(Application application, IMAccessor accessor) {
    }

    @Override
    public void unInit(Application application) {
    }

    @Override
    public void onLogin(Application application, long uid) {
    }

    @Override
    public void onLogout() {
    }

    @Override
    public void onConfigReady(String config) {
    }

    public MessageBody hackMessage(MessageBody message) {
        return message;
    }
}
