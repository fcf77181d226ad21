/*
 * Lays out up to four album thumbnails as vertically stacked horizontal rows. setData stores the
 * list, marks it as changed and invalidates. The next onDraw then calls rebuildLayout once, which
 * inflates item_album views, loads each image URL through ImageLoader and shows the video marker
 * on video items. Cell size comes from onLayout as half the laid-out width. Counts of one to four
 * get a layout; any other count leaves the view empty.
 */
package com.jalrero.mg.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.jalrero.mg.R;
import com.jalrero.mg.image.ImageLoader;

import java.util.ArrayList;

/**
 * 相册图片宫格，最多展示4张
 */

public class Album4View extends LinearLayout {
    /** 展示数据 */
    public ArrayList<AlbumItem> items;
    /** 是否数据变更 */
    private boolean dataChanged = true;
    /** 宽度 */
    int width;
    /** 列数 */
    private final int columnCount = 3;
    /** 子项高度 */
    int itemSize;

    /**
     * Each cell is an itemSize square with 3 px padding on every side; a width of 720 px gives 360
     * by 360 cells.
     */
    private View createItemView(AlbumItem alubumItem) {
        View view = View.inflate(getContext(), R.layout.item_album, null);
        view.setPadding(3, 3, 3, 3);
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_album);
        ImageView iv_video_thumb = (ImageView) view.findViewById(R.id.iv_video_thumb);
        iv_video_thumb.setVisibility(alubumItem.isVideo?VISIBLE: GONE);
        ImageLoader.create(getContext()).load(alubumItem.imageUrl).into(imageView);
        view.setLayoutParams(new LayoutParams(itemSize, itemSize));
        return view;
    }

    public Album4View(Context context) {
        this(context, null);
    }

    public Album4View(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    
    /**
     * One horizontal row, full width and wrapping its height, with its cells centred.
     */
    private LinearLayout getRaw() {
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setGravity(Gravity.CENTER);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        linearLayout.setLayoutParams(params);
        return linearLayout;
    }

    public Album4View(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        items = new ArrayList<>();
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // Without a background a LinearLayout skips onDraw, where the grid is built.
        setWillNotDraw(false);
    }

    /**
     * The single item gets no padding and no square layout params, so its size comes from
     * item_album itself.
     */
    private View getSingle() {
        AlbumItem albumItem = items.get(0);
        View view = View.inflate(getContext(), R.layout.item_album, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_album);
        ImageView iv_video_thumb = (ImageView) view.findViewById(R.id.iv_video_thumb);
        iv_video_thumb.setVisibility(albumItem.isVideo?VISIBLE: GONE);
        ImageLoader.create(getContext()).load(albumItem.imageUrl).into(imageView);
        return view;
    }

    /**
     * Two or four items go into rows of two (items 0 and 1, then 2 and 3). Three items give one
     * cell on top and two below, and one item is added directly. Sizes 0 and above 4 match no
     * branch, so no children are added.
     */
    public void rebuildLayout() {
        /** 清除所有子view */
        if (getChildCount() > 0) removeAllViews();

        if (items.size() == 1) {
            addView(getSingle());
        } else if (items.size() == 2 || items.size() == 4) {
            for (int i = 0; i < items.size(); i += 2) {
                LinearLayout linearLayout = getRaw();
                for (int j = 0; j < 2; j++) {
                    // Guards only an odd count; with 2 or 4 items every row is full.
                    if ((i + j) >= items.size()) break;
                    linearLayout.addView(createItemView(items.get(i + j)));
                }
                // Appending at getChildCount() keeps the rows in item order.
                addView(linearLayout, getChildCount());
            }
        } else if (items.size() == 3) {
            LinearLayout top = getRaw();
            top.addView(createItemView(items.get(0)));
            LinearLayout bottom = getRaw();
            for (int i = 1; i < 3; i++) {
                bottom.addView(createItemView(items.get(i)));
            }
            addView(top);
            addView(bottom);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The flag limits the rebuild to once per setData rather than once per redraw.
        if (dataChanged) {
            rebuildLayout();
            dataChanged = false;
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Cells read itemSize only when they are created, so a new width takes effect only at the
        // next rebuild.
        width = (r - l);
        itemSize = width / 2;
    }

    /**
     * 设置数据
     *
     * @param items
     */
    public void setData(ArrayList<AlbumItem> items) {
        // Stores the caller's list itself. Later edits to it appear only after another setData,
        // since only setData raises dataChanged.
        removeAllViews();
        this.items = items;
        dataChanged = true;
        invalidate();
    }

    public static class AlbumItem {
        public boolean isVideo;
        public String imageUrl;

        public AlbumItem(boolean isVideo, String imageUrl) {
            this.isVideo = isVideo;
            this.imageUrl = imageUrl;
        }
    }
}
