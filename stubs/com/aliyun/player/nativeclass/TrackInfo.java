// Stand-in for the Aliyun player SDK (not served by the registry): one downloadable/playable rendition of a media item.
package com.aliyun.player.nativeclass;

public class TrackInfo {
    private final int index;
    private final String url;
    private final long size;

    public TrackInfo(int index, String url, long size) {
        this.index = index;
        this.url = url;
        this.size = size;
    }

    public int getIndex() { return index; }

    public String getVodPlayUrl() { return url; }

    public long getVodFileSize() { return size; }
}
