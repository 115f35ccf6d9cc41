/*
 * Keeps a static reference to the running application object, set in onCreate, so other code can
 * reach it through getBaseApplication.
 */
package com.common.baselibrary;

import com.ys.commontools.tools.WaveApplication;

public class BaseLibraryApplication extends WaveApplication {
    private static BaseLibraryApplication baseApplication;
    public static BaseLibraryApplication getBaseApplication(){
        return baseApplication;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        baseApplication=this;
    }
}
