/*
 * Stand-in for JCamera (com.cjt2325.cameralibrary.listener.ErrorListener), which no registry serves.
 */
package com.cjt2325.cameralibrary.listener;

public interface ErrorListener {
    void onError();

    void AudioPermissionError();
}
