/*
 * Models an app entry: a name, a url, a ticket, and two groups of per-device strings, one under
 * download and one under the JSON key package. Each group holds phone, pad and classcard entries,
 * and each entry holds an android and an ios string, so a value is reached as
 * download.pad.android.
 */
package com.base.library.bean;

import com.google.gson.annotations.SerializedName;

public class AppInfoBean {
        public AppDownloadBean download;
        public String app_name;
        /**
         * package is a Java keyword, so the field is named pkg and SerializedName maps the JSON
         * key package onto it.
         */
        @SerializedName("package")
        public AppPackageBean pkg;
        public String url;
        public String ticket;

        @Override
        public String toString() {
                return "AppInfoBean{" +
                        "app_name='" + app_name + '\'' +
                        ", url='" + url + '\'' +
                        ", ticket='" + ticket + '\'' +
                        ", download=" + download +
                        ", pkg=" + pkg +
                        '}';
        }

        /**
         * These nested classes are inner rather than static, so creating one in code needs an
         * enclosing AppInfoBean instance.
         */
        public class AppDownloadBean{
                public PlatformUrlBean phone;
                public PlatformUrlBean pad;
                public PlatformUrlBean classcard;

                @Override
                public String toString() {
                        return "AppDownloadBean{" +
                                "phone=" + phone +
                                ", pad=" + pad +
                                ", classcard=" + classcard +
                                '}';
                }
        }

        /**
         * Same shape as AppDownloadBean, but filled from the package key.
         */
        public class AppPackageBean{
                public PlatformUrlBean phone;
                public PlatformUrlBean pad;
                public PlatformUrlBean classcard;

                @Override
                public String toString() {
                        return "AppPackageBean{" +
                                "phone=" + phone +
                                ", pad=" + pad +
                                ", classcard=" + classcard +
                                '}';
                }
        }

        public class PlatformUrlBean{
                public String android;
                public String ios;

                @Override
                public String toString() {
                        return "PlatformUrlBean{" +
                                "android='" + android + '\'' +
                                ", ios='" + ios + '\'' +
                                '}';
                }
        }
}
