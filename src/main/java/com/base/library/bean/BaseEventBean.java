/*
 * Packages an event as a tag, a numeric type and id, text content and a string named jsonData, all
 * set at once by the only constructor.
 */
package com.base.library.bean;

public class BaseEventBean {
    public String eTag;
    public long type;
    public long id;
    public String content;
    public String jsonData;

    /**
     * There is no no-argument constructor, so every instance built in code must supply all five
     * values, nulls allowed.
     */
    public BaseEventBean(String eTag, long type, long id, String content, String jsonData) {
        this.eTag = eTag;
        this.type = type;
        this.id = id;
        this.content = content;
        this.jsonData = jsonData;
    }

    @Override
    public String toString() {
        return "BaseEventBean{" +
                "eTag='" + eTag + '\'' +
                ", type=" + type +
                ", id=" + id +
                ", content='" + content + '\'' +
                ", jsonData='" + jsonData + '\'' +
                '}';
    }
}
