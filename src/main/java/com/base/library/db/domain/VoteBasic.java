package com.base.library.db.domain;

import io.realm.RealmObject;

/**
 * Realm model of a vote being written, by id.
 */
public class VoteBasic extends RealmObject {
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
