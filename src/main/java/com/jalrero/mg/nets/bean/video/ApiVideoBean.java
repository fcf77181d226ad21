/*
 * Response bean whose data wraps a single video-on-demand entry holding a play-auth string and a
 * video id.
 */
package com.jalrero.mg.nets.bean.video;

import com.jalrero.mg.nets.bean.abstact.ApiBeanAbstact;

public class ApiVideoBean extends ApiBeanAbstact {
    public Data data;

    public static class Data {
        public AliyunVod aliyunvod;
    }

    public static class AliyunVod {
        public String PlayAuth;
        public String VideoId;
    }
}
