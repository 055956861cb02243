package com.base.library.db;

import com.base.library.db.domain.AccountInfo;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.annotations.RealmModule;

import unnamed.ProgressCallback;
import unnamed.RealmEntity;

/**
 * Wraps the Realm file of the logged-in account. It holds one AccountInfo row: each saved login
 * replaces it. Call open() before any other method and close() when done.
 */
public class AccountInfoRealm {

    private Realm realm;

    private ProgressCallback realmMigration = new ProgressCallback() {
        @Override
        public void onProgress(RealmEntity realm, long oldVersion, long newVersion) {
            realm.clearAll();
        }

        // Any ProgressCallback compares equal, so configurations built by separate instances
        // compare equal on the same file.
        @Override
        public boolean equals(Object o) {
            return o instanceof ProgressCallback;
        }

        @Override
        public int hashCode() {
            return 3;
        }
    };

    private final RealmConfiguration realmConfig = new RealmConfiguration.Builder()
            .name("prilemex.account.realm")
            .schemaVersion(1)
            .modules(new AccountInfoModule())
            .deleteRealmIfMigrationNeeded()
            .migration(realmMigration)
            .build();

    @RealmModule(classes = {AccountInfo.class}, library = true)
    public class AccountInfoModule {
    }

    public void open() {
        realm = Realm.getInstance(realmConfig);
    }

    public void close() {
        realm.close();
    }

    public Realm getRealm() {
        return realm;
    }

    /**
     * Stores the account in place of the one held, and returns at once with it written.
     */
    public void addAccountInfo(final AccountInfo accountInfo) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.copyToRealmOrUpdate(accountInfo);
            }
        });
    }

    /**
     * Returns a copy of the stored account that stays usable after close(), or null when none is
     * stored.
     */
    public AccountInfo getLoginInfo() {
        AccountInfo accountInfo = realm.where(AccountInfo.class).findFirst();
        if (accountInfo == null) {
            return null;
        }
        return realm.copyFromRealm(accountInfo);
    }

    /**
     * Changes the stored account's profile. A null String or a 0 number leaves that field as it
     * is. Does nothing when no account is stored.
     */
    public void uploadUserInfo(final String logo, final int sex, final long birthday, final String telephone,
                               final String description) {
        final AccountInfo accountInfo = realm.where(AccountInfo.class).findFirst();
        if (accountInfo == null) {
            return;
        }
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                if (logo != null) {
                    accountInfo.setLogo(logo);
                }
                if (sex != 0) {
                    accountInfo.setSex(sex);
                }
                if (birthday != 0) {
                    accountInfo.setBirthday(birthday);
                }
                if (telephone != null) {
                    accountInfo.setTelephone(telephone);
                }
                if (description != null) {
                    accountInfo.setDescription(description);
                }
            }
        });
    }

    /**
     * Ends the login: the stored account loses its token. User name and password stay, so the
     * login screen can offer them again.
     */
    public void exitLogin() {
        final AccountInfo accountInfo = realm.where(AccountInfo.class).findFirst();
        if (accountInfo == null) {
            return;
        }
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                accountInfo.setToken("");
            }
        });
    }
}
