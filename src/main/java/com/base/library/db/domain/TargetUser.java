/*
 * Stores a user record as a Realm object: a numeric uid, sex and organisation type and id, plus
 * name, telephone, logo and huanxin_name strings. The public getters and setters forward to the
 * realmGet$/realmSet$ accessors of TargetUserRealmProxyInterface, which on a plain instance just
 * read and write the fields.
 */
package com.base.library.db.domain;

import io.realm.RealmObject;
import unnamed.RealmObjectProxy;

import unnamed.TargetUserRealmProxyInterface;

public class TargetUser extends RealmObject implements TargetUserRealmProxyInterface {
    private int uid;
    private int sex;
    private int target_org_type;
    private int target_org_id;
    private String huanxin_name;
    private String telephone;
    private String logo;
    private String name;

    /**
     * Only a RealmObjectProxy subclass has its context injected; a plain new TargetUser() skips
     * the block.
     */
    public TargetUser() {
        // Realm proxies need their object context injected on creation
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Getters read through the accessors, so an overriding subclass supplies the values; String
     * fields are null and int fields 0 until set.
     */
    public String getHuanxin_name() {
        return realmGet$huanxin_name();
    }

    public String getLogo() {
        return realmGet$logo();
    }

    public String getName() {
        return realmGet$name();
    }

    public int getSex() {
        return realmGet$sex();
    }

    public int getTarget_org_id() {
        return realmGet$target_org_id();
    }

    public int getTarget_org_type() {
        return realmGet$target_org_type();
    }

    public String getTelephone() {
        return realmGet$telephone();
    }

    public int getUid() {
        return realmGet$uid();
    }

    /**
     * Plain-object accessors store and return values unchecked; for example, sex can hold any int.
     */
    @Override
    public String realmGet$huanxin_name() {
        return huanxin_name;
    }

    @Override
    public String realmGet$logo() {
        return logo;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public int realmGet$sex() {
        return sex;
    }

    @Override
    public int realmGet$target_org_id() {
        return target_org_id;
    }

    @Override
    public int realmGet$target_org_type() {
        return target_org_type;
    }

    @Override
    public String realmGet$telephone() {
        return telephone;
    }

    @Override
    public int realmGet$uid() {
        return uid;
    }

    @Override
    public void realmSet$huanxin_name(String huanxin_name) {
        this.huanxin_name = huanxin_name;
    }

    @Override
    public void realmSet$logo(String logo) {
        this.logo = logo;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$sex(int sex) {
        this.sex = sex;
    }

    @Override
    public void realmSet$target_org_id(int target_org_id) {
        this.target_org_id = target_org_id;
    }

    @Override
    public void realmSet$target_org_type(int target_org_type) {
        this.target_org_type = target_org_type;
    }

    @Override
    public void realmSet$telephone(String telephone) {
        this.telephone = telephone;
    }

    @Override
    public void realmSet$uid(int uid) {
        this.uid = uid;
    }

    /**
     * Setters forward to realmSet$. Unlike the other models here, this class has no toString, so
     * printing one shows only Object's default form.
     */
    public void setHuanxin_name(String huanxin_name) {
        realmSet$huanxin_name(huanxin_name);
    }

    public void setLogo(String logo) {
        realmSet$logo(logo);
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public void setSex(int sex) {
        realmSet$sex(sex);
    }

    public void setTarget_org_id(int target_org_id) {
        realmSet$target_org_id(target_org_id);
    }

    public void setTarget_org_type(int target_org_type) {
        realmSet$target_org_type(target_org_type);
    }

    public void setTelephone(String telephone) {
        realmSet$telephone(telephone);
    }

    public void setUid(int uid) {
        realmSet$uid(uid);
    }
}
