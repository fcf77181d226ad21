/*
 * Shows request-cargo rows in a RecyclerView, each with a status line, goods details and action
 * buttons chosen from two codes: examine_status picks the review state and, when it is 2,
 * pay_status picks the payment state. setData installs the list and starts a one-second Timer
 * whose ticks are posted to ChangeHandler, where updateRemainTimes counts down every row's
 * remain_time in milliseconds and refreshes that row. cancelTimer stops the countdown; until it or
 * another setData runs, the Timer thread keeps firing. Taps on the goods area or any button go to
 * one OnChildClickListener with that row's data.
 */
package com.jalrero.mg.mvp.module.cargolist.requestcargo.center.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrero.mg.R;
import com.jalrero.mg.event.EventHolders;
import com.jalrero.mg.image.ImageLoader;
import com.jalrero.mg.mvp.network.bean.goodscargo.ApiRequestCargoListBean;
import com.jalrero.mg.util.FormatUtils;
import com.jalrero.mg.format.CountdownFormatter;
import com.jalrero.mg.ui.view.ViewInflater;

import org.greenrobot.eventbus.EventBus;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class RequestCargoAdapter extends RecyclerView.Adapter<RequestCargoAdapter.ViewHolder> {
    private OnChildClickListener onChildClickListener;


    /**
     * Handler tied to the looper of the thread that builds it; the adapter is held weakly, and
     * handleMessage reads msg.what as the row position to refresh.
     */
    public static class ChangeHandler extends Handler {

        private WeakReference<RecyclerView.Adapter> adapterRef;

        public ChangeHandler(RecyclerView.Adapter adapter) {
            adapterRef = new WeakReference<>(adapter);
        }

        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            adapterRef.get().notifyItemChanged(what);
        }
    }

    /**
     * Receives each Timer tick, so list changes and row refreshes happen on the handler's looper
     * thread instead of the Timer thread.
     */
    private ChangeHandler handler;
    /**
     * The live countdown Timer; null before the first setData and after cancelTimer.
     */
    private Timer timer;

    private Context context;
    /**
     * Kept by reference: appendData adds to this list in place and updateRemainTimes lowers
     * remain_time on its elements.
     */
    private List<ApiRequestCargoListBean.Data> data;

    public RequestCargoAdapter(List<ApiRequestCargoListBean.Data> data, Context context) {
        this.data = data;
        this.context = context;
        // The no-argument Handler constructor needs a Looper on the current thread, so the adapter
        // must be built on such a thread, normally the main one.
        this.handler = new ChangeHandler(this);
    }


    /**
     * 已付款状态
     */
    private void showPaid(ViewHolder holder) {
        // Paid rows hide the countdown and offer both the request-again and check-order buttons.
        holder.statusText.setText("已付款");
        holder.timeText.setVisibility(View.GONE);
        holder.operateContainer.setVisibility(View.VISIBLE);

        holder.againButton.setVisibility(View.VISIBLE);
        holder.checkOrderButton.setVisibility(View.VISIBLE);
        holder.payButton.setVisibility(View.GONE);
    }

    /**
     * Rejected, cancelled and expired rows share one layout, with only the request-again button
     * shown; they differ just in the status text.
     */
    private void showRejected(ViewHolder holder) {
        holder.statusText.setText("已拒绝");
        holder.timeText.setVisibility(View.GONE);
        holder.operateContainer.setVisibility(View.VISIBLE);

        holder.againButton.setVisibility(View.VISIBLE);
        holder.checkOrderButton.setVisibility(View.GONE);
        holder.payButton.setVisibility(View.GONE);
    }

    private void showCancelled(ViewHolder holder) {
        holder.statusText.setText("已撤销");
        holder.timeText.setVisibility(View.GONE);
        holder.operateContainer.setVisibility(View.VISIBLE);

        holder.againButton.setVisibility(View.VISIBLE);
        holder.checkOrderButton.setVisibility(View.GONE);
        holder.payButton.setVisibility(View.GONE);
    }

    private void bindGoodsInfo(ViewHolder holder, ApiRequestCargoListBean.Data cargo) {
        ImageLoader.create(context)
                .load(cargo.cover)
                .into(holder.coverImage);
        // Null name, property or num become empty text, so a null num shows only "x"; price goes
        // straight to FormatUtils.formatRmbText.
        holder.nameText.setText(cargo.name == null ? "" : cargo.name);
        holder.skuText.setText(cargo.property == null ? "" : cargo.property);
        holder.priceText.setText(FormatUtils.formatRmbText(context, cargo.price));
        holder.numberText.setText("x" + (cargo.num == null ? "" : cargo.num));
    }

    private void bindPayStatus(ViewHolder holder, ApiRequestCargoListBean.Data cargo) {
        // Values other than 1, 2 and 3 change nothing, so a recycled holder keeps the status views
        // from the row it showed before.
        int pay_status = cargo.pay_status;
        if (pay_status == 1) {//待付款
            showAwaitingPayment(holder, cargo);
        } else if (pay_status == 2) {//已失效
            showExpired(holder);
        } else if (pay_status == 3) {//已付款
            showPaid(holder);
        }
    }

    private void showExpired(ViewHolder holder) {
        holder.statusText.setText("已失效");
        holder.timeText.setVisibility(View.GONE);
        holder.operateContainer.setVisibility(View.VISIBLE);

        holder.againButton.setVisibility(View.VISIBLE);
        holder.checkOrderButton.setVisibility(View.GONE);
        holder.payButton.setVisibility(View.GONE);
    }

    /**
     * 待付款状态
     */
    private void showAwaitingPayment(ViewHolder holder, ApiRequestCargoListBean.Data cargo) {
        // A row with under one second left counts as run out: the countdown text is hidden, and
        // every bind of such a row posts a LoginEvent on the event bus three seconds later. For
        // example remain_time 800 hides tv_time and schedules one post per bind.
        if(cargo.remain_time<1000){
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(new EventHolders.LoginEvent());
                }
            }, 3000);
        }

        holder.statusText.setText("待付款");
        holder.timeText.setVisibility(cargo.remain_time < 1000 ? View.GONE : View.VISIBLE);
        // The formatter gets the raw millisecond value with the prefix and suffix words; the text
        // is set even when the view is hidden.
        String timeText = CountdownFormatter.formatDuration("剩余", cargo.remain_time, "失效");
        holder.timeText.setText(timeText);
        holder.operateContainer.setVisibility(View.VISIBLE);
        holder.againButton.setVisibility(View.GONE);
        holder.checkOrderButton.setVisibility(View.GONE);
        holder.payButton.setVisibility(View.VISIBLE);
    }

    public void appendData(List<ApiRequestCargoListBean.Data> datas) {
        // New items go after the old end: with 10 rows and 5 new ones, positions 10 to 14 are
        // announced. A list must already be set, since its size is read first.
        int originSize = data.size();
        data.addAll(datas);
        notifyItemRangeInserted(originSize, datas.size());
    }


    public void cancelTimer() {
        if (timer != null) {
            // Clearing the field also makes any tick already queued on the handler fail its timer
            // == current check, so no update runs after cancellation.
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * 待审核状态
     */
    private void showAwaitingReview(ViewHolder holder) {
        holder.statusText.setText("待审核");
        holder.timeText.setVisibility(View.GONE);
        holder.operateContainer.setVisibility(View.GONE);

        holder.againButton.setVisibility(View.GONE);
        holder.checkOrderButton.setVisibility(View.GONE);
        holder.payButton.setVisibility(View.GONE);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Binds for a position outside the list or with a null element leave the holder unchanged.
        if (data == null || position >= data.size()) {
            return;
        }
        ApiRequestCargoListBean.Data cargo = data.get(position);
        if (cargo == null) {
            return;
        }

        // Codes outside 1 to 4 leave the status views as a recycled holder last had them, while
        // goods info below is still bound for each non-null row.
        int status = cargo.examine_status;
        if (status == 1) {          //待审核
            showAwaitingReview(holder);

        } else if (status == 2) {   //按付款状态显示
            bindPayStatus(holder, cargo);
        } else if (status == 3) {   //已拒绝
            showRejected(holder);
        } else if (status == 4) {   //已撤销
            showCancelled(holder);
        }

        bindGoodsInfo(holder, cargo);

        if (onChildClickListener != null) {
            // The holder stores the listener and this row's data; taps report that stored data,
            // not the adapter position.
            holder.bindListener(onChildClickListener, cargo);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the same layout; viewType is ignored.
        return new ViewHolder(ViewInflater.inflate(context, parent, R.layout.item_request_cargo_list));
    }

    public void setData(List<ApiRequestCargoListBean.Data> datas) {
        this.data = datas;
        // The previous Timer is stopped first, so only one countdown runs per adapter.
        cancelTimer();
        // current is captured so a tick can tell whether it still belongs to the live Timer: after
        // another setData or cancelTimer, timer no longer equals current and queued posts do
        // nothing.
        final Timer current = new Timer();
        this.timer = current;
        // The TimerTask runs on the Timer's own thread and only posts to handler; the first tick
        // comes after 1000 ms, then one every 1000 ms.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (timer == current) {
                            updateRemainTimes();
                        }
                    }
                });
            }
        }, 1000, 1000);
        notifyDataSetChanged();
    }

    /**
     * 更新所有剩余时间(每秒调用一次)
     */
    private void updateRemainTimes() {
        if (data == null) {
            return;
        }

        int size = data.size();
        // Every row that still has time left is refreshed on each tick.
        for (int pos = 0; pos < size; pos++) {
            ApiRequestCargoListBean.Data cargo = data.get(pos);
            // Rows under one second are left alone, so remain_time stops at its first value below
            // 1000: 2500 ticks to 1500, then 500, then stays 500. The check looks at every row,
            // whatever its status codes.
            if (cargo.remain_time < 1000) {
                continue;
            }

            // The value changes on the handler's thread, where the row is refreshed right away.
            cargo.remain_time -= 1000;
            notifyItemChanged(pos);
        }
    }

    /**
     * Rows bound before a listener is set get none until they are bound again.
     */
    public void setOnChildClickListener(OnChildClickListener onChildClickListener) {
        this.onChildClickListener = onChildClickListener;
    }

    public interface OnChildClickListener {
        void onChildClick(View view, ApiRequestCargoListBean.Data data);
    }

    /**
     * Finds all row views once; the four tappable views share one click listener that forwards the
     * tapped view and the holder's bound data.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView statusText;
        TextView timeText;

        View goodsInfoContainer;
        ImageView coverImage;
        TextView nameText;
        TextView skuText;
        TextView priceText;
        TextView numberText;

        View operateContainer;
        Button againButton;
        Button checkOrderButton;
        Button payButton;

        OnChildClickListener listener;
        ApiRequestCargoListBean.Data data;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            statusText = itemView.findViewById(R.id.tv_status);
            timeText = itemView.findViewById(R.id.tv_time);

            goodsInfoContainer = itemView.findViewById(R.id.ll_goods_info_container);

            coverImage = itemView.findViewById(R.id.iv_goods_cover);
            nameText = itemView.findViewById(R.id.tv_goods_name);
            skuText = itemView.findViewById(R.id.tv_goods_sku);
            priceText = itemView.findViewById(R.id.tv_price);
            numberText = itemView.findViewById(R.id.tv_number);

            operateContainer = itemView.findViewById(R.id.ll_operate_container);
            againButton = itemView.findViewById(R.id.bt_again_request);
            checkOrderButton = itemView.findViewById(R.id.bt_check_order);
            payButton = itemView.findViewById(R.id.bt_pay);

            // clickListener is set by a field initializer, which runs before this constructor
            // body, so it is already non-null here.
            goodsInfoContainer.setOnClickListener(clickListener);
            againButton.setOnClickListener(clickListener);
            checkOrderButton.setOnClickListener(clickListener);
            payButton.setOnClickListener(clickListener);
        }


        public void bindListener(OnChildClickListener onChildClickListener, ApiRequestCargoListBean.Data data) {
            this.listener = onChildClickListener;
            this.data = data;

        }

        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // listener stays null until bindListener runs, so taps on a holder that was never
                // given one do nothing.
                if (listener != null) {
                    listener.onChildClick(v, data);
                }
            }
        };

    }
}
