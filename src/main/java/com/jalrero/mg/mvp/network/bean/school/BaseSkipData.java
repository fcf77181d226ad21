/*
 * Shared base for list and advert entries, holding title, link, link_shop_page_id, skip_type and
 * content, plus a nested VideoInfo with id, duration and cover_url.
 */
package com.jalrero.mg.mvp.network.bean.school;

public class BaseSkipData {

    public String title;
    public String link;
    public String link_shop_page_id;
    public int skip_type;
    public String content;
    public VideoInfo video_info;


    public static class VideoInfo {

        public String id;
        public long duration;
        public String cover_url;
    }
}
