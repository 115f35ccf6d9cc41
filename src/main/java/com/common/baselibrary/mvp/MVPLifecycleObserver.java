/*
 * Receives the no-network and timeout notifications passed on by MVP hosts.
 */
package com.common.baselibrary.mvp;

public interface MVPLifecycleObserver {
    void onNoNetwork();

    void onTimeout();
}
