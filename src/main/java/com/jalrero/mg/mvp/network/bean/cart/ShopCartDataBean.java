package com.jalrero.mg.mvp.network.bean.cart;

import com.jalrero.mg.base.BaseHttpResult;

import java.util.List;

public class ShopCartDataBean extends BaseHttpResult {
	public DataList list;

	/**
	 * One group of valid cart goods; the items belong to this zone through fra_zone_goods_list.
	 */
	public static class ShopCartZone{
		public String fra_id; //专区id
		public String fra_title; //优惠价标题
		public long fra_preferential_price; //优惠价
		public String fra_explain_text; //选择优惠支持多件商品出现 (溢价超出不支持)
		public int fra_is_overlying; //优惠叠加提示
		public String fra_rules_desc; //专区规则展示
		/**
		 * Kept as a String, so it must be parsed before any numeric comparison with select_num.
		 */
		public String fra_critical_num; //优惠叠加提示的件数
		public String fra_name; //专区名称
		public List<ShopCartItem> fra_zone_goods_list; //商品列表

		public boolean allZoneSelected; //当前专区的商品是否全部被选中
		public String pick_card; //专区首商品背景

		public long select_num; //选中的数量
	}

	public static class ShopCartItem {
		public boolean selected;//是否被选中
		public boolean isAdd;//是否是加入时的不可购买提示类型

		/**
		 * These String fields start as empty strings, so they are not null on a freshly
		 * constructed item.
		 */
		public String id = "";
		public String user_id = "";
		public String shop_user_id = "";
		public String goods_id = "";
		public String sku_id = "";
		public String property = "";

		public String erp_status = "";//erp库存同步状态 1：有效 2：无效 0：无此商品
		/**
		 * String, while sale_price below is a long, so the two cannot be compared without
		 * converting one of them.
		 */
		public String shop_sale_price; //调用接口前的原始价格
		public long sale_price;//销售价

		public double warehouse_price; //保税行邮
		public int reduction_price; //券后
		public String is_shop_tpl;//否有运费模板的保税行邮 保税 0有 1无
		public int is_warehouse;//是否福建保税区 1为福建保税区 0为其他

		public String is_sku;

		public int num;//商品数量
		public long created_at;//创建时间
		public long updated_at;//修改时间

		public String name = "";
		public List<GoodsProperty> property_comb;
		public String cover = "";
		public int is_restrict; // 是否是限量商品
		/**
		 * The count is a String even though is_restrict is an int flag.
		 */
		public String restrict_num = ""; // 限量数量
		public String new_goods_logo; // 新版商品图标
		public String activity_logo; // pc端新版商品活动标环
		public String activity_start_time; // 活动开始时间
		public String activity_end_time; // 活动结束时间
		public int is_bonded_warehouse; //是否为保税仓商品
		public String fra_zone_time = "";

		/**
		 * Per the values listed, 0 is not a defined source.
		 */
		public int goods_source; //商品来源类型 默认1 1:elc商品 2：erp 3、角麦 4、精品商品（角麦发过来的是 蚂蚁裂变）
        public String goods_status;
        public int stock;
        /**
         * The value is only a flag and does not affect ordering.
         */
        public int is_sell_out; //是否售罄 0 否 1是 erp商品有值 其他为空 这只是一个标记 不影响商品下单
        public int start_shooting_num; //起购件数
        public String replenishment_tips = ""; //补货提示，仅erp/角麦/精品用到
        public String invalid_reason = ""; //失效原因
        public boolean isMaxSlectedNum = false; // 是否限制超出最大选中数量，禁用选中
    }

	public static class GoodsProperty {
		public String sku_property_id;
		public String sku_property_name;
		public String sku_property_value_id;
		public String sku_property_value_name;

		public String sku_id;
	}

	/**
	 * Valid goods come grouped by zone, while invalid goods stay a flat item list.
	 */
	public static class GoodsList {
		public List<ShopCartZone> normal;//专区
		public List<ShopCartItem> invalid;//失效商品列表
	}

	public static class RefundTis {
		public String title;
		public String content;
	}

	/**
	 * current_page and last_page come with per_page and total so the caller can tell whether more
	 * pages remain.
	 */
	public static class DataList {
		public GoodsList list;
		public RefundTis refund_tis;
		public int current_page;
		public int last_page;
		public int per_page;
		public int total;
	}
}
