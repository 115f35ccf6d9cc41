/*
 * Stand-in for the Qiniu Android SDK 8.x (com.qiniu.android.storage.KeyGenerator), which no registry
 * serves at a matching version: names the upload record of a file.
 */
package com.qiniu.android.storage;

import java.io.File;

public interface KeyGenerator {

    String gen(String key, File file);

    String gen(String key, String sourceId);
}
