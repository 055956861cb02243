/*
 * Row model for an upload list: the resource, its stage and progress, and display strings for
 * speed and size, all set directly through public fields.
 */
package com.ixmeno.attach.bean;

public class AttachUploadResourceItemBean {

    /**
     * It equals the int default, so every new item starts as an info row.
     */
    public static final int VIEW_TYPE_INFO = 0;

    /**
     * The stages run in order 0 to 3: wait, compress, upload, finish. A new item has status 0, so
     * it starts as STATUS_WAIT.
     */
    public static final int STATUS_WAIT = 0; //等待
    public static final int STATUS_COMPRESS = 1; //压缩中
    public static final int STATUS_UPLOAD = 2; //上传中
    public static final int STATUS_FINISH = 3; //上传完成

    public int viewType;
    public ResourceInfoBean info;
    public int status;
    public int progress;
    /**
     * Speed and sizes are held as ready-made text, not numbers.
     */
    public String speed;
    public String curSize;
    public String totalSize;
    public String compressPath;
    public int compressTimeLimit;

    @Override
    public String toString() {
        return "AttachUploadResourceItemBean{" +
                "viewType=" + viewType +
                ", info=" + info +
                ", status=" + status +
                ", progress=" + progress +
                ", speed='" + speed + '\'' +
                ", curSize='" + curSize + '\'' +
                ", totalSize='" + totalSize + '\'' +
                ", compressPath='" + compressPath + '\'' +
                ", compressTimeLimit=" + compressTimeLimit +
                '}';
    }
}
