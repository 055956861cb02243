/*
 * Serializable holder of one task item. Gson fills it, mapping description, title and owner onto
 * the renamed fields. The responsible users list is kept in step with the owner: both
 * setResponseOwner and getListResponsible add the owner to it. getJson then turns the title,
 * description and these users into request parameters.
 */
package com.prilemex.office.bean;

import com.google.gson.annotations.SerializedName;
import com.ixmeno.attach.bean.SelectedUserBean;
import com.ixmeno.attach.bean.UserInfoBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.JsonParams;

public class TaskSegmentBean implements Serializable {
    private String id;//任务项ID
    private String assignment_id;//任务项所属任务ID
    private int auto_flag;//任务项的执行触发条件
    @SerializedName("description")private String segmentContent;//任务项内容描述
    @SerializedName("title")private String segmentTitle;//任务项内容标题
    private int status;//任务项状态
    private String owner_id;//任务项的执行用户ID
    private int public_flag;//任务项的公开可见范围
    private String audio_md;//任务项的音频文件信息(md5码)
    private String enclosure_id;//任务项的附件信息
    private String image_md ;//任务项的图片文件信息(md5码)
    private String deadline;//任务项的最晚完成时限
    /**
     * The list starts out empty so getJson and containsOwner can loop over it right away.
     */
    private List<SelectedUserBean> listResponsible=new ArrayList<>();
    @SerializedName("owner")private UserInfoBean responseOwner;

    public TaskSegmentBean() {

    }
    /**
     * getJson reads listResponsible directly and does not call getListResponsible, so the owner is
     * part of owner_id only if setResponseOwner or getListResponsible has already added it.
     */
    public JsonParams getJson()
    {
        JsonParams jsonObject=new JsonParams();
        jsonObject.put("title",this.segmentTitle);
        jsonObject.put("desc",this.segmentContent);
        // 负责人ID以逗号拼接
        String tem="";
        for(int i=0;i<listResponsible.size();i++)
        {
            // Each ID is followed by a comma, so IDs 12 and 34 build the string 12,34, with a
            // trailing comma.
            tem+=listResponsible.get(i).getUserId()+",";
        }
        // The trailing comma is cut off, so 12,34, becomes 12,34; an empty list leaves the string
        // empty, and substring is skipped because it would fail on length minus one.
        jsonObject.put("owner_id",!tem.isEmpty()?tem.substring(0,tem.length()-1):tem);
        // audio_md is always sent as an empty string, whatever the field holds.
        jsonObject.put("audio_md","");
        return jsonObject;
    }
    public List<SelectedUserBean> getListResponsible() {
        // The owner is added only when it is missing, so repeated calls do not add it twice. The
        // list is changed in place and returned as it is.
        if(responseOwner!=null && !containsOwner()) {
            SelectedUserBean bean=new SelectedUserBean();
            bean.setName(responseOwner.getName());
            bean.setUserId(responseOwner.getUid());
            bean.setLogo(responseOwner.getLogo());
            listResponsible.add(bean);
        }
        return listResponsible;
    }

    private boolean containsOwner() {
        for(SelectedUserBean item:listResponsible) {
            // IDs are compared as strings through String.valueOf, so matching does not depend on
            // the types the two getters return.
            if(String.valueOf(item.getUserId()).equals(String.valueOf(responseOwner.getUid()))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Unlike getListResponsible, this appends without calling containsOwner, so each call adds one
     * more entry. responseOwner must not be null, because its getters are called right away.
     */
    public void setResponseOwner(UserInfoBean responseOwner) {
        this.responseOwner = responseOwner;
        SelectedUserBean bean=new SelectedUserBean();
        bean.setName(responseOwner.getName());
        bean.setUserId(responseOwner.getUid());
        bean.setLogo(responseOwner.getLogo());
        listResponsible.add(bean);
    }

    public String getAssignment_id() {
        return assignment_id;
    }

    public String getAudio_md() {
        return audio_md;
    }

    public int getAuto_flag() {
        return auto_flag;
    }

    public String getDeadline() {
        return deadline;
    }

    public String getEnclosure_id() {
        return enclosure_id;
    }

    public String getId() {
        return id;
    }

    public String getImage_md() {
        return image_md;
    }

    public String getOwner_id() {
        return owner_id;
    }

    public int getPublic_flag() {
        return public_flag;
    }

    /**
     * This returns only the stored owner and does not touch the responsible list.
     */
    public UserInfoBean getResponseOwner() {

        return responseOwner;
    }

    public String getSegmentContent() {
        return segmentContent;
    }

    public String getSegmentTitle() {
        return segmentTitle;
    }

    public int getStatus() {
        return status;
    }

    public void setAssignment_id(String assignment_id) {
        this.assignment_id = assignment_id;
    }

    public void setAudio_md(String audio_md) {
        this.audio_md = audio_md;
    }

    public void setAuto_flag(int auto_flag) {
        this.auto_flag = auto_flag;
    }

    public void setDeadline(String deadline) {
        this.deadline = deadline;
    }

    public void setEnclosure_id(String enclosure_id) {
        this.enclosure_id = enclosure_id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage_md(String image_md) {
        this.image_md = image_md;
    }

    /**
     * The new list replaces the old one; the next getListResponsible call adds the owner to it if
     * the owner is missing.
     */
    public void setListResponsible(List<SelectedUserBean> listResponsible) {
        this.listResponsible = listResponsible;
    }

    public void setOwner_id(String owner_id) {
        this.owner_id = owner_id;
    }

    public void setPublic_flag(int public_flag) {
        this.public_flag = public_flag;
    }

    public void setSegmentContent(String segmentContent) {
        this.segmentContent = segmentContent;
    }

    public void setSegmentTitle(String segmentTitle) {
        this.segmentTitle = segmentTitle;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
