/*
 * Holds one class photo album as public fields, including the creator's user object, cover md and
 * URLs, ids, a status and a count, with a toString that lists every field.
 */
package com.prilemex.teach.bean;

import com.base.library.bean.UserInfoBean;

/**
 * 班级相册数据
 */
public class TeachClassPhotoAlbumBean {
    public long id;
    public String name;
    public String description;
    /**
     * face_md and face_url are separate fields; nothing here derives the URL from the md.
     */
    public String face_md;
    public long user_id;
    public long class_id;
    /**
     * Numbers with no values defined in this class.
     */
    public long org_type;
    public long org_target_id;
    public long status;
    public String format_ctime;
    /**
     * A long that is 0 until set; nothing here counts anything itself.
     */
    public long count;
    public UserInfoBean user;
    public String face_url;
    public String thumbnail_url;

    @Override
    public String toString() {
        return "TeachClassPhotoAlbumBean{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", description='" + description + '\'' +
                ", face_md='" + face_md + '\'' +
                ", user_id=" + user_id +
                ", class_id=" + class_id +
                ", org_type=" + org_type +
                ", org_target_id=" + org_target_id +
                ", status=" + status +
                ", format_ctime='" + format_ctime + '\'' +
                ", count=" + count +
                ", user=" + user +
                ", face_url='" + face_url + '\'' +
                ", thumbnail_url='" + thumbnail_url + '\'' +
                '}';
    }
}
