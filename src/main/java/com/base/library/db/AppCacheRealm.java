/*
 * Key/value cache stored in Realm. Each entry is addressed by a key plus an hKey and carries a
 * value, a lifetime in seconds, and creation and modification times in epoch seconds. setData
 * inserts or updates one entry, getData and getList read entries for a key, and delData and
 * delList remove them. isExpired judges an entry from its timestamps. open must be called before
 * the other instance methods except deleteRealm.
 */
package com.base.library.db;

import com.base.library.db.domain.AppCacheBean;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.annotations.RealmModule;

import java.util.ArrayList;
import java.util.List;

import unnamed.ProgressCallback;
import unnamed.RealmCollectionList;
import unnamed.RealmEntity;

public class AppCacheRealm {
	private Realm realm;

	private ProgressCallback realmMigration = new ProgressCallback() {
		@Override
		
		public void onProgress(RealmEntity realm, long oldVersion, long newVersion) {
			realm.Z();
		}

		@Override
		public boolean equals(Object obj) {
			if (obj instanceof ProgressCallback) {
				return true;
			}
			return false;
		}

		@Override
		public int hashCode() {
			return 19;
		}
	};

	private final io.realm.RealmConfiguration realmConfig = (new RealmConfiguration.Builder()).h("app.app_cache.realm").i(1L).g(new AppCacheModule()).d().f(realmMigration).b();

	@RealmModule(library = true, classes = AppCacheBean.class)
	public class AppCacheModule {
	}

	public void open() {
		realm = Realm.a1(realmConfig);
	}

	public void close() {
		realm.close();
	}

	public Realm getRealm() {
		return realm;
	}

	/**
	 * Looks up the key/hKey pair first. With no match, a new bean is written with ctime and mtime
	 * both set to now, flag and status 0 and an empty ext. Otherwise only the value, expiration
	 * and mtime of the match returned by g change, between the f and z calls.
	 */
	public void setData(final String key, final String hKey, final String value, final long expiration) {
		RealmCollectionList<AppCacheBean> appCacheBeanList = realm.l1(AppCacheBean.class).g("key", key).g("hKey", hKey).l();
		long now = System.currentTimeMillis() / 1000;
		if (appCacheBeanList.size() == 0) {
			final AppCacheBean appCache = new AppCacheBean();
			appCache.setKey(key);
			appCache.sethKey(hKey);
			appCache.setValue(value);
			appCache.setExpiration(expiration);
			appCache.setCtime(now);
			appCache.setMtime(now);
			appCache.setFlag(0);
			appCache.setStatus(0);
			appCache.setExt("");
			realm.V0(new Realm.Transaction() {
				@Override
				public void execute(Realm realm) {
					realm.f1(appCache);
				}
			});
		} else {
			realm.f();
			AppCacheBean cache = appCacheBeanList.g();
			cache.setValue(value);
			cache.setExpiration(expiration);
			cache.setMtime(now);
			realm.z();
		}
	}

	public List<AppCacheBean> getList(String key) {
		RealmCollectionList<AppCacheBean> appCacheBeanList = realm.l1(AppCacheBean.class).g("key", key).l();

		// Returns an empty list, never null, when nothing matches.
		List<AppCacheBean> list = new ArrayList<>();
		if (appCacheBeanList.size() > 0) {
			for (int i = 0; i < appCacheBeanList.size(); i++) {
				list.add(realm.E0(appCacheBeanList.get(i)));
			}
		}
		return list;
	}

	public AppCacheBean getData(String key, String hKey) {
		RealmCollectionList<AppCacheBean> appCacheBeanList = realm.l1(AppCacheBean.class).g("key", key).g("hKey", hKey).l();

		if (appCacheBeanList.size() > 0) {
			AppCacheBean cache = realm.E0(appCacheBeanList.g());
			return cache;
		}
		// Returns null when no entry matches; isExpired treats null as expired.
		return null;
	}

	public void delData(String key, String hKey) {
		realm.f();
		realm.l1(AppCacheBean.class).g("key", key).g("hKey", hKey).l().e();
		realm.z();
	}

	public void delList(String key) {
		realm.f();
		realm.l1(AppCacheBean.class).g("key", key).l().d();
		realm.z();
	}

	/**
	 * Expiry counts from mtime, or from ctime when mtime is not positive. Example: mtime 1000 with
	 * expiration 60 expires once now reaches 1060. An expiration of 0 or less, or both times 0 or
	 * less, means the entry never expires.
	 */
	public boolean isExpired(AppCacheBean ts) {
		if (ts == null) {
			return true;
		}
		if ((ts.getExpiration() > 0) && ((ts.getMtime() > 0) || (ts.getCtime() > 0))) {
			long s = ts.getCtime();
			if (ts.getMtime() > 0) {
				s = ts.getMtime();
			}
			s += ts.getExpiration();
			long ns = System.currentTimeMillis() / 1000;
			if (ns >= s) {
				return true;
			}
			return false;
		}
		return false;
	}

	public void deleteRealm() {
		Realm.C(this.realmConfig);
	}

	public void delAllData() {
		realm.V0(new Realm.Transaction() {

			@Override
			public void execute(Realm realm) {
				realm.B();
			}
		});
	}
}
