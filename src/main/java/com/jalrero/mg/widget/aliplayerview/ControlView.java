package com.jalrero.mg.widget.aliplayerview;

/**
 * Control bar of AliYunPlayerView; holds the download button's listener type.
 */
public class ControlView {
    public interface DownloadClickListener {
        void onDownloadClick();
    }
}
