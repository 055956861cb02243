/*
 * Declares a Realm library module that includes every Realm model class of this library.
 */
package com.ixmeno.act.db.modules;

import io.realm.annotations.RealmModule;

@RealmModule(classes = {}, allClasses = true, library = true)
public class ActiveAllModules {
}
