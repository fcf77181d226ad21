/*
 * Shows the detail page for one shared album entry that arrives as a parcelable extra. The page
 * has a pinned marker, a foldable description, a price or price range, the last share time, a grid
 * of up to nine media tiles with an optional video first, and a row of labels. initView reads the
 * extra into pageData and registers for events, and initData fills every view from it. The fold
 * toggle, goods link and edit-share link all go through onViewClick. A time event from elsewhere
 * updates the share time both in pageData and on screen.
 */
package com.jalrero.mg.model.shop.album;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gallavo.arch.helper.ToastUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jalrero.mg.R;
import com.jalrero.mg.event.EventHolders;
import com.jalrero.mg.image.RouteNavigator;
import com.gallavo.vmui.util.DisplayUtils;
import com.jalrero.mg.util.FormatUtils;
import com.jalrero.mg.model.shop.album.adapter.AlbumItemAdapter;
import com.jalrero.mg.nets.bean.ApiHomeBannerBean;
import com.nex3z.flowlayout.FlowLayout;
import com.gallavo.arch.base.ui.VBaseA;
import com.gallavo.arch.helper.PaddingItemDecoration;
import com.gallavo.vmui.widget.roundwidget.MUIRoundButton;
import com.gallavo.vmui.widget.topbar.MUITopBar;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = RouteNavigator.USER_ALBUM_DETAIL)
public class AlbumDetailActivity extends VBaseA {

    @BindView(R.id.topbar)
    MUITopBar mTopBar;

    @BindView(R.id.iv_poster)
    ImageView ivPoster;
    @BindView(R.id.tv_poster)
    TextView tvPoster;
    @BindView(R.id.cv_set_top)
    View cvSetTop;
    /**
     * 描述信息
     */
    @BindView(R.id.tv_des)
    TextView tvDes;
    /**
     * 是否折叠的tip
     */
    @BindView(R.id.tv_fold_text)
    TextView tvFold;

    /**
     * 专辑列表
     */
    @BindView(R.id.rcv_album)
    RecyclerView rcvAlbum;

    /**
     * 价格
     */
    @BindView(R.id.tv_price)
    TextView tvPrice;
    /**
     * 分享时间
     */
    @BindView(R.id.tv_time)
    TextView tvTime;
    /**
     * 标签容器
     */
    @BindView(R.id.fl_label_container)
    FlowLayout flLabel;

    /**
     * Built in setupAlbumList and filled with the video cover and the image covers.
     */
    private AlbumItemAdapter itemAdapter;

    /**
     * Null when the intent extra is missing. In that case initData shows the error status and
     * returns before filling any view.
     */
    private ApiHomeBannerBean.ApiAlbumBean.ApiPageData pageData;


    /**
     * Dispatches the three bound clicks by view id. The goods and edit-share cases pass
     * pageData.id to the router, and show a bottom toast instead when the data is missing.
     */
    @OnClick({R.id.tv_fold_text, R.id.tv_look_good, R.id.tv_edit_share})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_fold_text:
                // Flipping the flag and then reapplying the line limit keeps the toggle text and
                // the visible lines in step, so each tap alternates between the collapsed and the
                // full description.
                pageData.isFold = !pageData.isFold;
                updateFoldState();
                break;
            case R.id.tv_look_good: //看商品
                if (pageData == null) {
                    ToastUtils.showBottomToast(this, "数据错误");
                    return;
                }
                RouteNavigator.getInstance().openGoodsDetails(pageData.id);
                break;
            case R.id.tv_edit_share: //编辑分享
                if (pageData == null) {
                    ToastUtils.showBottomToast(this, "数据错误");
                    return;
                }
                RouteNavigator.getInstance().openEditShare(pageData.id);
                break;
        }

    }

    /**
     * Runs on the main thread because it writes to tvTime; the subscription comes from
     * registerEventBus in initView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshShareTime(EventHolders.TimeHolder event) {
        if (pageData == null) {
            return;
        }
        // A page with no share record gets an empty one here so the new time has somewhere to go.
        // tvTime is made visible again because initData hides it in that case.
        if (ObjectUtils.isEmpty(pageData.share_time)) {
            pageData.share_time = new ApiHomeBannerBean.ApiAlbumBean.ShareTime();
        }
        pageData.share_time.last_share_at = event.time;
        tvTime.setText(FormatUtils.formatRelativeTime(pageData.share_time.last_share_at) + " 保存/分享");
        tvTime.setVisibility(View.VISIBLE);
    }

    @Override
    public void initView() {
        super.initView();
        registerEventBus();
        Intent intent = getIntent();
        if (intent != null) {
            pageData = intent.getParcelableExtra(RouteNavigator.KEY_FLAG_DATA);
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_album_detail;
    }


    @Override
    public void initData() {
        mTopBar.setTitle("详情");
        mTopBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The top bar and its back button are set up before this check, so the user can still
        // leave the error page.
        if (pageData == null) {
            showStatusWithIcon(R.drawable.mui_multistatus_default_empty, "发生错误", false);
            return;
        }
        // The pinned marker shows only for a positive top value; zero or negative hides it.
        cvSetTop.setVisibility(pageData.top > 0 ? View.VISIBLE : View.GONE);
        if (ObjectUtils.isNotEmpty(pageData.share_content)) {
            tvDes.setText(pageData.share_content);
            // The limit is lifted before measuring so that getLineCount reports the full text, not
            // a count capped by an earlier fold.
            tvDes.setMaxLines(Integer.MAX_VALUE);
            // 布局完成后根据行数判断是否需要折叠
            tvDes.post(new Runnable() {
                @Override
                public void run() {
                    // With 8 lines, for example, the toggle appears and updateFoldState collapses
                    // the text to 5 lines when isFold is false. With 5 lines or fewer, the toggle
                    // stays hidden and the text shows in full.
                    if (tvDes.getLineCount() > 5) {
                        tvFold.setVisibility(View.VISIBLE);
                        updateFoldState();
                    } else {
                        tvFold.setVisibility(View.GONE);
                    }

                }
            });
        }
        // Different min and max give a range built as formatRmb(min) + "-" + formatPrice(max), so
        // only the lower bound goes through formatRmb. Equal values print the single formatted
        // minimum.
        if (pageData.cost_price_max != pageData.cost_price_min) {
            tvPrice.setText(FormatUtils.formatRmb(this, pageData.cost_price_min) + "-" + FormatUtils.formatPrice(pageData.cost_price_max));
        } else {
            tvPrice.setText(FormatUtils.formatRmb(this, pageData.cost_price_min));
        }
        // An empty share record hides the time line; refreshShareTime can show it later.
        if (ObjectUtils.isNotEmpty(pageData.share_time)) {
            tvTime.setText(FormatUtils.formatRelativeTime(pageData.share_time.last_share_at) + " 保存/分享");
        } else {
            tvTime.setVisibility(View.GONE);
        }

        setupAlbumList();

        // Adds one label view per entry, in list order, after whatever the container already
        // holds.
        if (ObjectUtils.isNotEmpty(pageData.label) && pageData.label.size() > 0) {
            for (int i = 0; i < pageData.label.size(); i++) {
                ApiHomeBannerBean.ApiAlbumBean.Label label = pageData.label.get(i);

                flLabel.addView(createLabelView(label.name));
            }
        }

    }

    /**
     * The 5 here must match the threshold checked in initData, or the toggle would show without
     * clipping anything.
     */
    private void updateFoldState() {
        // isFold false means collapsed, with 5 lines and the "全文" prompt; true shows everything
        // with "收起".
        if (!pageData.isFold) {
            tvDes.setMaxLines(5);
            tvFold.setText("全文");
        } else {
            tvDes.setMaxLines(Integer.MAX_VALUE);
            tvFold.setText("收起");
        }
    }


    private TextView createLabelView(String title) {
        // Inflated without a parent, so the root's layout attributes from XML are not applied, and
        // FlowLayout's default params are used when it is added. The root of that layout must be a
        // MUIRoundButton or the cast fails.
        MUIRoundButton labelTv = (MUIRoundButton) LayoutInflater.from(this).inflate(R.layout.include_red_bound_layout, null);
        labelTv.setText(title);
        return labelTv;
    }

    private void setupAlbumList() {
        // The decoration puts 5dp of padding on all four sides of every item.
        int itemSpace = DisplayUtils.dp2px(this, 5.0F);
        rcvAlbum.addItemDecoration(new PaddingItemDecoration(itemSpace, itemSpace, itemSpace, itemSpace));
        itemAdapter = new AlbumItemAdapter();
        itemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position counts over the adapter's data, so when a video tile was added it is
                // position 0 and the first image is position 1.
                RouteNavigator.getInstance().openUserAlbum(pageData, position);
            }
        });
        rcvAlbum.setAdapter(itemAdapter);
        // 有视频则先添加视频
        if (ObjectUtils.isNotEmpty(pageData.video) && !TextUtils.isEmpty(pageData.video.cover_url) && !TextUtils.isEmpty(pageData.video.id)) {
            ApiHomeBannerBean.ApiAlbumGrideChildItemBean bean = new ApiHomeBannerBean.ApiAlbumGrideChildItemBean();
            bean.isVideo = true;
            bean.cover = pageData.video.cover_url;
            bean.videoId = pageData.video.id;
            itemAdapter.addData(bean);
        }
        if (ObjectUtils.isNotEmpty(pageData.images)) {
            for (int i = 0; i < pageData.images.size(); i++) {
                ApiHomeBannerBean.ApiAlbumBean.Image image = pageData.images.get(i);
                ApiHomeBannerBean.ApiAlbumGrideChildItemBean bean = new ApiHomeBannerBean.ApiAlbumGrideChildItemBean();
                bean.cover = image.path;
                itemAdapter.addData(bean);
                // 最多展示9项
                if (itemAdapter.getData().size() == 9) {
                    break;
                }

            }
        }

    }

    @Override
    public int getMultiStatusViewId() {
        return R.id.nsv_content;
    }
}
