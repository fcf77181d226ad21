/*
 * Search entry screen for goods: the user types a keyword or taps a history or hot-keyword tag,
 * and every path ends in searchKeyword. searchKeyword opens the filtered goods search, moves the
 * keyword to the front of the stored history and closes this screen. initView wires the input box,
 * then fills two flow layouts: hot keywords fetched from the server, and up to 20 history entries
 * read from SpHelper. The stored history list is shared state, read by refreshHistoryTags and
 * rewritten by searchKeyword and by the delete button. The @BindView fields are filled by
 * GoodsSearchActivity_ViewBinding; historyLayout is not among them and is looked up in initView.
 */
package com.jalrero.mg.model.shop.goods;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ObjectUtils;
import com.jalrero.mg.R;
import com.jalrero.mg.api.ApiException;
import com.jalrero.mg.api.ApiObserver;
import com.jalrero.mg.api.ApiService2;
import com.jalrero.mg.image.RouteNavigator;
import com.jalrero.mg.util.SpHelper;
import com.jalrero.mg.nets.bean.goods.ApiSearchsBean;
import com.jalrero.mg.widget.TagView;
import com.gallavo.arch.base.ui.VBaseA;
import com.gallavo.vmui.util.DisplayUtils;
import com.gallavo.vmui.widget.flowlayout.MUIFlowLayout;
import com.gallavo.vmui.widget.roundwidget.MUIRoundButton;

import java.util.ArrayList;
import java.util.List;

@Route(path = RouteNavigator.GOODS_SEARCH)
public class GoodsSearchActivity extends VBaseA implements View.OnClickListener {

    @BindView(R.id.tv_search_bar_right)
    TextView mSearchBarRightTv;
    /**
     * History section container, hidden together with the history flow layout when there is no
     * history; it is not bound by ButterKnife, so initView must assign it before
     * refreshHistoryTags runs.
     */
    private LinearLayout historyLayout;

    @BindView(R.id.et_search)
    EditText mSearchEt;

    @BindView(R.id.fl_history_container)
    MUIFlowLayout mHistoryContainerFl;

    @BindView(R.id.fl_hot_container)
    MUIFlowLayout mHotContainerFl;

    @BindView(R.id.iv_clear)
    ImageView ivClear;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void initView() {
        historyLayout = findViewById(R.id.ll_search_history);
        mSearchBarRightTv.setText("取消");

        // 初始化搜索输入框
        mSearchEt.setHint("请输入关键词");
        // Search or Done on the keyboard starts a search; any other IME action falls through
        // unhandled.
        mSearchEt.setOnEditorActionListener((v, actionId, event) -> onEditorSearch(v, actionId, event));
        mSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the clear icon while there is text and hides it when the box is empty.
                if (!ObjectUtils.isEmpty(s.toString().trim())) {
                    ivClear.setVisibility(View.VISIBLE);
                } else {
                    ivClear.setVisibility(View.INVISIBLE);
                }
            }
        });
        // The hot keyword request only starts here and fills mHotContainerFl asynchronously, while
        // the history tags are built synchronously right after.
        loadHotKeywords();
        refreshHistoryTags();
    }


    /**
     * Returns false in every case, so the action is not reported as handled and the TextView's
     * default handling still runs. Only the raw text length is checked, so text made only of
     * spaces still reaches searchKeyword.
     */
    private boolean onEditorSearch(TextView view, int action, KeyEvent event) {
        if (action == EditorInfo.IME_ACTION_SEARCH || action == EditorInfo.IME_ACTION_DONE) {
            if (mSearchEt.getText().length() > 0) {
                String s = mSearchEt.getText().toString();
                if (s != null && s.length() > 0) {
                    searchKeyword(s);
                }
            }
        }
        return false;
    }

    /**
     * Each search runs three steps in order: open the results screen, update the history, close
     * this screen. The history is updated by moving rather than duplicating: with stored [a, b, c]
     * and keyword b, b is removed at index 1 and reinserted at 0, giving [b, a, c]; a new keyword
     * d gives [d, a, b, c]. The stored list has no size limit here; only the display is capped.
     */
    private void searchKeyword(String keyword) {
        if (keyword == null || keyword.length() == 0) {
            return;
        }

        // 1. 启动搜索界面
        RouteNavigator.getInstance().openGoodsFilterSearchKey(keyword);

        // 2. 存储搜索历史
        List<String> searchHistory = SpHelper.getInstance().getSearchHistory();
        // 查询是否重复
        for (int i = 0; i < searchHistory.size(); i++) {
            if (keyword.equals(searchHistory.get(i))) {
                searchHistory.remove(i);
                // Only the first matching entry is removed before the keyword is reinserted.
                break;
            }
        }
        // 把当前数据放到最新位置
        searchHistory.add(0, keyword);
        // Writes the whole list back; the history tags on this screen are not rebuilt because the
        // screen closes next.
        SpHelper.getInstance().setSearchHistory(searchHistory);

        // 3. 返回上级界面
        onBackPressed();

    }

    /**
     * Clears and rebuilds the history tags on every call, so calling it again after the history
     * changes, as the delete button does, leaves no stale tags.
     */
    private void refreshHistoryTags() {
        mHistoryContainerFl.removeAllViews();

        // 获取 sp 里面的历史记录数据
        List<String> searchHistory = SpHelper.getInstance().getSearchHistory();

        // A null or empty history hides both the section and the flow layout; this is the state
        // right after the delete button clears it.
        if (searchHistory == null || searchHistory.size() == 0) {
            historyLayout.setVisibility(View.GONE);
            mHistoryContainerFl.setVisibility(View.GONE);
            return;
        }
        historyLayout.setVisibility(View.VISIBLE);
        mHistoryContainerFl.setVisibility(View.VISIBLE);

        // 控制展示的历史记录搜索条目数
        int length = Math.min(searchHistory.size(), 20);

        for (int i = 0; i < length; i++) {
            mHistoryContainerFl.addView(createRoundButton(searchHistory.get(i)), newItemMargins());
        }
    }

    /**
     * 创建标签View
     */
    private TextView createRoundButton(String text) {
        // Inflated with a null parent, so the XML root's layout params are not applied; the caller
        // supplies newItemMargins instead.
        MUIRoundButton roundButton = (MUIRoundButton) LayoutInflater.from(GoodsSearchActivity.this).inflate(R.layout.include_round_btn_layout, null);
        roundButton.setText(text);
        // Taps go to this activity's onClick, which searches the button text.
        roundButton.setOnClickListener(this);

        // 设置内边距为水平15DP 垂直8DP
        int paddingH = DisplayUtils.dp2px(this, 15);
        int paddingV = DisplayUtils.dp2px(this, 8);
        roundButton.setPadding(paddingH, paddingV, paddingH, paddingV);
        return roundButton;
    }

    /**
     * Shared click handler for history buttons and hot tags. A view that is a TextView is searched
     * by its text; otherwise, a TagView is searched by its own text.
     */
    @Override
    public void onClick(View v) {
        // 如果是历史记录标签，搜索
        if (v instanceof TextView) {
            String s = ((TextView) v).getText().toString();
            searchKeyword(s);
            return;
        }

        // 如果是热点小图标，搜索
        if (v instanceof TagView) {
            String s = ((TagView) v).getText().toString();
            searchKeyword(s);
            return;
        }
    }


    /**
     * 加载热门搜索词汇
     */
    private void loadHotKeywords() {
        // The loading state set here is cleared in both the success and the API-error callbacks.
        showLoading();
        ApiService2.getInstance().getSearchHot()
                .subscribe(new ApiObserver<ApiSearchsBean>() {
                    @Override
                    public void onSuccess(ApiSearchsBean bean) {
                        GoodsSearchActivity.this.showContent();
                        // A null bean or a null list leaves the hot section empty without an
                        // error.
                        if (bean != null && bean.getList() != null) {
                            showHotTags(bean.getList());
                        }
                    }

                    @Override
                    public void handleApiError(ApiException apiException) {
                        super.handleApiError(apiException);
                        GoodsSearchActivity.this.showContent();
                    }
                });
    }

    /**
     * Tags are appended without clearing, which matches the single call from initView. Only items
     * whose is_show equals 1 get a tag, and they keep the server's order.
     */
    private void showHotTags(List<ApiSearchsBean.ApiSearchItem> data) {
        if (data == null || data.size() == 0) {
            return;
        }
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getIs_show() == 1)
                mHotContainerFl.addView(createTagView(data.get(i).getTitle(), data.get(i).getIcon()), newItemMargins());
        }
    }

    private TagView createTagView(String text, String iconUrl) {
        // Each tag shows the title, loads its icon from iconUrl and sends taps to onClick.
        TagView tagView = (TagView) LayoutInflater.from(GoodsSearchActivity.this).inflate(R.layout.include_tag_with_icon, null);
        tagView.setText(text);
        tagView.setOnClickListener(this);
        tagView.setImageResource(iconUrl);
        return tagView;
    }

    /**
     * 创建一个Item的布局参数
     */
    private ViewGroup.MarginLayoutParams newItemMargins() {
        // Gives 5 dp of margin on every side. A new params object is built for every child because
        // each view keeps the instance it is added with.
        int spanSize = DisplayUtils.dp2px(this, 5);
        ViewGroup.MarginLayoutParams tagParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tagParams.setMargins(spanSize, spanSize, spanSize, spanSize);
        return tagParams;
    }

    /**
     * Handles the cancel text, the input clear icon and the history delete icon; clicks arrive
     * through the debounced listeners set up in the binding class.
     */
    @OnClick({R.id.tv_search_bar_right, R.id.iv_clear, R.id.iv_delete})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.tv_search_bar_right: // 返回
                onBackPressed();
                break;
            case R.id.iv_delete: // 清除搜索历史
                // Stores an empty list rather than null; refreshHistoryTags then hides the history
                // section.
                SpHelper.getInstance().setSearchHistory(new ArrayList<>());
                refreshHistoryTags();
                break;
            case R.id.iv_clear:// 清除输入框
                // Clearing the text also fires afterTextChanged, which hides the icon as well;
                // INVISIBLE keeps the icon's space in the layout.
                mSearchEt.setText("");
                ivClear.setVisibility(View.INVISIBLE);
                break;
        }
    }
}
