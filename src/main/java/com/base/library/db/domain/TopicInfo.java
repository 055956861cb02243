/*
 * Stores one exam question in Realm, keyed by topicId, with its text, question type and type name,
 * position, an extra-info string and a selection flag. Public accessors forward to the
 * realmGet$/realmSet$ pair, which here read and write the fields directly, so a RealmObjectProxy
 * subclass overriding that pair sees every access. The constructor sets up that proxy's context
 * first.
 */
package com.base.library.db.domain;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import unnamed.TopicItemRealmInterface;
import unnamed.RealmObjectProxy;
import io.realm.RealmObject;

/**
 * @des 试卷的具体问题model
 */
public class TopicInfo extends RealmObject implements TopicItemRealmInterface {

    @Ignore
    public static final int ACTION_IS_UNSELECTED = 0 ;
    @Ignore
    public static final int ACTION_IS_SELECTED = 1 ;

    /**
     * Realm keeps at most one stored question per topicId.
     */
    @PrimaryKey
    private String topicId;                     //题目ID
    private String content;                     //问题内容
    /**
     * setIsSelected accepts any int, so a value other than ACTION_IS_UNSELECTED or
     * ACTION_IS_SELECTED is stored as it is. A new unmanaged instance starts at 0, which means
     * unselected.
     */
    private int isSelected;                     //题目是否已经选择。0：未选中；1：选中
    private String type ;                       //题目题型
    /**
     * Defaults to 0 until set; nothing here keeps sequence numbers unique or contiguous.
     */
    private int sequence ;                      //题目序号
    private String typeName ;
    private String extInfo ;


    /**
     * Only a proxy instance gets its object context injected; a plain new TopicInfo() just holds
     * its values in its own fields.
     */
    public TopicInfo(){
        // Managed proxies need their Realm object context set up
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getTopicId() {
        return realmGet$topicId();
    }

    public void setTopicId(String topicId) {
        realmSet$topicId(topicId);
    }

    public String getContent() {
        return realmGet$content();
    }

    public void setContent(String content) {
        realmSet$content(content);
    }

    public int getIsSelected() {
        return realmGet$isSelected();
    }

    /**
     * Forwards to realmSet$isSelected so that a managed proxy records the change.
     */
    public void setIsSelected(int isSelected) {
        realmSet$isSelected(isSelected);
    }

    public String getType() {
        return realmGet$type();
    }

    public void setType(String type) {
        realmSet$type(type);
    }

    public int getSequence() {
        return realmGet$sequence();
    }

    public void setSequence(int sequence) {
        realmSet$sequence(sequence);
    }

    public String getTypeName() {
        return realmGet$typeName();
    }

    public void setTypeName(String typeName) {
        realmSet$typeName(typeName);
    }

    public String getExtInfo() {
        return realmGet$extInfo();
    }

    public void setExtInfo(String extInfo) {
        realmSet$extInfo(extInfo);
    }

    @Override
    public String realmGet$topicId() {
        return topicId;
    }

    @Override
    public void realmSet$topicId(String topicId) {
        this.topicId = topicId;
    }

    @Override
    public String realmGet$content() {
        return content;
    }

    @Override
    public void realmSet$content(String content) {
        this.content = content;
    }

    @Override
    public int realmGet$isSelected() {
        return isSelected;
    }

    @Override
    public void realmSet$isSelected(int isSelected) {
        this.isSelected = isSelected;
    }

    @Override
    public String realmGet$type() {
        return type;
    }

    @Override
    public void realmSet$type(String type) {
        this.type = type;
    }

    @Override
    public int realmGet$sequence() {
        return sequence;
    }

    @Override
    public void realmSet$sequence(int sequence) {
        this.sequence = sequence;
    }

    @Override
    public String realmGet$typeName() {
        return typeName;
    }

    @Override
    public void realmSet$typeName(String typeName) {
        this.typeName = typeName;
    }

    @Override
    public String realmGet$extInfo() {
        return extInfo;
    }

    @Override
    public void realmSet$extInfo(String extInfo) {
        this.extInfo = extInfo;
    }

    /**
     * Quotes the String values, so a null one prints as 'null'.
     */
    @Override
    public String toString() {
        return "TopicInfo{" +
                "topicId='" + realmGet$topicId() + '\'' +
                ", content='" + realmGet$content() + '\'' +
                ", isSelected=" + realmGet$isSelected() +
                ", type='" + realmGet$type() + '\'' +
                ", sequence=" + realmGet$sequence() +
                ", typeName='" + realmGet$typeName() + '\'' +
                ", extInfo='" + realmGet$extInfo() + '\'' +
                '}';
    }
}
