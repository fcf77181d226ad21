/*
 * Lists bank entries in a RecyclerView, showing each entry's bank_name in an
 * item_dialog_select_bank row and reporting a tapped entry to an OnBankSelectListener. On every
 * bind the adapter hands the listener and the entry to the ViewHolder, whose click handler is
 * fixed once at creation and reads whichever pair it last received. setData swaps the list and
 * redraws every row.
 */
package com.jalrero.mg.widget.dialog.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrero.mg.R;
import com.jalrero.mg.mvp.network.bean.withdraw.ApiAllBankInfoBean;

import java.util.List;

public class DialogRvAdapter extends RecyclerView.Adapter<DialogRvAdapter.ViewHolder> {

    private final LayoutInflater inflater;
    private List<ApiAllBankInfoBean.Data> data;
    /**
     * Copied into each holder at bind time, so a listener set later reaches only rows bound after
     * the change.
     */
    private OnBankSelectListener listener;


    public DialogRvAdapter(Context context, List<ApiAllBankInfoBean.Data> data) {
        this.data = data;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(@NonNull DialogRvAdapter.ViewHolder holder, int position) {
        if (position < data.size()){
            holder.bind(listener, data.get(position));
        }

    }

    @NonNull
    @Override
    public DialogRvAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_dialog_select_bank, parent, false));
    }

    public void setData(List<ApiAllBankInfoBean.Data> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The list may be null, as the constructor accepts any list; the adapter then shows no
        // rows until setData supplies one.
        return data == null ? 0 : data.size();
    }

    public void setOnItemClickListener(OnBankSelectListener onItemClickListener) {
        listener = onItemClickListener;
    }



    /**
     * Keeps its latest entry and listener in fields because recycling reuses one click handler for
     * many positions. A tap on a recycled row therefore reports the entry from its most recent
     * bind.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        ApiAllBankInfoBean.Data data;

        OnBankSelectListener listener;

        TextView nameView;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) listener.onBankSelect(data);
                }
            });


        }

        public void bind(OnBankSelectListener onItemClickListener, ApiAllBankInfoBean.Data item) {
            listener = onItemClickListener;
            data = item;
            nameView.setText(item.bank_name);
        }

    }

    public interface OnBankSelectListener {
        void onBankSelect(ApiAllBankInfoBean.Data data);
    }
}
