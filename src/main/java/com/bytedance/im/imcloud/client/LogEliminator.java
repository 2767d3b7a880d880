package com.bytedance.im.imcloud.client;

/**
 * Lets the host silence the logs of noisy commands.
 */
public interface LogEliminator {
    boolean eliminateLog(int cmd);
}
