package com.base.library.db.domain;

import io.realm.RealmObject;

/**
 * Realm model that the schema of all modules lists beside VoteOption. No code reads or writes its fields.
 */
public class VoteOptionBean extends RealmObject {
}
