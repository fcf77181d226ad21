/*
 * Renders a five-tab bottom bar that is inflated from a layout. Each tab has a Lottie view, an
 * icon and a label. A tap goes through the callback first: shouldInterceptTab can veto it;
 * otherwise onTabSelected fires and then selectTab switches the visuals and records selectedTab.
 * The cart tab uses a single and double click listener, and a double tap is the only path that
 * reports a reselection. Attaching to a window simulates a home tap, and setSelectedItem drives
 * the same click path from code.
 */
package com.jalrero.mg.widget.nav;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.jalrero.mg.R;
import com.jalrero.mg.util.DoubleClickListener;
import com.gallavo.vmui.layout.MUILinearLayout;

public class HomeBtmNavView extends MUILinearLayout implements View.OnClickListener {

    /**
     * One constant per tab. onClick maps each tab layout id to its constant.
     */
    public static enum Tab {TAB_HOMEM, TAB_CATEGORY, TAB_ALBUM, TAB_CART, TAB_MINE}

    /**
     * Null until the first selection. selectTab compares against it to skip repeats, and the cart
     * double tap uses it to detect reselection.
     */
    private Tab selectedTab = null;

    private LinearLayout homeTabLayout, categoryTabLayout, cartTabLayout, mineTabLayout, albumTabLayout;
    private LottieAnimationView homeLottie, categoryLottie, cartLottie, mineLottie, albumLottie;
    private ImageView homeIcon, categoryIcon, cartIcon, mineIcon, albumIcon;
    private TextView homeText, categoryText, cartText, mineText, albumText;

    /**
     * initViews installs a no-op default, so this field is null only after
     * setHomeBtmCallback(null).
     */
    private TabCallback callback;

    /**
     * shouldInterceptTab is asked first, and returning true stops both the notification and the
     * visual change. onTabSelected fires before selectTab, so the bar still shows the previous tab
     * while it runs.
     */
    public static interface TabCallback {
        boolean shouldInterceptTab(Tab tab, View view);

        void onTabSelected(Tab tab, View view);

        void onTabReselected(Tab tab, View view);
    }

    public HomeBtmNavView(Context context) {
        this(context, null);
    }

    public HomeBtmNavView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All constructors end here, so the child views are set up however the view is created.
     */
    public HomeBtmNavView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_HORIZONTAL);

        // Inflates the tab children directly into this LinearLayout. That is why the lookups below
        // call findViewById on this view.
        LayoutInflater.from(context).inflate(R.layout.include_nav_lotties_view, this);

        homeLottie = (LottieAnimationView) findViewById(R.id.lottie_tab_home);
        categoryLottie = (LottieAnimationView) findViewById(R.id.lottie_tab_category);
        albumLottie = (LottieAnimationView) findViewById(R.id.lottie_tab_album);
        cartLottie = (LottieAnimationView) findViewById(R.id.lottie_tab_cart);
        mineLottie = (LottieAnimationView) findViewById(R.id.lottie_tab_mine);

        // The Lottie views start hidden while the static icons show the state; selectTab still
        // plays, cancels and rewinds them.
        homeLottie.setVisibility(GONE);
        categoryLottie.setVisibility(GONE);
        albumLottie.setVisibility(GONE);
        cartLottie.setVisibility(GONE);
        mineLottie.setVisibility(GONE);

        homeIcon = (ImageView) findViewById(R.id.iv_tab_home);
        categoryIcon = (ImageView) findViewById(R.id.iv_tab_category);
        albumIcon = (ImageView) findViewById(R.id.iv_tab_album);
        cartIcon = (ImageView) findViewById(R.id.iv_tab_cart);
        mineIcon = (ImageView) findViewById(R.id.iv_tab_mine);

        // Home is drawn as checked here although selectedTab is still null. onAttachedToWindow
        // then records the selection.
        homeIcon.setImageResource(R.drawable.ic_tab_home_checked);
        categoryIcon.setImageResource(R.drawable.ic_tab_category_unchecked);
        albumIcon.setImageResource(R.drawable.ic_tab_album_unchecked);
        cartIcon.setImageResource(R.drawable.ic_tab_cart_unchecked);
        mineIcon.setImageResource(R.drawable.ic_tab_mine_unchecked);

        homeIcon.setVisibility(VISIBLE);
        categoryIcon.setVisibility(VISIBLE);
        albumIcon.setVisibility(VISIBLE);
        cartIcon.setVisibility(VISIBLE);
        mineIcon.setVisibility(VISIBLE);

        homeText = (TextView) findViewById(R.id.tv_tab_home);
        categoryText = (TextView) findViewById(R.id.tv_tab_category);
        albumText = (TextView) findViewById(R.id.tv_tab_album);
        cartText = (TextView) findViewById(R.id.tv_tab_cart);
        mineText = (TextView) findViewById(R.id.tv_tab_mine);

        homeTabLayout = (LinearLayout) findViewById(R.id.ll_tab_home);
        categoryTabLayout = (LinearLayout) findViewById(R.id.ll_tab_category);
        cartTabLayout = (LinearLayout) findViewById(R.id.ll_tab_cart);
        mineTabLayout = (LinearLayout) findViewById(R.id.ll_tab_mine);
        albumTabLayout = (LinearLayout) findViewById(R.id.ll_tab_album);

        homeTabLayout.setOnClickListener(this);
        categoryTabLayout.setOnClickListener(this);
        albumTabLayout.setOnClickListener(this);
        // Only the cart tab has this listener. onSingleClick repeats the cart branch of onClick.
        // onDoubleClick reports onTabReselected only when cart is already selected and the
        // callback does not intercept it.
        cartTabLayout.setOnClickListener(new DoubleClickListener() {
            @Override
            public void onDoubleClick(View view) {
                if (selectedTab == Tab.TAB_CART && !callback.shouldInterceptTab(Tab.TAB_CART, view)) {
                    callback.onTabReselected(Tab.TAB_CART, view);
                }
            }

            @Override
            public void onSingleClick(View view) {
                if (!callback.shouldInterceptTab(Tab.TAB_CART, view)) {
                    callback.onTabSelected(Tab.TAB_CART, view);
                    selectTab(Tab.TAB_CART);
                }
            }
        });
        mineTabLayout.setOnClickListener(this);

        // The default never intercepts and ignores both events, so the bar switches tabs even if
        // no callback is ever set.
        callback = new TabCallback() {
            @Override
            public boolean shouldInterceptTab(Tab tab, View view) {
                return false;
            }

            @Override
            public void onTabSelected(Tab tab, View view) {

            }

            @Override
            public void onTabReselected(Tab tab, View view) {

            }
        };
    }

    /**
     * Each branch plays the chosen tab's animation, selects its label and sets its icon to
     * checked. It then cancels every other animation, rewinds it to frame 0 and deselects its
     * label, so one tab at a time looks active. For example, going from TAB_HOMEM to TAB_CART sets
     * the home icon to unchecked and the cart icon to checked, and puts homeLottie back to frame
     * 0.
     */
    private void selectTab(Tab tab) {
        // Returns before touching any view, so selecting the current tab again changes nothing.
        if (tab == selectedTab) return;
        switch (tab) {
            case TAB_HOMEM:
                homeLottie.playAnimation();
                homeText.setSelected(true);
                homeIcon.setImageResource(R.drawable.ic_tab_home_checked);
                categoryIcon.setImageResource(R.drawable.ic_tab_category_unchecked);
                albumIcon.setImageResource(R.drawable.ic_tab_album_unchecked);
                cartIcon.setImageResource(R.drawable.ic_tab_cart_unchecked);
                mineIcon.setImageResource(R.drawable.ic_tab_mine_unchecked);
                categoryLottie.cancelAnimation();
                cartLottie.cancelAnimation();
                albumLottie.cancelAnimation();
                mineLottie.cancelAnimation();
                categoryLottie.setFrame(0);
                cartLottie.setFrame(0);
                mineLottie.setFrame(0);
                albumLottie.setFrame(0);
                categoryText.setSelected(false);
                cartText.setSelected(false);
                mineText.setSelected(false);
                albumText.setSelected(false);
                selectedTab = Tab.TAB_HOMEM;
                break;
            case TAB_CATEGORY:
                categoryLottie.playAnimation();
                categoryText.setSelected(true);
                homeIcon.setImageResource(R.drawable.ic_tab_home_unchecked);
                categoryIcon.setImageResource(R.drawable.ic_tab_category_checked);
                albumIcon.setImageResource(R.drawable.ic_tab_album_unchecked);
                cartIcon.setImageResource(R.drawable.ic_tab_cart_unchecked);
                mineIcon.setImageResource(R.drawable.ic_tab_mine_unchecked);
                homeLottie.cancelAnimation();
                cartLottie.cancelAnimation();
                mineLottie.cancelAnimation();
                albumLottie.cancelAnimation();
                homeLottie.setFrame(0);
                cartLottie.setFrame(0);
                mineLottie.setFrame(0);
                albumLottie.setFrame(0);
                homeText.setSelected(false);
                cartText.setSelected(false);
                mineText.setSelected(false);
                albumText.setSelected(false);
                selectedTab = Tab.TAB_CATEGORY;
                break;
            case TAB_ALBUM:
                albumLottie.playAnimation();
                albumText.setSelected(true);
                homeIcon.setImageResource(R.drawable.ic_tab_home_unchecked);
                categoryIcon.setImageResource(R.drawable.ic_tab_category_unchecked);
                albumIcon.setImageResource(R.drawable.ic_tab_album_checked);
                cartIcon.setImageResource(R.drawable.ic_tab_cart_unchecked);
                mineIcon.setImageResource(R.drawable.ic_tab_mine_unchecked);
                homeLottie.cancelAnimation();
                categoryLottie.cancelAnimation();
                cartLottie.cancelAnimation();
                mineLottie.cancelAnimation();
                homeLottie.setFrame(0);
                cartLottie.setFrame(0);
                categoryLottie.setFrame(0);
                mineLottie.setFrame(0);
                homeText.setSelected(false);
                categoryText.setSelected(false);
                cartText.setSelected(false);
                mineText.setSelected(false);
                selectedTab = Tab.TAB_ALBUM;
                break;
            case TAB_CART:
                cartLottie.playAnimation();
                cartText.setSelected(true);
                homeIcon.setImageResource(R.drawable.ic_tab_home_unchecked);
                categoryIcon.setImageResource(R.drawable.ic_tab_category_unchecked);
                albumIcon.setImageResource(R.drawable.ic_tab_album_unchecked);
                cartIcon.setImageResource(R.drawable.ic_tab_cart_checked);
                mineIcon.setImageResource(R.drawable.ic_tab_mine_unchecked);
                homeLottie.cancelAnimation();
                categoryLottie.cancelAnimation();
                mineLottie.cancelAnimation();
                albumLottie.cancelAnimation();
                homeLottie.setFrame(0);
                categoryLottie.setFrame(0);
                mineLottie.setFrame(0);
                albumLottie.setFrame(0);
                homeText.setSelected(false);
                categoryText.setSelected(false);
                mineText.setSelected(false);
                albumText.setSelected(false);
                selectedTab = Tab.TAB_CART;
                break;
            case TAB_MINE:
                mineLottie.playAnimation();
                mineText.setSelected(true);
                homeIcon.setImageResource(R.drawable.ic_tab_home_unchecked);
                categoryIcon.setImageResource(R.drawable.ic_tab_category_unchecked);
                albumIcon.setImageResource(R.drawable.ic_tab_album_unchecked);
                cartIcon.setImageResource(R.drawable.ic_tab_cart_unchecked);
                mineIcon.setImageResource(R.drawable.ic_tab_mine_checked);
                homeLottie.cancelAnimation();
                categoryLottie.cancelAnimation();
                cartLottie.cancelAnimation();
                albumLottie.cancelAnimation();
                homeLottie.setFrame(0);
                categoryLottie.setFrame(0);
                cartLottie.setFrame(0);
                albumLottie.setFrame(0);
                homeText.setSelected(false);
                categoryText.setSelected(false);
                cartText.setSelected(false);
                albumText.setSelected(false);
                selectedTab = Tab.TAB_MINE;
                break;
            default:
                break;
        }
    }

    /**
     * Runs on every attach to a window. Each attach sends a home tap through the callback, which
     * may intercept it, and onTabSelected fires even if home is already selected.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        onClick(homeTabLayout);
    }

    @Override
    public void onClick(View v) {
        // Reached only after setHomeBtmCallback(null). The tabs that use this listener then ignore
        // taps, and setSelectedItem has no effect.
        if (callback == null) return;
        // Dispatches on view id. Besides taps on the four tab layouts registered here,
        // onAttachedToWindow and setSelectedItem call this method directly. onTabSelected runs
        // even for the tab that is already selected; only selectTab skips the repeat.
        switch (v.getId()) {
            case R.id.ll_tab_home:
                // An intercepted tab gets no onTabSelected call and no visual change.
                if (callback.shouldInterceptTab(Tab.TAB_HOMEM, v)) {
                    return;
                } else {
                    callback.onTabSelected(Tab.TAB_HOMEM, v);
                    selectTab(Tab.TAB_HOMEM);
                }
                break;

            case R.id.ll_tab_category:
                if (callback.shouldInterceptTab(Tab.TAB_CATEGORY, v)) {
                    return;
                } else {
                    callback.onTabSelected(Tab.TAB_CATEGORY, v);
                    selectTab(Tab.TAB_CATEGORY);
                }
                break;
            case R.id.ll_tab_album:
                if (callback.shouldInterceptTab(Tab.TAB_ALBUM, v)) {
                    return;
                } else {
                    callback.onTabSelected(Tab.TAB_ALBUM, v);
                    selectTab(Tab.TAB_ALBUM);
                }
                break;
            case R.id.ll_tab_cart:
                if (callback.shouldInterceptTab(Tab.TAB_CART, v)) {
                    return;
                } else {
                    callback.onTabSelected(Tab.TAB_CART, v);
                    selectTab(Tab.TAB_CART);
                }
                break;

            case R.id.ll_tab_mine:
                if (callback.shouldInterceptTab(Tab.TAB_MINE, v)) {
                    return;
                } else {
                    callback.onTabSelected(Tab.TAB_MINE, v);
                    selectTab(Tab.TAB_MINE);
                }
                break;
        }
    }


    /**
     * The inequality check only skips assigning the same callback again. Null is accepted and
     * turns onClick into a no-op.
     */
    public void setHomeBtmCallback(TabCallback homeBtmCallback) {
        if (this.callback != homeBtmCallback) {
            this.callback = homeBtmCallback;
        }
    }

    /**
     * Goes through onClick, so the callback is told about the change and may veto it. TAB_ALBUM
     * has no case here, so it leaves the bar unchanged. Cart takes the cart branch of onClick, not
     * its double-click listener.
     */
    public void setSelectedItem(Tab tab) {
        if (selectedTab == tab) return;
        switch (tab) {
            case TAB_HOMEM:

                onClick(homeTabLayout);
                break;
            case TAB_CATEGORY:
                onClick(categoryTabLayout);
                break;
            case TAB_CART:
                onClick(cartTabLayout);
                break;
            case TAB_MINE:
                onClick(mineTabLayout);
                break;
        }
    }

    /*隐藏相册按钮*/
    public void hideAlbumTab() {
        // Hiding is immediate, unlike the fade in showAlbumTab, and selectedTab is not changed.
        if (albumTabLayout == null) return;
        if (albumTabLayout.getVisibility() == VISIBLE) {
            albumTabLayout.setVisibility(GONE);
        }
    }

    /*显示相册按钮*/
    public void showAlbumTab() {
        if (albumTabLayout == null) return;
        // Acts only when the tab is GONE, so an INVISIBLE tab or one already showing is left
        // alone. The tab starts fully transparent, becomes visible, and fades to alpha 1 over 333
        // ms.
        if (albumTabLayout.getVisibility() == GONE) {
            albumTabLayout.setAlpha(0);
            albumTabLayout.setVisibility(VISIBLE);
            albumTabLayout.animate().setDuration(333).alpha(1).start();
            invalidate();
        }
    }
}
