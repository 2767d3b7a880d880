/*
 * An empty abstract type; its only use shown here is as a constructor parameter that the handler
 * ignores.
 */
package com.bytedance.rangers_applog_flutter_plugin;

public abstract class AppLogHandlerMarker {
}
