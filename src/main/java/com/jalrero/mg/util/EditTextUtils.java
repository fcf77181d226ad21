/*
 * Checks whether a group of EditText fields holds input. anyEmpty and allFilled give opposite
 * answers for every input, and both count a null array or a null field as empty.
 */
package com.jalrero.mg.util;

import android.text.Editable;
import android.text.TextUtils;
import android.widget.EditText;

public class EditTextUtils {

    public static boolean anyEmpty(EditText... editTexts){
        if(editTexts == null){
            return true;
        }
        // With no fields passed, nothing is empty, so anyEmpty returns false and allFilled returns
        // true.
        for (int i = 0; i < editTexts.length; i++) {
            EditText item = editTexts[i];
            if(item == null){
                return true;
            }
            Editable text = item.getText();
            // Only zero-length text counts as empty, so a field holding just spaces passes as
            // filled.
            if(TextUtils.isEmpty(text)){
                return true;
            }
        }
        return false;
    }

    public static boolean allFilled(EditText... editTexts){
        if(editTexts == null){
            return false;
        }
        for (int i = 0; i < editTexts.length; i++) {
            EditText item = editTexts[i];
            if(item == null){
                return false;
            }
            Editable text = item.getText();
            if(TextUtils.isEmpty(text)){
                return false;
            }
        }
        return true;
    }
}
