/*
 * Logs network requests as NetLogInfo rows in a schema-version-2 Realm file. Rows are matched
 * either by url or by time. update edits the last row for a url, while updateByTime edits the last
 * row for a time or, when none exists, falls back to addNetLogInfo. addNetLogInfo writes in the
 * background and bumps the time by one when the url is already logged. open() must run first, on a
 * Looper thread for the async writes.
 */
package com.base.library.db;

import android.text.TextUtils;
import android.util.Log;

import com.base.library.db.domain.NetLogInfo;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.annotations.RealmModule;

import java.util.ArrayList;
import java.util.List;

import unnamed.ProgressCallback;
import unnamed.RealmCollectionList;
import unnamed.RealmEntity;

/**
 * 网络链接数据库
 */
public class NetLogInfoRealm {

    /**
     * Null until open(); every method uses it directly.
     */
    private Realm realm;

    /**
     * On migration all data is cleared; equals treats any ProgressCallback as equal, so
     * configurations from separate instances match.
     */
    private ProgressCallback realmMigration = new ProgressCallback() {
        @Override
        public void onProgress(RealmEntity realm, long oldVersion, long newVersion) {
            realm.clearAll();
        }

        @Override
        public boolean equals(Object object) {
            return object instanceof ProgressCallback;
        }

        @Override
        public int hashCode() {
            return 1;
        }
    };

    private final RealmConfiguration realmConfig =
            new RealmConfiguration
                    .Builder()
                    .schemaVersion(2)
                    .name("prilemex.net_log.realm")
                    .modules(new NetLogModule())
                    .deleteRealmIfMigrationNeeded()
                    .migration(realmMigration)
                    .build();

    @RealmModule(classes = NetLogInfo.class, library = true)
    public class NetLogModule {
    }

    public void open() {
        realm = Realm.getInstance(realmConfig);

    }

    public void close() {
        realm.close();
    }

    public void deleteRealm() {
        Realm.deleteRealm(realmConfig);
    }

    public Realm getRealm() {
        return realm;
    }

    public List<NetLogInfo> selectAll() {
        final List<NetLogInfo> list = new ArrayList<>();

        // Collects the live query results inside a synchronous transaction; the list holds managed
        // objects that are usable only on this thread while the Realm is open.
        realm.executeTransaction(bgRealm -> {
            for (NetLogInfo netLogInfo : bgRealm.where(NetLogInfo.class).findAll())
                list.add(netLogInfo);
        });

        return list;
    }

    public void deleteAll() {
        // Removes every NetLogInfo row, the only class in this file.
        realm.executeTransaction(bgRealm -> bgRealm.deleteAll());
    }

    /**
     * 根据url 更新信息
     *
     * @param url     url
     * @param netInfo 更新信息
     */
    public void update(final String url, NetLogInfo netInfo) {

        // Without a row for url nothing is written; unlike updateByTime, there is no insert
        // fallback.
        realm.executeTransaction(transactionRealm -> {
            RealmCollectionList<NetLogInfo> results = transactionRealm.where(NetLogInfo.class).equalTo("url", url).findAll();
            int size = results.size();
            // results is not sorted, so the row edited is the last one in the query's result
            // order.
            if (size > 0) {
                //更新最新的数据
                NetLogInfo info = results.get(size - 1);

                // url, time and any field not listed here keep their stored values.
                info.setParams(netInfo.getParams());
                info.setError_code(netInfo.getError_code());
                info.setError_type(netInfo.getError_type());
                info.setStatus_code(netInfo.getStatus_code());
                info.setNet_speed(netInfo.getNet_speed());
                info.setState(netInfo.getState());
                info.setError_detail(netInfo.getError_detail());
            }
        });
    }

    public void updateByTime(final String time, final NetLogInfo netInfo) {

        realm.executeTransaction(transactionRealm -> {
            RealmCollectionList<NetLogInfo> results = transactionRealm.where(NetLogInfo.class).equalTo("time", time).findAll();
            int size = results.size();
            if (size > 0) {
                //更新最新的数据
                NetLogInfo info = results.get(size - 1);

                info.setParams(netInfo.getParams());
                info.setError_code(netInfo.getError_code());
                info.setError_type(netInfo.getError_type());
                info.setStatus_code(netInfo.getStatus_code());
                info.setNet_speed(netInfo.getNet_speed());
                info.setState(netInfo.getState());
                info.setError_detail(netInfo.getError_detail());
            } else {
                try {
                    addNetLogInfo(netInfo);
                } catch (Exception e) {
                    Log.i("tom", "err" + e);
                }
            }
        });

    }

    /**
     * Entries with an empty url are skipped. If a row with the same url exists, the time string is
     * parsed, incremented and written back before the upsert, e.g. "1000" becomes "1001", so the
     * stored entry carries a different time from the one passed in. The caller's netInfo object is
     * changed on the background thread. The try block covers only the scheduling of the
     * transaction.
     */
    public void addNetLogInfo(final NetLogInfo netInfo) {
        try {
            realm.executeTransactionAsync(new Realm.Transaction() {
                @Override
                public void execute(Realm bgRealm) {
                    if (!TextUtils.isEmpty(netInfo.getUrl())) {
                        NetLogInfo info = bgRealm.where(NetLogInfo.class).equalTo("url", netInfo.getUrl()).findFirst();
                        if (null != info) {
                            long timeInt = Long.parseLong(netInfo.getTime());
                            timeInt++;
                            netInfo.setTime(String.valueOf(timeInt));
                        }
                        bgRealm.copyToRealmOrUpdate(netInfo);
                    }
                }
            });
        } catch (Exception exception) {
        }


    }

    public void deleteLogInfo(String time) {
        // Deletes every row with this time in the background; if none match, nothing is deleted.
        realm.executeTransactionAsync(transactionRealm -> {
            RealmCollectionList<NetLogInfo> results = transactionRealm.where(NetLogInfo.class).equalTo("time", time).findAll();

            results.deleteAllFromRealm();

        }, new Realm.Transaction.OnSuccess() {

            @Override
            public void onSuccess() {

            }

        }, new Realm.Transaction.OnError() {

            @Override
            public void onError(Throwable error) {

            }

        });
    }
}
