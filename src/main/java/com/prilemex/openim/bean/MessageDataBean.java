/*
 * Holds one message row for a multi-item list: plain text fields, a nested DetailInfo object and a
 * list of Info key/value pairs. It implements the adapter library's MultiItemEntity, whose
 * getItemType result picks the view type, and here that result is the template_id value. The
 * nested DetailInfo and Info classes are static, so they can be created without an outer instance.
 */
package com.prilemex.openim.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class MessageDataBean implements MultiItemEntity {
    private String title;
    private String content;
    private String time;
    private String image_url;
    private int template_id;
    private DetailInfo detail_info;
    private List<Info> infos;
    private int itemType;

    /**
     * getItemType returns template_id, so a row matches one of these constants only when
     * template_id is 1, 2 or 3. A bean whose template_id was never set reports 0 and matches none
     * of them.
     */
    public final static int TYPE_ONE = 1;
    public final static int TYPE_TWO = 2;
    public final static int TYPE_THREE = 3;

    /**
     * This explicit no-argument constructor leaves every reference null and every int 0 until the
     * setters run.
     */
    public MessageDataBean() {

    }

    public String getContent() {
        return content;
    }

    public DetailInfo getDetail_info() {
        return detail_info;
    }

    public String getImage_url() {
        return image_url;
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it show up in this
     * bean. It is null if setInfos was never called.
     */
    public List<Info> getInfos() {
        return infos;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    // The template id selects the item layout.
    @Override
    public int getItemType() {
        return template_id;
    }

    public int getTemplate_id() {
        return template_id;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDetail_info(DetailInfo detail_info) {
        this.detail_info = detail_info;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public void setInfos(List<Info> infos) {
        this.infos = infos;
    }

    public void setTemplate_id(int template_id) {
        this.template_id = template_id;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Carries seven values for one message's detail. show_type and show_sub_type are ints that
     * default to 0, and the other five are strings that default to null. Its toString lists all
     * seven.
     */
    public static class DetailInfo {
        private String title;
        private int show_type;
        private int show_sub_type;
        private String show_url;
        private String show_schema;
        private String resource_type;
        private String resource_id;

        public String getResource_id() {
            return resource_id;
        }

        public String getResource_type() {
            return resource_type;
        }

        public String getShow_schema() {
            return show_schema;
        }

        public int getShow_sub_type() {
            return show_sub_type;
        }

        public int getShow_type() {
            return show_type;
        }

        public String getShow_url() {
            return show_url;
        }

        public String getTitle() {
            return title;
        }

        public void setResource_id(String resource_id) {
            this.resource_id = resource_id;
        }

        public void setResource_type(String resource_type) {
            this.resource_type = resource_type;
        }

        public void setShow_schema(String show_schema) {
            this.show_schema = show_schema;
        }

        public void setShow_sub_type(int show_sub_type) {
            this.show_sub_type = show_sub_type;
        }

        public void setShow_type(int show_type) {
            this.show_type = show_type;
        }

        public void setShow_url(String show_url) {
            this.show_url = show_url;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        @Override
        public String toString() {
            return "DetailInfo{" +
                    "title='" + title + '\'' +
                    ", show_type=" + show_type +
                    ", show_sub_type=" + show_sub_type +
                    ", show_url='" + show_url + '\'' +
                    ", show_schema='" + show_schema + '\'' +
                    ", resource_type='" + resource_type + '\'' +
                    ", resource_id='" + resource_id + '\'' +
                    '}';
        }
    }

    /**
     * One key/value string pair; the outer bean's infos field holds a list of these. toString
     * quotes both parts and prints null for an unset one.
     */
    public static class Info {
        private String key;
        private String value;

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setValue(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return "Info{" +
                    "key='" + key + '\'' +
                    ", value='" + value + '\'' +
                    '}';
        }
    }
}
