/*
 * Answers whether caching may use mobile traffic from the private "settings" preferences, which is
 * the same file and key that SettingsActivity writes; the @Route path makes it reachable through
 * the router.
 */
package com.cv.mobile.m.settings.router;

import android.content.Context;
import android.content.SharedPreferences;

import com.cv.media.c.interfaces.service.settings.ISettingsService;
import com.vod.android.arouter.facade.annotation.Route;

@Route(path = "/settings/s_base")
public class SettingsService implements ISettingsService {
    public static final String PREFERENCES = "settings";
    public static final String KEY_CACHE_MOBILE_TRAFFIC = "cache_mobile_traffic";

    private SharedPreferences preferences;

    @Override
    public void init(Context context) {
        // This must run before cacheMobileTraffic, which reads through this field.
        preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /** Off until the user turns it on in the settings screen. */
    @Override
    public boolean cacheMobileTraffic() {
        return preferences.getBoolean(KEY_CACHE_MOBILE_TRAFFIC, false);
    }
}
