package com.base.library.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.base.library.db.domain.AppCacheBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app cache: entries under (key, hKey), found by queries that filter on both. */
@RunWith(RobolectricTestRunner.class)
public class AppCacheRealmTest {

    private AppCacheRealm cache;

    @Before
    public void open() {
        cache = new AppCacheRealm();
        cache.open();
        cache.delAllData();
    }

    @After
    public void close() {
        cache.close();
    }

    private List<String> values(String key) {
        List<String> values = new ArrayList<>();
        for (AppCacheBean bean : cache.getList(key)) {
            values.add(bean.getValue());
        }
        Collections.sort(values);
        return values;
    }

    @Test
    public void queriesFilterOnKeyAndHKeyAndSetDataUpdatesInPlace() {
        cache.setData("news", "page1", "a", 0);
        cache.setData("news", "page2", "b", 0);
        cache.setData("notice", "page1", "c", 0);

        assertEquals(List.of("a", "b"), values("news"));
        assertEquals("c", cache.getData("notice", "page1").getValue());
        assertNull(cache.getData("notice", "page2"));

        cache.setData("news", "page1", "a2", 60);
        assertEquals(List.of("a2", "b"), values("news"));
        assertEquals(60, cache.getData("news", "page1").getExpiration());

        cache.delData("news", "page1");
        assertNull(cache.getData("news", "page1"));
        assertEquals(List.of("b"), values("news"));
        assertEquals(List.of("c"), values("notice"));
    }

    @Test
    public void expiryCountsFromMtimeElseCtimeAndIsInclusive() {
        long now = System.currentTimeMillis() / 1000;
        AppCacheBean bean = new AppCacheBean();
        bean.setExpiration(60);
        bean.setCtime(now - 1000);
        bean.setMtime(now - 30);
        assertFalse(cache.isExpired(bean));

        bean.setMtime(0);
        assertTrue(cache.isExpired(bean));

        bean.setCtime(now - 60);
        assertTrue(cache.isExpired(bean));

        bean.setExpiration(0);
        assertFalse(cache.isExpired(bean));
        assertTrue(cache.isExpired(null));
    }
}
