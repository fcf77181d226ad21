/*
 * Fills rows of a list of collected goods from ApiGoodsItemBean items. Each row shows a cover
 * image, a sold-out tag, the name, a formatted RMB price, an optional full-discount line and an
 * optional purchase-limit badge. Taps on a row's delete button reach whoever sets the adapter's
 * child-click listener. The adapter starts with no data.
 */
package com.jalrero.mg.model.shop.user.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalrero.mg.R;
import com.jalrero.mg.image.ImageLoader;
import com.jalrero.mg.nets.bean.goods.ApiGoodsItemBean;
import com.jalrero.mg.util.FormatUtils;

public class GoodsCollectedAdapter extends BaseQuickAdapter<ApiGoodsItemBean, BaseViewHolder> {

	public GoodsCollectedAdapter() {
		super(R.layout.item_collected_goods_layout, null);
		// BRVAH 3 binds child clicks when a row is created, so the id is registered before any row exists.
		addChildClickViewIds(R.id.btn_delete);
	}

	@Override
	protected void convert(BaseViewHolder helper, ApiGoodsItemBean item) {

		// A null item leaves the row untouched.
		if (item == null) return;

		ImageView avaterImg = helper.getView(R.id.iv_avater);
		TextView sellOutTv = helper.getView(R.id.tv_sell_out);

		ImageLoader.create(getContext()).load(item.getCover()).into(avaterImg);

		// 补充其他数据
		if (item.getIs_sell_out() == 1) {
			sellOutTv.setVisibility(View.VISIBLE);
		} else {
			sellOutTv.setVisibility(View.GONE);
		}
		if (item.getName() != null) {
			helper.setText(R.id.tv_goods_name, item.getName());

		}
		//显示价格
		if (item.getSale_price() >= 0) {
			helper.setText(R.id.tv_goods_price, FormatUtils.formatRmbText(getContext(), item.getSale_price()));
		}
		//相关活动
		if (!TextUtils.isEmpty(item.getFra_id()) && !"0".equals(item.getFra_id())) {//相关活动
			LinearLayout fulldiscountLayout = helper.getView(R.id.linear_full_discount);
			if (item.getFra_rules_desc() != null && !TextUtils.isEmpty(item.getFra_rules_desc())) {
				fulldiscountLayout.setVisibility(View.VISIBLE);
				helper.setText(R.id.tv_full_discount, item.getFra_rules_desc());
			} else {
				fulldiscountLayout.setVisibility(View.GONE);
			}
		} else {
			helper.setGone(R.id.linear_full_discount, true);
		}
		//如果是限购商品
		if (item.getIs_restrict() == 1) {
			helper.setText(R.id.bt_show_restriction, "限购" + item.getRestrict_num() + "件");
			helper.setGone(R.id.bt_show_restriction, false);
		} else {
			helper.setGone(R.id.bt_show_restriction, true);
		}
	}

}
