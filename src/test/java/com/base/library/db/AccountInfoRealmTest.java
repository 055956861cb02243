package com.base.library.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.base.library.db.domain.AccountInfo;

import io.realm.Realm;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The login record as the login, profile and logout code keep it, each through its own AccountInfoRealm. */
@RunWith(RobolectricTestRunner.class)
public class AccountInfoRealmTest {

    @Before
    public void emptyStore() {
        AccountInfoRealm realm = new AccountInfoRealm();
        realm.open();
        realm.getRealm().executeTransaction(r -> r.deleteAll());
        realm.close();
    }

    private static AccountInfo account(String userName, String password, String token) {
        AccountInfo info = new AccountInfo();
        info.setUserName(userName);
        info.setPassword(password);
        info.setToken(token);
        info.setDescription("teacher");
        return info;
    }

    private static void save(AccountInfo info) {
        AccountInfoRealm realm = new AccountInfoRealm();
        realm.open();
        realm.addAccountInfo(info);
        realm.close();
    }

    private static AccountInfo load() {
        AccountInfoRealm realm = new AccountInfoRealm();
        realm.open();
        AccountInfo info = realm.getLoginInfo();
        realm.close();
        return info;
    }

    @Test
    public void storedAccountIsReadBackAndALaterLoginReplacesIt() {
        assertNull(load());

        save(account("alice", "pw1", "t1"));
        AccountInfo loaded = load();
        assertEquals("alice", loaded.getUserName());
        assertEquals("pw1", loaded.getPassword());
        assertEquals("t1", loaded.getToken());

        save(account("bob", "pw2", "t2"));
        assertEquals("bob", load().getUserName());
        AccountInfoRealm realm = new AccountInfoRealm();
        realm.open();
        assertEquals(1, realm.getRealm().where(AccountInfo.class).count());
        realm.close();
    }

    @Test
    public void profileChangeKeepsOtherFieldsAndLogoutKeepsNameAndPassword() {
        save(account("alice", "pw1", "t1"));

        AccountInfoRealm realm = new AccountInfoRealm();
        realm.open();
        realm.uploadUserInfo(null, 0, 0L, "13800000000", null);
        realm.close();
        AccountInfo changed = load();
        assertEquals("13800000000", changed.getTelephone());
        assertEquals("teacher", changed.getDescription());
        assertEquals("t1", changed.getToken());

        realm.open();
        realm.exitLogin();
        realm.close();
        AccountInfo loggedOut = load();
        assertEquals("", loggedOut.getToken());
        assertEquals("alice", loggedOut.getUserName());
        assertEquals("pw1", loggedOut.getPassword());
    }
}
