/*
 * Lets another component switch a screen into or out of edit mode through one call.
 */
package com.jalrero.mg.mvp.cart.ui.fragment;

public interface EditModeListener{
    void setEditMode(boolean isEditMode);
}
