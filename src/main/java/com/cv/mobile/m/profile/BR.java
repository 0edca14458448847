// Written by hand in place of the binding compiler's output: the ids of the binding variables.
package com.cv.mobile.m.profile;

public class BR {
    public static final int cacheItem = 1;
    public static final int viewmodel = 2;
}
