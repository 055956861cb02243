/*
 * Serializable holder for the extra media properties of one courseware item. Nested inside
 * CourseWareInfoBean, it mixes ints (audio_rate, bit_rate, time, size) with Strings (frame_rate,
 * resolution, format_time). time is a raw int and format_time a separately supplied String; this
 * class does not convert one into the other. toString lists all seven fields.
 */
package com.prilemex.task.bean.course;

import java.io.Serializable;

/**
 * 课件附加属性
 */

public class CourseWareSpecialBean implements Serializable {
    private int audio_rate;
    private int bit_rate;
    /**
     * Frame rate is a String while the other rates are ints, so it needs its own parsing.
     */
    private String frame_rate;
    /**
     * Raw int kept beside the ready-made format_time text; the two are set independently.
     */
    private int time;
    private String resolution;
    /**
     * size is an int, so it can only hold values up to Integer.MAX_VALUE.
     */
    private int size;
    private String format_time;

    public int getAudio_rate() {
        return audio_rate;
    }

    public void setAudio_rate(int audio_rate) {
        this.audio_rate = audio_rate;
    }

    public int getBit_rate() {
        return bit_rate;
    }

    public void setBit_rate(int bit_rate) {
        this.bit_rate = bit_rate;
    }

    public String getFrame_rate() {
        return frame_rate;
    }

    public void setFrame_rate(String frame_rate) {
        this.frame_rate = frame_rate;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public String getResolution() {
        return resolution;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public String getFormat_time() {
        return format_time;
    }

    public void setFormat_time(String format_time) {
        this.format_time = format_time;
    }

    @Override
    public String toString() {
        return "CourseWareSpecialBean{" +
                "audio_rate=" + audio_rate +
                ", bit_rate=" + bit_rate +
                ", frame_rate='" + frame_rate + '\'' +
                ", time=" + time +
                ", resolution='" + resolution + '\'' +
                ", size=" + size +
                ", format_time='" + format_time + '\'' +
                '}';
    }
}
