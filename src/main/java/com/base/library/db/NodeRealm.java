/*
 * Holds the currently selected node in its own Realm file. Both writers store a NodeInfo with
 * selectId 1 through copyToRealmOrUpdate, one with real values and one blanked. Every synchronous
 * getter reads the first row of an unfiltered query and returns "" or 0 when the table is empty.
 * getSelectedNodeDomain(listener) instead watches the table asynchronously and reports the domain
 * on each change. open() must precede every call.
 */
package com.base.library.db;

import androidx.annotation.Keep;

import com.base.library.db.domain.NodeInfo;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.annotations.RealmModule;

import unnamed.ProgressCallback;
import unnamed.RealmCollectionList;
import unnamed.RealmEntity;

@Keep
public class NodeRealm {

    private Realm realm;
    /**
     * Holds the async query from getSelectedNodeDomain(listener). The strong reference keeps
     * Realm's change listener from being dropped when the results would otherwise be garbage
     * collected. Each call replaces it.
     */
    public RealmCollectionList<NodeInfo> results;

    /**
     * Clears all data on migration; equals accepts any ProgressCallback, so configurations built
     * by different instances match.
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

    /**
     * Schema version 3 limited to NodeInfo; a mismatch deletes the file instead of migrating it.
     */
    private final RealmConfiguration realmConfig =
            new RealmConfiguration
                    .Builder()
                    .schemaVersion(3)
                    .name("prilemex.node.realm")
                    .modules(new NodeInfoModule())
                    .deleteRealmIfMigrationNeeded()
                    .migration(realmMigration)
                    .build();

    @RealmModule(classes = NodeInfo.class, library = true)
    public class NodeInfoModule {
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

    /**
     * Stores a full node with selectId 1, empty logo_md and port, and type "0", in place of the
     * node selected before.
     */
    public void setSelectedNodeInfo(final String id, final String name, final String school_name,
                                    final String logo, final String domain, final String cloud_domain, final int open_register) {
        final NodeInfo nodeInfo = new NodeInfo();
        nodeInfo.setSelectId(1);
        nodeInfo.setId(id);
        nodeInfo.setName(name);
        nodeInfo.setLogo(logo);
        nodeInfo.setDomain(domain);
        nodeInfo.setCloud_domain(cloud_domain);
        nodeInfo.setSchool_name(school_name);
        nodeInfo.setOpen_register(open_register);
        nodeInfo.setLogo_md("");
        nodeInfo.setPort("");
        nodeInfo.setType("0");

        // Synchronous on the calling thread, so the getters see the new node as soon as this
        // returns.
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.copyToRealmOrUpdate(nodeInfo);
            }
        });
    }

    /**
     * Asynchronously writes a row with empty strings and open_register 0. selectId is 1, so the
     * row takes the place of the node selected before.
     */
    public void resetSelectNodeInfo() {

        final NodeInfo nodeInfo = new NodeInfo();
        nodeInfo.setSelectId(1);
        nodeInfo.setId("");
        nodeInfo.setName("");
        nodeInfo.setLogo("");
        nodeInfo.setDomain("");
        nodeInfo.setCloud_domain("");
        nodeInfo.setSchool_name("");
        nodeInfo.setOpen_register(0);
        nodeInfo.setLogo_md("");
        nodeInfo.setPort("");
        nodeInfo.setType("0");

        // Unlike setSelectedNodeInfo, this write is asynchronous, so a getter called right after
        // may still return the old values.
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.copyToRealmOrUpdate(nodeInfo);
            }
        });

    }

    public String getSelectedNodeDomain() {
        // Not filtered by selectId. Both writers use selectId 1, so when that is the only row, the
        // first row is the selected node.
        RealmCollectionList<NodeInfo> results = realm.where(NodeInfo.class).findAll();

        // An empty table yields "", e.g. before any node was selected, or after deleteRealm
        // followed by open.
        if (results.size() == 0) {
            return "";
        } else {
            return results.first().getDomain();
        }
    }

    public String getSelectedNodeCloudDomain() {
        RealmCollectionList<NodeInfo> results = realm.where(NodeInfo.class).findAll();

        if (results.size() == 0) {
            return "";
        } else {
            return results.first().getCloud_domain();
        }
    }

    public String getSelectedNodeName() {
        RealmCollectionList<NodeInfo> results = realm.where(NodeInfo.class).findAll();

        if (results.size() == 0) {
            return "";
        } else {
            return results.first().getName();
        }
    }

    public String getSelectedNodeId() {
        RealmCollectionList<NodeInfo> results = realm.where(NodeInfo.class).findAll();

        if (results.size() == 0) {
            return "";
        } else {
            return results.first().getId();
        }
    }

    public String getSelectedNodeSchoolName() {
        RealmCollectionList<NodeInfo> results = realm.where(NodeInfo.class).findAll();

        if (results.size() == 0) {
            return "";
        } else {
            return results.first().getSchool_name();
        }
    }

    public int getSelectedNodeOpenRegister() {
        RealmCollectionList<NodeInfo> results = realm.where(NodeInfo.class).findAll();

        if (results.size() == 0) {
            // An empty table yields 0, the same value resetSelectNodeInfo stores.
            return 0;
        } else {
            return results.first().getOpen_register();
        }
    }

    public interface NodeChangeListener {
        void onChange(String domain);
    }

    /**
     * findAllAsync returns at once. The listener fires on this thread once the query completes and
     * again after each change, and receives "" while the table is empty.
     */
    public void getSelectedNodeDomain(NodeChangeListener listener) {
        results = realm.where(NodeInfo.class).findAllAsync();
        results.addChangeListener(collection -> {
            if (collection.size() == 0) {
                listener.onChange("");
            } else {
                listener.onChange(collection.first().getDomain());
            }
        });
    }
}
