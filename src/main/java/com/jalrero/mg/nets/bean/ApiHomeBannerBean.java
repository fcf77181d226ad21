/*
 * Groups the home banner list with the album list types. BannerItem exposes only getters, so its
 * fields are filled from outside, for example by a reflective JSON mapper. ApiAlbumBean is a
 * separate response whose PageList carries one page of ApiPageData. Each album and its Video,
 * Image, Label and ShareTime parts implement Parcelable, and each nested object is written and
 * read through its own CREATOR or class loader.
 */
package com.jalrero.mg.nets.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalrero.mg.nets.bean.abstact.ApiBeanAbstact;

import java.util.List;

/**
 * 首页轮播图；相册（活动）列表的类型也放在这里
 */
public class ApiHomeBannerBean extends ApiBeanAbstact {
    private List<BannerItem> list;

    public List<BannerItem> getList() {
        return list;
    }

    public void setList(List<BannerItem> list) {
        this.list = list;
    }

    /**
     * One banner; type decides which of link, link_shop_page_id, fra_id, goods_id or id is opened.
     */
    public static class BannerItem {
        private String id;
        /**
         * type is an int code, so an absent value reads as 0.
         */
        private int type;
        private String cover;
        private String link;
        private String link_shop_page_id;
        private String fra_id;
        private String goods_id;

        public String getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public String getCover() {
            return cover;
        }

        public String getLink() {
            return link;
        }

        public String getLink_shop_page_id() {
            return link_shop_page_id;
        }

        public String getFra_id() {
            return fra_id;
        }

        public String getGoods_id() {
            return goods_id;
        }
    }

    /**
     * One picture (or the video cover) in the album grid.
     */
    public static class ApiAlbumGrideChildItemBean {
        /**
         * These are plain public fields with neither Parcelable nor Serializable, so instances
         * cannot be put in an Intent the way the album types can.
         */
        public String cover;
        public boolean isVideo;
        public String videoId;
    }

    /**
     * 相册列表（分页）
     */
    public static class ApiAlbumBean extends ApiBeanAbstact {
        /**
         * Here data holds a PageList, while most sibling beans use data for a single Data object.
         */
        public PageList data;

        public static class PageList {
            /**
             * Both counters default to 0 when absent, so a reply without them reads as
             * current_page equal to last_page.
             */
            public int current_page;
            public int last_page;
            public List<ApiPageData> data;
        }

        /**
         * One album. Parcelable because the album pages get it through the router. isFold is
         * local UI state.
         */
        public static class ApiPageData implements Parcelable {
            public String id;
            public String share_content;
            /**
             * writeDouble and readDouble keep all 64 bits, so a price range such as 12.5 to 30.0
             * comes back exactly as written.
             */
            public double cost_price_min;
            public double cost_price_max;
            public int top;
            public Video video;
            public List<Image> images;
            public List<Label> label;
            public ShareTime share_time;
            /**
             * isFold is parcelled too, so an album folded on one screen arrives folded on the
             * next.
             */
            public boolean isFold;

            public ApiPageData() {
            }

            /**
             * Reads must follow writeToParcel field for field: two strings, two doubles, an int,
             * the video, two typed lists, the share time and a byte. A mismatch makes every later
             * read take bytes meant for another field.
             */
            protected ApiPageData(Parcel in) {
                id = in.readString();
                share_content = in.readString();
                cost_price_min = in.readDouble();
                cost_price_max = in.readDouble();
                top = in.readInt();
                // readParcelable returns null when writeParcelable was given null, so an album
                // without a video keeps video as null.
                video = in.readParcelable(Video.class.getClassLoader());
                // createTypedArrayList returns null when writeTypedList got null. Otherwise it
                // builds a new ArrayList through each type's CREATOR.
                images = in.createTypedArrayList(Image.CREATOR);
                label = in.createTypedArrayList(Label.CREATOR);
                share_time = in.readParcelable(ShareTime.class.getClassLoader());
                // The boolean is stored as one byte, 1 for true and 0 for false. Any non-zero byte
                // reads back as true.
                isFold = in.readByte() != 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(id);
                dest.writeString(share_content);
                dest.writeDouble(cost_price_min);
                dest.writeDouble(cost_price_max);
                dest.writeInt(top);
                // flags are passed on so nested parcels see the same write context as the album.
                dest.writeParcelable(video, flags);
                dest.writeTypedList(images);
                dest.writeTypedList(label);
                dest.writeParcelable(share_time, flags);
                dest.writeByte((byte) (isFold ? 1 : 0));
            }

            @Override
            public int describeContents() {
                // Returns 0 because no field holds a file descriptor.
                return 0;
            }

            /**
             * Parcel looks for a public static final field named CREATOR to rebuild the type.
             * newArray only allocates the array, leaving every slot null.
             */
            public static final Creator<ApiPageData> CREATOR = new Creator<ApiPageData>() {
                @Override
                public ApiPageData createFromParcel(Parcel in) {
                    return new ApiPageData(in);
                }

                @Override
                public ApiPageData[] newArray(int size) {
                    return new ApiPageData[size];
                }
            };
        }

        public static class Video implements Parcelable {
            public String id;
            public String cover_url;
            public long duration;

            public Video() {
            }

            /**
             * Reads in the same order as writeToParcel below: id, cover_url, then duration as a
             * long.
             */
            protected Video(Parcel in) {
                id = in.readString();
                cover_url = in.readString();
                duration = in.readLong();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(id);
                dest.writeString(cover_url);
                dest.writeLong(duration);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<Video> CREATOR = new Creator<Video>() {
                @Override
                public Video createFromParcel(Parcel in) {
                    return new Video(in);
                }

                @Override
                public Video[] newArray(int size) {
                    return new Video[size];
                }
            };
        }

        public static class Image implements Parcelable {
            /**
             * path is the only field, so each image takes one string in the parcel.
             */
            public String path;

            public Image() {
            }

            protected Image(Parcel in) {
                path = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(path);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<Image> CREATOR = new Creator<Image>() {
                @Override
                public Image createFromParcel(Parcel in) {
                    return new Image(in);
                }

                @Override
                public Image[] newArray(int size) {
                    return new Image[size];
                }
            };
        }

        public static class Label implements Parcelable {
            public String name;

            public Label() {
            }

            /**
             * Label follows the same pattern as Image: one string, read and written on its own.
             */
            protected Label(Parcel in) {
                name = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(name);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<Label> CREATOR = new Creator<Label>() {
                @Override
                public Label createFromParcel(Parcel in) {
                    return new Label(in);
                }

                @Override
                public Label[] newArray(int size) {
                    return new Label[size];
                }
            };
        }

        /**
         * last_share_at is a time stamp; 0 means never shared.
         */
        public static class ShareTime implements Parcelable {
            /**
             * The value is parcelled as a long, so stamps beyond the int range come back
             * unchanged.
             */
            public long last_share_at;

            public ShareTime() {
            }

            protected ShareTime(Parcel in) {
                last_share_at = in.readLong();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeLong(last_share_at);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<ShareTime> CREATOR = new Creator<ShareTime>() {
                @Override
                public ShareTime createFromParcel(Parcel in) {
                    return new ShareTime(in);
                }

                @Override
                public ShareTime[] newArray(int size) {
                    return new ShareTime[size];
                }
            };
        }
    }
}
