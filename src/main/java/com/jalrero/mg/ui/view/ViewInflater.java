/*
 * Inflates a layout with the parent's layout params but does not attach it, so the caller must add
 * the view.
 */
package com.jalrero.mg.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ViewInflater {
    public static View inflate(Context context , ViewGroup parent ,int resId){
        return LayoutInflater.from(context)
                .inflate(resId, parent, false);
    }
}
