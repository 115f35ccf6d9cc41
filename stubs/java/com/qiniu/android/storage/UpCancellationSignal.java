/*
 * Stand-in for the Qiniu Android SDK 8.x (com.qiniu.android.storage.UpCancellationSignal), which no
 * registry serves at a matching version.
 */
package com.qiniu.android.storage;

public interface UpCancellationSignal {
    boolean isCancelled();
}
