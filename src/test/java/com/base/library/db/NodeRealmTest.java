package com.base.library.db;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The selected school node, as the splash screen follows it and the node picker changes it. */
@RunWith(RobolectricTestRunner.class)
public class NodeRealmTest {

    @Test
    public void listenerFollowsEachNodeSelection() {
        NodeRealm splash = new NodeRealm();
        splash.open();
        final List<String> domains = new ArrayList<>();
        splash.getSelectedNodeDomain(domains::add);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(""), domains);

        NodeRealm picker = new NodeRealm();
        picker.open();
        picker.setSelectedNodeInfo("1", "School A", "School A", "", "http://a.example", "http://cloud.a.example", 1);
        picker.setSelectedNodeInfo("2", "School B", "School B", "", "http://b.example", "http://cloud.b.example", 0);
        picker.close();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("http://b.example", domains.get(domains.size() - 1));
        assertEquals("http://b.example", splash.getSelectedNodeDomain());
        assertEquals("2", splash.getSelectedNodeId());
        assertEquals(0, splash.getSelectedNodeOpenRegister());
        splash.close();
    }
}
