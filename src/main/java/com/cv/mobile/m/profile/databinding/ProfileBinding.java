// Written by hand in place of the binding compiler's output: what this module's bindings share,
// one variable each.
package com.cv.mobile.m.profile.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

abstract class ProfileBinding extends ViewDataBinding {
    /**
     * setVariable accepts only this id, so each subclass binds exactly one variable.
     */
    private final int variableId;
    Object variable;
    /**
     * It starts true, so a new binding reports pending work until its first executeBindings.
     */
    private boolean dirty = true;

    ProfileBinding(View root, int variableId, int localFieldCount) {
        // There is no binding component; localFieldCount sizes the observable slots a subclass
        // fills through updateRegistration.
        super((Object) null, root, localFieldCount);
        this.variableId = variableId;
        setRootTag(root);
    }

    @Override
    public boolean setVariable(int id, Object value) {
        // Any other id returns false, so the caller knows the value was not taken.
        if (id != variableId) {
            return false;
        }
        variable = value;
        invalidateAll();
        return true;
    }

    @Override
    public void invalidateAll() {
        dirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return dirty;
    }

    /**
     * A change in any registered observable marks the binding dirty; returning true lets
     * ViewDataBinding schedule a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        dirty = true;
        return true;
    }

    @Override
    protected void executeBindings() {
        // Subclasses call this first and then push variable into their views.
        dirty = false;
    }
}
