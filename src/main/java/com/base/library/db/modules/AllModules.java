/*
 * Realm library module that takes in every model class of this library.
 */
package com.base.library.db.modules;

import io.realm.annotations.RealmModule;

@RealmModule(allClasses = true, library = true)
public class AllModules {
}
