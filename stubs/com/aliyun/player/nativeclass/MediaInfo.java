// Stand-in for the Aliyun player SDK (not served by the registry): what a prepared source holds: its tracks and duration.
package com.aliyun.player.nativeclass;

import java.util.ArrayList;
import java.util.List;

public class MediaInfo {
    private final List<TrackInfo> trackInfos = new ArrayList<>();
    private String title;
    private int duration;

    public List<TrackInfo> getTrackInfos() { return trackInfos; }

    public String getTitle() { return title; }

    public void setTitle(String title) { this.title = title; }

    public int getDuration() { return duration; }

    public void setDuration(int duration) { this.duration = duration; }
}
