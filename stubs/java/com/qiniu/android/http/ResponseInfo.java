/*
 * Stand-in for the Qiniu Android SDK 8.x (com.qiniu.android.http.ResponseInfo), which no registry
 * serves at a matching version: the outcome of one upload request.
 */
package com.qiniu.android.http;

public final class ResponseInfo {

    /** HTTP status of the upload, or -1 when no response came (network error, cancelled). */
    public final int statusCode;
    /** The server's "error" text or the failure's message; null on success. */
    public final String error;

    public ResponseInfo(int statusCode, String error) {
        this.statusCode = statusCode;
        this.error = error;
    }
}
