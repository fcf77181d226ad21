/*
 * Serves two image calls with one Data class. path belongs to the list call, while upload_id,
 * origin_filename and url belong to the upload call, as the section markers inside Data show.
 * Fields of the call that did not produce a given Data stay null, so code should read only the
 * group it expects.
 */
package com.jalrero.mg.nets.bean;

import com.jalrero.mg.nets.bean.abstact.ApiBeanAbstact;

public class ApiFileUpdateBean extends ApiBeanAbstact
{
    private Data data;


    public Data getData()
    {
        return data;
    }

    public void setData(Data data)
    {
        this.data = data;
    }

    /**
     * Each bean holds a single Data, and setData replaces it whole rather than merging the two
     * groups.
     */
    public static class Data
    {
        /******************** 图片列表接口Start *******************/
        private String path;
        /******************** 图片列表接口End ********************/



        /******************** 图片上传接口Start *******************/
        private String upload_id;
        private String origin_filename;
        private String url;
        /******************** 图片上传接口End *********************/

        public String getOrigin_filename()
        {
            return origin_filename;
        }

        public String getPath()
        {
            return path;
        }

        public String getUpload_id()
        {
            return upload_id;
        }

        public String getUrl()
        {
            return url;
        }

        public void setOrigin_filename(String origin_filename)
        {
            this.origin_filename = origin_filename;
        }

        public void setPath(String path)
        {
            this.path = path;
        }

        public void setUpload_id(String upload_id)
        {
            this.upload_id = upload_id;
        }

        public void setUrl(String url)
        {
            this.url = url;
        }
    }
}
