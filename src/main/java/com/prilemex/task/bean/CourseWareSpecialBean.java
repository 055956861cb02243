/*
 * Serializable media details nested inside a courseware item. audio_rate, bit_rate, time and size
 * are ints that default to 0 when unset. frame_rate and resolution are strings, and format_time is
 * a separate string that nothing here derives from time.
 */
package com.prilemex.task.bean;

import java.io.Serializable;

public class CourseWareSpecialBean implements Serializable {
	private int audio_rate;
	private int bit_rate;
	private String frame_rate;
	private int time;
	private String resolution;
	/**
	 * Because this is an int, it cannot hold values above 2147483647.
	 */
	private int size;
	private String format_time;

	public int getAudio_rate() {
		return audio_rate;
	}

	public int getBit_rate() {
		return bit_rate;
	}

	public String getFormat_time() {
		return format_time;
	}

	public String getFrame_rate() {
		return frame_rate;
	}

	public String getResolution() {
		return resolution;
	}

	public int getSize() {
		return size;
	}

	public int getTime() {
		return time;
	}

	public void setAudio_rate(int audio_rate) {
		this.audio_rate = audio_rate;
	}

	public void setBit_rate(int bit_rate) {
		this.bit_rate = bit_rate;
	}

	public void setFormat_time(String format_time) {
		this.format_time = format_time;
	}

	public void setFrame_rate(String frame_rate) {
		this.frame_rate = frame_rate;
	}

	public void setResolution(String resolution) {
		this.resolution = resolution;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public void setTime(int time) {
		this.time = time;
	}

	/**
	 * String fields are quoted and int fields are not. For example, a frame_rate of "25" prints as
	 * frame_rate='25'.
	 */
	@Override
	public String toString() {
		return "CourseWareSpecialBean{" + "audio_rate=" + audio_rate + ", bit_rate=" + bit_rate + ", frame_rate='" + frame_rate + '\'' + ", time=" + time + ", resolution='" + resolution + '\'' + ", size=" + size + ", format_time='" + format_time + '\'' + '}';
	}
}
