/*
 * Holds a Realm-persistable pair of int ids and a name, with no primary key. Getters and setters
 * forward to the realmGet$/realmSet$ methods of SchoolRealmInterface, which use the fields on a
 * plain instance and can be overridden by a Realm proxy.
 */
package com.base.library.db.domain;

import io.realm.RealmObject;
import unnamed.RealmObjectProxy;

import unnamed.SchoolRealmInterface;

public class School extends RealmObject implements SchoolRealmInterface {
    /**
     * id and schoolId are separate ints, both 0 until set, and nothing here ties one to the other.
     */
    private int id;
    private String name;
    private int schoolId;

    public int getId() {
        return realmGet$id();
    }

    public void setId(int id) {
        realmSet$id(id);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public int getSchoolId() {
        return realmGet$schoolId();
    }

    public void setSchoolId(int schoolId) {
        realmSet$schoolId(schoolId);
    }

    @Override
    public String toString() {
        return "School{" +
                "id=" + realmGet$id() +
                ", name='" + realmGet$name() + '\'' +
                ", schoolId=" + realmGet$schoolId() +
                '}';
    }

    /**
     * Injects a proxy's context before any accessor can run.
     */
    public School() {
        // Realm proxies need their object context injected
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public int realmGet$schoolId() {
        return schoolId;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$schoolId(int schoolId) {
        this.schoolId = schoolId;
    }
}
