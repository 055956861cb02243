/*
 * Groups three QR code descriptions, one each for teacher join, student join and class detail,
 * each under its own public field. The three nested classes declare the same fields (type, md,
 * url, face, medium_url, download_url) with the same toString layout. They are still separate
 * types, so an object of one can't be assigned to a field of another. The outer toString calls
 * each nested toString and prints null for any group that is not set.
 */
package com.prilemex.openim.huanxin.bean;

public class QrcodeMdsBean {

    public TeacherJoinQrcodeDataBean teacher_join_qrcode_data;
    public StudentJoinQrcodeDataBean student_join_qrcode_data;
    public ClassDetailQrcodeDataBean class_detail_qrcode_data;

    @Override
    public String toString() {
        return "QrcodeMdsBean{" +
                "teacher_join_qrcode_data=" + teacher_join_qrcode_data +
                ", student_join_qrcode_data=" + student_join_qrcode_data +
                ", class_detail_qrcode_data=" + class_detail_qrcode_data +
                '}';
    }

    /**
     * Static nested class with public fields and no accessors, so values are read and written
     * directly.
     */
    public static class TeacherJoinQrcodeDataBean {

        public int type;
        public String md;
        public String url;
        public String face;
        public String medium_url;
        public String download_url;

        @Override
        public String toString() {
            return "TeacherJoinQrcodeDataBean{" +
                    "type=" + type +
                    ", md='" + md + '\'' +
                    ", url='" + url + '\'' +
                    ", face='" + face + '\'' +
                    ", medium_url='" + medium_url + '\'' +
                    ", download_url='" + download_url + '\'' +
                    '}';
        }
    }

    /**
     * Same shape as TeacherJoinQrcodeDataBean; a change to the field set must be made in all three
     * nested classes to keep them aligned.
     */
    public static class StudentJoinQrcodeDataBean {

        public int type;
        public String md;
        public String url;
        public String face;
        public String medium_url;
        public String download_url;

        @Override
        public String toString() {
            return "StudentJoinQrcodeDataBean{" +
                    "type=" + type +
                    ", md='" + md + '\'' +
                    ", url='" + url + '\'' +
                    ", face='" + face + '\'' +
                    ", medium_url='" + medium_url + '\'' +
                    ", download_url='" + download_url + '\'' +
                    '}';
        }
    }

    /**
     * Third copy of the same field layout, typed for class_detail_qrcode_data.
     */
    public static class ClassDetailQrcodeDataBean {

        public int type;
        public String md;
        public String url;
        public String face;
        public String medium_url;
        public String download_url;

        @Override
        public String toString() {
            return "ClassDetailQrcodeDataBean{" +
                    "type=" + type +
                    ", md='" + md + '\'' +
                    ", url='" + url + '\'' +
                    ", face='" + face + '\'' +
                    ", medium_url='" + medium_url + '\'' +
                    ", download_url='" + download_url + '\'' +
                    '}';
        }
    }
}
