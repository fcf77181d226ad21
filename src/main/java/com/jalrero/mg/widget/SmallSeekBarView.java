/*
 * Wraps a SeekBar, inflated from aliplayer_small_seekbar into this FrameLayout, for showing list
 * video playback progress. It exposes only max, progress, reset and visibility calls, so callers
 * drive the display without handling the bar directly.
 */
package com.jalrero.mg.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalrero.mg.R;

/**
 * 列表视频播放视频进度条
 */

public class SmallSeekBarView extends FrameLayout{
    private SeekBar seekBar;
    public SmallSeekBarView(@NonNull Context context) {
        this(context,null);
    }

    public SmallSeekBarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public SmallSeekBarView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // attachToRoot true makes the layout's views children of this view, which is why
        // findViewById below finds the bar.
        LayoutInflater.from(context).inflate(R.layout.aliplayer_small_seekbar,this, true);
        seekBar = (SeekBar) findViewById(R.id.seekbar);
    }

    public void setMax(int duaration){
        // Progress values passed later must use the same scale as this duration.
        seekBar.setMax(duaration);
    }

    public void resetProgress() {
        seekBar.setProgress(0);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        // GONE rather than INVISIBLE, so the bar also gives up its layout space.
        setVisibility(GONE);
    }

    public void setProgress(int progress) {
        seekBar.setProgress(progress);
    }


}
