/*
 * Screen for editing a goods share post: it loads the share text, images, SKU rows, prices and an
 * optional video, lets the user pick up to 9 images and the video, and saves them to the public
 * Pictures folder with or without a watermark. The presenter delivers data through showEditShare,
 * showImagePaths and showDefaultMark, and these fill the shared ShareEditData model and the
 * adapters. Saving runs in order: checkWatermarkAndSave validates the mark, the storage permission
 * result starts one Glide download per selected image, and once every image slot is flagged done
 * the video download follows if chosen. The share text is then copied to the clipboard and the
 * share is reported.
 */
package com.jalrero.mg.mvp.module.editshare.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.gallavo.arch.helper.ToastUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.aliyun.downloader.AliDownloaderFactory;
import com.aliyun.downloader.AliMediaDownloader;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.TrackInfo;
import com.aliyun.player.source.VidAuth;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.FileUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.jalrero.mg.MegouApplication;
import com.jalrero.mg.R;
import com.jalrero.mg.base.activity.MvpActivity;
import com.jalrero.mg.event.EventHolders;
import com.jalrero.mg.editshare.model.ShareEditData;
import com.jalrero.mg.editshare.presenter.EditSharePresenter;
import com.jalrero.mg.api.ApiException;
import com.jalrero.mg.api.ApiObserver;
import com.jalrero.mg.api.ApiService2;
import com.jalrero.mg.image.RouteNavigator;
import com.jalrero.mg.mvp.module.editshare.adapter.EditShareAdapter;
import com.jalrero.mg.mvp.module.editshare.adapter.EditShareSkuAdapter;
import com.jalrero.mg.mvp.network.bean.editshare.ApiDefaultMarkBean;
import com.jalrero.mg.mvp.network.bean.editshare.ApiEditShareBean;
import com.jalrero.mg.nets.bean.ApiAlbumShareRecordBean;
import com.jalrero.mg.nets.bean.ApiUserInfoBean;
import com.jalrero.mg.nets.bean.video.ApiVideoBean;
import com.jalrero.mg.util.ClipboardUtils;
import com.jalrero.mg.util.FormatUtils;
import com.jalrero.mg.ui.media.GalleryImageSaver;
import com.jalrero.mg.watermark.WatermarkUtils;
import com.jalrero.mg.util.network.NetworkUtils;
import com.jalrero.mg.widget.decoration.WaterMarkDecoration;
import com.jalrero.mg.widget.dialog.DownloadCircleProgressDialog;
import com.gallavo.vmui.util.DisplayUtils;
import com.gallavo.vmui.widget.topbar.MUITopBar;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Opened through the router with the goods id in the intent extra KEY_FLAG_ID, which parseIntent
 * reads before initView uses it to load images.
 */
@Route(path = RouteNavigator.EDIT_SHARE)
public class EditShareActivity extends MvpActivity<EditSharePresenter> implements EditShareView {

    @BindView(R.id.topbar)
    MUITopBar mTopBar;
    @BindView(R.id.et_share_content)
    EditText shareContentEt;
    @BindView(R.id.tv_input_number)
    TextView inputNumberTv;

    private LinearLayout linkCheckLayout;

    private CheckBox linkCheckBox;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    private DownloadCircleProgressDialog progressDialog;
    @BindView(R.id.rv_store)
    RecyclerView rvStore;
    @BindView(R.id.iv_custom)
    ImageView customIv;
    @BindView(R.id.iv_default)
    ImageView defaultIv;
    /**
     * Last bean from showEditShare; the video section, prices and video download all read its
     * list.
     */
    private ApiEditShareBean editShareBean;
    private EditShareAdapter createPictureAdapter;
    private EditShareAdapter videoAdapter;
    private EditShareSkuAdapter skuAdapter;


    @BindView(R.id.tv_cost_price)
    TextView costPriceTv;

    @BindView(R.id.tv_picture_number)
    TextView pictureNumberTv;
    @BindView(R.id.iv_switch)
    ImageView switchIv;

    // 自定义水印设置状态提示
    @BindView(R.id.tv_custom_tip)
    TextView customTipTv;

    @BindView(R.id.tv_default_tip)
    TextView defaultTipTv;

    @BindView(R.id.ll_water_mark_conatiner)
    View waterMarkConatiner;

    @BindView(R.id.recyclerview_video)
    RecyclerView videoRecyclerView;

    /**
     * Watermark settings for the two modes; useDefaultMark picks which one is drawn when saving,
     * and each is replaced by the set-mark screen's result.
     */
    private ApiDefaultMarkBean defaultMarkBean;
    private ApiDefaultMarkBean customMarkBean;
    private Handler handler = new Handler();
    /**
     * True draws defaultMarkBean, false draws customMarkBean; the two radio icons in onClickView
     * keep this in sync.
     */
    private boolean useDefaultMark = true;
    private String goodsId;
    // 是否是获取默认水印
    private boolean pickingDefaultMark = false;
    // 是否已设置默认水印
    private boolean defaultMarkSet = false;
    // 是否已设置自定义水印
    private boolean customMarkSet = false;
    // 是否添加水印
    private boolean watermarkEnabled = false;

    // 记录失败 flag
    private boolean loadFailureShown = false;

    // 记录提示 flag
    private boolean saveErrorShown = false;
    /**
     * Text length before the current edit, saved in beforeTextChanged so afterTextChanged can work
     * out how many characters the edit inserted.
     */
    private int lengthBeforeChange;
    /**
     * Start offset of the current edit, saved in onTextChanged and used to cut the overflow out of
     * the inserted run.
     */
    private int cursorStart = 0;

    /**
     * One done flag per selected image in the current save, indexed by the num passed to
     * saveWatermarkedImage; the save is complete when every entry is true.
     */
    private boolean[] savedFlags;

    /**
     * Shared model created in createPresenter; holds the share bean whose image isSelect flags
     * drive selection, and the full image path list used for previews and the set-mark screen.
     */
    private ShareEditData shareModel;

    @BindView(R.id.ll_video_part)
    View ll_video_part;
    @BindView(R.id.tv_video_number)
    TextView tvVideoNumber;

    /**
     * hasVideo is set only when setupVideoSection built the video row; videoChosen mirrors that
     * row's selection, and both must be true before the video downloads.
     */
    private boolean hasVideo = false;
    private boolean videoChosen = false;

    private void onBackClick(View v) {
        onBackPressed();
    }

    private void onLinkCheckChanged(CompoundButton buttonView, boolean isChecked) {
        appendGoodsLink();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_share;
    }

    @Override
    public int getMultiStatusViewId() {
        return R.id.ll_container;
    }

    /**
     * Fills the whole form from one bean and pre-selects images, at most 9. Fewer than 9 images
     * selects all of them. Otherwise the first 8 plus the last are selected. Example with 12
     * images: indexes 0 to 7 and 11 are selected, selectCount ends at 8, and the counter reads
     * 9/12.
     */
    @Override
    public void showEditShare(ApiEditShareBean bean) {
        editShareBean = bean;
        shareModel.shareBean = bean;
        if (!TextUtils.isEmpty(bean.list.share_content)) {
            shareContentEt.setText(bean.list.share_content);
        }
        List<ApiEditShareBean.GoodsImg> data = shareModel.shareBean.list.share_img;
        if (data != null) {
            int allCount = data.size();
            int selectCount = -1;
            // selectCount holds the last selected index, not a count, so the counter shows
            // selectCount + 1; the break at 8 never triggers here because allCount is below 9.
            if (allCount < 9) {
                for (int i = 0; i < allCount; i++) {
                    shareModel.shareBean.list.share_img.get(i).isSelect = true;
                    selectCount = i;
                    if (selectCount == 8) {
                        break;
                    }
                }
            } else {
                for (int i = 0; i < allCount; i++) {
                    shareModel.shareBean.list.share_img.get(i).isSelect = true;
                    selectCount = i;
                    if (selectCount == 7) {
                        break;
                    }
                }
                // The last image fills the ninth slot. When there are exactly 9 images this is
                // index 8, so every image is selected.
                shareModel.shareBean.list.share_img.get(allCount - 1).isSelect = true;
                selectCount++;
            }
            //处理图片显示问题
            if (allCount > 12) {
                ViewGroup.LayoutParams lp = recyclerview.getLayoutParams();
                lp.height = DisplayUtils.dp2px(this, 85) * 3 + DisplayUtils.dp2px(this, 10);
            }

            createPictureAdapter.setGoodsImgs(shareModel.shareBean.list.share_img);
            if (selectCount >= 0) {
                // The counter is HTML so the selected number can be coloured; it is only set when
                // at least one image was marked.
                String tips = "图片素材" + "(" + "<font color='#A22423'>" + (selectCount + 1) + "</font>" + "/" + data.size() + ")";
                pictureNumberTv.setText(Html.fromHtml(tips));
            }
        }
        setupVideoSection();
        List<ApiEditShareBean.Sku> skus = bean.list.skus;
        if (skus != null) {
            skuAdapter.setSkus(skus);
        }

        // Equal min and max show a single cost price. Otherwise a range is shown, with the minimum
        // formatted by formatRmbText and the maximum by formatPrice.
        boolean isRange = bean.list.max_cost_price != bean.list.min_cost_price;


        if (isRange) {
            costPriceTv.setText("成本价：" + FormatUtils.formatRmbText(this, editShareBean.list.min_cost_price) + "-" + FormatUtils.formatPrice(editShareBean.list.max_cost_price));
        } else {
            costPriceTv.setText("成本价：" + FormatUtils.formatRmbText(this, editShareBean.list.min_cost_price));
        }

        // The shop sale price row is shown only when the flag equals 1, using the same
        // single-value or range rule as the cost price.
        if (editShareBean.list.is_show_agency_sale_price == 1) {
            isRange = editShareBean.list.max_agency_sale_price != editShareBean.list.min_agency_sale_price;
            if (isRange) {
                tvAgencySalePrice.setText("店铺售价：" + FormatUtils.formatRmbText(this, editShareBean.list.min_agency_sale_price) + "-" + FormatUtils.formatPrice(editShareBean.list.max_agency_sale_price));
            } else {
                tvAgencySalePrice.setText("店铺售价：" + FormatUtils.formatRmbText(this, editShareBean.list.min_agency_sale_price));
            }
            tvAgencySalePrice.setVisibility(View.VISIBLE);
        } else {
            tvAgencySalePrice.setVisibility(View.GONE);
        }

    }

    @BindView(R.id.tv_agency_sale_price)
    TextView tvAgencySalePrice;

    @Override
    public void showDefaultMark(ApiDefaultMarkBean data) {
        defaultMarkBean = data;
        refreshDefaultMarkTip();
    }

    //刷新默认水印标题
    private void refreshDefaultMarkTip() {
        // A mark counts as set only if at least one entry has non-empty contents. Example: 3
        // entries with one blank contents gives markCount 2, so defaultMarkSet becomes true; a
        // null or empty list leaves markCount 0 and it stays false.
        int markCount = 0;
        if (defaultMarkBean != null && defaultMarkBean.list != null && defaultMarkBean.list.size() > 0) {
            markCount = defaultMarkBean.list.size();
            String markContent;
            for (int i = 0; i < defaultMarkBean.list.size(); i++) {
                markContent = defaultMarkBean.list.get(i).contents;
                if (TextUtils.isEmpty(markContent)) {
                    markCount--;
                }
            }
        } else {
            defaultMarkSet = false;
            defaultTipTv.setText("未设置");
        }
        if (markCount > 0) {
            defaultMarkSet = true;
            defaultTipTv.setText("已设置");
        } else {
            defaultMarkSet = false;
            defaultTipTv.setText("未设置");
        }
    }

    //刷新自定义水印标题
    private void refreshCustomMarkTip() {
        // Same rule as refreshDefaultMarkTip, applied to the custom mark. customMarkSet is what
        // checkWatermarkAndSave checks before saving in custom mode.
        int markCount = 0;
        if (customMarkBean != null && customMarkBean.list != null && customMarkBean.list.size() > 0) {
            markCount = customMarkBean.list.size();
            String markContent;
            for (int i = 0; i < customMarkBean.list.size(); i++) {
                markContent = customMarkBean.list.get(i).contents;
                if (TextUtils.isEmpty(markContent)) {
                    markCount--;
                }
            }
        } else {
            customMarkSet = false;
            customTipTv.setText("未设置");
        }
        if (markCount > 0) {
            customMarkSet = true;
            customTipTv.setText("已设置");
        } else {
            customMarkSet = false;
            customTipTv.setText("未设置");
        }
    }

    /**
     * Wires views and listeners first, then asks the presenter for the share images and the
     * default watermark, whose results come back through the EditShareView callbacks.
     */
    @Override
    public void initView() {
        mTopBar.setTitle("编辑图文");
        mTopBar.addLeftBackImageButton().setOnClickListener(this::onBackClick);

        linkCheckLayout = findViewById(R.id.llLinkCheck);
        linkCheckLayout.setOnClickListener(v -> {
        });
        linkCheckBox = findViewById(R.id.cbLinkCheck);
        linkCheckBox.setOnCheckedChangeListener(this::onLinkCheckChanged);

        shareContentEt.requestFocus();
        // Caps the share text at 800 characters by trimming the end of whatever the last edit
        // inserted.
        shareContentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
                lengthBeforeChange = s.length();

            }

            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
                cursorStart = start;
            }

            @Override
            public void afterTextChanged(final Editable s) {
                int currentLength = s.length();
                // Example: 795 characters, then 10 pasted at offset 100 gives 805. lengthChange is
                // 10 and overLength is 5, so characters 105 to 110 are deleted and only the first
                // 5 pasted characters stay.
                if (currentLength > 800) {
                    int lengthChange = currentLength - lengthBeforeChange;
                    int overLength = currentLength - 800;
                    s.delete(cursorStart + (lengthChange - overLength), cursorStart + lengthChange);
                    ToastUtils.showBottomToast(EditShareActivity.this, "最多只能输入800个字");
                }
                final String content = s.toString();
                if (content != null) {
                    inputNumberTv.setText(String.valueOf(content.length()));
                }
            }
        });
        // The image adapter starts with no data; showEditShare supplies the list later, and the
        // adapter shares the same GoodsImg objects that selection toggles.
        createPictureAdapter = new EditShareAdapter(this, null);
        recyclerview.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerview.setAdapter(createPictureAdapter);
        // Change animations are turned off so toggling a checkmark with notifyItemChanged does not
        // flash the cell.
        recyclerview.addItemDecoration(new WaterMarkDecoration(this));
        ((SimpleItemAnimator) recyclerview.getItemAnimator()).setSupportsChangeAnimations(false);

        createPictureAdapter.setOnClickItemChildListener((view, position) -> onImageItemClick(view, position));

        // Vertical scrolling is disabled for the SKU list, so it lays out as a plain block inside
        // the page.
        rvStore.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        skuAdapter = new EditShareSkuAdapter(this, null);
        rvStore.setAdapter(skuAdapter);

        // The switch state lives in the view tag as an Integer 0 or 1. toggleWatermarkSwitch casts
        // it, so it must be set here before any click.
        switchIv.setTag(0);

        presenter.loadShareImages(goodsId);
        presenter.loadDefaultWatermark();
    }

    /**
     * Full image paths; while null, opening the set-mark screen or the photo preview is refused or
     * skipped.
     */
    @Override
    public void showImagePaths(ArrayList<String> data) {
        shareModel.imagePaths = data;

    }

    @Override
    public void parseIntent() {
        if (getIntent() != null) {
            goodsId = getIntent().getStringExtra(RouteNavigator.KEY_FLAG_ID);
        }
    }

    /**
     * Second half of saving, reached after checkWatermarkAndSave requests storage permission. Both
     * once-only error flags are reset so this save can show its own error toast.
     */
    @Override
    public void onPermissionResult(boolean isPermitted, String... permissions) {
        if (isPermitted) {
            showLoading();
            loadFailureShown = false;
            saveErrorShown = false;
            List<ApiEditShareBean.GoodsImg> data = shareModel.shareBean.list.share_img;
            int len = data.size();
            int selectCount = 0;
            for (int i = 0; i < len; i++) {
                if (data.get(i).isSelect) {
                    selectCount++;
                }
            }
            if (selectCount > 0) {
                // The flags array is sized to the selected count. Each selected image then gets
                // the next lower index, so with 3 selected the downloads use slots 2, 1 and 0.
                savedFlags = new boolean[selectCount];
                for (int i = 0; i < savedFlags.length; i++) {
                    savedFlags[i] = false;
                }
                for (int i = 0; i < len; i++) {
                    if (data.get(i).isSelect && !TextUtils.isEmpty(data.get(i).path)) {
                        // Images go to a meigou folder under the public Pictures directory, the
                        // same folder downloadVideo saves into.
                        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                                "/meigou/");

                        saveWatermarkedImage(dir, data.get(i).path, --selectCount);
                    }
                }
            } else {
                // No image is selected; this branch is only reachable when the video is the chosen
                // material, so only the video is downloaded.
                downloadVideoIfReady();
            }


        } else {
            showToast("请同意相关权限，否则图片无法正常保存");
        }
    }

    @OnClick({R.id.iv_default, R.id.ll_default_mark, R.id.ll_custom_mark, R.id.iv_custom, R.id.tv_save, R.id.ll_add_water_mark})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.iv_default:
                if (useDefaultMark) {
                    return;
                }
                useDefaultMark = true;
                defaultIv.setImageResource(R.drawable.ic_water_mark_select);
                customIv.setImageResource(R.drawable.ic_water_mark_not_select);
                break;
            case R.id.ll_custom_mark:
                if (shareModel.imagePaths == null) {
                    showToast("无商品图编辑");
                    return;
                }
                // pickingDefaultMark records which mode the set-mark screen edits, so
                // onActivityResult stores the returned bean in the right field. The first image
                // path is used as the preview.
                pickingDefaultMark = false;
                RouteNavigator.getInstance().openSetMark(shareModel.imagePaths.get(0), EditShareActivity.this, customMarkBean, false);
                break;
            case R.id.ll_default_mark:
                if (shareModel.imagePaths == null) {
                    showToast("无商品图编辑");
                    return;
                }
                pickingDefaultMark = true;
                RouteNavigator.getInstance().openSetMark(shareModel.imagePaths.get(0), EditShareActivity.this, defaultMarkBean, true);
                break;
            case R.id.iv_custom:
                if (!useDefaultMark) {
                    return;
                }
                useDefaultMark = false;
                customIv.setImageResource(R.drawable.ic_water_mark_select);
                defaultIv.setImageResource(R.drawable.ic_water_mark_not_select);
                break;
            case R.id.tv_save:
                checkWatermarkAndSave();
                break;
            case R.id.ll_add_water_mark:
                toggleWatermarkSwitch();
                break;
            default:
                break;
        }
    }

    @Override
    public EditSharePresenter createPresenter() {
        // The model is created here, alongside the presenter, so it exists before any view
        // callback writes into it.
        shareModel = new ShareEditData();
        return new EditSharePresenter(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SetWaterMarkActivity.REQUEST_CODE) {
            if (data == null) {
                return;
            }
            // The returned mark replaces whichever bean was being edited. Both tips are refreshed
            // because either set flag may be read by the next save.
            if (pickingDefaultMark) {
                defaultMarkBean = data.getParcelableExtra(RouteNavigator.KEY_FLAG_DATA);
            } else {
                customMarkBean = data.getParcelableExtra(RouteNavigator.KEY_FLAG_DATA);
            }
            refreshDefaultMarkTip();
            refreshCustomMarkTip();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The handler is nulled after clearing its queue; every background callback copies it to a
        // local and checks for null, so late Glide results no longer touch the UI.
        handler.removeCallbacksAndMessages(null);
        handler = null;
    }

    private void setupVideoSection() {
        // The video row is built only when video_info is present and its id is positive. It shows
        // the cover as a single GoodsImg item marked as video and starts unselected at 0/1.
        if (editShareBean.list != null && ObjectUtils.isNotEmpty(editShareBean.list.video_info) && editShareBean.list.video_info.id > 0) {
            tvVideoNumber.setText("视频素材" + "  (0/1)");
            ll_video_part.setVisibility(View.VISIBLE);
            ArrayList<ApiEditShareBean.GoodsImg> data = new ArrayList<>();
            ApiEditShareBean.GoodsImg goodsImg = new ApiEditShareBean.GoodsImg();
            goodsImg.path = editShareBean.list.video_info.cover_url;
            goodsImg.isVideo = true;
            data.add(goodsImg);
            videoAdapter = new EditShareAdapter(this, data);
            videoRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
            videoRecyclerView.setAdapter(videoAdapter);
            videoRecyclerView.addItemDecoration(new WaterMarkDecoration(this));
            videoRecyclerView.getItemAnimator().setChangeDuration(0);
            ((SimpleItemAnimator) videoRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

            // Tapping the checkmark toggles the video selection; tapping the cover opens the video
            // cover screen.
            videoAdapter.setOnClickItemChildListener(new EditShareAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(View view, int position) {
                    switch (view.getId()) {
                        case R.id.iv_select:
                            toggleVideoSelect(position);
                            break;
                        case R.id.goods_logo:
                            onVideoCoverClick();
                            break;
                        default:
                            break;
                    }
                }
            });
            hasVideo = true;
        }
    }

    /**
     * Checkmark taps go through the selection limits in toggleImageSelect; cover taps open the
     * photo preview at the same position in imagePaths.
     */
    private void onImageItemClick(View view, int position) {
        switch (view.getId()) {
            case R.id.iv_select:
                toggleImageSelect(position);
                break;
            case R.id.goods_logo:
                if (shareModel.imagePaths != null) {
                    RouteNavigator.getInstance().openPhotoCheck(shareModel.imagePaths, position);
                }
                break;
            default:
                break;
        }
    }

    //----------------------------------------------------------------------------------------------------业务模块---------------------------------------------------------------------------------------------

    //是否有图被选中了
    private boolean hasSelectedImage = true;

    // 保存图片
    private boolean saveWatermarkedImage(File dir, String url, int num) {
        // Picks the target file, then downloads url through Glide and writes it either watermarked
        // or copied. When every slot in savedFlags is done, it finishes the save. The return value
        // is always false.
        if (!dir.exists()) {
            dir.mkdirs();
        }

        File f = null;
        // Watermarked images are always re-encoded as JPEG, so they get a timestamp name; num
        // makes names differ when several images start in the same millisecond.
        if (watermarkEnabled) {
            // 保存有水印图
            String name = System.currentTimeMillis() + "" + num + ".jpg";
            f = new File(dir, name);
        } else {
            // 保存原始图

            int i = -1;
            // Unmarked copies keep the original file name. Example: a url ending in
            // img/abc.png?w=1 is cut after .png to give abc.png; a url with neither extension
            // falls back to a timestamp name.
            if (url.contains(".jpg")) {
                i = url.indexOf(".jpg");
            } else if (url.contains(".png")) {
                i = url.indexOf(".png");
            }
            if (i < 0) {
                // 未知的格式，设置为系统时间戳.jpg
                String name = System.currentTimeMillis() + "" + num + ".jpg";
                f = new File(dir, name);
            } else {
                i += 4;
                String prefix = url.substring(0, i);

                int start = prefix.lastIndexOf("/");
                String name = prefix.substring(start + 1, prefix.length());
                f = new File(dir, name);
            }
        }

        final File targetFile = f;
        try {
            // downloadOnly fetches the raw file into Glide's cache and hands it to the listener;
            // submit starts the request without binding it to a view.
            Glide.with(this).downloadOnly().load(url).listener(new RequestListener<File>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<File> target, boolean isFirstResource) {

                    // loadFailureShown makes only the first failed image in a save show a toast.
                    // The toast gives a network hint when offline and a server message otherwise.
                    if (!loadFailureShown) {
                        loadFailureShown = true;
                        Handler uiHandler = handler;
                        if (uiHandler != null) {
                            uiHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (!NetworkUtils.isConnected(EditShareActivity.this)) {
                                        showToast("图片保存失败，请检查网络后重试");
                                    } else {
                                        showToast("服务器异常");
                                    }
                                    hideLoading();
                                }
                            });
                        }
                    }
                    // Returning false from either callback lets Glide finish its normal handling;
                    // the listener does all the saving work itself.
                    return false;
                }

                @Override
                public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                    if (watermarkEnabled) {
                        // 处理有水印的

                        BitmapFactory.Options opts = new BitmapFactory.Options();

                        // First pass reads only the dimensions. If either side exceeds the screen,
                        // inSampleSize is the larger integer ratio. Example: 4000x3000 on a
                        // 1080x2340 screen gives 3 and 1, so 3 is used.
                        opts.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(resource.getAbsolutePath(), opts);
                        int imageWidth = opts.outWidth;
                        int imageHeight = opts.outHeight;
                        //缩放等比例压缩
                        int dw = DisplayUtils.getScreenWidth(EditShareActivity.this);
                        int dh = DisplayUtils.getScreenHeight(EditShareActivity.this);
                        if (imageWidth > dw || imageHeight > dh) {
                            int sw = imageWidth / dw;
                            int sh = imageHeight / dh;
                            opts.inSampleSize = sw > sh ? sw : sh;
                        }
                        opts.inJustDecodeBounds = false;

                        Bitmap src = BitmapFactory.decodeFile(resource.getAbsolutePath(), opts);
                        int w = src.getWidth();
                        int h = src.getHeight();
                        // The ratios compare the decoded bitmap to the screen so drawTextMarks can
                        // scale marks laid out at screen size; values above 1 mean the bitmap is
                        // larger than the screen.
                        float wRatio = (float) w / (float) DisplayUtils.getScreenWidth(EditShareActivity.this);
                        float hRatio = (float) h / (float) DisplayUtils.getScreenHeight(EditShareActivity.this);

                        Bitmap bmp = null;
                        ApiDefaultMarkBean bean;
                        if (useDefaultMark) {
                            bean = defaultMarkBean;
                        } else {
                            bean = customMarkBean;
                        }
                        // The mark is drawn only when the chosen bean exists; any Throwable from
                        // drawing leaves bmp null and shows at most one error toast.
                        if (bean != null) {
                            try {
                                bmp = WatermarkUtils.drawTextMarks(src, bean,
                                        wRatio, hRatio, EditShareActivity.this);
                            } catch (Throwable e) {
                                e.printStackTrace();
                                Handler uiHandler = handler;
                                if (!saveErrorShown && uiHandler != null) {
                                    uiHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (!NetworkUtils.isConnected(MegouApplication.getAppContext())) {
                                                showToast("图片保存失败，请检查网络后重试");
                                            } else {
                                                showToast("服务器异常,图片保存失败");
                                            }
                                            saveErrorShown = true;
                                            hideLoading();
                                        }
                                    });
                                }
                            }
                        }
                        // Without a watermarked bitmap nothing is written and this image's slot in
                        // savedFlags stays false.
                        if (bmp == null) {
                            // 水印图生成失败

                            return false;
                        }

                        // 保存到目标文件
                        try {

                            // Writes JPEG at quality 100 into the target file, then tells the
                            // gallery about it. Both bitmaps are recycled only after a successful
                            // write.
                            try (FileOutputStream fio = new FileOutputStream(targetFile)) {
                                bmp.compress(Bitmap.CompressFormat.JPEG, 100, fio);
                                fio.flush();
                            }

                            GalleryImageSaver.notifyGallery(EditShareActivity.this, targetFile);

                            if (!src.isRecycled()) {
                                src.recycle();
                            }
                            if (!bmp.isRecycled()) {
                                bmp.recycle();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();

                            if (!saveErrorShown) {
                                saveErrorShown = true;
                                Handler uiHandler = handler;
                                if (uiHandler != null) {
                                    uiHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            hideLoading();
                                            showToast("保存异常,请检查内存情况");
                                        }
                                    });
                                }
                            }
                        }
                    } else {
                        // The gallery is notified only when FileUtils.copy returns true. The slot is marked
                        // either way.
                        if (FileUtils.copy(resource, targetFile)) {
                            GalleryImageSaver.notifyGallery(EditShareActivity.this, targetFile);
                        }
                    }
                    // Locks on the class while marking this image's slot done and scanning for any
                    // unfinished one. Only the call that sees every slot true posts the completion
                    // step.
                    synchronized (EditShareActivity.class) {
                        savedFlags[num] = true;
                        boolean allOK = true;
                        for (int i = 0; i < savedFlags.length; i++) {
                            if (!savedFlags[i]) {
                                allOK = false;
                                break;
                            }
                        }
                        Handler uiHandler = handler;
                        if (allOK && uiHandler != null) {
                            uiHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    hideLoading();
                                    ClipboardUtils.copyToClipboard(EditShareActivity.this, shareContentEt.getText().toString());
                                    // When the video is also chosen, the success toast and share
                                    // report come from the video download's completion instead.
                                    if (!videoChosen) {
                                        showToast("分享文案已复制,素材已保存至相册");
                                        reportAlbumShare();
                                    } else {
                                        downloadVideoIfReady();
                                    }
                                }
                            });
                        }
                        return false;
                    }

                }
            }).submit();
        } catch (final Exception e) {
            e.printStackTrace();
            if (!saveErrorShown) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!NetworkUtils.isConnected(MegouApplication.getAppContext())) {
                            showToast("图片保存失败，请检查网络后重试");
                        } else {
                            showToast("服务器异常,图片保存失败");
                        }
                        saveErrorShown = true;
                        hideLoading();
                    }
                });
            }
        }


        return false;
    }

    /**
     * Asks the server for the goods' share record. When last_share_at is positive, it posts that
     * time on the default EventBus as a TimeHolder.
     */
    private void reportAlbumShare() {
        if (ObjectUtils.isNotEmpty(goodsId)) {
            ApiService2.getInstance().getAlbumShareRecord(goodsId)
                    .subscribe(new ApiObserver<ApiAlbumShareRecordBean>() {

                        @Override
                        public void onSuccess(ApiAlbumShareRecordBean data) {
                            if (data != null) {
                                ApiAlbumShareRecordBean.ApiData item = data.data;
                                if (item != null && item.last_share_at > 0) {
                                    EventBus.getDefault().post(new EventHolders.TimeHolder(data.data.last_share_at));
                                }
                            }
                        }
                    });
        }
    }


    /**
     * 切换图片选中状态，至少保留一个素材，最多选择9张
     */
    private void toggleImageSelect(int position) {
        // Counts the selected images before toggling. Deselecting the last one is refused unless
        // the video is chosen, and selecting is refused once 9 are selected. Example: with 9
        // selected, tapping an unselected image only shows the limit toast.
        List<ApiEditShareBean.GoodsImg> data = shareModel.shareBean.list.share_img;
        boolean selectStatus = data.get(position).isSelect;

        int len = data.size();
        int selectCount = 0;
        for (int i = 0; i < len; i++) {
            if (data.get(i).isSelect) {
                selectCount++;
            }
        }

        if (selectCount == 1 && selectStatus && !videoChosen) {
            showToast("至少选择一个素材");
            hasSelectedImage = true;
            return;
        }

        if (selectCount >= 9 && !selectStatus) {
            showToast("最多选择9张图片");
            return;
        }
        shareModel.shareBean.list.share_img.get(position).isSelect = !shareModel.shareBean.list.share_img.get(position).isSelect;
        createPictureAdapter.notifyItemChanged(position);
        // The new count is derived from the count before the toggle, plus or minus one, rather
        // than recounted.
        int selectNum = 0;
        if (shareModel.shareBean.list.share_img.get(position).isSelect) {
            selectNum = selectCount + 1;
        } else {
            selectNum = selectCount - 1;
        }
        String tips = "图片素材" + "(" + "<font color='#A22423'>" + selectNum + "</font>" + "/" + len + ")";
        pictureNumberTv.setText(Html.fromHtml(tips));
        if (selectNum > 0) {
            hasSelectedImage = true;
        } else {
            hasSelectedImage = false;
        }

    }

    /**
     * Deselecting the video is refused while no image is selected, so at least one material always
     * stays chosen. videoChosen follows the row's new state.
     */
    private void toggleVideoSelect(int position) {
        ApiEditShareBean.GoodsImg goodsImg = videoAdapter.goodsImgs.get(position);
        if (goodsImg.isSelect) {
            // Deselecting the video is refused when no image is selected.
            boolean anyImageSelected = false;
            for (ApiEditShareBean.GoodsImg img : createPictureAdapter.goodsImgs) {
                if (img.isSelect) {
                    anyImageSelected = true;
                    break;
                }
            }
            if (!anyImageSelected) {
                ToastUtils.showBottomToast(EditShareActivity.this, "至少选择一个素材");
                return;
            }
        }
        goodsImg.isSelect = !goodsImg.isSelect;
        videoAdapter.notifyItemChanged(position);
        String tips = goodsImg.isSelect ? "视频素材  (1/1)" : "视频素材  (0/1)";
        tvVideoNumber.setText(tips);

        videoChosen = goodsImg.isSelect;
    }


    /**
     * Opens the cover screen with the fixed position label 1/1, the video id as text and its cover
     * url.
     */
    private void onVideoCoverClick() {
        RouteNavigator.getInstance().openAliVideoCover("1/1", editShareBean.list.video_info.id + "", editShareBean.list.video_info.cover_url);
    }

    private void downloadVideoIfReady() {
        // Runs only when a video row exists and is selected. It fetches the video's id and play
        // auth from the server, and an empty response ends without downloading.
        if (!hasVideo || !videoChosen) {
            return;
        }
        showLoading();
        ApiService2.getInstance().getVideo(String.valueOf(editShareBean.list.video_info.id))
                .subscribe(new ApiObserver<ApiVideoBean>() {

                    @Override
                    public void handleApiError(ApiException e) {
                        super.handleApiError(e);
                        hideLoading();
                    }

                    @Override
                    public void onSuccess(ApiVideoBean data) {
                        hideLoading();
                        if (data != null && data.data != null && data.data.aliyunvod != null) {
                            VidAuth vidAuth = new VidAuth();
                            vidAuth.setVid(data.data.aliyunvod.VideoId);
                            vidAuth.setPlayAuth(data.data.aliyunvod.PlayAuth);
                            downloadVideo(vidAuth);
                        }
                    }
                });
    }

    /**
     * Each call builds a new downloader and progress dialog. prepare must run first; the prepared
     * callback shows the dialog and starts the download.
     */
    private void downloadVideo(VidAuth vidAuth) {
        DownloadCircleProgressDialog dlgDownloadProgress = new DownloadCircleProgressDialog();
        String savePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/meigou/";
        AliMediaDownloader mDownloader = AliDownloaderFactory.create(getApplicationContext());
        mDownloader.prepare(vidAuth);
        mDownloader.setSaveDir(savePath);
        dlgDownloadProgress.setOnCancelClickListener(new DownloadCircleProgressDialog.OnCancelClickListener() {
            @Override
            public void cancel() {
                ToastUtils.showBottomToast(EditShareActivity.this, "取消");
                mDownloader.stop();
                mDownloader.release();
                dlgDownloadProgress.dismiss();
            }
        });
        //准备监听
        mDownloader.setOnPreparedListener(new AliMediaDownloader.OnPreparedListener() {
            // Downloads the first track listed in the media info and refreshes the source with the
            // same auth before start.
            @Override
            public void onPrepared(MediaInfo mediaInfo) {
                dlgDownloadProgress.show(getSupportFragmentManager(), "");
                List<TrackInfo> list = mediaInfo.getTrackInfos();
                mDownloader.selectItem(list.get(0).getIndex());
                mDownloader.updateSource(vidAuth);
                mDownloader.start();
            }
        });
        //进度条监听
        mDownloader.setOnProgressListener(new AliMediaDownloader.OnProgressListener() {
            @Override
            public void onDownloadingProgress(int progress) {
                dlgDownloadProgress.setProgress(progress);
            }

            @Override
            public void onProcessingProgress(int progress) {

            }
        });
        //出错处理
        mDownloader.setOnErrorListener(new AliMediaDownloader.OnErrorListener() {
            // Errors, cancel and completion each stop and release the downloader and dismiss the
            // dialog, so a downloader is never reused.
            @Override
            public void onError(ErrorInfo errorInfo) {
                ToastUtils.showBottomToast(EditShareActivity.this, "下载失败");
                mDownloader.stop();
                mDownloader.release();
                dlgDownloadProgress.dismiss();
            }
        });
        //完成监听
        mDownloader.setOnCompletionListener(new AliMediaDownloader.OnCompletionListener() {
            // The final step of a save that includes the video: copy the share text, confirm the
            // save, then report the share.
            @Override
            public void onCompletion() {
                mDownloader.stop();
                mDownloader.release();
                dlgDownloadProgress.dismiss();
                ToastUtils.showBottomToast(EditShareActivity.this, "下载完成");
                ClipboardUtils.copyToClipboard(EditShareActivity.this, shareContentEt.getText().toString());
                showToast("分享文案已复制,素材已保存至相册");
                reportAlbumShare();
            }
        });
    }

    //切换是加水印的开关
    private void toggleWatermarkSwitch() {
        // Flips the tag between 0 and 1. Tag 1 turns watermarking on and shows the mark settings;
        // tag 0 turns it off and hides them.
        int tag = ((Integer) switchIv.getTag() + 1) % 2;
        switchIv.setTag(tag);

        if (((Integer) switchIv.getTag()) == 0) {
            watermarkEnabled = false;
            switchIv.setImageResource(R.drawable.ic_default_switch_off);
            waterMarkConatiner.setVisibility(View.GONE);
        } else {
            watermarkEnabled = true;
            switchIv.setImageResource(R.drawable.ic_default_switch_on);
            waterMarkConatiner.setVisibility(View.VISIBLE);
        }
    }

    private void checkWatermarkAndSave() {
        // 检查是否添加了水印，未添加则保存源文件
        if (watermarkEnabled) {
            // With watermarking on, the chosen mode must have a mark with at least one non-empty
            // entry, as decided by the refresh tip methods. With it off, the originals are saved
            // without checks.
            if (useDefaultMark && !defaultMarkSet) {
                showToast("默认水印未设置");
                return;
            }
            if (!useDefaultMark && !customMarkSet) {
                showToast("自定义水印未设置");
                return;
            }
        }
        // The save continues in onPermissionResult once the storage permission outcome is known.
        requestPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }


    /**
     * 切换分享文案末尾的商品链接
     */
    private void appendGoodsLink() {
        // Builds the goods link from goodsId and, when the user has a shop url, everything from
        // its last shop= onward. Example: a shop url ending in shop=42 adds &shop=42.
        String content = shareContentEt.getText().toString();
        String vLink = "\nhttps://wap.shop.example/";
        String vGoodsParam = String.format("goods_detail?id=%s", goodsId);

        vLink = vLink + vGoodsParam;
        ApiUserInfoBean.ApiUserInfoItem userInfo = MegouApplication.getUserInfo();
        if (userInfo != null) {
            if (ObjectUtils.isNotEmpty(userInfo.getShop_url())) {
                String shopUrl = userInfo.getShop_url();
                String shopParam = shopUrl.substring(shopUrl.lastIndexOf("shop="), shopUrl.length());
                vLink = vLink + "&" + shopParam;
            }
        }

        //已有链接则移除，否则追加
        if (content.contains(vLink)) {
            // Every checkbox change calls this, checked or not, so it toggles by text content: an
            // exact match of the link is removed, otherwise the link is appended.
            content = content.replace(vLink, "");
            shareContentEt.setText(content);
        } else {
            shareContentEt.append(vLink);
        }

        // Moves the cursor to the end after the text is replaced or extended.
        shareContentEt.requestFocus();
        shareContentEt.setSelection(shareContentEt.getText().length());
    }
}
