/*
 * Holds the meta record for one resource as public fields with no accessors, and prints all seven
 * fields from toString.
 */
package com.base.library.bean;

public class ResourceMetaBean {
    /**
     * id          : 资源Meta ID
     * type        : 资源类型 0：图片,101：视频,102：音频
     * url         : 以原文件路径命名url
     * format_url  : 以处理方法命名的url
     * face_url    : 视频第一帧图片地址
     * suffix      : 文件后缀，如mp3,mp4,pdf等
     * icon_url    : 所有类型文件icon图片
     */
    public long id;
    /**
     * The field is a raw long that starts at 0 when unset. Nothing here checks it against the
     * values listed above.
     */
    public long type;
    public String url;
    public String format_url;
    public String face_url;
    public String suffix;
    public String icon_url;

    @Override
    public String toString() {
        // URL and suffix fields are single-quoted. A null face_url prints as face_url='null'.
        return "ResourceMetaBbean{" +
                "id=" + id +
                ", type=" + type +
                ", url='" + url + '\'' +
                ", format_url='" + format_url + '\'' +
                ", face_url='" + face_url + '\'' +
                ", suffix='" + suffix + '\'' +
                ", icon_url='" + icon_url + '\'' +
                '}';
    }
}
