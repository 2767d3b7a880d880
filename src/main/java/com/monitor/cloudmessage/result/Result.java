/*
 * Plain mutable outcome made of a success flag, a message and a raw data map; of() is a static
 * factory that simply calls the constructor.
 */
package com.monitor.cloudmessage.result;

import java.util.HashMap;

public final class Result {
    public boolean success;
    public String message;
    public HashMap data;

    public Result(boolean success, String message, HashMap data) {
        this.success = success;
        this.message = message;
        this.data = data;
    }

    public static Result of(boolean success, String message, HashMap data) {
        return new Result(success, message, data);
    }
}
