/*
 * Draws one row of a member list. It shows the avatar, the name, the phone with its country
 * prefix, the promoted-member count and a type tag. The tag's text and color depend on the
 * member's type.
 */
package com.jalrero.mg.model.agency.visits.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalrero.mg.R;
import com.jalrero.mg.image.ImageLoader;
import com.jalrero.mg.nets.bean.visits.ApiMemberListBean;

import java.util.ArrayList;

    public class UserMembeAdapter extends BaseQuickAdapter<ApiMemberListBean.Member,BaseViewHolder> {

        public UserMembeAdapter() {
            // Starts with an empty list, so rows can be added before any data arrives.
            super(R.layout.item_user_member, new ArrayList());
        }

        @Override
        protected void convert(BaseViewHolder holder, ApiMemberListBean.Member item) {

            String avatar = item.headimg;
            ImageView imageView = holder.getView(R.id.iv_avater);
            // Shows the placeholder while loading and also when loading fails.
            ImageLoader.create(getContext()).placeholder(R.drawable.ic_userheader_placeholder)
                    .setErrorImage(R.drawable.ic_userheader_placeholder)
                    .load(avatar)
                    .into(imageView);

            holder.setText(R.id.tv_name, item.name);
            // Example: prefix 44 and phone 1234 show as "+44 1234" after the label.
            holder.setText(R.id.tv_phone, "手机号："+"+"+item.mobile_prefix+" "+item.phone);
            holder.setText(R.id.tv_member_invited_vip_num, "推广会员客户数："+item.invited_be_vip_num+"人");

            // user_type is compared as a string with the literal first, so a null type falls to
            // the hidden branch. Types 1 and 2 differ only in tag color.
            if ("1".equals(item.user_type)){
                holder.getView(R.id.tv_type).setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_type, item.user_type_name);
                holder.setTextColor(R.id.tv_type,getContext().getResources().getColor(R.color.color_D83736));
            }else if ("2".equals(item.user_type)){
                holder.getView(R.id.tv_type).setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_type, item.user_type_name);
                holder.setTextColor(R.id.tv_type,getContext().getResources().getColor(R.color.color_f1723a));
            }else{
                // Hidden explicitly because rows are recycled. A reused row would otherwise keep
                // the previous member's tag.
                holder.getView(R.id.tv_type).setVisibility(View.GONE);
            }

        }
    }
