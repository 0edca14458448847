// Stand-in for the router library's service interface: a routed service, made once.
package com.vod.android.arouter.facade.template;

import android.content.Context;

public interface IProvider {
    /** Called once, when the router first makes the service. */
    void init(Context context);
}
