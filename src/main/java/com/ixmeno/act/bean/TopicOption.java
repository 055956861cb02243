/*
 * Pairs an int option with its content text. A plain holder with getters, setters and a toString
 * that prints both; option starts at 0.
 */
package com.ixmeno.act.bean;

public class TopicOption {
    private int option;
    private String content;

    public String getContent() {
        return content;
    }

    public int getOption() {
        return option;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setOption(int option) {
        this.option = option;
    }

    @Override
    public String toString() {
        return "TopicOption{" +
                "option=" + option +
                ", content='" + content + '\'' +
                '}';
    }
}
