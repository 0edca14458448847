/*
 * Sets up a fragment's view model and binding in onCreateView and leaves initData to
 * onViewCreated.
 */
package com.cv.media.lib.mvx.mvvm;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * The fragment form of MVVMBaseActivity: initData() runs once the view and its binding exist.
 */
public abstract class MVVMBaseFragment<VM extends ViewModel, B extends ViewDataBinding> extends Fragment {
    protected VM mViewModel;
    protected B mBinding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Scoped to this fragment rather than its activity, so it is not shared with the host or
        // sibling fragments, yet it outlives a recreated view.
        mViewModel = new ViewModelProvider(this).get(MVVMBaseActivity.viewModelClass(getClass()));
        // Not attached here: the fragment manager adds the returned root to the container.
        mBinding = DataBindingUtil.inflate(inflater, getLayoutID(), container, false);
        mBinding.setVariable(getBindingVariable(), mViewModel);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs again each time the view is recreated, since onCreateView makes a new binding each
        // time.
        initData();
    }

    protected abstract int getLayoutID();

    protected abstract int getBindingVariable();

    protected abstract void initData();
}
