/*
 * Shared constants for the profile screens: intent and argument keys, page sizes for list loading,
 * and integer ids that name each list on the user's home view.
 */
package com.cv.mobile.m.profile;

public class ProfileConstant {
    public static String PROFILE_FOLLOW_US_EMAIL = "profile_follow_us_email";

    public static final String THIRD_LOGIN = "thirdLogin";
    public static final boolean showWatchList = true;
    public static final int ALBUM_LOAD_PAGE_SIZE = 100;

    public static final int MY_HOME_LIST_SIZE = 5;
    public static final int MY_HOME_MY_LIST_ID = 9999999;
    /**
     * VodMixActivity narrows a long list id to int and switches on these ids, so each must fit in
     * an int and stay distinct from the others.
     */
    public static final int MY_HOME_LIST_HISTORY_ID = 9999990;
    public static final int MY_HOME_LIST_FAVORITE_ID = 9999991;
    public static final int MY_HOME_LIST_WATCHLIST_ID = 9999992;
    public static final int MY_HOME_LIST_CACHE_ID = 9999993;
    public static final int MY_HOME_LIST_ALREADY_WATCHED_ID = 9999994;
    public static final int MY_HOME_LIST_LOAD_PAGE_SIZE = 20;

    public static final int HISTORY_LOAD_PAGE_SIZE = 50;

    public static final int WATCH_STATUS_WATCHING = 0;
    public static final int WATCH_STATUS_WATCHED = 1;

}
