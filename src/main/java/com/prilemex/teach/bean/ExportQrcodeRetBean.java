/*
 * Result of the file QR-code export call: code and message come from IllegalArgumentBean, and data
 * carries a numeric download_id.
 */
package com.prilemex.teach.bean;

import com.base.library.bean.IllegalArgumentBean;

/**
 * 文件二维码的返回结果解析类
 */
public class ExportQrcodeRetBean extends IllegalArgumentBean {
    public ExportQrcodeDataBean data;

    @Override
    public String toString() {
        return "ExportQrcodeRetBean{" +
                "data=" + data +
                ", code=" + code +
                ", message='" + message + '\'' +
                '}';
    }

    /**
     * Static nested class; download_id is a primitive long, so when unset it reads as 0 rather
     * than null.
     */
    public static class ExportQrcodeDataBean {
        public long download_id;

        @Override
        public String toString() {
            return "ExportQrcodeDataBean{" +
                    "download_id=" + download_id +
                    '}';
        }
    }
}
