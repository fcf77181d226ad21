// Stand-in for the in-house com.gallavo.vmui UI library (not in the tree, not served): an ImageView whose selected state picks its image.
package com.gallavo.vmui.widget.radio;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class MUIRadioImageView extends ImageView {
    public MUIRadioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
