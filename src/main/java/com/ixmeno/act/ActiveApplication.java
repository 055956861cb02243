/*
 * Initializes the Realm database library once, when the app process starts.
 */
package com.ixmeno.act;

import android.app.Application;

import io.realm.Realm;

public class ActiveApplication extends Application {
  @Override
  public void onCreate() {
    super.onCreate();

    Realm.init(this);
  }
}
