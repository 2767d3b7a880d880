package com.bytedance.im.core.model.inner.msg;

/**
 * Base of the custom elements an app registers by type (BIMClient.registerMessageElement); the
 * content JSON is parsed into the registered subclass.
 */
public class BaseCustomElement extends BIMCustomElement {
}
