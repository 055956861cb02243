/*
 * Realm store for ActiveCallbackInfo records, kept in their own Realm file. open creates the Realm
 * instance from the fixed configuration. The add, query and delete methods all use that instance,
 * so open must run before them and close after. getActiveCallbackList and
 * getActiveCallbackForTargetId pass their query results to I0 before returning.
 */
package com.base.library.db;

import com.base.library.db.domain.ActiveCallbackInfo;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.annotations.RealmModule;

import java.util.List;

import unnamed.LogUtil;
import unnamed.ProgressCallback;
import unnamed.RealmCollectionList;
import unnamed.RealmEntity;

public class ActiveCallbackRealm {

	private static final String LOGTAG = LogUtil.buildTag(ActiveCallbackRealm.class);
	private Realm realm;
	private ProgressCallback realmMigration = new ProgressCallback() {

		@Override
		public void onProgress(RealmEntity realm, long oldVersion, long newVersion) {
			LogUtil.info(LOGTAG, "oldVersion:" + oldVersion);
			realm.Z();

		}

		// Treats every ProgressCallback as equal and returns a constant hash, so equals and
		// hashCode stay consistent.
		@Override
		public boolean equals(Object obj) {
			if (obj instanceof ProgressCallback) {
				return true;
			}
			return false;

		}

		@Override
		public int hashCode() {
			return 2;
		}

	};
	
	private final RealmConfiguration realmConfig = (new RealmConfiguration.Builder()).i(1L)
		.h("active.activeCallbackInfo.realm").g(new ActiveCallbackModule()).d()
		.f(realmMigration).b();

	/**
	 * Limits this configuration's schema to ActiveCallbackInfo.
	 */
	@RealmModule(library=true, classes={ActiveCallbackInfo.class})
	public class ActiveCallbackModule
	{
	}
	
	public void open() {
		// Until this runs, realm is null, and the other instance methods except deleteRealm throw
		// NullPointerException.
		realm = Realm.a1(realmConfig);
	}

	public void close() {
		realm.close();
	}

	public Realm getRealm() {
		return realm;
	}
	
	public static String getLogTag() {
		return LOGTAG;
	}

	public void addActiveCallbackInfo(final ActiveCallbackInfo info) {
		realm.W0(new Realm.Transaction() {

			@Override
			public void execute(Realm realm) {
				realm.f1(info);
			}

		});
	}
	
	public void addActiveCallbackListInfo(final List<ActiveCallbackInfo> infos) {
		realm.W0(new Realm.Transaction() {

			@Override
			public void execute(Realm realm) {
				realm.g1(infos);
			}

		});
	}
	

	public List<ActiveCallbackInfo> getActiveCallbackList() {
		RealmCollectionList<ActiveCallbackInfo> allActiveCallback = realm
				.l1(ActiveCallbackInfo.class).l();
		return realm.I0(allActiveCallback);
	}
	
	public List<ActiveCallbackInfo> getActiveCallbackForTargetId(String targetId) {
		RealmCollectionList<ActiveCallbackInfo> activeCallbackInfoList = realm
				.l1(ActiveCallbackInfo.class).g("targetId", targetId).l();
		return realm.I0(activeCallbackInfoList);
	}

	public void deleteAllActiveData() {
		realm.V0(new Realm.Transaction() {
			
			@Override
			public void execute(Realm realm) {
				realm.B();
			}
		});
	}
	
	public void deleteRealm() {
		// Works from the configuration alone, not from the open instance.
		Realm.C(this.realmConfig);
	}
}
