// Stand-in for the router library's postcard: one route and its extras, on the way to its target.
package com.vod.android.arouter.facade;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.vod.android.arouter.launcher.ARouter;

public final class Postcard {
    private final Class<?> target;
    private final Bundle extras = new Bundle();

    public Postcard(Class<?> target) {
        this.target = target;
    }

    public Postcard withBoolean(String key, boolean value) {
        extras.putBoolean(key, value);
        return this;
    }

    /**
     * A Fragment route gives a new instance holding the extras as arguments, an Activity route
     * starts the activity and gives null, a service route gives the service; an unknown path null.
     */
    public Object navigation() {
        if (target == null) {
            return null;
        }
        if (Fragment.class.isAssignableFrom(target)) {
            try {
                Fragment fragment = (Fragment) target.getDeclaredConstructor().newInstance();
                fragment.setArguments(extras);
                return fragment;
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        if (Activity.class.isAssignableFrom(target)) {
            Context context = ARouter.getContext();
            context.startActivity(new Intent(context, target).putExtras(extras)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return null;
        }
        return ARouter.getInstance().navigation(target);
    }
}
