/*
 * Shows a list of sender-name entries in a RecyclerView, one row per element of dataList, and
 * passes taps on each row's use, edit and delete controls to one OnChildItemClickListener. Each
 * ViewHolder attaches its click handlers once, when it is created. The handlers read the holder's
 * data, listener and position fields, and bind refreshes those fields every time the row is shown,
 * so a recycled row reports the entry it currently displays. The list is held by reference:
 * setData replaces it, while addData and removeItem change it in place and send matching change
 * notifications. Set the listener before rows are bound, because bind copies it into each holder
 * and already-bound rows keep the old one until they are bound again.
 */
package com.jalrero.mg.mvp.module.editsender.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrero.mg.R;
import com.jalrero.mg.mvp.network.bean.senderlist.ApiSenderNameListBean;

import java.util.List;

/**
 * 发件人列表适配器
 */
public class SenderListAdapter extends RecyclerView.Adapter<SenderListAdapter.ViewHolder> {

    private LayoutInflater inflater;
    /**
     * Public and shared with the caller's list, not copied. It may be null, in which case
     * getItemCount reports 0 and onBindViewHolder binds nothing.
     */
    public List<ApiSenderNameListBean.Data> dataList;
    private OnChildItemClickListener childItemClickListener;

    public SenderListAdapter(Context context, List<ApiSenderNameListBean.Data> dataList) {
        this.dataList = dataList;
        inflater = LayoutInflater.from(context);

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the row's layout params resolve against the
        // RecyclerView, which then attaches the view itself.
        return new ViewHolder(inflater.inflate(R.layout.item_sender_name_list, parent, false));
    }

    public void setData(List<ApiSenderNameListBean.Data> dataList) {
        this.dataList = dataList;
        // The new list has no positional relation to the old one, so every row is rebound rather
        // than sending item-level changes.
        notifyDataSetChanged();
    }

    public void addData(List<ApiSenderNameListBean.Data> data) {
        // The size is read before addAll so that the inserted range starts at the old end. For
        // example, with 3 existing items and 2 added, this notifies an insert of 2 items at
        // position 3.
        int oldSize = dataList.size();
        this.dataList.addAll(data);
        notifyItemRangeInserted(oldSize, data.size());
    }

    public void removeItem(int position) {
        this.dataList.remove(position);
        notifyItemRemoved(position);
        // Every row after the removed one shifts up by one index, so those rows are rebound to
        // refresh each holder's stored position, which the click handlers report. For example,
        // removing position 1 from 5 items leaves 4 items and marks positions 1 to 3 as changed
        // (count 4 - 1 = 3).
        notifyItemRangeChanged(position, dataList.size() - position);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Skips binding when the list is null or the position is past its end, leaving the row's
        // previous content.
        if (dataList != null && position < dataList.size()) {
            holder.bind(dataList.get(position), childItemClickListener, position);
        }
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    public void setOnChildItemClickListener(OnChildItemClickListener listener) {
        this.childItemClickListener = listener;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        //发件人
        TextView senderNameTv;
        //编辑
        TextView editTv;
        //删除
        TextView deleteTv;
        //使用发件人
        TextView useSenderTv;
        ImageView useSenderIv;
        ApiSenderNameListBean.Data data;
        OnChildItemClickListener listener;
        int position;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            senderNameTv = itemView.findViewById(R.id.tv_sender_name);
            useSenderIv = itemView.findViewById(R.id.iv_use_sender);
            useSenderTv = itemView.findViewById(R.id.tv_use_sender);
            editTv = itemView.findViewById(R.id.tv_edit);
            deleteTv = itemView.findViewById(R.id.tv_delete);
            // The handlers read the holder's fields when a tap happens, not when they are
            // attached, so they always use the values from the latest bind. Taps before the first
            // bind, or while no listener is set, do nothing.
            useSenderIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onUseSenderClick(data, position);
                    }
                }
            });

            // Both the checkbox icon and its label trigger the same use-sender callback.
            useSenderTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onUseSenderClick(data, position);
                    }
                }
            });
            editTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onEditClick(data, position);
                    }
                }
            });
            deleteTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        // Only the entry's id is sent for delete, along with its position for
                        // removing the row afterwards.
                        listener.onDeleteClick(data.id, position);
                    }
                }
            });
        }

        public void bind(ApiSenderNameListBean.Data data, OnChildItemClickListener listener, int position) {
            // The text is set explicitly in both cases so that a recycled row never keeps the
            // previous entry's name when this entry's name is null or empty.
            if (!TextUtils.isEmpty(data.sender_name)) {
                senderNameTv.setText(data.sender_name);
            } else {
                senderNameTv.setText("");
            }
            // Only is_enable equal to 1 shows the row as the sender in use; any other value shows
            // the unselected icon and the option to use it.
            if (data.is_enable == 1) {
                useSenderIv.setImageResource(R.mipmap.ic_checkbox_select);
                useSenderTv.setText("使用中");
            } else {
                useSenderIv.setImageResource(R.mipmap.ic_checkbox_not_select);
                useSenderTv.setText("使用该寄件人");
            }
            // These fields are what the click handlers report, so they must be replaced on every
            // bind to match the displayed entry.
            this.data = data;
            this.listener = listener;
            this.position = position;
        }
    }

    /**
     * Callbacks for a row's controls, each receiving the adapter position stored at that row's
     * last bind.
     */
    public interface OnChildItemClickListener {

        /**
         * 使用该寄件人
         */
        void onUseSenderClick(ApiSenderNameListBean.Data data, int position);

        /**
         * 编辑
         */
        void onEditClick(ApiSenderNameListBean.Data data, int position);

        /**
         * 删除
         */
        void onDeleteClick(String id, int position);
    }
}
