/*
 * Lets the user place text watermarks at five positions (four corners and the centre) over an
 * image and then confirm them. parseIntent reads the image path, an existing ApiDefaultMarkBean
 * and an apply-as-default flag, then pads a list of at most four entries with blank defaults for
 * the positions it lacks. initView sizes the position boxes and draws the entries through
 * applyMark, placeMark and showMark. Tapping a position opens the editor via RouteNavigator; its
 * result arrives in onActivityResult, replaces markBean and redraws the checked positions.
 * Confirming shows a dialog: in default mode the non-empty marks go to the presenter and
 * onSaveSuccess finishes, otherwise the bean is returned directly through setResult.
 */
package com.jalrero.mg.mvp.module.editshare.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalrero.mg.R;
import com.jalrero.mg.base.activity.MvpActivity;
import com.jalrero.mg.editshare.presenter.WaterMarkPresenter;
import com.jalrero.mg.image.ImageLoader;
import com.jalrero.mg.image.RouteNavigator;
import com.jalrero.mg.mvp.network.bean.editshare.ApiDefaultMarkBean;
import com.jalrero.mg.mvp.network.bean.editshare.PostDefaultWaterMark;
import com.jalrero.mg.ui.text.TextViewFactory;
import com.umeng.socialize.utils.ContextUtil;
import com.gallavo.vmui.util.DisplayUtils;
import com.gallavo.vmui.widget.dialog.ConfirmDialog;
import com.gallavo.vmui.widget.dialog.DialogAction;
import com.gallavo.vmui.widget.topbar.MUITopBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered under RouteNavigator.SET_MARK, so the router can open this screen by that path.
 */
@Route(path = RouteNavigator.SET_MARK)
public class SetWaterMarkActivity extends MvpActivity<WaterMarkPresenter> implements EditShareSaveView {

    @BindView(R.id.topbar)
    MUITopBar mTopBar;
    @BindView(R.id.iv_img)
    ImageView imgIv;
    /**
     * Each of the five positions has an add label (tv_*), a box (rl_*) holding the mark text
     * (tv_*_mark), and a delete icon. showMark hides the add label and shows the box; clearMark
     * does the reverse.
     */
    @BindView(R.id.tv_left_top)
    TextView addLeftTopTv;
    @BindView(R.id.tv_right_top)
    TextView addRightTopTv;
    @BindView(R.id.tv_left_bootom)
    TextView addLeftBootomTv;
    @BindView(R.id.tv_right_bootom)
    TextView addRightBootomTv;
    @BindView(R.id.tv_center)
    TextView addCenterTv;
    @BindView(R.id.rl_left_top)
    View leftTopRl;
    @BindView(R.id.tv_left_top_mark)
    TextView leftTopMarkTv;
    @BindView(R.id.iv_left_top_delete)
    ImageView leftTopDeleteIv;
    @BindView(R.id.rl_right_top)
    View rightTopRl;
    @BindView(R.id.tv_right_top_mark)
    TextView rightTopMarkTv;
    @BindView(R.id.iv_right_top_delete)
    ImageView rightTopDeleteIv;
    @BindView(R.id.rl_right_bottom)
    View rightBottomRl;
    @BindView(R.id.tv_right_bootom_mark)
    TextView rightBootomMarkTv;
    @BindView(R.id.iv_right_bootom_delete)
    ImageView rightBootomDeleteIv;
    @BindView(R.id.rl_left_bottom)
    View leftBottomRl;
    @BindView(R.id.tv_left_bootom_mark)
    TextView leftBootomMarkTv;
    @BindView(R.id.iv_left_bootom_delete)
    ImageView leftBootomDeleteIv;
    @BindView(R.id.rl_center)
    View centerRl;
    @BindView(R.id.tv_center_mark)
    TextView centerMarkTv;
    @BindView(R.id.iv_center_delete)
    ImageView centerDeleteIv;


    /**
     * Created in initView through the top bar, not bound from the layout.
     */
    TextView titleTv;
    TextView confirmTv;

    /**
     * Shared state. parseIntent fills it, initView draws it, onActivityResult replaces it
     * wholesale, clearMark edits it in place, and the save dialog reads it.
     */
    private ApiDefaultMarkBean markBean;
    /**
     * Path of the image to decorate. It is forwarded to the editor and loaded into imgIv when
     * non-empty.
     */
    private String imagePath;
    /**
     * Width in pixels given to each of the five mark boxes; computed in initView.
     */
    private int markWidth;
    /**
     * Read from the intent. In showSaveDialog it chooses between posting the marks through the
     * presenter and returning them to the caller.
     */
    private boolean applyToLocal = false;

    public static final int REQUEST_CODE = 500;

    @OnClick({R.id.tv_left_top, R.id.tv_right_top, R.id.tv_left_bootom, R.id.tv_right_bootom, R.id.tv_center,
            R.id.tv_left_top_mark, R.id.tv_right_top_mark, R.id.tv_left_bootom_mark, R.id.tv_right_bootom_mark, R.id.tv_center_mark
                 , R.id.iv_left_top_delete, R.id.iv_right_top_delete, R.id.iv_left_bootom_delete, R.id.iv_right_bootom_delete, R.id.iv_center_delete
    })
    public void onClickView(View view) {
        // A position's add label and its mark text open the same editor, so a filled mark can be
        // edited again by tapping its text. Each delete icon resets only its own position.
        switch (view.getId()) {
            case R.id.tv_left_top:
            case R.id.tv_left_top_mark:
                openMarkEditor(ApiDefaultMarkBean.LEFT_TOP);
                break;

            case R.id.tv_right_top:
            case R.id.tv_right_top_mark:
                openMarkEditor(ApiDefaultMarkBean.RIGHT_TOP);
                break;

            case R.id.tv_left_bootom:
            case R.id.tv_left_bootom_mark:
                openMarkEditor(ApiDefaultMarkBean.LEFT_BOOTOM);
                break;

            case R.id.tv_right_bootom:
            case R.id.tv_right_bootom_mark:
                openMarkEditor(ApiDefaultMarkBean.RIGHT_BOOTOM);
                break;

            case R.id.tv_center :
            case R.id.tv_center_mark:
                openMarkEditor(ApiDefaultMarkBean.CETER);
                break;

            case R.id.iv_left_top_delete :
                clearMark(leftTopRl, leftTopMarkTv, addLeftTopTv, ApiDefaultMarkBean.LEFT_TOP);
                break;
            case R.id.iv_right_top_delete :
                clearMark(rightTopRl, rightTopMarkTv, addRightTopTv, ApiDefaultMarkBean.RIGHT_TOP);
                break;
            case R.id.iv_left_bootom_delete :
                clearMark(leftBottomRl, leftBootomMarkTv, addLeftBootomTv, ApiDefaultMarkBean.LEFT_BOOTOM);
                break;
            case R.id.iv_right_bootom_delete :
                clearMark(rightBottomRl, rightBootomMarkTv, addRightBootomTv, ApiDefaultMarkBean.RIGHT_BOOTOM);
                break;
            case R.id.iv_center_delete :
                clearMark(centerRl, centerMarkTv, addCenterTv, ApiDefaultMarkBean.CETER);
                break;
        }
    }

    /**
     * Passes the image path, the whole bean and the tapped position, so the editor receives every
     * position's data along with which one was chosen.
     */
    private void openMarkEditor(int showLocation) {
        RouteNavigator.getInstance().openEditMark(imagePath, markBean, this, showLocation);
    }

    /**
     * Resets one position both on screen and in markBean. The box is hidden, the add label is
     * shown again, and the matching entry gets the same blank defaults parseIntent uses: big font,
     * white, empty text and transparency 50.
     */
    private void clearMark(View rl, TextView markTv, TextView addTv, int showId) {
        markTv.setText("");
        rl.setVisibility(View.GONE);
        addTv.setVisibility(View.VISIBLE);

        // The views are reset before this check, so the screen stops showing the mark even when
        // there is no bean or list.
        if (markBean == null || markBean.list == null) return;
        // The loop does not stop at a match, so every entry with this position is reset,
        // duplicates included.
        for (int i = 0; i < markBean.list.size(); i++) {
            ApiDefaultMarkBean.Data data = markBean.list.get(i);
            if (showId == data.position){
                data.position = showId;
                data.font_size = ApiDefaultMarkBean.FONT_BIG;
                data.color = ApiDefaultMarkBean.COLOR_WHITE_VALUE;
                data.contents = "";
                data.transparency = 50;
                data.colorInt = ApiDefaultMarkBean.COLOR_WHITE;
            }
        }
    }




    /**
     * Hands markBean back under KEY_FLAG_DATA with RESULT_OK, then closes through onBackPressed.
     */
    private void finishWithResult(boolean isApplyDefault) {
        Intent resultIntent = new Intent();
        resultIntent.putExtra(RouteNavigator.KEY_FLAG_DATA, markBean);
        setResult(RESULT_OK, resultIntent);
        onBackPressed();
    }


    /**
     * When isFromServer is true, the colour string is first mapped to the matching COLOR_*
     * constant in colorInt. A string matching none of the eight cases leaves colorInt as it was.
     * Either way, the mark is then drawn at its own position.
     */
    private void applyMark(ApiDefaultMarkBean.Data data, boolean isFromServer) {
        if (isFromServer) {
            switch (data.color) {

                case ApiDefaultMarkBean.COLOR_WHITE_VALUE:
                    data.colorInt = ApiDefaultMarkBean.COLOR_WHITE;
                    break;
                case ApiDefaultMarkBean.COLOR_BALCK_VALUE:
                    data.colorInt = ApiDefaultMarkBean.COLOR_BALCK;
                    break;
                case ApiDefaultMarkBean.COLOR_RED_VALUE:
                    data.colorInt = ApiDefaultMarkBean.COLOR_RED;
                    break;
                case ApiDefaultMarkBean.COLOR_ORANGE_VALUE:
                    data.colorInt = ApiDefaultMarkBean.COLOR_ORANGE;
                    break;
                case ApiDefaultMarkBean.COLOR_YELLOW_VALUE:
                    data.colorInt = ApiDefaultMarkBean.COLOR_YELLOW;
                    break;
                case ApiDefaultMarkBean.COLOR_GREEN_VALUE:
                    data.colorInt = ApiDefaultMarkBean.COLOR_GREEN;
                    break;
                case ApiDefaultMarkBean.COLOR_BLUE_VALUE:
                    data.colorInt = ApiDefaultMarkBean.COLOR_BLUE;
                    break;
                case ApiDefaultMarkBean.COLOR_PURPLE_VALUE:
                    data.colorInt = ApiDefaultMarkBean.COLOR_PURPLE;
                    break;
            }
        }
        placeMark(data, data.position, isFromServer);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_water_mark;
    }

    @Override
    public void initView() {
        // Builds the top bar: the back arrow calls onBackPressed, and a "done" label added on the
        // right starts the save flow.
        titleTv = mTopBar.setTitle("设置水印");
        mTopBar.addLeftBackImageButton().setOnClickListener(v -> onBackClick(v));
        titleTv.setTextSize(18);
        confirmTv = TextViewFactory.createTextView(ContextUtil.getContext(), "完成");
        // The cast requires TextViewFactory to give the label LinearLayout.LayoutParams, or it
        // throws ClassCastException.
        mTopBar.addRightView(confirmTv, (LinearLayout.LayoutParams) confirmTv.getLayoutParams());
        confirmTv.setOnClickListener(v -> onConfirmClick(v));

        if (!TextUtils.isEmpty(imagePath)) {
            ImageLoader.create(this).load(imagePath).into(imgIv);
        }
        // Each box gets half the screen width plus 22 dp. On a 1080 px screen where dp2px(22)
        // returns 66, the width is 540 + 66 = 606 px.
        markWidth = DisplayUtils.getScreenWidth(this) / 2 + DisplayUtils.dp2px(this, 22.0F);

        leftTopRl.getLayoutParams().width = markWidth;
        rightTopRl.getLayoutParams().width = markWidth;
        centerRl.getLayoutParams().width = markWidth;
        leftBottomRl.getLayoutParams().width = markWidth;
        rightBottomRl.getLayoutParams().width = markWidth;

        // Entries are drawn with isFromServer true, so colorInt is derived from the colour string.
        // Blank entries have empty contents and are skipped by showMark, which leaves their add
        // labels visible.
        if (markBean != null) {
            for (int i = 0; i < markBean.list.size(); i++) {
                applyMark(markBean.list.get(i), true);
            }
        }else {
            markBean = new ApiDefaultMarkBean();
            markBean.list = new ArrayList<>();
        }
    }


    private void onBackClick(View v) {
        onBackPressed();
    }

    private void onConfirmClick(View v) {
        confirmSave();
    }

    @Override
    public void parseIntent() {
        if (getIntent() != null) {
            imagePath = getIntent().getStringExtra(RouteNavigator.KEY_FLAG_PATH);
            markBean = getIntent().getParcelableExtra(RouteNavigator.KEY_FLAG_DATA);
            applyToLocal = getIntent().getBooleanExtra(RouteNavigator.KEY_FLAG_BOOLEAN, false);
        }
        if (markBean == null){
            markBean = new ApiDefaultMarkBean();
            markBean.list = new ArrayList<>();
        }
        // Only a list of at most four entries is padded. Example: a bean holding LEFT_TOP and
        // CETER leaves RIGHT_TOP, LEFT_BOOTOM and RIGHT_BOOTOM missing, so three blank entries are
        // appended and the list ends with five. A repeated position finds nothing left to remove
        // on its second pass, so it does not hide a missing one.
        if (markBean.list.size() <= 4){
            List<Integer> missingPositions = new ArrayList<>();
            missingPositions.add(ApiDefaultMarkBean.LEFT_TOP);
            missingPositions.add(ApiDefaultMarkBean.RIGHT_TOP);
            missingPositions.add(ApiDefaultMarkBean.CETER);
            missingPositions.add(ApiDefaultMarkBean.LEFT_BOOTOM);
            missingPositions.add(ApiDefaultMarkBean.RIGHT_BOOTOM);

            for (int i = 0; i < markBean.list.size(); i++) {
                int position = markBean.list.get(i).position;
                for (int k = 0; k < missingPositions.size(); k++) {
                    if (position == missingPositions.get(k)) {
                        // remove(int) removes by index here, not by value, and the break right
                        // after avoids walking the list while it shrinks.
                        missingPositions.remove(k);
                        break;
                    }
                }
            }

            if (missingPositions.size() > 0) {
                for (int showId: missingPositions
                     ) {
                    // Blank defaults: big font, white, empty text, transparency 50. clearMark
                    // writes the same values.
                    ApiDefaultMarkBean.Data data = new ApiDefaultMarkBean.Data();
                    data.position = showId;
                    data.font_size = ApiDefaultMarkBean.FONT_BIG;
                    data.color = ApiDefaultMarkBean.COLOR_WHITE_VALUE;
                    data.contents = "";
                    data.transparency = 50;
                    data.colorInt = ApiDefaultMarkBean.COLOR_WHITE;
                    markBean.list.add(data);
                }
            }
        }
    }

    /**
     * The presenter built here is the one showSaveDialog calls saveWatermark on.
     */
    @Override
    public WaterMarkPresenter createPresenter() {
        return new WaterMarkPresenter(this);
    }

    /**
     * 展示水印
     */
    private void placeMark(ApiDefaultMarkBean.Data data, int position, boolean isFromServer) {
        // Positions outside the five constants are ignored.
        switch (position) {
            case ApiDefaultMarkBean.LEFT_TOP:
                showMark(data, addLeftTopTv, leftTopMarkTv, leftTopRl);
                break;
            case ApiDefaultMarkBean.RIGHT_TOP:
                showMark(data, addRightTopTv, rightTopMarkTv, rightTopRl);
                break;
            case ApiDefaultMarkBean.LEFT_BOOTOM:
                showMark(data, addLeftBootomTv, leftBootomMarkTv, leftBottomRl);
                break;
            case ApiDefaultMarkBean.RIGHT_BOOTOM:
                showMark(data, addRightBootomTv, rightBootomMarkTv, rightBottomRl);
                break;
            case ApiDefaultMarkBean.CETER:
                showMark(data, addCenterTv, centerMarkTv, centerRl);
                break;
            default:
                break;
        }
    }

    private void showMark(ApiDefaultMarkBean.Data data, TextView addTv, TextView markTv, View parent) {
        // An entry without text is not drawn, so its add label stays visible.
        if (TextUtils.isEmpty(data.contents)) return;

        markTv.setText(data.contents);
        addTv.setVisibility(View.GONE);
        parent.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(data.color)) {
            // Color.parseColor accepts forms such as "#RRGGBB" and throws IllegalArgumentException
            // for a string it cannot parse.
            markTv.setTextColor(Color.parseColor(data.color));
        }
        // FONT_BIG gives 18 sp and any other size gives 15 sp, since setTextSize(float) uses sp.
        if (data.font_size == ApiDefaultMarkBean.FONT_BIG) {
            markTv.setTextSize(18);
        } else {
            markTv.setTextSize(15);
        }
        // Transparency is a percentage used directly as alpha: 50 gives 0.5 and 100 is fully
        // opaque. Values outside 0..100 keep the current alpha.
        if (data.transparency >= 0 && data.transparency <= 100) {
            markTv.setAlpha(data.transparency / 100.0f);
        }
    }

    private void confirmSave() {
        showSaveDialog(applyToLocal);
    }


    /**
     * 展示保存水印对话框
     */
    private void showSaveDialog(final boolean isApplyDefault) {
        new ConfirmDialog.Builder(this)
                .setMessage("所有勾选的图片保存到本地时自动添加本水印")
                .addAction("取消", new DialogAction.OnDialogButtonClickListener() {
                    @Override
                    public void onClick(ConfirmDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .addAction("确定", new DialogAction.OnDialogButtonClickListener() {
                    @Override
                    public void onClick(ConfirmDialog dialog, int index) {

                        // Both buttons dismiss the dialog first; the confirm button then checks
                        // the marks.
                        dialog.dismiss();

                        // In default mode, only marks with text are copied into
                        // PostDefaultWaterMark, using the colour string rather than colorInt. If
                        // none has text, a toast is shown and nothing is sent. On this path the
                        // screen closes only from onSaveSuccess.
                        if (isApplyDefault) {
                            PostDefaultWaterMark postDefaultWaterMark = new PostDefaultWaterMark();
                            postDefaultWaterMark.watermark = new ArrayList<>();
                            for (int i = 0; i < markBean.list.size(); i++) {
                                ApiDefaultMarkBean.Data temp = markBean.list.get(i);
                                if (!TextUtils.isEmpty(temp.contents)) {
                                    PostDefaultWaterMark.WaterMark waterMark = new PostDefaultWaterMark.WaterMark();

                                    waterMark.color = temp.color;
                                    waterMark.contents = temp.contents;
                                    waterMark.font_size = temp.font_size;
                                    waterMark.transparency = temp.transparency;
                                    waterMark.position = temp.position;
                                    postDefaultWaterMark.watermark.add(waterMark);
                                }
                            }
                            if (postDefaultWaterMark.watermark.size() > 0) {
                                presenter.saveWatermark(postDefaultWaterMark);
                            } else {
                                showToast("水印不能为空");
                            }
                        } else {
                            if (markBean != null) {
                                boolean allEmpty = true;
                                // allEmpty ends true only when no entry has text, because the loop
                                // stops at the first entry that has some. An empty list also
                                // leaves it true and shows the toast.
                                for (int i = 0; i < markBean.list.size(); i++) {
                                    allEmpty = TextUtils.isEmpty(markBean.list.get(i).contents);
                                    if (!allEmpty) {
                                        break;
                                    }
                                }

                                if (allEmpty) {
                                    showToast("水印不能为空");
                                } else {
                                    finishWithResult(false);
                                }
                            }
                        }
                    }
                })
                .show();
    }

    @Override
    public void onSaveSuccess() {
        // Finishes with the full markBean, blank entries included, after a successful save.
        finishWithResult(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only editor results with RESULT_OK and non-null data are used, and markBean is replaced
        // by the returned bean before anything is drawn.
        if (requestCode == EditWaterMarkActivity.REQUEST_CODE && resultCode == RESULT_OK) {
            if (data != null) {
                markBean = data.getParcelableExtra(RouteNavigator.KEY_FLAG_DATA);
                boolean[] checkStatus = data.getBooleanArrayExtra(RouteNavigator.KEY_FLAG_BOOLEAN);
                applySelectedMarks(markBean, checkStatus);
            }
        }
    }

    /**
     * 依据选择状态，应用水印
     */
    private void applySelectedMarks(ApiDefaultMarkBean bean, boolean[] checkStatus) {
        // checkStatus is indexed by position value: index i selects the first entry whose position
        // equals i, and index 0 is not read. Checked positions are redrawn without colour mapping,
        // so the editor's colorInt is used as is. Unchecked positions keep what is on screen.
        for (int i = 1; i < checkStatus.length; i++) {
            if (checkStatus[i]) {
                for (int k = 0; k < markBean.list.size(); k++) {
                    ApiDefaultMarkBean.Data data = markBean.list.get(k);
                    if (data.position == i){
                        applyMark(data, false);
                        break;
                    }
                }
            }
        }
    }
}
