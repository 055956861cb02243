package com.base.library.db.domain;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import unnamed.UserRealmAccessor;

/**
 * Realm model of the logged-in account: one row, keyed by id, which is 0 unless set, so each saved
 * login replaces the last one. userInfo holds the server's user record as JSON.
 */
public class AccountInfo extends RealmObject implements UserRealmAccessor {
    @PrimaryKey
    private int id;
    private int userType;
    private String uid;
    private String token;
    private String telephone;
    private String name;
    private String userName;
    private int sex;
    private String idNumber;
    private String HXUserId;
    private String nickName;
    private String userInfo;
    private String nodeId;
    private String nodeName;
    private String password;
    private String logo;
    private String description;
    private long birthday;

    public int getId() {
        return realmGet$id();
    }

    public void setId(int id) {
        realmSet$id(id);
    }

    public int getUserType() {
        return realmGet$userType();
    }

    public void setUserType(int userType) {
        realmSet$userType(userType);
    }

    public String getUid() {
        return realmGet$uid();
    }

    public void setUid(String uid) {
        realmSet$uid(uid);
    }

    public String getToken() {
        return realmGet$token();
    }

    public void setToken(String token) {
        realmSet$token(token);
    }

    public String getTelephone() {
        return realmGet$telephone();
    }

    public void setTelephone(String telephone) {
        realmSet$telephone(telephone);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public String getUserName() {
        return realmGet$userName();
    }

    public void setUserName(String userName) {
        realmSet$userName(userName);
    }

    public int getSex() {
        return realmGet$sex();
    }

    public void setSex(int sex) {
        realmSet$sex(sex);
    }

    public String getIdNumber() {
        return realmGet$idNumber();
    }

    public void setIdNumber(String idNumber) {
        realmSet$idNumber(idNumber);
    }

    public String getHXUserId() {
        return realmGet$HXUserId();
    }

    public void setHXUserId(String HXUserId) {
        realmSet$HXUserId(HXUserId);
    }

    public String getNickName() {
        return realmGet$nickName();
    }

    public void setNickName(String nickName) {
        realmSet$nickName(nickName);
    }

    public String getUserInfo() {
        return realmGet$userInfo();
    }

    public void setUserInfo(String userInfo) {
        realmSet$userInfo(userInfo);
    }

    public String getNodeId() {
        return realmGet$nodeId();
    }

    public void setNodeId(String nodeId) {
        realmSet$nodeId(nodeId);
    }

    public String getNodeName() {
        return realmGet$nodeName();
    }

    public void setNodeName(String nodeName) {
        realmSet$nodeName(nodeName);
    }

    public String getPassword() {
        return realmGet$password();
    }

    public void setPassword(String password) {
        realmSet$password(password);
    }

    public String getLogo() {
        return realmGet$logo();
    }

    public void setLogo(String logo) {
        realmSet$logo(logo);
    }

    public String getDescription() {
        return realmGet$description();
    }

    public void setDescription(String description) {
        realmSet$description(description);
    }

    public long getBirthday() {
        return realmGet$birthday();
    }

    public void setBirthday(long birthday) {
        realmSet$birthday(birthday);
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(int value) {
        this.id = value;
    }

    @Override
    public int realmGet$userType() {
        return userType;
    }

    @Override
    public void realmSet$userType(int value) {
        this.userType = value;
    }

    @Override
    public String realmGet$uid() {
        return uid;
    }

    @Override
    public void realmSet$uid(String value) {
        this.uid = value;
    }

    @Override
    public String realmGet$token() {
        return token;
    }

    @Override
    public void realmSet$token(String value) {
        this.token = value;
    }

    @Override
    public String realmGet$telephone() {
        return telephone;
    }

    @Override
    public void realmSet$telephone(String value) {
        this.telephone = value;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$name(String value) {
        this.name = value;
    }

    @Override
    public String realmGet$userName() {
        return userName;
    }

    @Override
    public void realmSet$userName(String value) {
        this.userName = value;
    }

    @Override
    public int realmGet$sex() {
        return sex;
    }

    @Override
    public void realmSet$sex(int value) {
        this.sex = value;
    }

    @Override
    public String realmGet$idNumber() {
        return idNumber;
    }

    @Override
    public void realmSet$idNumber(String value) {
        this.idNumber = value;
    }

    @Override
    public String realmGet$HXUserId() {
        return HXUserId;
    }

    @Override
    public void realmSet$HXUserId(String value) {
        this.HXUserId = value;
    }

    @Override
    public String realmGet$nickName() {
        return nickName;
    }

    @Override
    public void realmSet$nickName(String value) {
        this.nickName = value;
    }

    @Override
    public String realmGet$userInfo() {
        return userInfo;
    }

    @Override
    public void realmSet$userInfo(String value) {
        this.userInfo = value;
    }

    @Override
    public String realmGet$nodeId() {
        return nodeId;
    }

    @Override
    public void realmSet$nodeId(String value) {
        this.nodeId = value;
    }

    @Override
    public String realmGet$nodeName() {
        return nodeName;
    }

    @Override
    public void realmSet$nodeName(String value) {
        this.nodeName = value;
    }

    @Override
    public String realmGet$password() {
        return password;
    }

    @Override
    public void realmSet$password(String value) {
        this.password = value;
    }

    @Override
    public String realmGet$logo() {
        return logo;
    }

    @Override
    public void realmSet$logo(String value) {
        this.logo = value;
    }

    @Override
    public String realmGet$description() {
        return description;
    }

    @Override
    public void realmSet$description(String value) {
        this.description = value;
    }

    @Override
    public long realmGet$birthday() {
        return birthday;
    }

    @Override
    public void realmSet$birthday(long value) {
        this.birthday = value;
    }
}
