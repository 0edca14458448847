package com.cv.media.aar;

import android.content.Intent;
import android.content.res.Resources;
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
        System.setProperty("vod.playlistId", args.length > 0 ? args[0] : "9999993");
        System.exit(new JUnitCore().run(Screen.class).wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Screen {
        @Test
        public void show() {
            Intent intent = new Intent().putExtra(VodMixActivity.PROFILE_TYPE,
                    Long.parseLong(System.getProperty("vod.playlistId")));
            VodMixActivity activity = Robolectric.buildActivity(VodMixActivity.class, intent).setup().get();
            ShadowLooper.idleMainLooper();
            print(activity.getWindow().getDecorView(), "");
        }
    }

    /** Each visible view, one a line: its class, id name and text. */
    static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = "";
        if (view.getId() != View.NO_ID) {
            try {
                id = " #" + view.getResources().getResourceEntryName(view.getId());
            } catch (Resources.NotFoundException e) {
                id = " #" + view.getId();
            }
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
