/*
 * Label made of an optional icon and a text, both taken from layout_tag_view inflated into this
 * LinearLayout. setImageResource passes its string to Glide as the icon source and hides the icon
 * when none is given. getText and setText pass straight through to the text view.
 */
package com.jalrero.mg.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.jalrero.mg.R;


public class TagView extends LinearLayout {
    private ImageView iconView;
    private TextView textView;
    private Context context;
    /**
     * The only constructor takes attributes, matching inflation from XML.
     */
    public TagView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.layout_tag_view,this);
        iconView = (ImageView) findViewById(R.id.imv_tag);
        textView = (TextView) findViewById(R.id.txv_tag);
    }

    public CharSequence getText() {
        return textView.getText();
    }

    public void setImageResource(String imageResource) {
        // A null or empty value hides the icon. Any other value shows it and starts a cross-faded
        // Glide load into it.
        if (imageResource == null || imageResource.equals("")){
            iconView.setVisibility(GONE);
        }else {
            iconView.setVisibility(VISIBLE);
            Glide.with(context).load(imageResource).transition(DrawableTransitionOptions.withCrossFade()).into(iconView);
        }
    }


    public void setText(String text) {
        textView.setText(text);
    }
}
