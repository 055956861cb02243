/*
 * Carries the full details of one vote: ids and owner, name, description and logo, participation
 * and choice settings, counters, times, status, two web-app URLs, the formatted option list and
 * the target users. Each field has only a plain getter and setter, so values pass through
 * unchanged. Int fields start at 0, and strings and lists start at null. Nothing in the class
 * computes or checks one field from another.
 */
package com.ixmeno.act.bean;

import com.ixmeno.attach.bean.TargetUserBean;

import java.util.List;

public class VoteBaseInfo {

    private int id;
    private int type;
    private int target_id;
    private String name;
    private String description;
    private String logo_md;
    private int auth_id;
    private int user_id;
    /**
     * frequency_type and max_choice_nr are plain ints with no bound enforced. For example, a
     * max_choice_nr larger than the number of options is stored as given.
     */
    private int frequency_type;
    private int max_choice_nr;
    /**
     * anonymous_flag is an int here, while secret_flag is a String, and VoteConfirm keeps
     * anonymous_flag as a String too. Code that copies between these classes must convert it.
     */
    private int anonymous_flag;
    /**
     * options_nr, visitor_nr, user_nr and total_vote_nr are stored counts, and none is derived
     * from format_options or target_users. For example, options_nr may differ from
     * format_options.size() if only one of them was set.
     */
    private int options_nr;
    private int visitor_nr;
    private int user_nr;
    private int total_vote_nr;
    /**
     * ctime and mtime are ints, and only ctime has a formatted counterpart, format_ctime, which is
     * set separately.
     */
    private int ctime;
    private int mtime;
    private int status;
    private String format_ctime;
    /**
     * The two URL strings are kept as received; this class neither builds nor checks them.
     */
    private String owner_detail_webapp_url;
    private String join_detail_webapp_url;
    /**
     * Both lists are held by reference, so the list passed to a setter and the one returned by the
     * getter are the same object.
     */
    private List<VoteOptionsInfo> format_options;
    private List<TargetUserBean> target_users;

    private String secret_flag;

    public int getAnonymous_flag() {
        return anonymous_flag;
    }

    public int getAuth_id() {
        return auth_id;
    }

    public int getCtime() {
        return ctime;
    }

    public String getDescription() {
        return description;
    }

    public String getFormat_ctime() {
        return format_ctime;
    }

    public List<VoteOptionsInfo> getFormat_options() {
        return format_options;
    }

    public int getFrequency_type() {
        return frequency_type;
    }

    public int getId() {
        return id;
    }

    public String getJoin_detail_webapp_url() {
        return join_detail_webapp_url;
    }

    public String getLogo_md() {
        return logo_md;
    }

    public int getMax_choice_nr() {
        return max_choice_nr;
    }

    public int getMtime() {
        return mtime;
    }

    public String getName() {
        return name;
    }

    public int getOptions_nr() {
        return options_nr;
    }

    public String getOwner_detail_webapp_url() {
        return owner_detail_webapp_url;
    }

    public String getSecret_flag() {
        return secret_flag;
    }

    public int getStatus() {
        return status;
    }

    public int getTarget_id() {
        return target_id;
    }

    public List<TargetUserBean> getTarget_users() {
        return target_users;
    }

    public int getTotal_vote_nr() {
        return total_vote_nr;
    }

    public int getType() {
        return type;
    }

    public int getUser_id() {
        return user_id;
    }

    public int getUser_nr() {
        return user_nr;
    }

    public int getVisitor_nr() {
        return visitor_nr;
    }

    public void setAnonymous_flag(int anonymous_flag) {
        this.anonymous_flag = anonymous_flag;
    }

    public void setAuth_id(int auth_id) {
        this.auth_id = auth_id;
    }

    public void setCtime(int ctime) {
        this.ctime = ctime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFormat_ctime(String format_ctime) {
        this.format_ctime = format_ctime;
    }

    public void setFormat_options(List<VoteOptionsInfo> format_options) {
        this.format_options = format_options;
    }

    public void setFrequency_type(int frequency_type) {
        this.frequency_type = frequency_type;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setJoin_detail_webapp_url(String join_detail_webapp_url) {
        this.join_detail_webapp_url = join_detail_webapp_url;
    }

    public void setLogo_md(String logo_md) {
        this.logo_md = logo_md;
    }

    public void setMax_choice_nr(int max_choice_nr) {
        this.max_choice_nr = max_choice_nr;
    }

    public void setMtime(int mtime) {
        this.mtime = mtime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOptions_nr(int options_nr) {
        this.options_nr = options_nr;
    }

    public void setOwner_detail_webapp_url(String owner_detail_webapp_url) {
        this.owner_detail_webapp_url = owner_detail_webapp_url;
    }

    public void setSecret_flag(String secret_flag) {
        this.secret_flag = secret_flag;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTarget_id(int target_id) {
        this.target_id = target_id;
    }

    public void setTarget_users(List<TargetUserBean> target_users) {
        this.target_users = target_users;
    }

    public void setTotal_vote_nr(int total_vote_nr) {
        this.total_vote_nr = total_vote_nr;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public void setUser_nr(int user_nr) {
        this.user_nr = user_nr;
    }

    public void setVisitor_nr(int visitor_nr) {
        this.visitor_nr = visitor_nr;
    }

    @Override
    public String toString() {
        // format_options and target_users print through List.toString, which calls each element's
        // own toString, and a null list prints as null. Int fields print as numbers even when
        // never set, so a 0 in the log may mean unset.
        return "VoteBaseInfo{" +
                "id=" + id +
                ", type=" + type +
                ", target_id=" + target_id +
                ", name='" + name + '\'' +
                ", description='" + description + '\'' +
                ", logo_md='" + logo_md + '\'' +
                ", auth_id=" + auth_id +
                ", user_id=" + user_id +
                ", frequency_type=" + frequency_type +
                ", max_choice_nr=" + max_choice_nr +
                ", anonymous_flag=" + anonymous_flag +
                ", options_nr=" + options_nr +
                ", visitor_nr=" + visitor_nr +
                ", user_nr=" + user_nr +
                ", total_vote_nr=" + total_vote_nr +
                ", ctime=" + ctime +
                ", mtime=" + mtime +
                ", status=" + status +
                ", format_options=" + format_options +
                ", format_ctime='" + format_ctime + '\'' +
                ", owner_detail_webapp_url='" + owner_detail_webapp_url + '\'' +
                ", join_detail_webapp_url='" + join_detail_webapp_url + '\'' +
                ", target_users=" + target_users +
                '}';
    }
}
