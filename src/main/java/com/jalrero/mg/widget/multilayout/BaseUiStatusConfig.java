/*
 * Holds page-status settings: one StatusConfigItem per status int, kept in a SparseArray, plus
 * listeners and flags that apply to every status. Each per-status setter goes through
 * getOrCreateItem, so an entry is created the first time a setter or getStatusConfig touches that
 * status. Setters return this cast to C, so chained calls keep the subclass type. copyTo clones
 * every entry into another config and copies the scalar fields, so a new config can start from the
 * settings of an existing one.
 */
package com.jalrero.mg.widget.multilayout;

import android.util.SparseArray;

/**
 * 页面状态-基础配置类
 *
 */
public class BaseUiStatusConfig<C extends BaseUiStatusConfig> implements UiStatusConfigurer<C> {


    private CompatRetryListener compatRetryListener;
    private GlobalRetryListener globalRetryListener;
    /**
     * These four defaults are what a new config starts with; copyTo carries all four over,
     * together with both listeners.
     */
    private boolean autoLoadingWithRetry = true;
    private boolean defaultEnabled = true;
    private int delayMs = 3000;
    private boolean strictMode = false;
    private SparseArray<StatusConfigItem> statusConfigs;

    public BaseUiStatusConfig() {
        // 9 is only the initial capacity; the array grows as more status keys are added.
        statusConfigs = new SparseArray<>(9);
    }

    /**
     * Creates the entry lazily, so all per-status setters edit the same entry. Repeated setters
     * for one status add to that entry and do not replace it: setStatusMargins after
     * setStatusLayoutResId keeps the layout id.
     */
    private StatusConfigItem getOrCreateItem(int uiStatus) {
        StatusConfigItem it = statusConfigs.get(uiStatus);
        if (it == null) {
            it = new StatusConfigItem(uiStatus);
            statusConfigs.put(uiStatus, it);
        }
        return it;
    }

    @Override
    public CompatRetryListener getCompatRetryListener() {
        return compatRetryListener;
    }

    @Override
    public GlobalRetryListener getGlobalRetryListener() {
        return globalRetryListener;
    }

    @Override
    public C setStatusLayoutResId(int uiStatus, int layoutResId) {
        getOrCreateItem(uiStatus).layoutResId = layoutResId;
        // Unchecked cast: this is assumed to be an instance of C, which holds when a subclass
        // passes itself as C, as GlobalUiStatusConfig does.
        return (C) this;
    }

    @Override
    public C setStatusWithRetry(int uiStatus, int layoutResId, int retryBtnId, StatusRetryListener onRetry) {
        StatusConfigItem it = getOrCreateItem(uiStatus);
        it.layoutResId = layoutResId;
        it.retryTriggerViewId = retryBtnId;
        it.retryListener = onRetry;
        return (C) this;
    }

    @Override
    public StatusConfigItem getStatusConfig(int uiStatus) {
        return getOrCreateItem(uiStatus);
    }

    /**
     * Entries of dest under other keys stay as they are, and entries under the same key are
     * replaced by clones. Listeners are assigned by reference, so both configs then share the same
     * listener objects. If a clone throws, the trace is printed and the method ends, so entries
     * already put stay and the fields assigned after the loop are not copied.
     */
    public final void copyTo(BaseUiStatusConfig dest) {
        try {
            int size = statusConfigs.size();
            for (int i = 0; i < size; i++) {
                int key = statusConfigs.keyAt(i);
                StatusConfigItem value = statusConfigs.valueAt(i);
                dest.statusConfigs.put(key, value.clone());
            }

            dest.globalRetryListener = globalRetryListener;
            dest.compatRetryListener = compatRetryListener;
            dest.autoLoadingWithRetry = autoLoadingWithRetry;
            dest.defaultEnabled = defaultEnabled;
            dest.delayMs = delayMs;
            dest.strictMode = strictMode;

        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isAutoLoadingWithRetry() {
        return autoLoadingWithRetry;
    }

    @Override
    public C setAutoLoadingWithRetry(boolean enableAutoLoadingWithRetry) {
        autoLoadingWithRetry = enableAutoLoadingWithRetry;
        return (C) this;
    }

    @Override
    public C setStatusRetryListener(int uiStatus, StatusRetryListener onRetry) {
        getOrCreateItem(uiStatus).retryListener = onRetry;
        return (C) this;
    }

    @Override
    public C setCompatRetryListener(CompatRetryListener listener) {
        compatRetryListener = listener;
        return (C) this;
    }

    @Override
    public C setGlobalRetryListener(GlobalRetryListener listener) {
        globalRetryListener = listener;
        return (C) this;
    }

    @Override
    public C setStatusMargins(int uiStatus, int topMarginPx, int bottomMarginPx) {
        StatusConfigItem item = getOrCreateItem(uiStatus);
        item.topMarginPx = topMarginPx;
        item.bottomMarginPx = bottomMarginPx;
        return (C) this;
    }

}
