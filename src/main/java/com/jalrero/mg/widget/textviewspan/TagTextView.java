/*
 * Shows a text preceded by tags, each tag drawn as an image. setTaggedText places all tags and
 * then the text into one string, inflates R.layout.tag for each tag and renders it to a bitmap. An
 * ImageSpan then covers that tag's own characters. tagOffset finds where each tag starts in the
 * combined string.
 */
package com.jalrero.mg.widget.textviewspan;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.jalrero.mg.R;

import java.util.List;

public class TagTextView extends AppCompatTextView {
    /**
     * Rebuilt on every setTaggedText call.
     */
    private StringBuffer textBuffer;
    private View tagRootView;
    private TextView tagTextView;
    private Context context;

    public TagTextView(Context context)
    {
        super(context);
        this.context = context;
    }

    public TagTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
    }

    public TagTextView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * The view is detached, so it is measured UNSPECIFIED to take its wrap size and laid out at
     * that size before the drawing cache is built.
     */
    private static Bitmap viewToBitmap(View view){
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        return view.getDrawingCache();
    }

    /**
     * Sum of the lengths of the tags before index, for example ["ab", "cde"] with index 1 gives 2.
     */
    private int tagOffset(List<String> mTagList, int index) {
        int tOffset = 0;
        for (int i = 0; i < index; i++) {
            tOffset = tOffset + mTagList.get(i).length();
        }
        return tOffset;
    }

    public void setTaggedText(String text, List<String> mTagList) {
        textBuffer = new StringBuffer();
        // Tags come first, so tag i spans its offset to offset plus its length.
        for (String tag : mTagList) {
            textBuffer.append(tag);
        }
        textBuffer.append(text);

        SpannableString spanText = new SpannableString(textBuffer);
        for (int index = 0; index < mTagList.size(); index++) {
            final String tag = mTagList.get(index);

            // ImageSpan
            View tagView = LayoutInflater.from(context).inflate(R.layout.tag, null);
            tagTextView = (TextView) tagView.findViewById(R.id.tv_tag);
            tagTextView.setText(tag);
            Bitmap bitmap = viewToBitmap(tagView);
            Drawable drawable = new BitmapDrawable(bitmap);
            // Bounds come from the inner tag TextView's laid-out size rather than the root's, and
            // the bitmap is scaled into them.
            drawable.setBounds(0, 0, tagTextView.getWidth(), tagTextView.getHeight());
            ImageSpan span = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);

            // For tags "ab" and "cde" with text "xyz", the spans cover 0 to 2 and 2 to 5, and
            // plain text begins at 5.
            int start = tagOffset(mTagList, index);
            int end = start + tag.length();
            spanText.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Every tag span is set before the string reaches the view.
        setText(spanText);
        setGravity(Gravity.TOP);
    }
}
