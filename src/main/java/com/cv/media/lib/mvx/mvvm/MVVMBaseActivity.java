/*
 * Gives subclasses a view model and a bound layout before their initData runs, taking the view
 * model's class from the subclass's own type arguments.
 */
package com.cv.media.lib.mvx.mvvm;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.lang.reflect.ParameterizedType;

/**
 * Makes the view model of the first type argument, shows the binding of getLayoutID() with the
 * view model set under getBindingVariable(), then calls initData().
 */
public abstract class MVVMBaseActivity<VM extends ViewModel, B extends ViewDataBinding> extends FragmentActivity {
    protected VM mViewModel;
    protected B mBinding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to this activity, so the same view model comes back after a configuration change.
        mViewModel = new ViewModelProvider(this).get(viewModelClass(getClass()));
        mBinding = DataBindingUtil.setContentView(this, getLayoutID());
        mBinding.setVariable(getBindingVariable(), mViewModel);
        initData();
    }

    @SuppressWarnings("unchecked")
    static <VM extends ViewModel> Class<VM> viewModelClass(Class<?> type) {
        // Climbs to the nearest superclass declared with type arguments; e.g. Foo extends
        // MVVMBaseActivity<FooVM, FooBinding> gives FooVM. Some ancestor must be parameterized,
        // and an intermediate generic base must keep the view model as its first argument.
        while (!(type.getGenericSuperclass() instanceof ParameterizedType)) {
            type = type.getSuperclass();
        }
        return (Class<VM>) ((ParameterizedType) type.getGenericSuperclass()).getActualTypeArguments()[0];
    }

    protected abstract int getLayoutID();

    protected abstract int getBindingVariable();

    protected abstract void initData();
}
