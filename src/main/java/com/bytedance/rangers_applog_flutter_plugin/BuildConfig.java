package com.bytedance.rangers_applog_flutter_plugin;

public final class BuildConfig {

}
