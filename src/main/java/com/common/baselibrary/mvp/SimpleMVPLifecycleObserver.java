/*
 * Empty observer, so subclasses override only the callbacks they need.
 */
package com.common.baselibrary.mvp;

public class SimpleMVPLifecycleObserver implements MVPLifecycleObserver {
    @Override
    public void onNoNetwork() {

    }

    @Override
    public void onTimeout() {

    }
}
