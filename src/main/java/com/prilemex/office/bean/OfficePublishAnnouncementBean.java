/*
 * A Serializable holder for everything needed to publish one announcement: text fields, attached
 * resources and one audio resource, target and copy user lists, forwarded resources, domain
 * targets and three int visibility flags. It only stores and hands back references through plain
 * getters and setters, with no checks or defaults. Because the class is Serializable, writing an
 * instance out with Java serialization also requires every non-null field value, including the
 * list objects and their elements, to be serializable.
 */
package com.prilemex.office.bean;

import com.base.library.bean.BaseIdNameSeriBean;
import com.ixmeno.attach.bean.TargetUserBean;

import java.io.Serializable;
import java.util.List;

public class OfficePublishAnnouncementBean implements Serializable {
    private String title;
    private String origin;
    private String author;
    private String content;
    /**
     * List fields are stored and returned by reference, so callers share the same list. A list
     * never set stays null rather than empty, and readers must allow for that.
     */
    private List<OfficeResourceInfoBean> enclosure_list;
    private OfficeResourceInfoBean audio_info;
    private List<TargetUserBean> targets;
    private List<TargetUserBean> copys;
    private List<ForwardResourceBean> forwardResource;
    private List<BaseIdNameSeriBean> domainTargets;
    /**
     * The three visibility flags are plain ints with no range check; each is 0 until its setter is
     * called.
     */
    private int teacherFlag;//教师可见标志
    private int studentFlag;//学生可见标志
    private int parentFlag;//家长可见标志


    public OfficeResourceInfoBean getAudio_info() {
        return audio_info;
    }

    public String getAuthor() {
        return author;
    }

    public String getContent() {
        return content;
    }

    public List<TargetUserBean> getCopys() {
        return copys;
    }

    public List<BaseIdNameSeriBean> getDomainTargets() {
        return domainTargets;
    }

    public List<OfficeResourceInfoBean> getEnclosure_list() {
        return enclosure_list;
    }

    public List<ForwardResourceBean> getForwardResource() {
        return forwardResource;
    }

    public String getOrigin() {
        return origin;
    }

    public int getParentFlag() {
        return parentFlag;
    }

    public int getStudentFlag() {
        return studentFlag;
    }

    public List<TargetUserBean> getTargets() {
        return targets;
    }

    public int getTeacherFlag() {
        return teacherFlag;
    }

    public String getTitle() {
        return title;
    }

    public void setAudio_info(OfficeResourceInfoBean audio_info) {
        this.audio_info = audio_info;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCopys(List<TargetUserBean> copys) {
        this.copys = copys;
    }

    public void setDomainTargets(List<BaseIdNameSeriBean> domainTargets) {
        this.domainTargets = domainTargets;
    }

    public void setEnclosure_list(List<OfficeResourceInfoBean> enclosure_list) {
        this.enclosure_list = enclosure_list;
    }

    public void setForwardResource(List<ForwardResourceBean> forwardResource) {
        this.forwardResource = forwardResource;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public void setParentFlag(int parentFlag) {
        this.parentFlag = parentFlag;
    }

    public void setStudentFlag(int studentFlag) {
        this.studentFlag = studentFlag;
    }

    public void setTargets(List<TargetUserBean> targets) {
        this.targets = targets;
    }

    public void setTeacherFlag(int teacherFlag) {
        this.teacherFlag = teacherFlag;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // Prints every field except the three visibility flags, so logged output does not show who
        // the announcement is visible to. Lists and nested beans print through their own toString,
        // and nulls print as "null".
        return "OfficePublishAnnouncementBean{" +
                "title='" + title + '\'' +
                ", origin='" + origin + '\'' +
                ", author='" + author + '\'' +
                ", content='" + content + '\'' +
                ", enclosure_list=" + enclosure_list +
                ", audio_info=" + audio_info +
                ", targets=" + targets +
                ", copys=" + copys +
                ", forwardResource=" + forwardResource +
                ", domainTargets=" + domainTargets +
                '}';
    }
}
