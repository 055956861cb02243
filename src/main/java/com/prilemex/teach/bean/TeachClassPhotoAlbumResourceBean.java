/*
 * Album resource record that can travel between Android components as a Parcel. writeToParcel
 * writes its fourteen fields in a fixed order. CREATOR rebuilds an instance through the Parcel
 * constructor, which reads them back in that same order. Longs, strings, the user and the resource
 * metadata each use a different Parcel call: writeLong, writeString, writeSerializable and
 * writeParcelable.
 */
package com.prilemex.teach.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.base.library.bean.UserInfoBean;
import com.ixmeno.attach.bean.ResourceMetaBean;

public class TeachClassPhotoAlbumResourceBean implements Parcelable {
    public long id;
    public long photo_album_id;
    public long user_id;
    public long resource_type;
    public long resource_id;
    public String resource_name;
    public long is_synchronize;
    public long status;
    public String format_ctime;
    public String time_long;
    public String photo_album_name;

    public UserInfoBean user;

    public ResourceMetaBean resource_info;

    public String common_face_url;


    /**
     * This explicit no-argument constructor is needed because declaring the Parcel constructor
     * removes the default one.
     */
    public TeachClassPhotoAlbumResourceBean() {
    }

    @Override
    public String toString() {
        return "TeachClassPhotoAlbumResourceBean{" +
                "id=" + id +
                ", photo_album_id=" + photo_album_id +
                ", user_id=" + user_id +
                ", resource_type=" + resource_type +
                ", resource_id=" + resource_id +
                ", resource_name='" + resource_name + '\'' +
                ", is_synchronize=" + is_synchronize +
                ", status=" + status +
                ", format_ctime='" + format_ctime + '\'' +
                ", time_long='" + time_long + '\'' +
                ", photo_album_name='" + photo_album_name + '\'' +
                ", user=" + user +
                ", resource_info=" + resource_info +
                ", common_face_url='" + common_face_url + '\'' +
                '}';
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses CREATOR to rebuild instances, and newArray only allocates an array of nulls of
     * the given size.
     */
    public static final Creator<TeachClassPhotoAlbumResourceBean> CREATOR = new Creator<TeachClassPhotoAlbumResourceBean>() {
        @Override
        public TeachClassPhotoAlbumResourceBean createFromParcel(Parcel in) {
            return new TeachClassPhotoAlbumResourceBean(in);
        }

        @Override
        public TeachClassPhotoAlbumResourceBean[] newArray(int size) {
            return new TeachClassPhotoAlbumResourceBean[size];
        }
    };

    /**
     * The write order is a contract: the Parcel constructor must read each field in exactly this
     * sequence and with the matching type, or later fields are read from the wrong bytes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeLong(photo_album_id);
        dest.writeLong(user_id);
        dest.writeLong(resource_type);
        dest.writeLong(resource_id);
        dest.writeString(resource_name);
        dest.writeLong(is_synchronize);
        dest.writeLong(status);
        dest.writeString(format_ctime);
        dest.writeString(time_long);
        dest.writeString(photo_album_name);
        // user goes through Java serialization rather than parceling, so UserInfoBean must stay
        // Serializable.
        dest.writeSerializable(user);
        dest.writeParcelable(resource_info, flags);
        dest.writeString(common_face_url);
    }

    public TeachClassPhotoAlbumResourceBean(Parcel in) {
        this.id = in.readLong();
        this.photo_album_id = in.readLong();
        this.user_id = in.readLong();
        this.resource_type = in.readLong();
        this.resource_id = in.readLong();
        this.resource_name = in.readString();
        this.is_synchronize = in.readLong();
        this.status = in.readLong();
        this.format_ctime = in.readString();
        this.time_long = in.readString();
        this.photo_album_name = in.readString();
        this.user = (UserInfoBean) in.readSerializable();
        // Passing ResourceMetaBean's class loader lets the parcel find that class when
        // unmarshalling.
        this.resource_info = in.readParcelable(ResourceMetaBean.class.getClassLoader());
        this.common_face_url = in.readString();
    }
}
