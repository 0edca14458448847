/*
 * Shows one Switch bound to the cache_mobile_traffic flag in the "settings" preferences. It starts
 * from the stored value and writes every toggle back, so SettingsService reads what the user
 * chose.
 */
package com.cv.mobile.m.settings.ui;

import static com.cv.mobile.m.settings.router.SettingsService.KEY_CACHE_MOBILE_TRAFFIC;
import static com.cv.mobile.m.settings.router.SettingsService.PREFERENCES;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Switch;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.cv.media.aar.R;
import com.vod.android.arouter.facade.annotation.Route;

@Route(path = "/settings/p_setting")
public class SettingsActivity extends FragmentActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences preferences = getSharedPreferences(PREFERENCES, MODE_PRIVATE);
        Switch cacheMobileTraffic = new Switch(this);
        cacheMobileTraffic.setText(R.string.settings_cache_mobile_traffic);
        // The default false matches SettingsService's, so both agree before the first toggle.
        cacheMobileTraffic.setChecked(preferences.getBoolean(KEY_CACHE_MOBILE_TRAFFIC, false));
        cacheMobileTraffic.setOnCheckedChangeListener((button, checked) ->
                preferences.edit().putBoolean(KEY_CACHE_MOBILE_TRAFFIC, checked).apply());
        setContentView(cacheMobileTraffic);
    }
}
