/*
 * Edits one watermark entry: its text (at most 50 characters), big or small font, one of eight
 * colors, opacity, and the positions it applies to. parseIntent reads the list of entries, a logo
 * path and the current position from the Intent, and picks the entry whose position matches as
 * markData, or creates an empty one. initView builds the top bar and listeners, then loadMarkData
 * shows markData on the widgets. Every listener writes straight into markData. saveMark copies
 * markData's values to the entries of the other selected positions and returns the whole bean plus
 * the selectedPositions array as the result.
 */
package com.jalrero.mg.mvp.module.editshare.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalrero.mg.R;
import com.jalrero.mg.base.activity.MvpActivity;
import com.jalrero.mg.image.ImageLoader;
import com.jalrero.mg.editshare.presenter.ShareDetailPresenter;
import com.jalrero.mg.image.RouteNavigator;
import com.jalrero.mg.mvp.network.bean.editshare.ApiDefaultMarkBean;
import com.jalrero.mg.ui.text.TextViewFactory;
import com.umeng.socialize.utils.ContextUtil;
import com.gallavo.vmui.util.DisplayUtils;
import com.gallavo.vmui.widget.topbar.MUITopBar;

/**
 * Registered under RouteNavigator.EDIT_MARK. selectedPositions and enabledPositions each have six
 * slots and are indexed directly by the position constants and by each entry's position value.
 */
@Route(path = RouteNavigator.EDIT_MARK)
public class EditWaterMarkActivity extends MvpActivity<ShareDetailPresenter> implements EditShareMarkView {


    /**
     * Only the top bar is bound; titleTv and saveTv below are created in initView from the top
     * bar.
     */
    @BindView(R.id.topbar)
    MUITopBar mTopBar;

    //标题
    TextView titleTv;

    //保存
    TextView saveTv;

    //图标
    @BindView(R.id.iv_goods_logo)
    ImageView goodsLogoIv;

    /**
     * Request code callers can use when opening this screen; saveMark replies with RESULT_OK.
     */
    public static final int REQUEST_CODE = 501;

    //输入水印内容
    @BindView(R.id.et_input_mark)
    EditText inputMarkEt;

    //大文字选择
    @BindView(R.id.iv_big_select)
    ImageView bigSelectIv;

    //小文字选择
    @BindView(R.id.iv_min_select)
    ImageView minselectIv;

    //白色
    @BindView(R.id.iv_white)
    ImageView whiteIv;

    //黑色
    @BindView(R.id.iv_black)
    ImageView blackIv;

    //红色
    @BindView(R.id.iv_red)
    ImageView redIv;

    //橙色
    @BindView(R.id.iv_orange)
    ImageView orangeIv;

    //黄色
    @BindView(R.id.iv_yellow)
    ImageView yellowIv;

    //绿
    @BindView(R.id.iv_green)
    ImageView greenIv;

    //蓝
    @BindView(R.id.iv_blue)
    ImageView blueIv;

    //紫色
    @BindView(R.id.iv_purple)
    ImageView purpleIv;

    //左上角
    @BindView(R.id.tv_left_top)
    TextView leftTopTv;

    //右上角
    @BindView(R.id.tv_right_top)
    TextView rightTopTv;

    //正中间
    @BindView(R.id.tv_center)
    TextView centerTv;

    //左下角
    @BindView(R.id.tv_left_bootom)
    TextView leftBootomTv;

    //右下角
    @BindView(R.id.tv_right_bootom)
    TextView rightBootomTv;

    //透明度
    @BindView(R.id.tv_transparency)
    TextView transparencyTv;

    //滑动进度条
    @BindView(R.id.pb_bar)
    SeekBar transparentSb;

    //位置选中状态
    private boolean[] selectedPositions = new boolean[]{false, false, false, false, false, false};

    //位置可操作状态
    private boolean[] enabledPositions = new boolean[]{true, true, true, true, true, true};

    //位置
    private int position;

    //上个页面传来的数据
    private ApiDefaultMarkBean markBean;

    //点击的数据
    private ApiDefaultMarkBean.Data markData;

    //颜色类型
    private int colorIndex = 0;

    //修改前整个字符串长度
    private int previousLength;

    //本次输入的起始位置
    private int selectionStart = 0;

    //本次输入的字符个数
    private int inputCount = 0;

    /**
     * Image path from the Intent; loadMarkData loads it into goodsLogoIv only when it is
     * non-empty.
     */
    private String logoPath;

    /**
     * Leaves without calling setResult, so edits made here are not returned through this path.
     */
    private void onBackClick(View v) {
        onBackPressed();
    }

    /**
     * saveMark may stay on screen and show a toast instead of leaving when no position is
     * selected.
     */
    private void onSaveClick(View v) {
        saveMark();
    }

    /**
     * Listeners are attached before loadMarkData fills the widgets, so the setText in loadMarkData
     * passes through the length watcher and writes contents back into markData.
     */
    @Override
    public void initView() {
        // setTitle returns the title TextView, which is kept so its size can be set.
        titleTv = mTopBar.setTitle("编辑水印");
        titleTv.setTextSize(18);
        mTopBar.addLeftBackImageButton().setOnClickListener((v) -> onBackClick(v));

        // The cast assumes TextViewFactory gave the view LinearLayout.LayoutParams; any other
        // params type throws ClassCastException.
        saveTv = TextViewFactory.createTextView(ContextUtil.getContext(), "保存");
        LinearLayout.LayoutParams saveParams = (LinearLayout.LayoutParams) saveTv.getLayoutParams();
        mTopBar.addRightView(saveTv, saveParams);
        saveTv.setOnClickListener((v) -> onSaveClick(v));


        // Caps the text at 50 characters by cutting the overflow out of the characters just
        // inserted, so existing text before and after the cursor is kept.
        inputMarkEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                previousLength = s.length();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Records where this edit started and how many characters it inserted, for
                // afterTextChanged to locate the overflow.
                selectionStart = start;
                inputCount = count;
            }

            @Override
            public void afterTextChanged(Editable s) {
                int mAfterLength = s.length();
                if (mAfterLength>50){
                    // selectionStart and inputCount come from onTextChanged of the same edit, so
                    // this is the number of characters the edit inserted.
                    int mInputtingInt = inputCount;// 计算输入字符个数
                    // Example: 48 characters, 5 pasted at index 10, gives length 53 and overflow
                    // 3, so mIndexInt = 10 + (5 - 3) = 12 and characters 12 to 15 are removed,
                    // leaving 50.
                    int mIndexInt = selectionStart + (mInputtingInt - (mAfterLength - 50));// 计算超出字数限制的第一个字符的位置
                    // Deleting from the Editable inside afterTextChanged runs the watcher again;
                    // on that pass the length is 50, so nothing more is cut and only contents is
                    // stored.
                    s.delete(mIndexInt, selectionStart + mInputtingInt);// 删除超出字数限制的字符

                    // Puts the cursor where the cut was made, right after the inserted characters
                    // that were kept.
                    inputMarkEt.setSelection(mIndexInt);// 设置EditText光标位置 为删除字符后的位置
                    showToast("最多只能输入50个字");
                }
                // Runs after every edit, trimmed or not, so markData.contents always matches the
                // field.
                markData.contents = s.toString();
            }
        });

        // Opacity slider; its progress is stored in markData.transparency and used as a
        // percentage.
        transparentSb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Changes made by code, such as setProgress in loadMarkData, are skipped here;
                // loadMarkData updates the label and alpha itself.
                if (fromUser) {//用户操作改变的时候才处理
                    markData.transparency = progress;
                    transparencyTv.setText("不透明(" + progress + ")");
                    // Progress is divided by 100 to get view alpha, for example 40 gives 0.4f.
                    inputMarkEt.setAlpha((float) markData.transparency / 100);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // markData stays null only when parseIntent found no Intent. In that case the widgets keep
        // their layout defaults.
        if (markData != null) {
            loadMarkData();
        }
    }


    /**
     * Reads the bean, logo path and position. A missing position extra defaults to 0.
     */
    @Override
    public void parseIntent() {
        if (getIntent() != null) {
            markBean = getIntent().getParcelableExtra(RouteNavigator.KEY_FLAG_DATA);
            logoPath = getIntent().getStringExtra(RouteNavigator.KEY_FLAG_PATH);
            position = getIntent().getIntExtra(RouteNavigator.KEY_FLAG_POSITION, 0);
            // When a bean is present its list must be non-null, since size() is called on it.
            if (markBean != null && markBean.list.size() > 0) {
                for (int i = 0; i < markBean.list.size(); i++) {
                    ApiDefaultMarkBean.Data temp = markBean.list.get(i);
                    // The loop does not break, so if several entries share the position, the last
                    // one becomes markData.
                    if (temp.position == position) {
                        markData = temp;
                        // The position is used as an array index and must fall within the six
                        // slots. The current position starts selected only when an entry for it
                        // exists.
                        selectedPositions[position] = true;
                        enabledPositions[position] = true;
                    }
                }
            }
            // Fallbacks so later code can read markBean and markData without null checks. A fresh
            // markData is not added to markBean.list.
            if (markBean == null) {
                markBean = new ApiDefaultMarkBean();
            }
            if (markData == null) {
                markData = new ApiDefaultMarkBean.Data();
            }
        }
    }


    /**
     * 加载已经进行的编辑数据
     */
    private void loadMarkData() {
        // Without a logo path, goodsLogoIv keeps whatever the layout gives it.
        if (!TextUtils.isEmpty(logoPath)) {
            ImageLoader.create(this).load(logoPath).into(goodsLogoIv);
        }
        // Big font is 18sp and small is 15sp. Any other stored value is rewritten to FONT_BIG, so
        // a saved entry always carries one of the two.
        if (markData.font_size == ApiDefaultMarkBean.FONT_BIG) {
            bigSelectIv.setImageResource(R.drawable.ic_mark_white_select);
            minselectIv.setImageResource(R.drawable.ic_mark_dark_not_select);
            inputMarkEt.setTextSize(18);
        } else if (markData.font_size == ApiDefaultMarkBean.FONT_SMALL) {
            bigSelectIv.setImageResource(R.drawable.ic_mark_dark_not_select);
            minselectIv.setImageResource(R.drawable.ic_mark_white_select);
            inputMarkEt.setTextSize(15);
        } else {
            markData.font_size = ApiDefaultMarkBean.FONT_BIG;
            bigSelectIv.setImageResource(R.drawable.ic_mark_white_select);
            minselectIv.setImageResource(R.drawable.ic_mark_dark_not_select);
            inputMarkEt.setTextSize(18);
        }
        // Empty or null contents leave the field as it is. Otherwise the cursor is put at the end
        // of the loaded text.
        if (!TextUtils.isEmpty(markData.contents)) {
            inputMarkEt.setText(markData.contents);
            inputMarkEt.setSelection(markData.contents.length());
        }
        // isClick is false, so applyColor picks the selected icon for colorInt itself and does not
        // reset any previous icon. colorIndex still holds its initial 0 here.
        applyColor(-1, markData.colorInt, false);

        // A transparency outside 0 to 100 leaves the label, slider and alpha untouched.
        if (markData.transparency >= 0 && markData.transparency <= 100) {
            transparencyTv.setText("不透明(" + markData.transparency + ")");
            transparentSb.setProgress(markData.transparency);
            inputMarkEt.setAlpha((float) markData.transparency / 100);
        }
        // Runs after the other widgets are filled so that locked and selected positions reflect
        // the whole list.
        refreshPositions();
    }

    /**
     * 保存逻辑
     */
    private void saveMark() {
        // At least one position must be selected. Otherwise a toast is shown and the screen stays
        // open.
        boolean hasPosition = false;
        for (boolean value : selectedPositions) {
            if (value) {
                hasPosition = true;
                break;
            }
        }
        if (!hasPosition) {
            showToast("请先选择水印位置");
            return;
        }
        // The scan starts at index 1, so an entry whose position is 0 never receives the copied
        // values.
        for (int i = 1; i < selectedPositions.length; i++) {
            boolean value = selectedPositions[i];
            if (value) {
                for (int j = 0; j < markBean.list.size(); j++) {
                    ApiDefaultMarkBean.Data temp = markBean.list.get(j);
                    // Positions without a list entry are skipped. Only color, colorInt, font_size,
                    // contents and transparency are copied.
                    if (temp.position == i && temp.position != position) {
                        temp.color = markData.color;
                        temp.colorInt = markData.colorInt;
                        temp.font_size = markData.font_size;
                        temp.contents = markData.contents;
                        temp.transparency = markData.transparency;
                        break;
                    }
                }
            }
        }
        // The result carries the whole bean and the selection array so the caller can see which
        // positions were chosen.
        Intent intent = new Intent();
        // When markData was created in parseIntent rather than taken from the list, its own values
        // reach the caller only through the entries they were copied into.
        intent.putExtra(RouteNavigator.KEY_FLAG_DATA, markBean);
        intent.putExtra(RouteNavigator.KEY_FLAG_BOOLEAN, selectedPositions);
        setResult(RESULT_OK, intent);
        // Leaves through onBackPressed after the result has been set.
        onBackPressed();
    }


    /**
     * 应用选中颜色
     */
    private void applyColor(int selectedIconRes, int colorCode, boolean isClick) {
        // colorCode 1..8 picks white, black, red, orange, yellow, green, blue, purple. Any other
        // value shows white, but that value is still stored as colorInt.
        switch (colorCode) {
            case ApiDefaultMarkBean.COLOR_WHITE:
                // On load, the selectedIconRes argument is replaced by this color's selected icon,
                // so the -1 passed from loadMarkData is never used.
                if (!isClick) {
                    selectedIconRes = R.drawable.ic_mark_white_select;
                }
                // The icon is enlarged to 31dp and given the selected image passed in, or the one
                // chosen above when loading.
                applyColorIcon(whiteIv, selectedIconRes);
                inputMarkEt.setTextColor(Color.parseColor(ApiDefaultMarkBean.COLOR_WHITE_VALUE));
                markData.color = ApiDefaultMarkBean.COLOR_WHITE_VALUE;
                break;
            case ApiDefaultMarkBean.COLOR_BALCK:
                if (!isClick) {
                    selectedIconRes = R.drawable.ic_mark_balck_select;
                }
                applyColorIcon(blackIv, selectedIconRes);
                inputMarkEt.setTextColor(Color.parseColor(ApiDefaultMarkBean.COLOR_BALCK_VALUE));
                markData.color = ApiDefaultMarkBean.COLOR_BALCK_VALUE;
                break;
            case ApiDefaultMarkBean.COLOR_RED:
                if (!isClick) {
                    selectedIconRes = R.drawable.ic_mark_red_select;
                }
                applyColorIcon(redIv, selectedIconRes);
                inputMarkEt.setTextColor(Color.parseColor(ApiDefaultMarkBean.COLOR_RED_VALUE));
                markData.color = ApiDefaultMarkBean.COLOR_RED_VALUE;
                break;
            case ApiDefaultMarkBean.COLOR_ORANGE:
                if (!isClick) {
                    selectedIconRes = R.drawable.ic_mark_orange_select;
                }
                applyColorIcon(orangeIv, selectedIconRes);
                inputMarkEt.setTextColor(Color.parseColor(ApiDefaultMarkBean.COLOR_ORANGE_VALUE));
                markData.color = ApiDefaultMarkBean.COLOR_ORANGE_VALUE;
                break;
            case ApiDefaultMarkBean.COLOR_YELLOW:
                if (!isClick) {
                    selectedIconRes = R.drawable.ic_mark_yellow_select;
                }
                applyColorIcon(yellowIv, selectedIconRes);
                inputMarkEt.setTextColor(Color.parseColor(ApiDefaultMarkBean.COLOR_YELLOW_VALUE));
                markData.color = ApiDefaultMarkBean.COLOR_YELLOW_VALUE;
                break;
            case ApiDefaultMarkBean.COLOR_GREEN:
                if (!isClick) {
                    selectedIconRes = R.drawable.ic_mark_green_select;
                }
                applyColorIcon(greenIv, selectedIconRes);
                inputMarkEt.setTextColor(Color.parseColor(ApiDefaultMarkBean.COLOR_GREEN_VALUE));
                markData.color = ApiDefaultMarkBean.COLOR_GREEN_VALUE;
                break;
            case ApiDefaultMarkBean.COLOR_BLUE:
                if (!isClick) {
                    selectedIconRes = R.drawable.ic_mark_blue_select;
                }
                applyColorIcon(blueIv, selectedIconRes);
                inputMarkEt.setTextColor(Color.parseColor(ApiDefaultMarkBean.COLOR_BLUE_VALUE));
                markData.color = ApiDefaultMarkBean.COLOR_BLUE_VALUE;
                break;
            case ApiDefaultMarkBean.COLOR_PURPLE:
                if (!isClick) {
                    selectedIconRes = R.drawable.ic_mark_purple_select;
                }
                applyColorIcon(purpleIv, selectedIconRes);
                inputMarkEt.setTextColor(Color.parseColor(ApiDefaultMarkBean.COLOR_PURPLE_VALUE));
                markData.color = ApiDefaultMarkBean.COLOR_PURPLE_VALUE;
                break;
            default:
                if (!isClick) {
                    selectedIconRes = R.drawable.ic_mark_white_select;
                }
                applyColorIcon(whiteIv, selectedIconRes);
                inputMarkEt.setTextColor(Color.parseColor(ApiDefaultMarkBean.COLOR_WHITE_VALUE));
                markData.color = ApiDefaultMarkBean.COLOR_WHITE_VALUE;
                break;
        }
        // Stored even when the code is outside 1 to 8; only color and colorIndex fall back to
        // white.
        markData.colorInt = colorCode;
        // This must run before colorIndex is updated below, because resetPreviousColorIcon uses
        // colorIndex to find the icon that was selected before this click.
        if (isClick) {
            resetPreviousColorIcon();
        }
        // Clamps unknown codes to white so colorIndex matches the white icon the default branch
        // selected. For example, code 0 gives colorIndex COLOR_WHITE.
        colorIndex = (colorCode >= ApiDefaultMarkBean.COLOR_WHITE && colorCode <= ApiDefaultMarkBean.COLOR_PURPLE) ? colorCode : ApiDefaultMarkBean.COLOR_WHITE;
    }

    /**
     * 刷新留有数据位置状态
     */
    private void refreshPositions() {
        // Entries at other positions that already have text lock their position. The current
        // position's entry is highlighted as selected.
        if (markBean != null && markBean.list != null) {
            for (int i = 0; i < markBean.list.size(); i++) {
                ApiDefaultMarkBean.Data temp = markBean.list.get(i);
                if (temp.position != position && !TextUtils.isEmpty(temp.contents)) {
                    // Locking is recorded in enabledPositions, which onClickView checks, and the
                    // view itself is disabled and greyed out.
                    enabledPositions[temp.position] = false;
                    setPositionState(temp.position, false);
                } else if (temp.position == position) {
                    // Only highlights. selectedPositions[position] was already set in parseIntent,
                    // so the two stay in step.
                    setPositionState(position, true);
                }
            }
        }
    }

    /**
     * 恢复上一次选中
     */
    private void resetPreviousColorIcon() {
        // Shrinks the previously selected color to 26dp with its unselected image. colorIndex 0,
        // the value before any color is applied, matches no case and changes nothing.
        switch (colorIndex) {
            case ApiDefaultMarkBean.COLOR_WHITE:
                applyUnselectedColorIcon(whiteIv, R.drawable.ic_mark_white_not_select);
                break;
            case ApiDefaultMarkBean.COLOR_BALCK:
                applyUnselectedColorIcon(blackIv, R.drawable.ic_mark_balck_not_select);
                break;
            case ApiDefaultMarkBean.COLOR_RED:
                applyUnselectedColorIcon(redIv, R.drawable.ic_mark_red_not_select);
                break;
            case ApiDefaultMarkBean.COLOR_ORANGE:
                applyUnselectedColorIcon(orangeIv, R.drawable.ic_mark_orange_not_select);
                break;
            case ApiDefaultMarkBean.COLOR_YELLOW:
                applyUnselectedColorIcon(yellowIv, R.drawable.ic_mark_yellow_not_select);
                break;
            case ApiDefaultMarkBean.COLOR_GREEN:
                applyUnselectedColorIcon(greenIv, R.drawable.ic_mark_green_not_select);
                break;
            case ApiDefaultMarkBean.COLOR_BLUE:
                applyUnselectedColorIcon(blueIv, R.drawable.ic_mark_blue_not_select);
                break;
            case ApiDefaultMarkBean.COLOR_PURPLE:
                applyUnselectedColorIcon(purpleIv, R.drawable.ic_mark_purple_not_select);
                break;
            default:
                break;
        }
    }

    /**
     * 按钮大小以及状态切换
     *
     * @param resId 按钮状态
     * @param view  imageview类型
     */
    private void applyColorIcon(ImageView view, int resId) {
        // 31dp marks the selected color; applyUnselectedColorIcon uses 26dp for the rest.
        view.getLayoutParams().height = DisplayUtils.dp2px(this, 31);
        view.setImageResource(resId);
    }

    /**
     * 按钮大小以及状态切换
     *
     * @param resId 按钮状态
     * @param view  imageview类型
     */
    private void applyUnselectedColorIcon(ImageView view, int resId) {
        // Matches applyColorIcon except for the smaller 26dp height used for unselected colors.
        view.getLayoutParams().height = DisplayUtils.dp2px(this, 26);
        view.setImageResource(resId);
    }

    /**
     * 设置位置状态(不可点击)
     *
     * @param position 位置
     * @param value    默认状态
     */
    private void setPositionState(int position, boolean value) {
        // Five position constants are handled here; any other value changes nothing. true only
        // restyles the view as selected, while false also disables it.
        switch (position) {
            case ApiDefaultMarkBean.LEFT_TOP:
                if (value) {
                    leftTopTv.setBackgroundResource(R.drawable.shape_mark_position_select);
                    leftTopTv.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
                } else {
                    // Disabling the view stops its clicks, on top of the enabledPositions check in
                    // onClickView.
                    leftTopTv.setEnabled(false);
                    leftTopTv.setBackgroundResource(R.drawable.shape_mark_position_not_enable);
                    leftTopTv.setTextColor(ContextCompat.getColor(this, R.color.color_999999));
                }
                break;
            case ApiDefaultMarkBean.RIGHT_TOP:
                if (value) {
                    rightTopTv.setBackgroundResource(R.drawable.shape_mark_position_select);
                    rightTopTv.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
                } else {
                    rightTopTv.setEnabled(false);
                    rightTopTv.setBackgroundResource(R.drawable.shape_mark_position_not_enable);
                    rightTopTv.setTextColor(ContextCompat.getColor(this, R.color.color_999999));
                }
                break;
            case ApiDefaultMarkBean.CETER:
                if (value) {
                    centerTv.setBackgroundResource(R.drawable.shape_mark_position_select);
                    centerTv.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
                } else {
                    centerTv.setEnabled(false);
                    centerTv.setBackgroundResource(R.drawable.shape_mark_position_not_enable);
                    centerTv.setTextColor(ContextCompat.getColor(this, R.color.color_999999));
                }
                break;
            case ApiDefaultMarkBean.LEFT_BOOTOM:
                if (value) {
                    leftBootomTv.setBackgroundResource(R.drawable.shape_mark_position_select);
                    leftBootomTv.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
                } else {
                    leftBootomTv.setEnabled(false);
                    leftBootomTv.setBackgroundResource(R.drawable.shape_mark_position_not_enable);
                    leftBootomTv.setTextColor(ContextCompat.getColor(this, R.color.color_999999));
                }

                break;
            case ApiDefaultMarkBean.RIGHT_BOOTOM:
                if (value) {
                    rightBootomTv.setBackgroundResource(R.drawable.shape_mark_position_select);
                    rightBootomTv.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
                } else {
                    rightBootomTv.setEnabled(false);
                    rightBootomTv.setBackgroundResource(R.drawable.shape_mark_position_not_enable);
                    rightBootomTv.setTextColor(ContextCompat.getColor(this, R.color.color_999999));
                }
                break;
        }
    }

    /**
     * 设置位置照亮状态(可点击)
     *
     * @param tv       textview类型
     * @param selected 是否照亮
     */
    private void setPositionStyle(TextView tv, boolean selected) {
        // Unlike setPositionState, this never disables the view. It switches between the selected
        // style and the unselected style with white text.
        if (selected) {
            tv.setBackgroundResource(R.drawable.shape_mark_position_select);
            tv.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
        } else {
            tv.setBackgroundResource(R.drawable.shape_mark_position_not_select);
            tv.setTextColor(ContextCompat.getColor(this, R.color.color_FFFFFF));
        }
    }


    @OnClick({R.id.iv_white, R.id.tv_center, R.id.iv_red, R.id.iv_green, R.id.tv_left_bootom,
            R.id.iv_orange, R.id.iv_purple, R.id.tv_right_top, R.id.iv_yellow, R.id.iv_blue,
            R.id.iv_big_select, R.id.iv_black, R.id.iv_min_select, R.id.tv_right_bootom, R.id.tv_left_top})
    public void onClickView(View v) {
        // Color clicks on the color already shown are ignored by comparing with colorIndex, which
        // also keeps resetPreviousColorIcon from shrinking the icon that was just selected.
        switch (v.getId()) {
            case R.id.iv_white:
                if (colorIndex != ApiDefaultMarkBean.COLOR_WHITE) {
                    applyColor(R.drawable.ic_mark_white_select, ApiDefaultMarkBean.COLOR_WHITE, true);
                }
                break;
            case R.id.iv_black:
                if (colorIndex != ApiDefaultMarkBean.COLOR_BALCK) {
                    applyColor(R.drawable.ic_mark_balck_select, ApiDefaultMarkBean.COLOR_BALCK, true);
                }
                break;
            case R.id.iv_red:
                if (colorIndex != ApiDefaultMarkBean.COLOR_RED) {
                    applyColor(R.drawable.ic_mark_red_select, ApiDefaultMarkBean.COLOR_RED, true);
                }
                break;
            case R.id.iv_orange:
                if (colorIndex != ApiDefaultMarkBean.COLOR_ORANGE) {
                    applyColor(R.drawable.ic_mark_orange_select, ApiDefaultMarkBean.COLOR_ORANGE, true);
                }
                break;
            case R.id.iv_yellow:
                if (colorIndex != ApiDefaultMarkBean.COLOR_YELLOW) {
                    applyColor(R.drawable.ic_mark_yellow_select, ApiDefaultMarkBean.COLOR_YELLOW, true);
                }
                break;
            case R.id.iv_green:
                if (colorIndex != ApiDefaultMarkBean.COLOR_GREEN) {
                    applyColor(R.drawable.ic_mark_green_select, ApiDefaultMarkBean.COLOR_GREEN, true);
                }
                break;
            case R.id.iv_blue:
                if (colorIndex != ApiDefaultMarkBean.COLOR_BLUE) {
                    applyColor(R.drawable.ic_mark_blue_select, ApiDefaultMarkBean.COLOR_BLUE, true);
                }
                break;
            case R.id.iv_purple:
                if (colorIndex != ApiDefaultMarkBean.COLOR_PURPLE) {
                    applyColor(R.drawable.ic_mark_purple_select, ApiDefaultMarkBean.COLOR_PURPLE, true);
                }
                break;
            // Font choice mirrors loadMarkData: FONT_BIG at 18sp, FONT_SMALL at 15sp, with the
            // other button shown as not selected.
            case R.id.iv_big_select:
                markData.font_size = ApiDefaultMarkBean.FONT_BIG;
                bigSelectIv.setImageResource(R.drawable.ic_mark_white_select);
                minselectIv.setImageResource(R.drawable.ic_mark_dark_not_select);
                inputMarkEt.setTextSize(18);
                break;
            case R.id.iv_min_select:
                markData.font_size = ApiDefaultMarkBean.FONT_SMALL;
                minselectIv.setImageResource(R.drawable.ic_mark_white_select);
                bigSelectIv.setImageResource(R.drawable.ic_mark_dark_not_select);
                inputMarkEt.setTextSize(15);
                break;
            // Position taps toggle selection only while the slot is enabled. Slots locked by
            // refreshPositions ignore taps.
            case R.id.tv_left_top:
                if (enabledPositions[ApiDefaultMarkBean.LEFT_TOP]) {
                    selectedPositions[ApiDefaultMarkBean.LEFT_TOP] = !selectedPositions[ApiDefaultMarkBean.LEFT_TOP];
                    setPositionStyle(leftTopTv, selectedPositions[ApiDefaultMarkBean.LEFT_TOP]);
                }
                break;
            case R.id.tv_right_top:
                if (enabledPositions[ApiDefaultMarkBean.RIGHT_TOP]) {
                    selectedPositions[ApiDefaultMarkBean.RIGHT_TOP] = !selectedPositions[ApiDefaultMarkBean.RIGHT_TOP];
                    setPositionStyle(rightTopTv, selectedPositions[ApiDefaultMarkBean.RIGHT_TOP]);
                }
                break;
            case R.id.tv_center:
                if (enabledPositions[ApiDefaultMarkBean.CETER]) {
                    selectedPositions[ApiDefaultMarkBean.CETER] = !selectedPositions[ApiDefaultMarkBean.CETER];
                    setPositionStyle(centerTv, selectedPositions[ApiDefaultMarkBean.CETER]);
                }
                break;
            case R.id.tv_left_bootom:
                if (enabledPositions[ApiDefaultMarkBean.LEFT_BOOTOM]) {
                    selectedPositions[ApiDefaultMarkBean.LEFT_BOOTOM] = !selectedPositions[ApiDefaultMarkBean.LEFT_BOOTOM];
                    setPositionStyle(leftBootomTv, selectedPositions[ApiDefaultMarkBean.LEFT_BOOTOM]);
                }
                break;
            case R.id.tv_right_bootom:
                if (enabledPositions[ApiDefaultMarkBean.RIGHT_BOOTOM]) {
                    selectedPositions[ApiDefaultMarkBean.RIGHT_BOOTOM] = !selectedPositions[ApiDefaultMarkBean.RIGHT_BOOTOM];
                    setPositionStyle(rightBootomTv, selectedPositions[ApiDefaultMarkBean.RIGHT_BOOTOM]);
                }
                break;
            default:
                break;
        }

    }

    /**
     * The presenter receives this activity as its view.
     */
    @Override
    public ShareDetailPresenter createPresenter() {
        return new ShareDetailPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_water_mark;
    }
}
