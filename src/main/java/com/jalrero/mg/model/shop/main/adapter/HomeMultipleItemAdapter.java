/*
 * Renders a home-page feed of mixed modules in one RecyclerView: the constructor maps each module
 * type to a layout, and convert sends each bind to one per-type method. Image modules size their
 * views from the first cell's image width and height, and their taps go through bindCellClick to
 * openCellTarget, which picks a RouteNavigator screen from the cell's skip type. List modules
 * create a nested layout manager and adapter once per recycled view, then on each bind only update
 * span count and data, so anything fixed at creation, such as click listeners or the price flag,
 * stays with that view. The category row instead posts EventHolders.IndexHolder events on the
 * default EventBus with the tapped slot index.
 */
package com.jalrero.mg.model.shop.main.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalrero.mg.R;
import com.jalrero.mg.event.EventHolders;
import com.jalrero.mg.image.RouteNavigator;
import com.jalrero.mg.image.ImageLoader;
import com.jalrero.mg.model.bean.HomeMultipleItem;
import com.jalrero.mg.nets.bean.index.ApiIndexBean;
import com.jalrero.mg.widget.autoadjust.AutoAdjustImageView;
import com.gallavo.vmui.util.DisplayUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class HomeMultipleItemAdapter extends BaseMultiItemQuickAdapter<HomeMultipleItem, BaseViewHolder> {
    /**
     * Passes null as the initial data, so the list starts empty until data is set. Several goods,
     * brand and nav types share the padded RecyclerView layout, so convert has to tell them apart
     * by view type and not by layout.
     */
    public HomeMultipleItemAdapter() {
        super(null);
        addItemType(HomeMultipleItem.TYPE_TITLE, R.layout.item_home_multi_title_layout);
        addItemType(HomeMultipleItem.TTYPE_CATE_COLUMN, R.layout.item_home_multi_cate_layout);
        addItemType(HomeMultipleItem.TYPE_SINGLE_ONE_IMAGE, R.layout.item_home_multi_one_image_layout);
        addItemType(HomeMultipleItem.TYPE_ONE_LEFT_TWO_RIGHT_IMAGE, R.layout.item_home_multi_left_one_right_two_image_layout);
        addItemType(HomeMultipleItem.TYPE_TWO_LEFT_ONE_RIGHT_IMAGE, R.layout.item_home_multi_left_two_right_one_image_layout);
        addItemType(HomeMultipleItem.TYPE_MORE_IMAGE, R.layout.item_home_multi_comm_recyclerview_no_padding);
        addItemType(HomeMultipleItem.TYPE_MORE_BRAND, R.layout.item_home_multi_comm_recyclerview_with_padding);
        addItemType(HomeMultipleItem.TYPE_ONE_TOP_THREE_BOTTOM_GOODS, R.layout.item_home_multi_comm_recyclerview_with_padding);
        addItemType(HomeMultipleItem.TYPE_MORE_GOODS, R.layout.item_home_multi_comm_recyclerview_with_padding);
        addItemType(HomeMultipleItem.TYPE_HORIZONTAL_GOODS, R.layout.item_home_multi_comm_recyclerview_with_padding);
        addItemType(HomeMultipleItem.TYPE_ONE_TOP_HORIZONTAL_BOTTOM_GOODS, R.layout.item_home_multi_comm_recyclerview_with_padding);
        addItemType(HomeMultipleItem.TYPE_BANNER, R.layout.item_home_multi_banner_layout);
        addItemType(HomeMultipleItem.TYPE_CLASSIFY_NAV, R.layout.item_home_multi_comm_recyclerview_with_padding);
        addItemType(HomeMultipleItem.TYPE_SPAN_EMPTY, R.layout.item_home_multi_empty_layout);
    }

    /**
     * Sets the view's click listener on every bind, which replaces the one from an earlier item,
     * so a recycled view always routes taps to its newest cell. The position is handed to
     * openCellTarget, where only skip type 7 reads it, as an index into the cell's goods list.
     */
    private void bindCellClick(View view, final ApiIndexBean.ApiIndex_Cell_Data cell, int position) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openCellTarget(cell, position);
            }
        });
    }

    /**
     * Turns text that Long.parseLong rejects, such as "12a", into 0, so callers can test for a
     * positive value without catching the exception; "42" gives 42 and "-3" gives -3.
     */
    private static long parseFraId(String id) {
        try {
            return Long.parseLong(id);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Sets a new BGABanner adapter on every bind, derives the banner height from the first cell's
     * image ratio, enables auto-play only with two or more pages, and hands the cells to setData,
     * after which the banner calls fillBannerItem once per page.
     */
    private void convertBannerItem(BaseViewHolder helper, HomeMultipleItem item) {
        BGABanner banner = helper.getView(R.id.banner);
        banner.setAdapter(new BGABanner.Adapter<ImageView, ApiIndexBean.ApiIndex_Cell_Data>() {
            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, @Nullable ApiIndexBean.ApiIndex_Cell_Data model, int position) {

                // Center crop lets each page fill the height computed below from the first cell,
                // even when other pages have a different ratio.
                itemView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                if (model.getImage() != null) {
                    ImageLoader.create(getContext())
                            .load(model.getImage())
                            .into(itemView);
                }

                // The position here is the page index inside the banner, which openCellTarget uses
                // only for skip type 7.
                bindCellClick(itemView, model, position);
            }
        });
        // Without a cell list nothing below runs, so the banner keeps the height, auto-play
        // setting and pages it had from an earlier bind.
        if (item.getData() != null && item.getData().getData() != null) {

            if (item.getData().getData().size() > 0) {
                ApiIndexBean.ApiIndex_Cell_Data data = item.getData().getData().get(0);
                // Width-to-height ratio used when the first cell gives no size; on a 1080 px wide
                // screen it yields a height of (int) (1080 / 2.3) = 469 px.
                float scale = 2.3f;
                if (data.getImg_width() > 0 && data.getImg_height() > 0) {
                    scale = data.getImg_width() / data.getImg_height();
                }
                // BGABanner 2.1.7 has no setAspectRatio: the height is set from the width instead.
                banner.getLayoutParams().height = (int) (DisplayUtils.getScreenWidth(getContext()) / scale);
            }

            // The explicit false in the other branch matters on a recycled banner that last showed
            // several pages and had auto-play on.
            if (item.getData().getData().size() > 1) {
                banner.setAutoPlayAble(true);
            } else {
                banner.setAutoPlayAble(false);
            }

            // The second argument of setData is the optional list of page captions; null shows
            // none.
            banner.setData(item.getData().getData(), null);
        }

    }

    /**
     * Shows the first cell's category list as a single grid row; tapping a category opens the
     * category goods filter with that category's name and id.
     */
    private void convertCateListItem(BaseViewHolder helper, HomeMultipleItem item) {
        RecyclerView recyclerView = helper.getView(R.id.recyclerview);
        // The layout manager and adapter are created only when missing, so a recycled view keeps
        // both and later binds only swap the span count and data.
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        }

        if (recyclerView.getAdapter() == null) {
            HomeMultipleCateAdapter cateAdapter = new HomeMultipleCateAdapter();
            recyclerView.setAdapter(cateAdapter);
            cateAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The listener reads the tapped item from the adapter's current data, so it
                    // stays correct after later setNewData calls replace the list.
                    ApiIndexBean.ApiIndex_Brand_Cate cate = (ApiIndexBean.ApiIndex_Brand_Cate) adapter.getData().get(position);
                    RouteNavigator.getInstance().openGoodsFilterCategory(cate.getName(), null, cate.getId(), null, false);

                }
            });
        }

        // The adapter is read back from the view because it may have been created on an earlier
        // bind.
        HomeMultipleCateAdapter cateAdapter = (HomeMultipleCateAdapter) recyclerView.getAdapter();

        if (item.getData() != null && item.getData().getData() != null
                && item.getData().getData().size() > 0) {
            // The span count equals the number of categories, so they all fit in one row.
            // GridLayoutManager rejects a span count below 1, so an empty or missing cate list
            // keeps the previous span count.
            List<ApiIndexBean.ApiIndex_Brand_Cate> list = item.getData().getData().get(0).getCate_list();
            if (list != null && list.size() > 0) {
                ((GridLayoutManager) recyclerView.getLayoutManager()).setSpanCount(list.size());
            }
            // Unlike the span count, the data is replaced even when the cate list is null or
            // empty.
            cateAdapter.setNewData(list);
        }
    }


    /**
     * Shows the first cell's goods list in a horizontal scroller; each tap opens the detail page
     * for that goods id.
     */
    private void convertHorizontalGoodsItem(BaseViewHolder helper, HomeMultipleItem item) {
        RecyclerView recyclerView = helper.getView(R.id.recyclerview);
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        }

        if (recyclerView.getAdapter() == null) {
            HomeMultipleHorizontalGoodsAdapter goodsAdapter = new HomeMultipleHorizontalGoodsAdapter();
            recyclerView.setAdapter(goodsAdapter);
            goodsAdapter.setOnItemClickListener((baseQuickAdapter, itemView, position) -> {
                ApiIndexBean.ApiIndex_Goods goods = (ApiIndexBean.ApiIndex_Goods) baseQuickAdapter.getData().get(position);
                RouteNavigator.getInstance().openGoodsDetails(goods.getId());
            });
        }

        HomeMultipleHorizontalGoodsAdapter goodsAdapter = (HomeMultipleHorizontalGoodsAdapter) recyclerView.getAdapter();

        // A module with no cells leaves the nested list showing whatever goods this view held
        // before.
        if (item.getData() != null && item.getData().getData() != null
                && item.getData().getData().size() > 0) {
            ApiIndexBean.ApiIndex_Cell_Data data = item.getData().getData().get(0);
            List<ApiIndexBean.ApiIndex_Goods> list = data.getGoods_list();
            goodsAdapter.setNewData(list);
        }
    }

    /**
     * Lays out the first cell's brand list in a grid of one to three columns taken from
     * mod_status; a tap opens the brand goods filter with the brand's name and id.
     */
    private void convertMoreBrandItem(BaseViewHolder helper, HomeMultipleItem item) {
        RecyclerView recyclerView = helper.getView(R.id.recyclerview);
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        }

        if (recyclerView.getAdapter() == null) {
            HomeMultipleMoreBrandAdapter moreBrandAdapter = new HomeMultipleMoreBrandAdapter();
            recyclerView.setAdapter(moreBrandAdapter);
            moreBrandAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    ApiIndexBean.ApiIndex_Brand_Cate cate = (ApiIndexBean.ApiIndex_Brand_Cate) adapter.getData().get(position);
                    RouteNavigator.getInstance().openGoodsFilterBrand(cate.getName(), cate.getId(), false);

                }
            });
        }

        HomeMultipleMoreBrandAdapter moreBrandAdapter = (HomeMultipleMoreBrandAdapter) recyclerView.getAdapter();

        // setShowName follows brand_is_show on every bind, so a recycled view does not keep an
        // old setting.
        if (item.getData() != null && item.getData().getData() != null) {
            moreBrandAdapter.setShowName(item.getData().getBrand_is_show() == 1);// 显示品牌名
            // mod_status doubles as the column count: 2 gives two columns, while 0, a negative
            // value or anything above 3 falls back to 1.
            int columnCount = item.getData().getMod_status();
            if (columnCount <= 0 || columnCount > 3) {
                columnCount = 1;
            }
            ((GridLayoutManager) recyclerView.getLayoutManager()).setSpanCount(columnCount);
            if (item.getData().getData() != null && item.getData().getData().size() > 0) {
                ApiIndexBean.ApiIndex_Cell_Data data = item.getData().getData().get(0);
                List<ApiIndexBean.ApiIndex_Brand_Cate> list = data.getBrand_list();
                moreBrandAdapter.setNewData(list);
            }
        }
    }

    /**
     * Lays out the first cell's goods in one to three columns from mod_status, and switches the
     * nested adapter to its single style when that gives one column.
     */
    private void convertMoreGoodsWithPriceItem(BaseViewHolder helper, HomeMultipleItem item) {
        RecyclerView recyclerView = helper.getView(R.id.recyclerview);
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        }
        // Writes the module type and the shop price flag to the error log on every bind that has
        // attributes.
        if (item.getData() != null && item.getData().getAttr() != null) {
            Log.e("HomeMultipleItemAdapter", item.getData().getType() +
                    "+++" + item.getData().getAttr().getShop_show_price_enable());
        }
        if (recyclerView.getAdapter() == null) {
            // The price flag is read only when the nested adapter is first created. A recycled
            // view keeps the flag of the first item bound to it. Only type 10 passes the shop
            // flag; every other type, or a module without attributes, passes 0.
            HomeMultipleMoreGoodsAdapter goodsAdapter = new HomeMultipleMoreGoodsAdapter(item.getData() != null && item.getData().getType() == 10 && item.getData().getAttr() != null ? item.getData().getAttr().getShop_show_price_enable() : 0);
            recyclerView.setAdapter(goodsAdapter);
            goodsAdapter.setOnItemClickListener((baseQuickAdapter, itemView, position) -> {
                ApiIndexBean.ApiIndex_Goods goods = (ApiIndexBean.ApiIndex_Goods) baseQuickAdapter.getData().get(position);

                RouteNavigator.getInstance().openGoodsDetails(goods.getId());
            });
        }

        HomeMultipleMoreGoodsAdapter moreGoodsAdapter = (HomeMultipleMoreGoodsAdapter) recyclerView.getAdapter();

        if (item.getData() != null && item.getData().getData() != null) {
            int columnCount = item.getData().getMod_status();
            // Same clamp as the brand grid: 3 stays 3, 5 becomes 1.
            if (columnCount <= 0 || columnCount > 3) columnCount = 1;

            ((GridLayoutManager) recyclerView.getLayoutManager()).setSpanCount(columnCount);
            // The single style is set on every bind, so a recycled view that moves between a
            // one-column and a multi-column module follows the current one.
            moreGoodsAdapter.setSingleStyle(columnCount == 1);
            if (item.getData().getData() != null && item.getData().getData().size() > 0) {
                moreGoodsAdapter.setNewData(item.getData().getData().get(0).getGoods_list());
            } else {
                // A module with an empty cell list clears the goods instead of keeping those from
                // the previous item.
                moreGoodsAdapter.setNewData(null);
            }
        }
    }

    /**
     * Shows a header image from cell 0 above a horizontal list of cell 1's goods; the header tap
     * goes through openCellTarget and a goods tap opens that goods' detail page.
     */
    private void convertImageHorizontalGoodsItem(BaseViewHolder helper, HomeMultipleItem item) {
        RecyclerView recyclerView = helper.getView(R.id.recyclerview);
        // A new RecycledViewPool is set on every bind, so this nested list shares no recycled item
        // views with other lists and drops any kept from earlier binds.
        recyclerView.setRecycledViewPool(new RecyclerView.RecycledViewPool());
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        }

        if (recyclerView.getAdapter() == null) {
            HomeMultipleHorizontalGoodsAdapter goodsAdapter = new HomeMultipleHorizontalGoodsAdapter();
            recyclerView.setAdapter(goodsAdapter);
            goodsAdapter.setOnItemClickListener((baseQuickAdapter, itemView, position) -> {
                ApiIndexBean.ApiIndex_Goods goods = (ApiIndexBean.ApiIndex_Goods) baseQuickAdapter.getData().get(position);
                RouteNavigator.getInstance().openGoodsDetails(goods.getId());
            });
        }

        HomeMultipleHorizontalGoodsAdapter goodsAdapter = (HomeMultipleHorizontalGoodsAdapter) recyclerView.getAdapter();

        // Cell 0 is the header image and cell 1 carries the goods list. With a single cell or no
        // goods list, the nested list is cleared.
        if (item.getData() != null && item.getData().getData() != null) {
            List<ApiIndexBean.ApiIndex_Cell_Data> list = item.getData().getData();

            if (list.size() > 0) {
                // The header is hidden when cell 0 has no image URL and made visible again for a
                // later item that has one.
                ImageView imageView = helper.getView(R.id.iv_avater);
                ApiIndexBean.ApiIndex_Cell_Data data = list.get(0);
                if (data.getImage() != null) {
                    ImageLoader.create(getContext())
                            .load(data.getImage())
                            .into(imageView);
                    imageView.setVisibility(View.VISIBLE);
                } else {
                    imageView.setVisibility(View.GONE);
                }
                // Position 0 is passed, so for skip type 7 without a positive fra_id the first
                // goods in cell 0's own goods list supplies the id.
                bindCellClick(imageView, data, 0);
            }

            if (list.size() > 1) {
                ApiIndexBean.ApiIndex_Cell_Data data = list.get(1);
                goodsAdapter.setNewData(data.getGoods_list());
            } else {
                goodsAdapter.setNewData(null);
            }
        }
    }

    /**
     * Shows a header image from cell 0 above a fixed three-column grid of cell 1's goods, with the
     * same click routing as the horizontal variant.
     */
    private void convertMoreGoodsGridItem(BaseViewHolder helper, HomeMultipleItem item) {
        RecyclerView recyclerView = helper.getView(R.id.recyclerview);
        if (recyclerView.getLayoutManager() == null) {
            // The column count is fixed at three here and does not follow mod_status.
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        }

        if (recyclerView.getAdapter() == null) {
            // The price flag is fixed when the nested adapter is first built: type 10 takes the
            // shop flag from attr and any other type passes 0, so a recycled view keeps the flag
            // of its first item.
            HomeMultipleMoreGoodsAdapter goodsAdapter = new HomeMultipleMoreGoodsAdapter(item.getData().getType() == 10 ? item.getData().getAttr().getShop_show_price_enable() : 0);
            recyclerView.setAdapter(goodsAdapter);
            goodsAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    ApiIndexBean.ApiIndex_Goods goods = (ApiIndexBean.ApiIndex_Goods) adapter.getData().get(position);
                    RouteNavigator.getInstance().openGoodsDetails(goods.getId());
                }
            });
        }

        HomeMultipleMoreGoodsAdapter goodsAdapter = (HomeMultipleMoreGoodsAdapter) recyclerView.getAdapter();

        if (item.getData() != null && item.getData().getData() != null) {
            List<ApiIndexBean.ApiIndex_Cell_Data> list = item.getData().getData();

            if (list.size() > 0) {
                ImageView imageView = helper.getView(R.id.iv_avater);
                ApiIndexBean.ApiIndex_Cell_Data data = list.get(0);
                if (data.getImage() != null) {
                    ImageLoader.create(getContext())
                            .load(data.getImage())
                            .into(imageView);
                    imageView.setVisibility(View.VISIBLE);
                } else {
                    imageView.setVisibility(View.GONE);
                }
                bindCellClick(imageView, data, 0);
            }

            // Goods are replaced only when cell 1 exists and has a goods list; otherwise the grid
            // keeps its earlier goods, unlike the horizontal variant, which clears them.
            if (list.size() > 1) {
                ApiIndexBean.ApiIndex_Cell_Data data = list.get(1);
                if (data.getGoods_list() != null) {
                    goodsAdapter.setNewData(data.getGoods_list());
                }
            }
        }
    }

    /**
     * Each text view is hidden when its text is null or empty and shown again otherwise, so a
     * recycled row never keeps a stale title or subtitle visible.
     */
    private void convertTitleItem(BaseViewHolder helper, HomeMultipleItem item) {
        if (!TextUtils.isEmpty(item.getTitle())) {
            helper.setText(R.id.tv_title, item.getTitle());
            helper.setGone(R.id.tv_title, false);
        } else {
            helper.setGone(R.id.tv_title, true);
        }
        if (!TextUtils.isEmpty(item.getSubtitle())) {
            helper.setText(R.id.tv_sub_title, item.getSubtitle());
            helper.setGone(R.id.tv_sub_title, false);
        } else {
            helper.setGone(R.id.tv_sub_title, true);
        }
    }

    /**
     * Fills up to four fixed category slots from getCateList plus an extra entry; a slot tap posts
     * its index, 0 to 3, on the default EventBus and the extra entry posts -1, leaving what
     * happens next to the subscriber.
     */
    private void convertCategoryEntries(BaseViewHolder helper, HomeMultipleItem item) {
        // All four slots are hidden first, so with a two-item list slots 3 and 4 stay hidden even
        // on a recycled view that earlier showed four.
        helper.setGone(R.id.ll_cate_01, true)
                .setGone(R.id.ll_cate_02, true)
                .setGone(R.id.ll_cate_03, true)
                .setGone(R.id.ll_cate_04, true)
        ;

        List<ApiIndexBean.CateItem> list = item.getCateList();
        // getCateList must return a non-null list here, since its size is read directly.
        int size = list.size();

        // Each block below shows its slot only if the list reaches that index: a list of three
        // shows slots 1 to 3, and items after the fourth are ignored.
        if (size > 0) {
            ImageView imageView = helper.getView(R.id.iv_avater_01);
            helper.setGone(R.id.ll_cate_01, false);
            ImageLoader.create(getContext())
                    .load(list.get(0).getLogo()).into(imageView);
            helper.setText(R.id.tv_title_01, list.get(0).getName());
            helper.getView(R.id.ll_cate_01).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventBus.getDefault().post(new EventHolders.IndexHolder(0));
                }
            });
        }

        if (size > 1) {
            ImageView imageView = helper.getView(R.id.iv_avater_02);
            helper.setGone(R.id.ll_cate_02, false);
            ImageLoader.create(getContext())
                    .load(list.get(1).getLogo()).into(imageView);
            helper.setText(R.id.tv_title_02, list.get(1).getName());
            helper.getView(R.id.ll_cate_02).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventBus.getDefault().post(new EventHolders.IndexHolder(1));
                }
            });
        }

        if (size > 2) {
            ImageView imageView = helper.getView(R.id.iv_avater_03);
            helper.setGone(R.id.ll_cate_03, false);
            ImageLoader.create(getContext())
                    .load(list.get(2).getLogo()).into(imageView);
            helper.setText(R.id.tv_title_03, list.get(2).getName());
            helper.getView(R.id.ll_cate_03).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventBus.getDefault().post(new EventHolders.IndexHolder(2));
                }
            });
        }

        if (size > 3) {
            ImageView imageView = helper.getView(R.id.iv_avater_04);
            helper.setGone(R.id.ll_cate_04, false);
            ImageLoader.create(getContext())
                    .load(list.get(3).getLogo()).into(imageView);
            helper.setText(R.id.tv_title_04, list.get(3).getName());
            helper.getView(R.id.ll_cate_04).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventBus.getDefault().post(new EventHolders.IndexHolder(3));
                }
            });
        }

        ImageView imageView_more = helper.getView(R.id.iv_avater_more);
        // The extra entry gets its listener on every bind and is never hidden by this method.
        helper.getView(R.id.ll_cate_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new EventHolders.IndexHolder(-1));
            }
        });
    }

    /**
     * Turns the spacer view into a gap whose height comes from attr.height and whose background
     * comes from attr.bg_color; without attributes, or with a height of 0 or less, the gap
     * collapses to 0.
     */
    private void convertEmptyItem(BaseViewHolder helper, HomeMultipleItem item) {
        View view = helper.getView(R.id.v_empty);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        }

        int height = 0;
        if (item.getData() != null && item.getData().getAttr() != null) {
            height = item.getData().getAttr().getHeight();
            String color = item.getData().getAttr().getBg_color();
            if (height > 0) {
                // The attribute height goes through DisplayUtils.dp2px before it is used as the
                // pixel height.
                height = DisplayUtils.dp2px(getContext(), height);
                if (!TextUtils.isEmpty(color)) {
                    // bg_color must be a string Color.parseColor accepts, such as "#RRGGBB"; any
                    // other text falls back to transparent.
                    try {
                        view.setBackgroundColor(Color.parseColor(color));
                    } catch (IllegalArgumentException e) {
                        view.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.config_color_transparent));
                    }
                } else {
                    // With no colour given, the gap is drawn transparent.
                    view.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.config_color_transparent));
                }
            }
        }
        // The height is written on every bind, so a recycled spacer shrinks back to 0 for an item
        // without a positive height; requestLayout makes the changed params take effect, since
        // editing the params object alone starts no new layout pass.
        params.height = height;
        view.requestLayout();
    }


    /**
     * 左一右二
     */
    private void convertLeftOneRightTwoImages(BaseViewHolder helper, HomeMultipleItem item) {
        // The left image gets the first cell's width-to-height ratio, 0.68 when the cell gives no
        // size, and each right image gets twice that, so with the default the values are 0.68 and
        // 1.36.
        AutoAdjustImageView leftImage = helper.getView(R.id.iv_left);
        AutoAdjustImageView rightTopImage = helper.getView(R.id.iv_right_top);
        AutoAdjustImageView rightBottomImage = helper.getView(R.id.iv_right_btm);

        // item.getData() must be non-null here; only its cell list is checked.
        if (item.getData().getData() != null) {
            List<ApiIndexBean.ApiIndex_Cell_Data> list = item.getData().getData();
            // Cells after the third are ignored, and a list shorter than three leaves the
            // remaining image views with whatever they last showed.
            int size = list.size();

            float scale = 0.68f;
            if (size > 0) {
                if (list.get(0).getImg_width() > 0 && list.get(0).getImg_height() > 0) {
                    scale = list.get(0).getImg_width() / list.get(0).getImg_height();
                }
                leftImage.setScale(scale);
                ImageLoader.create(getContext())
                        .load(list.get(0).getImage())
                        .into(leftImage);
                bindCellClick(leftImage, list.get(0), 0);
            }
            if (size > 1) {
                rightTopImage.setScale(2 * scale);
                ImageLoader.create(getContext())
                        .load(list.get(1).getImage())
                        .into(rightTopImage);
                bindCellClick(rightTopImage, list.get(1), 1);
            }
            if (size > 2) {
                rightBottomImage.setScale(2 * scale);
                ImageLoader.create(getContext())
                        .load(list.get(2).getImage())
                        .into(rightBottomImage);
                bindCellClick(rightBottomImage, list.get(2), 2);
            }
        }
    }

    /**
     * 左二 右一
     */
    private void convertLeftTwoRightOneImages(BaseViewHolder helper, HomeMultipleItem item) {
        // Mirrors the left-one layout: both left images take the first cell's ratio and the right
        // image half of it, so with the default 0.68 the left images get 0.68 and the right one
        // 0.34.
        AutoAdjustImageView leftTopImage = helper.getView(R.id.iv_left_top);
        AutoAdjustImageView leftBottomImage = helper.getView(R.id.iv_left_btm);
        AutoAdjustImageView rightImage = helper.getView(R.id.iv_right);

        if (item.getData().getData() != null) {
            List<ApiIndexBean.ApiIndex_Cell_Data> list = item.getData().getData();
            int size = list.size();

            float scale = 0.68f;
            if (size > 0) {
                if (list.get(0).getImg_width() > 0 && list.get(0).getImg_height() > 0) {
                    scale = list.get(0).getImg_width() / list.get(0).getImg_height();
                }
                leftTopImage.setScale(scale);
                ImageLoader.create(getContext())
                        .load(list.get(0).getImage())
                        .into(leftTopImage);
                bindCellClick(leftTopImage, list.get(0), 0);
            }
            if (size > 1) {
                leftBottomImage.setScale(scale);
                ImageLoader.create(getContext())
                        .load(list.get(1).getImage())
                        .into(leftBottomImage);
                bindCellClick(leftBottomImage, list.get(1), 1);

            }
            if (size > 2) {
                rightImage.setScale(scale / 2);
                ImageLoader.create(getContext())
                        .load(list.get(2).getImage())
                        .into(rightImage);
                bindCellClick(rightImage, list.get(2), 2);
            }
        }
    }

    /**
     * 多图显示
     */
    private void convertMoreImagesItem(BaseViewHolder helper, HomeMultipleItem item) {
        // Shows every cell as an image grid of one to four columns from mod_status, all sized with
        // the first cell's ratio, 1 when that cell gives no size; a tap sends the tapped cell and
        // its grid position through openCellTarget.
        RecyclerView recyclerView = helper.getView(R.id.recyclerview);
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        }

        if (recyclerView.getAdapter() == null) {
            HomeMultipleMoreImageAdapter moreImageAdapter = new HomeMultipleMoreImageAdapter();
            recyclerView.setAdapter(moreImageAdapter);
            moreImageAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    ApiIndexBean.ApiIndex_Cell_Data data = (ApiIndexBean.ApiIndex_Cell_Data) adapter.getData().get(position);
                    // A null entry in the adapter's data is skipped, so tapping it does nothing.
                    if (data != null) {
                        openCellTarget(data, position);
                    }
                }
            });
        }

        HomeMultipleMoreImageAdapter moreImageAdapter = (HomeMultipleMoreImageAdapter) recyclerView.getAdapter();

        if (item.getData() != null && item.getData().getData() != null) {

            float scale = 1f;
            if (item.getData().getData().size() > 0) {
                ApiIndexBean.ApiIndex_Cell_Data data = item.getData().getData().get(0);

                if (data.getImg_width() > 0 && data.getImg_height() > 0) {
                    scale = data.getImg_width() / data.getImg_height();
                }
            }
            int columnCount = item.getData().getMod_status();
            // The image grid allows four columns, one more than the goods and brand grids: 4 stays
            // 4, 5 becomes 1.
            if (columnCount <= 0 || columnCount > 4) {
                columnCount = 1;
            }

            // Ratio and column count are pushed to the nested adapter on every bind along with the
            // span count, so a recycled grid follows the current module.
            moreImageAdapter.setImageScale(scale);
            moreImageAdapter.setColumnCount(columnCount);
            ((GridLayoutManager) recyclerView.getLayoutManager()).setSpanCount(columnCount);
            moreImageAdapter.setNewData(item.getData().getData());

        }
    }

    /**
     * 单个图片显示
     */
    private void convertSingleImageItem(BaseViewHolder helper, HomeMultipleItem item) {
        // Shows the first cell as one image and asks the loader for a bitmap of screen width, with
        // the height taken from the image ratio.
        AutoAdjustImageView imageView = helper.getView(R.id.iv_avater);

        // item.getData() and its cell list must be non-null here, since size is read without a
        // check.
        List<ApiIndexBean.ApiIndex_Cell_Data> list = item.getData().getData();

        if (list.size() > 0) {
            ApiIndexBean.ApiIndex_Cell_Data data = list.get(0);
            // Width and height stay 0 when the cell gives no size, so resize is called with 0 by 0
            // in that case.
            int width = 0;
            int height = 0;
            if (data.getImg_width() > 0 && data.getImg_height() > 0) {
                float scale = data.getImg_width() / data.getImg_height();
                imageView.setScale(scale);
                width = DisplayUtils.getScreenWidth(getContext());
                // Adding 0.5 before the cast rounds to the nearest pixel: a 1080 px screen with a
                // ratio of 2.3 gives 469.57 + 0.5, which becomes 470 instead of 469.
                height = (int) (width / scale + 0.5);
            }

            ImageLoader.create(getContext())
                    .resize(width, height)
                    .load(data.getImage())
                    .into(imageView);
            bindCellClick(imageView, data, 0);
        }
    }

    /**
     * Chooses the destination from skip_type; each branch opens its screen only when the link or
     * id it needs is non-empty and, for ids, not the text "0". Skip types without a case, such as
     * 4 or 6, do nothing.
     */
    private void openCellTarget(ApiIndexBean.ApiIndex_Cell_Data data, int position) {
        switch (data.getSkip_type()) {
            case 1:// link
                if (!TextUtils.isEmpty(data.getLink())) {
                    RouteNavigator.getInstance().openWebview(data.getLink());
                }
                break;
            case 2:// goods
                if (!TextUtils.isEmpty(data.getGoods_id()) && !"0".equals(data.getGoods_id())) {
                    RouteNavigator.getInstance().openGoodsDetails(data.getGoods_id());
                }
                break;
            // Types 3, 8 and 9 open the same banner-topped goods filter for the cell id and differ
            // only in the fixed title text passed.
            case 3:
                if (!TextUtils.isEmpty(data.getId()) && !"0".equals(data.getId())) {
                    RouteNavigator.getInstance().openGoodsFilterWithBanner(data.getId(), "环球精选", true);
                }
                break;
            // Type 5 opens the main index for another shop page, named by link_shop_page_id.
            case 5:
                if (!TextUtils.isEmpty(data.getLink_shop_page_id()) && !"0".equals(data.getLink_shop_page_id())) {
                    RouteNavigator.getInstance().openMainIndexWithBack(data.getLink_shop_page_id(), "", false);
                }
                break;
            case 7:
                // The cell's own fra_id wins when it parses to a positive number; otherwise the
                // goods at the tapped position in the cell's goods list supply it, and that
                // fallback is skipped when position is past the end of the list. For example,
                // fra_id "0" with position 1 and three goods uses the second goods' fra_id.
                String fra_id = "";
                if (data.getFra_id() != null) {
                    // A non-null fra_id that is not a decimal number fitting in a long counts as
                    // not positive.
                    if (parseFraId(data.getFra_id()) > 0) {
                        fra_id = data.getFra_id();
                    } else if (data.getGoods_list() != null && position < data.getGoods_list().size()) {
                        fra_id = data.getGoods_list().get(position).getFra_id();
                    }

                } else {
                    if (data.getGoods_list() != null &&
                            position < data.getGoods_list().size()) {
                        fra_id = data.getGoods_list().get(position).getFra_id();
                    }
                }
                // No screen opens when neither source produced a non-empty fra_id.
                if (!TextUtils.isEmpty(fra_id)) {
                    RouteNavigator.getInstance().openFullReduction(fra_id, false);
                }
                break;
            case 8:
                if (!TextUtils.isEmpty(data.getId()) && !"0".equals(data.getId())) {
                    RouteNavigator.getInstance().openGoodsFilterWithBanner(data.getId(), "今日推荐", true);
                }
                break;
            case 9://  链接到商品列表
                if (!TextUtils.isEmpty(data.getId()) && !"0".equals(data.getId())) {
                    RouteNavigator.getInstance().openGoodsFilterWithBanner(data.getId(), "", true);

                }

                break;
        }
    }

    /**
     * Dispatches on the holder's view type, which BaseMultiItemQuickAdapter takes from the item's
     * type when it creates the holder; every type registered in the constructor has a case here,
     * and any other type falls to default and binds nothing.
     */
    @Override
    protected void convert(BaseViewHolder helper, HomeMultipleItem item) {
        switch (helper.getItemViewType()) {
            case HomeMultipleItem.TYPE_TITLE:
                convertTitleItem(helper, item);
                break;
            case HomeMultipleItem.TTYPE_CATE_COLUMN:
                convertCategoryEntries(helper, item);
                break;
            case HomeMultipleItem.TYPE_SINGLE_ONE_IMAGE:
                convertSingleImageItem(helper, item);
                break;
            case HomeMultipleItem.TYPE_ONE_LEFT_TWO_RIGHT_IMAGE:
                convertLeftOneRightTwoImages(helper, item);
                break;
            case HomeMultipleItem.TYPE_TWO_LEFT_ONE_RIGHT_IMAGE:
                convertLeftTwoRightOneImages(helper, item);
                break;
            case HomeMultipleItem.TYPE_MORE_IMAGE:
                convertMoreImagesItem(helper, item);
                break;
            case HomeMultipleItem.TYPE_MORE_BRAND:
                convertMoreBrandItem(helper, item);
                break;
            case HomeMultipleItem.TYPE_HORIZONTAL_GOODS:
                convertHorizontalGoodsItem(helper, item);
                break;
            case HomeMultipleItem.TYPE_ONE_TOP_THREE_BOTTOM_GOODS:
                // The one-top-three-bottom type goes to the fixed three-column grid with a header
                // image.
                convertMoreGoodsGridItem(helper, item);
                break;
            case HomeMultipleItem.TYPE_ONE_TOP_HORIZONTAL_BOTTOM_GOODS:
                // The one-top-horizontal-bottom type goes to the header image plus horizontal
                // goods scroller.
                convertImageHorizontalGoodsItem(helper, item);
                break;
            case HomeMultipleItem.TYPE_MORE_GOODS:
                convertMoreGoodsWithPriceItem(helper, item);
                break;
            case HomeMultipleItem.TYPE_BANNER:
                convertBannerItem(helper, item);
                break;
            case HomeMultipleItem.TYPE_CLASSIFY_NAV:
                convertCateListItem(helper, item);
                break;
            case HomeMultipleItem.TYPE_SPAN_EMPTY:
                convertEmptyItem(helper, item);
                break;
            default:
                break;
        }
    }
}
