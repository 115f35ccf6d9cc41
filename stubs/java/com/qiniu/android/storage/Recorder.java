/*
 * Stand-in for the Qiniu Android SDK 8.x (com.qiniu.android.storage.Recorder), which no registry
 * serves at a matching version. Only the type the callers pass to Configuration.Builder.recorder:
 * this stand-in uploads each file in one request, so nothing is recorded between chunks.
 */
package com.qiniu.android.storage;

public interface Recorder {
}
