/*
 * Stand-in for the Qiniu Android SDK 8.x (com.qiniu.android.storage.UpCompletionHandler), which no
 * registry serves at a matching version.
 */
package com.qiniu.android.storage;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

public interface UpCompletionHandler {
    void complete(String key, ResponseInfo info, JSONObject response);
}
