/*
 * Shows a list of course entries in a RecyclerView, using one of three row layouts chosen by each
 * entry's show_type. getItemViewType passes show_type through, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder hands the entry to that holder's bind. Any show_type other
 * than the three known values falls back to the single-image layout in both places. Each holder
 * keeps the last bound entry and the listener in its own fields, and the row click wired once in
 * its constructor reports that entry. The entry list is shared with the caller, because addItems
 * appends into the same list object that was passed in.
 */
package com.jalrero.mg.mvp.module.merchantschool.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrero.mg.R;
import com.jalrero.mg.mvp.network.bean.school.ApiCourseListBean;
import com.jalrero.mg.ui.image.ImageLoader;
import com.jalrero.mg.ui.view.ViewInflater;

import java.util.List;

public class MerchantSchoolAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * These values are compared with each entry's show_type, so a row gets its own layout only
     * when the data carries one of them.
     */
    private static final int TYPE_SINGLE_IMG = 1;
    private static final int TYPE_ONLY_TEXT = 2;
    private static final int TYPE_TEXT_AND_IMAGE = 3;

    /**
     * The list is held by reference, not copied, and addItems needs it to be non-null and to
     * accept addAll.
     */
    private List<ApiCourseListBean.Data> items;
    private Context context;
    private OnItemClickListener onItemClickListener;

    public MerchantSchoolAdapter(Context context, List<ApiCourseListBean.Data> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Appends to the current list and announces only the new range, so existing rows are not
     * rebound. For example, with 10 rows and 5 new entries, rows 10 to 14 are reported as
     * inserted. The count comes from the parameter, which shadows the field.
     */
    public void addItems(List<ApiCourseListBean.Data> items) {
        int start = this.items.size();
        this.items.addAll(items);
        notifyItemRangeInserted(start, items.size());
    }

    /**
     * Replaces the list reference and redraws every row, and later addItems calls append to this
     * new list.
     */
    public void setItems(List<ApiCourseListBean.Data> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the entry's raw show_type, which onCreateViewHolder then maps to a
        // layout.
        return items == null ? 0 : items.get(position).show_type;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // A position past the end is ignored, and a null entry returns early, so the recycled row
        // keeps showing whatever it held before.
        if (position < items.size()) {
            ApiCourseListBean.Data data = items.get(position);
            if (data == null) {
                return;
            }
            // This switches on show_type a second time, and each instanceof check keeps a holder
            // from being bound by another layout's code.
            switch (data.show_type) {
                case TYPE_SINGLE_IMG:
                default:
                    // any unknown type is shown with the single image layout
                    if (holder instanceof SingleViewHolder) {
                        ((SingleViewHolder) holder).bind(data, context, onItemClickListener);
                    }
                    break;
                case TYPE_ONLY_TEXT:
                    if (holder instanceof OnlyTextViewHolder) {
                        ((OnlyTextViewHolder) holder).bind(data, position, onItemClickListener);
                    }
                    break;
                case TYPE_TEXT_AND_IMAGE:
                    if (holder instanceof TextAndImageViewHolder) {
                        ((TextAndImageViewHolder) holder).bind(data, context, onItemClickListener);
                    }
                    break;
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only the three known types get their own layout, and the final return covers every other
        // value.
        if (viewType == TYPE_SINGLE_IMG) {
            return new SingleViewHolder(ViewInflater.inflate(context, parent, R.layout.layout_course_school_single_img));
        }

        if (viewType == TYPE_ONLY_TEXT) {
            return new OnlyTextViewHolder(ViewInflater.inflate(context, parent, R.layout.layout_course_school_only_text));
        }
        if (viewType == TYPE_TEXT_AND_IMAGE) {
            return new TextAndImageViewHolder(ViewInflater.inflate(context, parent, R.layout.layout_course_school_text_and_image));
        }
        return new SingleViewHolder(ViewInflater.inflate(context, parent, R.layout.layout_course_school_single_img));
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(ApiCourseListBean.Data item);
    }

    public static class SingleViewHolder extends RecyclerView.ViewHolder {

        ImageView coverIv;
        ImageView videoIv;

        private OnItemClickListener onItemClickListener;

        /**
         * The item and listener are fields rather than captured values because holders are
         * recycled: the click handler set once in the constructor reads whichever entry bind
         * stored last.
         */
        private ApiCourseListBean.Data item;

        public SingleViewHolder(@NonNull View itemView) {
            super(itemView);

            coverIv = itemView.findViewById(R.id.iv_image);
            videoIv = itemView.findViewById(R.id.iv_has_video);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != onItemClickListener) {
                        onItemClickListener.onItemClick(item);
                    }
                }
            });
        }

        public void bind(ApiCourseListBean.Data data, Context mContext, OnItemClickListener onItemClickListener) {
            this.item = data;
            this.onItemClickListener = onItemClickListener;
            ImageLoader.loadImage(mContext, data.cover, coverIv);

            // The play icon is shown only when video_info exists and its id is neither empty nor
            // the string "0". Otherwise it is set to GONE and takes no space.
            if (data.video_info != null && !TextUtils.isEmpty(data.video_info.id) && !"0".equals(data.video_info.id)) {
                videoIv.setVisibility(View.VISIBLE);
            } else {
                videoIv.setVisibility(View.GONE);
            }
        }
    }


    public static class TextAndImageViewHolder extends RecyclerView.ViewHolder {

        ImageView coverIv;
        ImageView videoIv;
        TextView questionTv;

        private ApiCourseListBean.Data item;
        private OnItemClickListener onItemClickListener;

        /**
         * These colors are read from the inflated layout once, before any bind changes them, so
         * each bind can restore them.
         */
        private ColorStateList defaultTextColors;

        public TextAndImageViewHolder(@NonNull View itemView) {
            super(itemView);

            questionTv = itemView.findViewById(R.id.tv_question);
            defaultTextColors = questionTv.getTextColors();
            coverIv = itemView.findViewById(R.id.iv_image);
            videoIv = itemView.findViewById(R.id.iv_has_video);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != onItemClickListener) {
                        onItemClickListener.onItemClick(item);
                    }
                }
            });
        }

        public void bind(ApiCourseListBean.Data data, Context mContext, OnItemClickListener onItemClickListener) {
            this.item = data;
            this.onItemClickListener = onItemClickListener;
            ImageLoader.loadImage(mContext, data.cover, coverIv);

            questionTv.setText(data.question);

            // Color.parseColor throws on an unrecognized string, and the catch keeps the default
            // text color.
            questionTv.setTextColor(defaultTextColors);
            if (!TextUtils.isEmpty(data.font_color)) {
                try {
                    questionTv.setTextColor(Color.parseColor(data.font_color));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (data.video_info != null && !TextUtils.isEmpty(data.video_info.id) && !"0".equals(data.video_info.id)) {
                videoIv.setVisibility(View.VISIBLE);
            } else {
                videoIv.setVisibility(View.GONE);
            }
        }

    }

    public static class OnlyTextViewHolder extends RecyclerView.ViewHolder {


        /**
         * The four backgrounds rotate by row position.
         */
        private static final int[] BACKGROUNDS = {R.drawable.shape_414de4_course_view, R.drawable.shape_e05c8c_course_view, R.drawable.shape_fba515_course_view, R.drawable.shape_12c4d3_course_view};
        ImageView videoIv;
        TextView questionTv;
        View decorateView;
        private ApiCourseListBean.Data item;
        private OnItemClickListener onItemClickListener;

        private ColorStateList defaultTextColors;

        public OnlyTextViewHolder(@NonNull View itemView) {
            super(itemView);

            decorateView = itemView.findViewById(R.id.v_decorate);
            questionTv = itemView.findViewById(R.id.tv_question);
            defaultTextColors = questionTv.getTextColors();
            videoIv = itemView.findViewById(R.id.iv_has_video);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(item);
                    }
                }
            });
        }

        /**
         * bind overwrites this field with its own argument, so a listener set here lasts only
         * until the next bind.
         */
        public void addListener(OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
        }

        public void bind(ApiCourseListBean.Data data, int position, OnItemClickListener onItemClickListener) {

            this.item = data;
            this.onItemClickListener = onItemClickListener;

            questionTv.setText(data.question);
            // Resetting first matters for recycled holders: without it, a row with no font_color
            // would keep the color of the row bound before it.
            questionTv.setTextColor(defaultTextColors);
            if (!TextUtils.isEmpty(data.font_color)) {
                try {
                    questionTv.setTextColor(Color.parseColor(data.font_color));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            // For example, position 5 gives 5 % 4 = 1, the second drawable, while positions 0, 4
            // and 8 share the first.
            decorateView.setBackgroundResource(BACKGROUNDS[position % BACKGROUNDS.length]);


            if (data.video_info != null && !TextUtils.isEmpty(data.video_info.id) && !"0".equals(data.video_info.id)) {
                videoIv.setVisibility(View.VISIBLE);
            } else {
                videoIv.setVisibility(View.GONE);
            }
        }
    }

}
