/*
 * Holds the state of one row in a form-style list: viewType picks the row layout from the
 * ACTION_VIEWTYPE_ constants, and the other fields carry that row's text, switch, focus, audio and
 * list data. The Context given to the constructor is kept and reused by the three list setters.
 * Each of those setters stores its list and builds a matching adapter around it, so the adapter
 * getters return null until the matching setter has run. Every other field is plain storage behind
 * a getter and setter pair with no checks.
 */
package com.prilemex.office.bean;

import android.content.Context;
import android.widget.ImageView;

import com.ixmeno.attach.bean.SelectedUserBean;
import com.prilemex.office.adapter.ChooseImgGridviewAdapter;
import com.prilemex.office.adapter.LeaveAttachAdapter;
import com.prilemex.office.adapter.LeaveUserSelectAdapter;
import com.prilemex.office.adapter.OfficeAttendanceApplyClockRecordAdapter;

import java.util.List;

public class OfficeItemInfo {
    /**
     * The constants cover every integer from 0 to 27 exactly once, with SELECT_7 placed at 26 out
     * of order. A new view type must take a number outside that range, or code that switches on
     * viewType will treat two kinds of row as one.
     */
    public final static int ACTION_VIEWTYPE_EDIT_SECTION = 0;
    public final static int ACTION_VIEWTYPE_EDIT_CONTENT = 1;
    public final static int ACTION_VIEWTYPE_SELECT_1 = 2;
    public final static int ACTION_VIEWTYPE_SELECT_2 = 3;
    public final static int ACTION_VIEWTYPE_SELECT_3 = 4;
    public final static int ACTION_VIEWTYPE_SELECT_4 = 5;
    public final static int ACTION_VIEWTYPE_SELECT_5 = 6;
    public final static int ACTION_VIEWTYPE_SELECT_7 = 26;
    public final static int ACTION_VIEWTYPE_SELECT_WITH_NUM = 7;
    public final static int ACTION_VIEWTYPE_SECTION_1 = 8;
    public final static int ACTION_VIEWTYPE_SECTION_2 = 9;
    public final static int ACTION_VIEWTYPE_SECTION_3 = 10;
    public final static int ACTION_VIEWTYPE_SECTION_4 = 11;
    public final static int ACTION_VIEWTYPE_SECTION_5 = 12;
    public final static int ACTION_VIEWTYPE_SECTION_6 = 13;
    public final static int ACTION_VIEWTYPE_PIC_ADD = 14;
    public final static int ACTION_VIEWTYPE_ATTACHMENT_ADD = 15;
    public final static int ACTION_VIEWTYPE_MEM_SELECT_1 = 16;
    public final static int ACTION_VIEWTYPE_MEM_SELECT_2 = 17;
    public final static int ACTION_VIEWTYPE_EMPTY_LINE_1DP = 18;
    public final static int ACTION_VIEWTYPE_EMPTY_LINE_40DP = 19;
    public final static int ACTION_VIEWTYPE_RECORD_AUDIO = 20;
    public final static int ACTION_VIEWTYPE_SWITCH1 = 21;
    public final static int ACTION_VIEWTYPE_SWITCH2 = 22;
    public final static int ACTION_VIEWTYPE_EDIT_CONTENT1 = 23;
    public final static int ACTION_VIEWTYPE_SWITCH3 = 24;
    public final static int ACTION_VIEWTYPE_ATTENDANCE_RECORD = 25;
    public final static int ACTION_VIEWTYPE_ATTENDANCE_PLACE_ADD = 27;
    /**
     * One of the ACTION_VIEWTYPE_ values; it reads as 0 (EDIT_SECTION) until setViewType is
     * called, because that is the int default.
     */
    private int viewType;
    private String title;
    private  String content;
    private String subContent;
    private String hintText;
    private boolean isFocused;
    /**
     * Kept apart from viewType; nothing here checks it against any constant.
     */
    private int itemType;
    /**
     * Holds a view reference rather than data: whatever ImageView was last passed to setImgAudio.
     */
    private ImageView imgAudio;
    private int itemNum;
    private List<LeaveAttachmentBean> listAttach;
    private LeaveAttachAdapter attachAdapter;
    private List<ImageInfoBean> listImages;
    private ChooseImgGridviewAdapter chooseImgGridviewAdapter;
    private Context context;
    private List<SelectedUserBean> listMembers;
    private LeaveUserSelectAdapter membersSelectAdapter;

    private String audioPath;
    private String audioLen;
    /**
     * Starts false and has no getter or setter in this class.
     */
    private boolean audioEnable = false;
    private boolean isSwitchChecked;
    private String descriptions;
    /**
     * Public with no accessor, so it is read and assigned directly as a field; it stays null until
     * something assigns it.
     */
    public OfficeAttendanceApplyClockRecordAdapter recordAdapter;
    /**
     * Builds a new LeaveAttachAdapter over the given list on each call, using the context from the
     * constructor. An adapter fetched before this call was built with the earlier list argument,
     * so callers must call getAttachAdapter again after replacing the list.
     */
    public void setListAttach(List<LeaveAttachmentBean> listAttach) {
        this.listAttach = listAttach;
        this.attachAdapter = new LeaveAttachAdapter(context,listAttach);
    }

    /**
     * Same pattern as setListAttach: each call replaces chooseImgGridviewAdapter with a new one
     * built from this list and the stored context.
     */
    public void setListImages(List<ImageInfoBean> listImages) {
        this.listImages = listImages;
        this.chooseImgGridviewAdapter = new ChooseImgGridviewAdapter(context,listImages);
    }

    /**
     * Same pattern again: each call replaces membersSelectAdapter with a new
     * LeaveUserSelectAdapter built from this list and the stored context.
     */
    public void setListMembers(List<SelectedUserBean> listMemers) {
        this.listMembers = listMemers;
        this.membersSelectAdapter = new LeaveUserSelectAdapter(context,listMemers);
    }

    /**
     * The context is the only constructor argument and is never reassigned, so every adapter this
     * row builds uses it.
     */
    public OfficeItemInfo(Context context) {
        this.context = context;
    }




    /**
     * Null until setListAttach has run.
     */
    public LeaveAttachAdapter getAttachAdapter() {
        return attachAdapter;
    }

    public String getAudioLen() {
        return audioLen;
    }

    public String getAudioPath() {
        return audioPath;
    }

    public ChooseImgGridviewAdapter getChooseImgGridviewAdapter() {
        return chooseImgGridviewAdapter;
    }

    public String getContent() {
        return content;
    }

    public String getDescriptions() {
        return descriptions;
    }

    public String getHintText() {
        return hintText;
    }

    public ImageView getImgAudio() {
        return imgAudio;
    }

    public int getItemNum() {
        return itemNum;
    }

    public int getItemType() {
        return itemType;
    }

    /**
     * Returns the list last passed to setListMembers, the same reference handed to
     * membersSelectAdapter, or null before that setter runs.
     */
    public List<SelectedUserBean> getListMembers() {
        return listMembers;
    }

    public LeaveUserSelectAdapter getMembersSelectAdapter() {
        return membersSelectAdapter;
    }

    public String getSubContent() {
        return subContent;
    }

    public String getTitle() {
        return title;
    }

    public int getViewType() {
        return viewType;
    }

    /**
     * The boolean field isFocused pairs with isFocused() and setFocused() under the usual bean
     * naming; isSwitchChecked follows the same pattern.
     */
    public boolean isFocused() {
        return isFocused;
    }

    public boolean isSwitchChecked() {
        return isSwitchChecked;
    }

    /**
     * The audio length is stored as a String, so no unit or number parsing is applied here.
     */
    public void setAudioLen(String audioLen) {
        this.audioLen = audioLen;
    }

    public void setAudioPath(String audioPath) {
        this.audioPath = audioPath;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDescriptions(String descriptions) {
        this.descriptions = descriptions;
    }

    public void setFocused(boolean focused) {
        isFocused = focused;
    }

    public void setHintText(String hintText) {
        this.hintText = hintText;
    }

    public void setImgAudio(ImageView imgAudio) {
        this.imgAudio = imgAudio;
    }

    public void setItemNum(int itemNum) {
        this.itemNum = itemNum;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setSubContent(String subContent) {
        this.subContent = subContent;
    }

    public void setSwitchChecked(boolean switchChecked) {
        isSwitchChecked = switchChecked;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
