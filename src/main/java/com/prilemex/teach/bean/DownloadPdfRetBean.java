/*
 * Result of the PDF download call: code and message come from IllegalArgumentBean, and the nested
 * data bean carries download_url.
 */
package com.prilemex.teach.bean;

import com.base.library.bean.IllegalArgumentBean;

/**
 * 下载PDF接口的返回结果
 */
public class DownloadPdfRetBean extends IllegalArgumentBean {
    public DownloadPdfDataBean data;

    @Override
    public String toString() {
        return "DownloadPdfRetBean{" +
                "data=" + data +
                ", code=" + code +
                ", message='" + message + '\'' +
                '}';
    }

    /**
     * Static nested class, so it can be created without a DownloadPdfRetBean instance;
     * download_url stays null until assigned.
     */
    public static class DownloadPdfDataBean {
        public String download_url;

        @Override
        public String toString() {
            return "DownloadPdfDataBean{" +
                    "download_url='" + download_url + '\'' +
                    '}';
        }
    }
}
