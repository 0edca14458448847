/*
 * Sets the application up as it starts: the application itself becomes the shared context, then
 * the ARouter router is initialized.
 */
package com.cv.media.aar;

import android.app.Application;

import com.cv.media.lib.common_utils.provider.ContextProvider;
import com.vod.android.arouter.launcher.ARouter;

public class VodApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        ContextProvider.setContext(this);
        ARouter.init(this);
    }
}
