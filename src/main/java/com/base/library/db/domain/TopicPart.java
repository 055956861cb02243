/*
 * Holds one part of an exam, an id and its content text, as a Realm object. Its accessors forward
 * to the realmGet$/realmSet$ pair, and its constructor prepares a proxy's context, as in the other
 * models.
 */
package com.base.library.db.domain;

import unnamed.TopicPartRealmInterface;
import unnamed.RealmObjectProxy;
import io.realm.RealmObject;

public class TopicPart extends RealmObject implements TopicPartRealmInterface {

    private String partId;
    private String content;

    /**
     * Injection happens only for a RealmObjectProxy instance; a plain new TopicPart() keeps its
     * values locally.
     */
    public TopicPart() {
        // Managed proxies need their Realm object context set up
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getPartId() {
        return realmGet$partId();
    }

    public void setPartId(String partId) {
        realmSet$partId(partId);
    }

    public String getContent() {
        return realmGet$content();
    }

    public void setContent(String content) {
        realmSet$content(content);
    }

    @Override
    public String realmGet$partId() {
        return partId;
    }

    @Override
    public void realmSet$partId(String partId) {
        this.partId = partId;
    }

    @Override
    public String realmGet$content() {
        return content;
    }

    @Override
    public void realmSet$content(String content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return "TopicPart{" +
                "partId='" + realmGet$partId() + '\'' +
                ", content='" + realmGet$content() + '\'' +
                '}';
    }
}
