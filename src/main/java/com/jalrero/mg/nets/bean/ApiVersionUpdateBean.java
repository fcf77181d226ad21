/*
 * Describes an update check result: Data carries a boolean is_update and an UpdateInfo. The
 * UpdateInfo holds the content text, download address, version string and number, and two int
 * flags, is_coerce and is_remind. All three types are plain holders with getters and setters and
 * no logic.
 */
package com.jalrero.mg.nets.bean;

import com.jalrero.mg.nets.bean.abstact.ApiBeanAbstact;

public class ApiVersionUpdateBean extends ApiBeanAbstact {
    /**
     * Null until setData runs.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class UpdateInfo {
        private String content;
        private String download_url;
        /**
         * Int flags that read 0 when never set.
         */
        private int is_coerce;
        private int is_remind;
        /**
         * version is a string and version_num an int; as text "1.10" sorts before "1.9", whereas
         * as ints 10 is above 9.
         */
        private String version;
        private int version_num;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getDownload_url() {
            return download_url;
        }

        public void setDownload_url(String download_url) {
            this.download_url = download_url;
        }

        public int getIs_coerce() {
            return is_coerce;
        }

        public void setIs_coerce(int is_coerce) {
            this.is_coerce = is_coerce;
        }

        public int getIs_remind() {
            return is_remind;
        }

        public void setIs_remind(int is_remind) {
            this.is_remind = is_remind;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public int getVersion_num() {
            return version_num;
        }

        public void setVersion_num(int version_num) {
            this.version_num = version_num;
        }
    }

    public static class Data {
        /**
         * Nothing here ties is_update to update_info, so either can be set without the other and
         * update_info may be null.
         */
        private boolean is_update;
        private UpdateInfo update_info;

        public UpdateInfo getUpdate_info() {
            return update_info;
        }

        public boolean isIs_update() {
            return is_update;
        }

        public void setIs_update(boolean is_update) {
            this.is_update = is_update;
        }

        public void setUpdate_info(UpdateInfo update_info) {
            this.update_info = update_info;
        }
    }
}
