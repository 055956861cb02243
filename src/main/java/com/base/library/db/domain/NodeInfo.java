/*
 * Holds one set of node settings that Realm can persist: ten descriptive fields plus an int
 * primary key, selectId, which the constructor sets to 1. Public getters and setters forward to
 * the realmGet$/realmSet$ methods of NodeRealmInterface. On a plain object those methods read and
 * write the private fields, and a Realm proxy can override them to reach the stored row. In the
 * constructor the order matters: context injection runs first, then the default key is set.
 */
package com.base.library.db.domain;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import unnamed.RealmObjectProxy;

import unnamed.NodeRealmInterface;

public class NodeInfo extends RealmObject implements NodeRealmInterface {
    /**
     * Every new instance starts with selectId 1. Saving several NodeInfo objects without calling
     * setSelectId therefore puts them all on key 1. An insert-or-update keeps only the last one,
     * while a plain insert of the second fails.
     */
    @PrimaryKey
    private int selectId;
    /**
     * Stored as Strings, port included; nothing here parses or checks them, so a value such as
     * "8080" or an empty string is kept as given.
     */
    private String id;
    private String name;
    private String type;
    private String domain;
    private String port;
    private String logo_md;
    private String school_name;
    private String logo;
    private String cloud_domain;
    /**
     * An int, so a node saved without setting it stores 0, not null.
     */
    private int open_register;

    public String getId() {
        return realmGet$id();
    }

    public String getName() {
        return realmGet$name();
    }

    public String getType() {
        return realmGet$type();
    }

    public String getDomain() {
        return realmGet$domain();
    }

    public int getSelectId() {
        return realmGet$selectId();
    }

    /**
     * Realm refuses a change of primary key on an object it already manages, so this only takes
     * effect before the first save.
     */
    public void setSelectId(int selectId) {
        realmSet$selectId(selectId) ;
    }

    public String getPort() {
        return realmGet$port();
    }

    public String getLogo_md() {
        return realmGet$logo_md();
    }

    public String getSchool_name() {
        return realmGet$school_name();
    }

    public String getLogo() {
        return realmGet$logo();
    }

    public String getCloud_domain() {
        return realmGet$cloud_domain();
    }

    public int getOpen_register() {
        return realmGet$open_register();
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public void setType(String type) {
        realmSet$type(type);
    }

    public void setDomain(String domain) {
        realmSet$domain(domain);
    }

    public void setPort(String port) {
        realmSet$port(port);
    }

    public void setLogo_md(String logo_md) {
        realmSet$logo_md(logo_md);
    }

    public void setSchool_name(String school_name) {
        realmSet$school_name(school_name);
    }

    public void setLogo(String logo) {
        realmSet$logo(logo);
    }

    public void setCloud_domain(String cloud_domain) {
        realmSet$cloud_domain(cloud_domain);
    }

    public void setOpen_register(int open_register) {
        realmSet$open_register(open_register);
    }

    /**
     * selectId and open_register print unquoted because they are ints; String fields are quoted,
     * and null ones print as null.
     */
    @Override
    public String toString() {
        return "NodeInfo{" +
                "selectId=" + realmGet$selectId() +
                ", id='" + realmGet$id() + '\'' +
                ", name='" + realmGet$name() + '\'' +
                ", type='" + realmGet$type() + '\'' +
                ", domain='" + realmGet$domain() + '\'' +
                ", port='" + realmGet$port() + '\'' +
                ", logo_md='" + realmGet$logo_md() + '\'' +
                ", school_name='" + realmGet$school_name() + '\'' +
                ", logo='" + realmGet$logo() + '\'' +
                ", cloud_domain='" + realmGet$cloud_domain() + '\'' +
                ", open_register=" + realmGet$open_register() +
                '}';
    }


    /**
     * The proxy context is injected before selectId is set, because on a proxy the setter depends
     * on that context.
     */
    public NodeInfo() {
        // Realm proxies need their object context injected
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Default key of 1; only setSelectId gives an instance any other key.
        realmSet$selectId(1);
    }

    /**
     * The realmGet$/realmSet$ pairs below are the only code touching the fields, so a proxy
     * overriding them redirects every getter, setter and toString.
     */
    @Override
    public String realmGet$cloud_domain() {
        return cloud_domain;
    }

    @Override
    public String realmGet$domain() {
        return domain;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$logo() {
        return logo;
    }

    @Override
    public String realmGet$logo_md() {
        return logo_md;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public int realmGet$open_register() {
        return open_register;
    }

    @Override
    public String realmGet$port() {
        return port;
    }

    @Override
    public String realmGet$school_name() {
        return school_name;
    }

    @Override
    public int realmGet$selectId() {
        return selectId;
    }

    @Override
    public String realmGet$type() {
        return type;
    }

    @Override
    public void realmSet$cloud_domain(String cloud_domain) {
        this.cloud_domain = cloud_domain;
    }

    @Override
    public void realmSet$domain(String domain) {
        this.domain = domain;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$logo(String logo) {
        this.logo = logo;
    }

    @Override
    public void realmSet$logo_md(String logo_md) {
        this.logo_md = logo_md;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$open_register(int open_register) {
        this.open_register = open_register;
    }

    @Override
    public void realmSet$port(String port) {
        this.port = port;
    }

    @Override
    public void realmSet$school_name(String school_name) {
        this.school_name = school_name;
    }

    @Override
    public void realmSet$selectId(int selectId) {
        this.selectId = selectId;
    }

    @Override
    public void realmSet$type(String type) {
        this.type = type;
    }
}
