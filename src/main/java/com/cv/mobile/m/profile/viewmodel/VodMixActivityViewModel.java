/*
 * A ViewModel with no state or behaviour of its own.
 */
package com.cv.mobile.m.profile.viewmodel;

import androidx.lifecycle.ViewModel;

public class VodMixActivityViewModel extends ViewModel {
}
