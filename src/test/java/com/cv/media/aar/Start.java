package com.cv.media.aar;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cv.mobile.m.profile.activity.VodMixActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start: opens VodMixActivity under Robolectric with the list id given as the first argument
 * (the offline-cache list 9999993 when none is given) and prints what the screen shows.
 */
public class Start {
    public static void main(String[] args) {
        System.setProperty("playlistId", args.length > 0 ? args[0] : "9999993");
        System.exit(new JUnitCore().run(Screen.class).wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Screen {
        @Test
        public void show() {
            Intent intent = new Intent().putExtra(VodMixActivity.PROFILE_TYPE, Long.getLong("playlistId"));
            VodMixActivity activity = Robolectric.buildActivity(VodMixActivity.class, intent).setup().get();
            ShadowLooper.idleMainLooper();
            print(activity.getWindow().getDecorView());
        }
    }

    /** Each visible view, one a line: its class, id name and text. */
    static void print(View view) {
        if (view.getVisibility() == View.VISIBLE) {
            System.out.println(view.getClass().getSimpleName()
                    + (view.getId() > 0 ? " #" + view.getResources().getResourceEntryName(view.getId()) : "")
                    + (view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : ""));
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
