/*
 * Carries a viewType, taken from the ACTION_VIEWTYPE constants, together with many independent
 * values: text content, subject and stage ids, target users or classes, attachment result strings,
 * and local audio and video paths with their MD5 values. Most getters return fields exactly as
 * set. getCommitType, getStageId, getGradeId and getSubjectId instead return "0" when the field is
 * null or empty, so callers never see null for them. The two list fields start as empty lists, and
 * their setters append rather than replace, so repeated calls add up entries. toString prints the
 * raw fields, without the "0" fallbacks.
 */
package com.prilemex.task.bean;

import android.text.TextUtils;

import com.base.library.greendroid.imagepicker.models.ItemModel;
import com.ixmeno.attach.bean.SelectedUserBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 新增作业传参 信息记录
 */
public class TaskPublishInfoBean {
    /**
     * Defaults to 0, which equals ACTION_VIEWTYPE_EDIT_0, so an instance whose viewType was never
     * set counts as an edit item.
     */
    private int viewType;
    private boolean isFocused;
    private int resId;//资源 id
    private String resText;//资源 内容
    private String content;//作业 内容
    private String selectItemTitle;//点击进入的资源类型
    private String selectSub;//选择的科目
    /**
     * Stored as given, so it may be null or empty; only getCommitType substitutes "0".
     */
    private String commitType;//是否提交到作业库 字段 0-发布 1- 公共 2-推广
    private String submitTime;//提交时间
    private String targetUser;//目标人
    private String collaborativeTargetUser;//协作目标人

    /**
     * Null until setSelectUser is called, unlike resList and mModelsList, which start as empty
     * lists.
     */
    private ArrayList<SelectedUserBean> selectUser;//协作目标人
    private String attchment;//附件（暂时没确认好）
    private String courseWeiKeAttch;//课件上传返回值  暂未使用
    private String courseAlbumAttch;//作业专辑专辑上传返回值  暂未使用

    private String imgAttch;//图片上传返回值 暂未使用
    private String topicAttch;//试题上传返回值 暂未使用
    private String wareAttch;//课件上传返回值  暂未使用

    /**
     * The stage, grade and subject ids are kept raw here; their getters turn null or "" into "0".
     */
    private String stageId;//学段id
    private String gradeId;//年级id
    private String subjectId;//科目id
    private String descImage;//作者上传的图片描述
    private String descVideo;//作者上传的视频描述
    private String descAudio;//作者上传的音频描述
    private String audioLocalPath;//本地音频文件路径
    private String audioLocalMd;//本地音频文件MD5
    private String videoLocalPath;//本地视频文件路径
    private String videoLocalMd;//本地视频文件MD5
    private String fileType;//上传文件类型（image video audio）
    /**
     * Defaults to 0, which equals ACTION_IS_UN_SHOWRES, so notes stay off unless the value is set
     * to ACTION_IS_SHOWRES (1).
     */
    private int isShowRes;//是否在资源后显示注释
    /**
     * Defaults to 0, which equals ACTION_IS_ONLINE, so a fresh instance reads as online.
     */
    private int isOnline;//是否线上教育
    private String targetClass;//目标班级（课程发布）
    private String classTargets;//目标班级（作业发布）
    /**
     * Created once and never reassigned in this class; setResList adds into this same list.
     */
    private List<ResourceTitleContent> resList = new ArrayList<>();
    private ArrayList<ItemModel> mModelsList = new ArrayList<>();

    private AttachmentInfoBean attachment;//编辑作业时候使用

    private String activeTime; //课程活动时间 课程发布使用
    private String name;//课程/作业 名称标题

    /**
     * These are the values meant for fileType; nothing in this class checks fileType against them.
     */
    public static final String ACTION_FILETYPE_IMAGE = "image";
    public static final String ACTION_FILETYPE_VIDEO = "video";
    public static final String ACTION_FILETYPE_AUDIO = "audio";

    /********** viewType 类别 ***********/

    public static final int ACTION_IS_SHOWRES = 1;
    /**
     * Pairs with ACTION_IS_SHOWRES (1) for the isShowRes field: 1 means shown, 0 means not shown.
     */
    public static final int ACTION_IS_UN_SHOWRES = 0;

    /**
     * For isOnline, 0 means online and 1 means not online, which is the reverse of the show-res
     * pair. A test for online must compare against ACTION_IS_ONLINE and not test for a nonzero
     * value.
     */
    public static final int ACTION_IS_ONLINE = 0;
    public static final int ACTION_IS_UN_ONLINE = 1;

    //编辑item
    public static final int ACTION_VIEWTYPE_EDIT_0 = 0;
    //作业资源－图片
    public static final int ACTION_VIEWTYPE_RESOURCE_IMG_1 = 1;
    //作业资源－录音
    public static final int ACTION_VIEWTYPE_RESOURCE_AUDIO_2 = 2;
    //作业资源－视频
    public static final int ACTION_VIEWTYPE_RESOURCE_VIDEO_3 = 3;
    //选择科目
    public static final int ACTION_VIEWTYPE_SELECT_SUBJECT_4 = 4;
    //目标人
    public static final int ACTION_VIEWTYPE_SELECT_OBJ_5 = 5;
    //选择课件
    public static final int ACTION_VIEWTYPE_SELECT_WARE_6 = 6;
    //选择时间
    public static final int ACTION_VIEWTYPE_SELECT_DATE_7 = 7;
    //作业资源－微课
    public static final int ACTION_VIEWTYPE_RESOURCE_COURSE_8 = 8;
    //作业资源－作业专辑
    public static final int ACTION_VIEWTYPE_RESOURCE_COURSE_ALBUM_9 = 9;
    //作业资源－课件
    public static final int ACTION_VIEWTYPE_RESOURCE_WARE_10 = 10;
    //作业资源－试卷
    public static final int ACTION_VIEWTYPE_RESOURCE_TOPIC_11 = 11;
    //是否仅线上教学
    public static final int ACTION_VIEWTYPE_SELECT_ONLINE_12 = 12;
    //空白item
    public static final int ACTION_VIEWTYPE_EMPTY_LINE_13 = 13;
    //标题
    public static final int ACTION_VIEWTYPE_EDIT_14 = 14;
    //活跃时间 课程发布 课程活跃时间
    public static final int ACTION_VIEWTYPE_ACTIVE_TIME_15 = 15;
    //加入协同点评团队
    public static final int ACTION_VIEWTYPE_COLLABORATIVE_REVIEWS_16 = 16;


    /**
     * Holds 0 to 16 when set through the ACTION_VIEWTYPE constants; the setter accepts any int.
     */
    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public boolean isFocused() {
        return isFocused;
    }

    public void setFocused(boolean focused) {
        isFocused = focused;
    }

    public String getResText() {
        return resText;
    }

    public void setResText(String resText) {
        this.resText = resText;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSelectItemTitle() {
        return selectItemTitle;
    }

    public void setSelectItemTitle(String selectItemTitle) {
        this.selectItemTitle = selectItemTitle;
    }

    public String getSelectSub() {
        return selectSub;
    }

    public void setSelectSub(String selectSub) {
        this.selectSub = selectSub;
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so an unset or blank commitType yields "0".
     * For example, after setCommitType("") this returns "0", while "2" comes back unchanged.
     */
    public String getCommitType() {
        return TextUtils.isEmpty(commitType) ? "0" : commitType;
    }

    /**
     * Stores the value raw; toString shows this raw value, not the "0" fallback.
     */
    public void setCommitType(String commitType) {
        this.commitType = commitType;
    }

    public String getSubmitTime() {
        return submitTime;
    }

    public void setSubmitTime(String submitTime) {
        this.submitTime = submitTime;
    }

    public String getTargetUser() {
        return targetUser;
    }

    public void setTargetUser(String targetUser) {
        this.targetUser = targetUser;
    }

    public String getCollaborativeTargetUser() {
        return collaborativeTargetUser;
    }

    public void setCollaborativeTargetUser(String collaborativeTargetUser) {
        this.collaborativeTargetUser = collaborativeTargetUser;
    }

    /**
     * Returns null if setSelectUser was never called.
     */
    public ArrayList<SelectedUserBean> getSelectUser() {
        return selectUser;
    }

    public void setSelectUser(ArrayList<SelectedUserBean> selectUser) {
        this.selectUser = selectUser;
    }

    public String getAttchment() {
        return attchment;
    }

    public void setAttchment(String attchment) {
        this.attchment = attchment;
    }

    public String getCourseWeiKeAttch() {
        return courseWeiKeAttch;
    }


    public void setCourseWeiKeAttch(String courseWeiKeAttch) {
        this.courseWeiKeAttch = courseWeiKeAttch;
    }

    public String getCourseAlbumAttch() {
        return courseAlbumAttch;
    }

    public void setCourseAlbumAttch(String courseAlbumAttch) {
        this.courseAlbumAttch = courseAlbumAttch;
    }

    public String getImgAttch() {
        return imgAttch;
    }

    public void setImgAttch(String imgAttch) {
        this.imgAttch = imgAttch;
    }

    public String getTopicAttch() {
        return topicAttch;
    }

    public void setTopicAttch(String topicAttch) {
        this.topicAttch = topicAttch;
    }

    public String getWareAttch() {
        return wareAttch;
    }

    public void setWareAttch(String wareAttch) {
        this.wareAttch = wareAttch;
    }

    /**
     * Uses the same fallback as getCommitType: null or "" becomes "0", so callers always get a
     * non-null id string.
     */
    public String getStageId() {
        return TextUtils.isEmpty(stageId) ? "0" : stageId;
    }

    public void setStageId(String stageId) {
        this.stageId = stageId;
    }

    /**
     * Returns "0" when the field is null or "".
     */
    public String getGradeId() {
        return TextUtils.isEmpty(gradeId) ? "0" : gradeId;
    }

    public void setGradeId(String gradeId) {
        this.gradeId = gradeId;
    }

    /**
     * Returns "0" when the field is null or ""; for example, setSubjectId(null) followed by this
     * call gives "0".
     */
    public String getSubjectId() {
        return TextUtils.isEmpty(subjectId) ? "0" : subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public String getDescImage() {
        return descImage;
    }

    public void setDescImage(String descImage) {
        this.descImage = descImage;
    }

    public String getDescVideo() {
        return descVideo;
    }

    public void setDescVideo(String descVideo) {
        this.descVideo = descVideo;
    }

    public String getDescAudio() {
        return descAudio;
    }

    public void setDescAudio(String descAudio) {
        this.descAudio = descAudio;
    }

    public String getAudioLocalPath() {
        return audioLocalPath;
    }

    public void setAudioLocalPath(String audioLocalPath) {
        this.audioLocalPath = audioLocalPath;
    }

    public String getAudioLocalMd() {
        return audioLocalMd;
    }

    public void setAudioLocalMd(String audioLocalMd) {
        this.audioLocalMd = audioLocalMd;
    }

    public String getVideoLocalPath() {
        return videoLocalPath;
    }

    public void setVideoLocalPath(String videoLocalPath) {
        this.videoLocalPath = videoLocalPath;
    }

    public String getVideoLocalMd() {
        return videoLocalMd;
    }

    public void setVideoLocalMd(String videoLocalMd) {
        this.videoLocalMd = videoLocalMd;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public int getIsShowRes() {
        return isShowRes;
    }

    public void setIsShowRes(int isShowRes) {
        this.isShowRes = isShowRes;
    }

    public int getIsOnline() {
        return isOnline;
    }

    public void setIsOnline(int isOnline) {
        this.isOnline = isOnline;
    }

    public String getTargetClass() {
        return targetClass;
    }

    public void setTargetClass(String targetClass) {
        this.targetClass = targetClass;
    }

    public String getClassTargets() {
        return classTargets;
    }

    public void setClassTargets(String classTargets) {
        this.classTargets = classTargets;
    }

    /**
     * Returns the list itself, not a copy, so any change the caller makes alters this bean's
     * contents.
     */
    public List<ResourceTitleContent> getResList() {
        return resList;
    }

    /**
     * Appends to the existing list instead of replacing it: a call with two entries and then a
     * call with three leaves five. Passing null makes ArrayList.addAll throw NullPointerException.
     * To replace the entries, first clear the list obtained from getResList.
     */
    public void setResList(List<ResourceTitleContent> resList) {
        this.resList.addAll(resList);
    }

    /**
     * Returns the list itself, not a copy, just as getResList does.
     */
    public ArrayList<ItemModel> getmModelsList() {
        return mModelsList;
    }

    /**
     * Appends in the same way as setResList: passing null throws NullPointerException, and earlier
     * models stay until they are cleared through getmModelsList.
     */
    public void setmModelsList(ArrayList<ItemModel> mKeys) {
        this.mModelsList.addAll(mKeys);
    }

    /**
     * Null unless setAttachment was called.
     */
    public AttachmentInfoBean getAttachment() {
        return attachment;
    }

    public void setAttachment(AttachmentInfoBean attachment) {
        this.attachment = attachment;
    }


    public String getActiveTime() {
        return activeTime;
    }

    public void setActiveTime(String activeTime) {
        this.activeTime = activeTime;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        // Prints every field raw, so commitType and the three id fields show null where their
        // getters would return "0". resList and mModelsList print through their elements' own
        // toString.
        return "TaskPublishInfoBean{" +
                "viewType=" + viewType +
                ", isFocused=" + isFocused +
                ", resId=" + resId +
                ", resText='" + resText + '\'' +
                ", content='" + content + '\'' +
                ", selectItemTitle='" + selectItemTitle + '\'' +
                ", selectSub='" + selectSub + '\'' +
                ", commitType='" + commitType + '\'' +
                ", submitTime='" + submitTime + '\'' +
                ", targetUser='" + targetUser + '\'' +
                ", collaborativeTargetUser='" + collaborativeTargetUser + '\'' +
                ", selectUser=" + selectUser +
                ", attchment='" + attchment + '\'' +
                ", courseWeiKeAttch='" + courseWeiKeAttch + '\'' +
                ", courseAlbumAttch='" + courseAlbumAttch + '\'' +
                ", imgAttch='" + imgAttch + '\'' +
                ", topicAttch='" + topicAttch + '\'' +
                ", wareAttch='" + wareAttch + '\'' +
                ", stageId='" + stageId + '\'' +
                ", gradeId='" + gradeId + '\'' +
                ", subjectId='" + subjectId + '\'' +
                ", descImage='" + descImage + '\'' +
                ", descVideo='" + descVideo + '\'' +
                ", descAudio='" + descAudio + '\'' +
                ", audioLocalPath='" + audioLocalPath + '\'' +
                ", audioLocalMd='" + audioLocalMd + '\'' +
                ", videoLocalPath='" + videoLocalPath + '\'' +
                ", videoLocalMd='" + videoLocalMd + '\'' +
                ", fileType='" + fileType + '\'' +
                ", isShowRes=" + isShowRes +
                ", isOnline=" + isOnline +
                ", targetClass='" + targetClass + '\'' +
                ", classTargets='" + classTargets + '\'' +
                ", resList=" + resList +
                ", mModelsList=" + mModelsList +
                ", attachment=" + attachment +
                ", activeTime='" + activeTime + '\'' +
                ", name='" + name + '\'' +
                '}';
    }
}
