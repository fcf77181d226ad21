package com.jalrero.mg.model.shop.address.adapter;

import android.widget.ImageView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalrero.mg.R;
import com.jalrero.mg.nets.bean.ApiAddressBean;

/**
 * Description: Adapter
 * 地址列表
 */
public class AddressAdapter extends BaseQuickAdapter<ApiAddressBean, BaseViewHolder> {

    public AddressAdapter() {
        super(R.layout.item_address_item_layout, null);
        addChildClickViewIds(R.id.iv_default, R.id.tv_default, R.id.tv_edit, R.id.tv_delect);
    }

    @Override
    protected void convert(BaseViewHolder helper, ApiAddressBean item) {

        // The per-row views set here are refreshed on every bind because the adapter recycles its
        // rows.
        helper.setVisible(R.id.ll_btm_operate_container, true);

        // 收件人和手机号
        String tel = item.getPhone();
        String receiverStr = item.getConsignee();
        // The phone number is appended after four spaces only when StringUtils.isEmpty(tel) is false. Otherwise
        // the consignee is shown alone.
        if (!StringUtils.isEmpty(tel)) {
            receiverStr += "    " + tel;
        }
        helper.setText(R.id.tv_name_phone, receiverStr);

        // 详细地址
        StringBuilder sbAddress = new StringBuilder();

        // Address parts are joined with no separator, in the order province, city, district, town,
        // detail. Any part for which StringUtils.isEmpty is true is skipped.
        if (!StringUtils.isEmpty(item.getProvince())) {
            sbAddress.append(item.getProvince());
        }
        if (!StringUtils.isEmpty(item.getCity())) {
            sbAddress.append(item.getCity());
        }
        if (!StringUtils.isEmpty(item.getDistrict())) {
            sbAddress.append(item.getDistrict());
        }
        if (!StringUtils.isEmpty(item.getTown())) {
            sbAddress.append(item.getTown());
        }
        if (!StringUtils.isEmpty(item.getAddress())) {
            sbAddress.append(item.getAddress());
        }
        helper.setText(R.id.tv_address, sbAddress.toString());

        ImageView ivDefault = helper.getView(R.id.iv_default);
        // The icon is selected only when is_default equals 1. Any other value leaves it
        // unselected.
        ivDefault.setSelected(item.getIs_default() == 1);
    }

}
