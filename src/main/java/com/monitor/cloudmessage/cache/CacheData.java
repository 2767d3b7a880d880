/*
 * Mutable holder pairing a File with a raw HashMap of entries.
 */
package com.monitor.cloudmessage.cache;

import java.io.File;
import java.util.HashMap;

public final class CacheData {
    public File file;
    public HashMap entries;
}
