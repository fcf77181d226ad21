/*
 * Formats an EditText while typing and drives a clear control: when enabled it regroups the text
 * into blocks of four characters separated by spaces, and it shows the clear view only while the
 * text is non-empty.
 */
package com.jalrero.mg.ui.formatwatcher;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

public class SpacingTextWatcher implements TextWatcher {

    /**
     * When false, afterTextChanged does nothing, so the one-argument constructor, which leaves
     * editText null, serves only the clear-view toggle.
     */
    private boolean spaceEveryFour;
    private View clearView;
    private EditText editText;

    public SpacingTextWatcher(View deleteV) {

        this.clearView = deleteV;
    }

    public SpacingTextWatcher(boolean hasFourAddSpace, View deleteV, EditText editText) {
        this.spaceEveryFour = hasFourAddSpace;
        this.clearView = deleteV;
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (spaceEveryFour) {
            // Spaces are stripped before regrouping, and text under four characters is left as
            // typed.
            String text = s.toString().trim();
            String newStr = "";
            text = text.replace(" ", "");
            if (text.length() >= 4) {
                // Detach while rewriting the text so the change does not re-enter this watcher
                editText.removeTextChangedListener(this);
                for (int i = 0; i < text.length(); i++) {
                    char temp = text.charAt(i);
                    newStr += temp;
                    if ((i + 1) % 4 == 0) {
                        newStr += " ";
                    }
                }
                // A space follows each fourth character, so 12345678 builds 1234 5678 with a
                // trailing space, which is dropped here.
                if (newStr.endsWith(" ")) {
                    newStr = newStr.substring(0, newStr.length() - 1);
                }
                editText.setText(newStr);
                editText.addTextChangedListener(this);
                editText.setSelection(editText.length());
            }
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (TextUtils.isEmpty(s)) {
            clearView.setVisibility(View.GONE);
        } else {
            clearView.setVisibility(View.VISIBLE);

        }
    }

}
