package com.base.library.retrofit.entity;

/**
 * Timings of one HTTP call, recorded by OKHttpEventListener and stored as JSON in the net log;
 * NetLogService reads the durations back (as text) to upload them.
 */
public class LogInfoEntity {

    private String url;
    private long time;
    private long start_time;
    private long end_time;
    private long total_time;
    private long dns_time;
    private long send_time;
    private long receive_time;
    private long ssl_time;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getStart_time() {
        return start_time;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public long getEnd_time() {
        return end_time;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public String getTotal_time() {
        return String.valueOf(total_time);
    }

    public void setTotal_time(long total_time) {
        this.total_time = total_time;
    }

    public String getDns_time() {
        return String.valueOf(dns_time);
    }

    public void setDns_time(long dns_time) {
        this.dns_time = dns_time;
    }

    public String getSend_time() {
        return String.valueOf(send_time);
    }

    public void setSend_time(long send_time) {
        this.send_time = send_time;
    }

    public String getReceive_time() {
        return String.valueOf(receive_time);
    }

    public void setReceive_time(long receive_time) {
        this.receive_time = receive_time;
    }

    public String getSsl_time() {
        return String.valueOf(ssl_time);
    }

    public void setSsl_time(long ssl_time) {
        this.ssl_time = ssl_time;
    }
}
