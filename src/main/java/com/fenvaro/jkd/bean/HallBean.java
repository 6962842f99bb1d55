/*
 * Response holding forum posts. Each post and its image entries implement Parcelable so that a
 * whole post can ride in an Intent. The Parcel constructor reads values back in exactly the order
 * writeToParcel writes them.
 */
package com.fenvaro.jkd.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 大厅帖子列表。帖子以 Parcelable 放进 Intent（键 "bean"），详情页用 getParcelableExtra 取回。
 */
public class HallBean {
    private boolean success;
    private List<InforListBean> inforList;

    public boolean isSuccess() {
        return success;
    }

    public List<InforListBean> getInforList() {
        return inforList;
    }

    /**
     * Private values are read through getters; photoImgPath and imgUrlList are public fields.
     */
    public static class InforListBean implements Parcelable {
        private String id;
        private String createrName;
        private String title;
        private String content;
        private String createdate;
        /**
         * 评论数，按文字保存，setText 时不会被当成资源 id。
         */
        private String commentCount;
        public String photoImgPath;
        /**
         * Written and read as a typed list, so each image entry must be an ImgUrlListBean.
         */
        public List<ImgUrlListBean> imgUrlList;

        public String getId() {
            return id;
        }

        public String getCreaterName() {
            return createrName;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getCreatedate() {
            return createdate;
        }

        public String getCommentCount() {
            return commentCount;
        }

        /**
         * The reads must follow writeToParcel's order: seven strings, then the image list. Adding
         * a field means adding it at the same place in both methods, or the later strings shift
         * into the wrong fields.
         */
        protected InforListBean(Parcel in) {
            id = in.readString();
            createrName = in.readString();
            title = in.readString();
            content = in.readString();
            createdate = in.readString();
            commentCount = in.readString();
            photoImgPath = in.readString();
            // A null list written by writeTypedList comes back as null here, not as an empty list.
            imgUrlList = in.createTypedArrayList(ImgUrlListBean.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(createrName);
            dest.writeString(title);
            dest.writeString(content);
            dest.writeString(createdate);
            dest.writeString(commentCount);
            dest.writeString(photoImgPath);
            // The list goes last to match the read order in the Parcel constructor.
            dest.writeTypedList(imgUrlList);
        }

        @Override
        public int describeContents() {
            // No file descriptors are written, so 0.
            return 0;
        }

        /**
         * The static CREATOR is what Android uses to rebuild the post when getParcelableExtra is
         * called.
         */
        public static final Creator<InforListBean> CREATOR = new Creator<InforListBean>() {
            @Override
            public InforListBean createFromParcel(Parcel in) {
                return new InforListBean(in);
            }

            @Override
            public InforListBean[] newArray(int size) {
                return new InforListBean[size];
            }
        };

        public static class ImgUrlListBean implements Parcelable {
            public String imgUrl;

            /**
             * A single string is written and read, so the order cannot drift.
             */
            protected ImgUrlListBean(Parcel in) {
                imgUrl = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(imgUrl);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Used both to rebuild a single image and by createTypedArrayList in the post's Parcel
             * constructor.
             */
            public static final Creator<ImgUrlListBean> CREATOR = new Creator<ImgUrlListBean>() {
                @Override
                public ImgUrlListBean createFromParcel(Parcel in) {
                    return new ImgUrlListBean(in);
                }

                @Override
                public ImgUrlListBean[] newArray(int size) {
                    return new ImgUrlListBean[size];
                }
            };
        }
    }
}
