package com.bytedance.im.imcloud.model;

/**
 * Base of models that live while a screen watches them; unregister ends that.
 */
public abstract class LifeModel {
    public void unregister() {
    }
}