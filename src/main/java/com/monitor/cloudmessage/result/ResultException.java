/*
 * Checked exception type that declares no fields and no constructors beyond the default.
 */
package com.monitor.cloudmessage.result;

public final class ResultException extends Exception {
}
