/*
 * Models the edit-share response: a DataList with an id, optional video info, cost and agency
 * price ranges, share text, share images and SKUs. GoodsImg adds client-side flags for video and
 * selection.
 */
package com.jalrero.mg.mvp.network.bean.editshare;

import com.jalrero.mg.base.BaseHttpResult;

import java.util.List;

public class ApiEditShareBean extends BaseHttpResult {
	public DataList list;
	
	
	
	public static class VideoData{		
		public String cover_url;
		public long duration;
		public long id;
	}


	public static class Sku {
		public List<String> sku_str;
		public String id;
		public String stock;
		public String goods_id;
		public String erp_status;
	}

	public static class DataList {
		
		public String id;
		
		public VideoData video_info;
		
		public double min_cost_price;
		public double max_cost_price;
		public double min_agency_sale_price;
		public double max_agency_sale_price;
		public int is_show_agency_sale_price;//是否显示价格
		public int is_show_agency_url;//是否显示二维码
		
		public String share_content;
		public List<GoodsImg> share_img;
		public List<Sku> skus;
	}

	public static class GoodsImg {
		/**
		 * path may hold either a remote URL or a local file path, so code reading it cannot assume
		 * a network address.
		 */
		public String path;//url 或者 本地路径		
		public boolean isVideo;//是否是视频
		public boolean isSelect;//是否被选中
	}

}
