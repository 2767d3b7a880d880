/*
 * Keeps one process-wide IBridge, returning the injected bridge or a lazily built default until
 * one is injected.
 */
package com.bytedance.im.imcloud.internal

object Internal {

    private var bridge : IBridge? = null

    private val defaultBridge by lazy {
        object : IBridge {}
    }

    @JvmStatic
    fun bridge() : IBridge {
        return bridge ?: defaultBridge
    }

    @JvmStatic
    fun injectBridge(bridge: IBridge) {
        this.bridge = bridge
    }
}
