package com.bytedance.im.core.api.enums;

/**
 * The data center: the env numbers BIMEnvService picks hosts by.
 */
public enum BIMEnv {
    DEFAULT_ZH(0),
    I18N(5);

    private final int env;

    BIMEnv(int env) {
        this.env = env;
    }

    public int getEnv() {
        return env;
    }
}
