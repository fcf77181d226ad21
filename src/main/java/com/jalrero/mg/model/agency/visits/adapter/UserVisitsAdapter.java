/*
 * Draws one row of the visits list shown by UserVisitsListFragment. It shows the avatar, the name,
 * the first-visit day, the visit count and a label. The label goes into either the consumer or the
 * visitor view, picked by user type.
 */
package com.jalrero.mg.model.agency.visits.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalrero.mg.R;
import com.jalrero.mg.image.ImageLoader;
import com.jalrero.mg.nets.bean.visits.ApiVisitsListBean;
import com.jalrero.mg.util.FormatUtils;

    public class UserVisitsAdapter extends BaseQuickAdapter<ApiVisitsListBean.DataItem, BaseViewHolder> {

        public UserVisitsAdapter() {
            super(R.layout.item_user_visits, null);
        }


        @Override
        protected void convert(BaseViewHolder holder, ApiVisitsListBean.DataItem item) {

            ImageView imageView = holder.getView(R.id.iv_avater);
            // A null avatar becomes an empty string before it reaches the image loader. The
            // placeholder covers loading and errors.
            String avatar = item.getHeadimg() == null?"":item.getHeadimg();
            ImageLoader.create(getContext()).placeholder(R.drawable.ic_userheader_placeholder)
                    .setErrorImage(R.drawable.ic_userheader_placeholder)
                    .load(avatar)
                    .into(imageView);

            holder.setText(R.id.tv_name, item.getUsername());
            // created_at goes through FormatUtils.formatDay before it is shown after the label.
            holder.setText(R.id.tv_create_time, "初次到访时间："+FormatUtils.formatDay(item.getCreated_at()));
            holder.setText(R.id.tv_visit_time, "到访次数："+item.getVisit_count());
            // user type 1 shows the consumer label, any other type the visitor label
            if (item.getUser_type()==1){
                // Each branch sets the visibility of both label views because rows are recycled. A
                // reused row would otherwise show both labels or a stale one.
                holder.setGone(R.id.tv_consumer, false);
                holder.setText(R.id.tv_consumer,item.getUser_type_name());
                holder.setGone(R.id.tv_visiter, true);
            }else{
                holder.setGone(R.id.tv_consumer, true);
                holder.setGone(R.id.tv_visiter, false);
                holder.setText(R.id.tv_visiter,item.getUser_type_name());
            }

        }
    }
