package com.bytedance.im.imcloud.module;

/**
 * Place where optional engine modules hook themselves in at init; this build has none to add.
 */
public class ModuleInjector {
    public static void injectModuleDepend() {
    }
}
