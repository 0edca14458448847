package com.cv.media.c.interfaces.service.settings;

import com.vod.android.arouter.facade.template.IProvider;

public interface ISettingsService extends IProvider {
    /** Whether downloads may go on over mobile data. */
    boolean cacheMobileTraffic();
}
