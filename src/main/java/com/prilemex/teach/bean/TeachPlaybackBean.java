/*
 * Holds one playback record as plain mutable state: each field has a getter that returns it and a
 * setter that replaces it. There are no checks, no conversions and no links between fields, and
 * toString prints every field in declaration order.
 */
package com.prilemex.teach.bean;

/**
 * 回看课件数据
 */
public class TeachPlaybackBean {
    /**
     * The numeric fields are primitive long, so any left unset read as 0 rather than null; code
     * reading id, teach_id or resource_id cannot tell an unset value from a real zero.
     */
    private long id;                        //云直播课件ID
    private long teach_id;                  //远程教学班项目ID
    private String name;                    //标题
    private String description;             //描述
    /**
     * face_md and face_url are set independently; changing one here leaves the other as it was, so
     * callers that need both must set both.
     */
    private String face_md;                 //封面图md5ID
    private long resource_id;               //视频id
    /**
     * start_time and end_time are stored as given; nothing here keeps start_time at or before
     * end_time, and format_range_time is a separate string that does not change when either time
     * does.
     */
    private long start_time;                //开始时间
    private long end_time;                  //结束时间
    private long ctime;                     //记录创建时间
    private long mtime;                     //修改时间
    private long status;                    //状态
    private String format_range_time;       //格式化时间
    private String face_url;                //封面URL
    /**
     * video_url is likewise separate from resource_id; setting resource_id does not fill it in.
     */
    private String video_url;               //视频URL

    public long getCtime() {
        return ctime;
    }

    public String getDescription() {
        return description;
    }

    public long getEnd_time() {
        return end_time;
    }

    public String getFace_md() {
        return face_md;
    }

    public String getFace_url() {
        return face_url;
    }

    public String getFormat_range_time() {
        return format_range_time;
    }

    public long getId() {
        return id;
    }

    public long getMtime() {
        return mtime;
    }

    public String getName() {
        return name;
    }

    public long getResource_id() {
        return resource_id;
    }

    public long getStart_time() {
        return start_time;
    }

    public long getStatus() {
        return status;
    }

    public long getTeach_id() {
        return teach_id;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setCtime(long ctime) {
        this.ctime = ctime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public void setFace_md(String face_md) {
        this.face_md = face_md;
    }

    public void setFace_url(String face_url) {
        this.face_url = face_url;
    }

    public void setFormat_range_time(String format_range_time) {
        this.format_range_time = format_range_time;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMtime(long mtime) {
        this.mtime = mtime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setResource_id(long resource_id) {
        this.resource_id = resource_id;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public void setStatus(long status) {
        this.status = status;
    }

    public void setTeach_id(long teach_id) {
        this.teach_id = teach_id;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    /**
     * String fields are wrapped in single quotes and numbers are not, so an unset name prints as
     * name='null' while an unset id prints as id=0.
     */
    @Override
    public String toString() {
        return "TeachPlaybackBean{" +
                "id=" + id +
                ", teach_id=" + teach_id +
                ", name='" + name + '\'' +
                ", description='" + description + '\'' +
                ", face_md='" + face_md + '\'' +
                ", resource_id=" + resource_id +
                ", start_time=" + start_time +
                ", end_time=" + end_time +
                ", ctime=" + ctime +
                ", mtime=" + mtime +
                ", status=" + status +
                ", format_range_time='" + format_range_time + '\'' +
                ", face_url='" + face_url + '\'' +
                ", video_url='" + video_url + '\'' +
                '}';
    }
}
