/*
 * Lists the user's sender names page by page and lets the user enable, edit, delete or add them.
 * initView builds the list and asks SenderListPresenter for the first page, and results come back
 * through the SenderNameListView callbacks. The add-quota callbacks switch the add row between
 * showAddRemaining and showAddLimitReached. A refresh, a save, or RESULT_OK from the edit screen
 * resets pageIndex to 1 so that the next showSenders replaces the list, while load-more raises
 * pageIndex so that the next result is appended. A confirmed delete is handed to the presenter
 * along with the current list size.
 */
package com.jalrero.mg.mvp.module.editsender.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalrero.mg.R;
import com.jalrero.mg.base.activity.MvpRefreshActivity;
import com.jalrero.mg.event.EventHolders;
import com.jalrero.mg.editsender.presenter.SenderListPresenter;
import com.jalrero.mg.image.RouteNavigator;
import com.jalrero.mg.mvp.module.editsender.adapter.SenderListAdapter;
import com.jalrero.mg.mvp.network.bean.senderlist.ApiSenderNameListBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.util.SmartUtil;
import com.gallavo.vmui.widget.dialog.ConfirmDialog;
import com.gallavo.vmui.widget.dialog.DialogAction;
import com.gallavo.vmui.widget.topbar.MUITopBar;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

@Route(path = RouteNavigator.SENDER_LIST)
public class SenderNameListActivity extends MvpRefreshActivity<SenderListPresenter> implements SenderNameListView {
    /**
     * Request code checked in onActivityResult; only a RESULT_OK result with this code triggers a
     * reload.
     */
    public static final int REQUEST_CODE_ADD_SENDER = 0xA5;

    @BindView(R.id.topbar)  MUITopBar mTopBar;

    @BindView(R.id.recyclerview) RecyclerView recyclerView;
    @BindView(R.id.iv_add_indicator) ImageView addIndicatorIv;
    @BindView(R.id.tv_add_indicator) TextView addIndicatorTv;
    @BindView(R.id.ll_add_sender) View addSenderV;
    @BindView(R.id.iv_empty)  ImageView emptyIv;
    @BindView(R.id.refreshlayout) SmartRefreshLayout refreshlayout;
    private SenderListAdapter adapter;

    /**
     * Cancel only dismisses; delete dismisses and passes the id, the item's position and the list
     * size at that moment to the presenter.
     */
    private void showDeleteDialog(final String id, final int position) {
        new ConfirmDialog.Builder(SenderNameListActivity.this)
                .setMessage("是否删除该寄件人名称")
                .addAction("取消", new DialogAction.OnDialogButtonClickListener() {
                    @Override
                    public void onClick(ConfirmDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .addAction("删除", new DialogAction.OnDialogButtonClickListener() {
                    @Override
                    public void onClick(ConfirmDialog dialog, int index) {
                        dialog.dismiss();
                        presenter.deleteSender(id,position,adapter.dataList.size());
                    }
                })
                .show();
    }


    @Override
    public void showEmptyState() {
        emptyIv.setVisibility(View.VISIBLE);
        refreshlayout.setVisibility(View.GONE);
        // An empty list reports 10 remaining, so the add row is enabled and shows that count.
        showAddRemaining(10);
    }


    @Override
    public void initView() {
        mTopBar.setTitle("寄件人名称");
        mTopBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no data; the first showSenders call fills it.
        adapter = new SenderListAdapter(this, null);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Every item gets a 10dp top offset, including the first.
                outRect.top = SmartUtil.dp2px(10);
            }
        });
        adapter.setOnChildItemClickListener(new SenderListAdapter.OnChildItemClickListener() {
            @Override
            public void onUseSenderClick(ApiSenderNameListBean.Data data, int position) {
                presenter.toggleEnable(data,position);
            }

            @Override
            public void onDeleteClick(String id,int position) {
                showDeleteDialog(id,position);
            }

            @Override
            public void onEditClick(ApiSenderNameListBean.Data data, int position) {
                // Editing passes TYPE_EDIT and the tapped record, which
                // AddOrEditSenderNameActivity reads back to prefill its text box.
                RouteNavigator.getInstance().openEditSender(SenderNameListActivity.this, AddOrEditSenderNameActivity.TYPE_EDIT,data);
            }
        });
        recyclerView.setAdapter(adapter);
        // Only this first load passes true; refresh, load-more and the reload after saving pass
        // false.
        presenter.loadSenderList(pageIndex,true);
    }


    @Override
    public void showSenders(List<ApiSenderNameListBean.Data> data) {
      // Page 1 replaces the adapter data and undoes showEmptyState by hiding the empty image and
      // showing the refresh layout; later pages are appended.
      if(pageIndex == 1 ) {
          emptyIv.setVisibility(View.GONE);
          refreshlayout.setVisibility(View.VISIBLE);
          adapter.setData(data);
      }else {
          adapter.addData(data);
      }
    }

    @Override
    protected SenderListPresenter createPresenter() {
        return new SenderListPresenter(this);
    }

    @Override
    public void onSenderSaved(int type) {
        // Reloads from page 1, then posts an update event for other subscribers.
        pageIndex = 1;
        presenter.loadSenderList(pageIndex, false);
        EventBus.getDefault().post(new EventHolders.UpdateEvent());
    }

    @Override
    public void showAddLimitReached() {
        // Disabling the row stops onClickView from opening the add screen until showAddRemaining
        // enables it again.
        addSenderV.setEnabled(false);
        addIndicatorIv.setImageResource(R.mipmap.ic_dark_add_btn);
        addIndicatorTv.setTextColor(ContextCompat.getColor(this,R.color.color_999999));
        addIndicatorTv.setText("还可以添加0个");
    }


    @Override
    public void removeSender(int position) {
        // The item is removed first so the size passed to updateFooterState already excludes it;
        // for example, 4 items become 3.
        adapter.removeItem(position);
        presenter.updateFooterState(adapter.dataList.size());
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes showSenders replace the list rather than append to it.
        pageIndex = 1;
        presenter.loadSenderList(pageIndex, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks are needed: other request codes or a cancelled edit leave the list
        // unchanged.
        if(resultCode == RESULT_OK && requestCode == REQUEST_CODE_ADD_SENDER) {
            onRefresh();
        }
    }

    @OnClick(R.id.ll_add_sender)
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.ll_add_sender:
                // Adding passes TYPE_ADD and no record.
                RouteNavigator.getInstance().openEditSender(this, AddOrEditSenderNameActivity.TYPE_ADD,null);
                break;
        }
    }

    @Override
    public void showAddRemaining(int remaining) {
        addSenderV.setEnabled(true);
        addIndicatorIv.setImageResource(R.mipmap.ic_red_add_btn);
        addIndicatorTv.setTextColor(ContextCompat.getColor(this,R.color.color_A22423));
        // The count is concatenated into the label, so 3 gives "还可以添加3个".
        addIndicatorTv.setText("还可以添加"+remaining+"个");
    }

    @Override
    public void onLoadMore() {
        // pageIndex is raised before the request, so after page 1 this asks for page 2 and
        // showSenders appends it.
        pageIndex++;
        presenter.loadSenderList(pageIndex, false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sender_name_list;
    }

    @Override
    public int getRefreshLayoutId() {
        // The id handed to the base class is the same SmartRefreshLayout that showEmptyState
        // hides.
        return R.id.refreshlayout;
    }
}
