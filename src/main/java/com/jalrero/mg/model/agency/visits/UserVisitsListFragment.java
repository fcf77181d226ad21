/*
 * Shows a paged, searchable list of visits and opens a visit's details on tap. initViews sets up
 * the list and adapter, then starts the first load. Refresh, load-more and the search controls
 * first change the shared pageIndex and keyword, then call loadVisits. Each response is checked
 * against the page it asked for. A matching success is handed to appendVisits, which either
 * replaces or extends the list and stops paging at the last page.
 */
package com.jalrero.mg.model.agency.visits;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalrero.mg.R;
import com.jalrero.mg.api.ApiException;
import com.jalrero.mg.api.ApiService2;
import com.jalrero.mg.api.ApiObserver;
import com.jalrero.mg.image.RouteNavigator;
import com.jalrero.mg.model.agency.visits.adapter.UserVisitsAdapter;
import com.jalrero.mg.nets.bean.visits.ApiVisitsListBean;
import com.gallavo.arch.base.ui.VRefreshBaseF;

    public class UserVisitsListFragment extends VRefreshBaseF implements TextWatcher {

        @BindView(R.id.recyclerview)
        RecyclerView  mVisiterRcy;
        @BindView(R.id.et_search)
        EditText      mSearchEt;
        @BindView(R.id.tv_visit_num)
        TextView      tvVisitNum;
        @BindView(R.id.iv_clear)
        ImageView     mClearIv;
        private UserVisitsAdapter adapter;
        /**
         * Sent with every request. Only the search button, the clear button or an emptied box
         * change it. Typing alone does not, so the list keeps the last searched keyword until the
         * user taps search.
         */
        private String keyword;

        private void loadVisits() {
            // Captures the page this request asks for, so the callbacks can tell if a newer
            // request has since changed pageIndex. Example: load-more moves to page 3, then a
            // refresh sets pageIndex to 1. The late page-3 reply has page 3, which is not 1, so it
            // is not appended.
            final int page = pageIndex;
            ApiService2.getInstance()
                    .getVisitsList(pageIndex,keyword)
                    .subscribe(new ApiObserver<ApiVisitsListBean>() {
                        @Override
                        public void handleApiError(ApiException e) {
                            super.handleApiError(e);
                            // Undoes the increment from onLoadMore, but only while this request is
                            // still the newest. Example: load-more raised pageIndex to 3 and the
                            // call failed, so it drops back to 2 and the next load-more asks for 3
                            // again. Page 1 is never rolled back.
                            if (page > 1 && page == pageIndex) {
                                pageIndex = page - 1;
                            }
                            showCustomStatus(R.drawable.mui_multistatus_default_empty, "发生错误", false);
                        }

                        @Override
                        public void onSuccess(ApiVisitsListBean result) {
                            // Ends both the refresh and the load-more indicator, since either one
                            // may have started this request.
                            finishRefreshSuccess();
                            finishLoadMoreSuccess();
                            hideStatus();
                            // A reply that is out of date or has no list is dropped. The status
                            // view has already been hidden above.
                            if (page == pageIndex && result != null && result.getList() != null) {
                                appendVisits(result.getList());
                            }
                        }
                    });
        }

        private void appendVisits(ApiVisitsListBean.ApiVisitsItem visitsPage) {
            // Page 1 goes through setNewData and sets the total, so a total of 12 shows "共12人". Later
            // pages go through addData and leave the total as it is.
            if (pageIndex == 1) {
                adapter.setNewData(visitsPage.getData());
                tvVisitNum.setText("共"+visitsPage.getTotal()+"人");
            } else {
                adapter.addData(visitsPage.getData());
            }

            // When the current page reaches the last page, load-more is turned off. If nothing was
            // loaded at all, the empty status is shown.
            if (visitsPage.getCurrent_page() >= visitsPage.getLast_page()) {
                setNoMoreData();
                if (adapter.getData().isEmpty()) {
                    showCustomStatus(R.drawable.mui_multistatus_default_empty, "没有数据", false);
                }
            }
        }

        @Override
        public void initViews() {
            super.initViews();
            mVisiterRcy.setLayoutManager(new LinearLayoutManager(getActivity()));
            mVisiterRcy.addItemDecoration(new DividerItemDecoration(getActivity(),
                    DividerItemDecoration.VERTICAL));
            // The adapter must exist before loadVisits below, because appendVisits writes into it.
            adapter = new UserVisitsAdapter();
            mVisiterRcy.setAdapter(adapter);
            adapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The cast holds because this adapter only holds DataItem rows.
                    ApiVisitsListBean.DataItem item =
                            (ApiVisitsListBean.DataItem) adapter.getData().get(position);
                    RouteNavigator.getInstance().openVisitDetails(item.getId());
                }
            });
            // Added after the views are bound, so afterTextChanged can use mClearIv.
            mSearchEt.addTextChangedListener(this);
            // The first load replaces this placeholder: a successful reply calls hideStatus.
            showEmpty();
            loadVisits();
        }

        @Override
        public int getRefreshLayoutId() {
            // The same id serves as both the refresh layout and the multi-status view.
            return R.id.refreshlayout;
        }

        @Override
        public int getMultiStatusViewId() {
            return R.id.refreshlayout;
        }

        @Override
        public int getLayoutId() {
            return R.layout.fragment_user_visit_list;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Clearing the box by hand drops the keyword and reloads from page 1 without a tap on
            // search.
            if (s.length()==0){
                mClearIv.setVisibility(View.GONE);
                keyword="";
                onRefresh();
            }else{
                // Non-empty text only shows the clear button. The search itself waits for the
                // search tap.
                if (mClearIv.getVisibility() != View.VISIBLE) {
                    mClearIv.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void onRefresh() {
            // Page 1 makes appendVisits replace the list rather than add to it.
            pageIndex = 1;
            loadVisits();
        }


        @OnClick({R.id.iv_clear, R.id.tv_search})
        public void onViewClick(View view) {
            switch (view.getId()) {
                case R.id.iv_clear:
                    // Emptying the box also runs afterTextChanged, which resets the keyword and
                    // calls onRefresh before the next lines run.
                    mSearchEt.setText("");
                    mSearchEt.clearFocus();
                    keyword = mSearchEt.getText().toString();
                    onRefresh();
                    break;
                case R.id.tv_search:
                    keyword = mSearchEt.getText().toString();
                    onRefresh();
                    break;
            }
        }

        @Override
        public void onLoadMore() {
            // Incremented before the request. handleApiError rolls it back if the request fails.
            pageIndex++;
            loadVisits();
        }
    

    @Override
    public void initData() {
    }
}
