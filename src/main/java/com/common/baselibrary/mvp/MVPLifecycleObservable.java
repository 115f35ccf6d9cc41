/*
 * Lets observers subscribe to an MVP host's network-failure callbacks.
 */
package com.common.baselibrary.mvp;

public interface MVPLifecycleObservable {

    void registerMVPLifecycleObserver(MVPLifecycleObserver observer);
}
