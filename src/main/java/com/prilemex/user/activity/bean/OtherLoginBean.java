/*
 * Holds the settings for one alternative login channel as a plain data object: a channel and
 * display name, a node id, client credentials, authorization and token endpoints, and a scope.
 * Each getter and setter stores or returns its field unchanged with no checks, so null strings and
 * a zero node_id pass through as given.
 */
package com.prilemex.user.activity.bean;

import com.base.library.net.AbstractBaseBean;

/**
 * <p>
 * 登录详情.
 *
 */
public class OtherLoginBean extends AbstractBaseBean {

    /**
     * Every string field stays null, and node_id stays 0, until its setter assigns it.
     */
    private String channel;
    private String name;
    private int node_id;
    private String client_id;
    private String client_secret;
    private String auth_url;
    private String token_url;
    private String scope;

    public String getAuth_url() {
        return auth_url;
    }

    public String getChannel() {
        return channel;
    }

    public String getClient_id() {
        return client_id;
    }

    public String getClient_secret() {
        return client_secret;
    }

    public String getName() {
        return name;
    }

    public int getNode_id() {
        return node_id;
    }

    public String getScope() {
        return scope;
    }

    public String getToken_url() {
        return token_url;
    }

    public void setAuth_url(String auth_url) {
        this.auth_url = auth_url;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setClient_id(String client_id) {
        this.client_id = client_id;
    }

    public void setClient_secret(String client_secret) {
        this.client_secret = client_secret;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNode_id(int node_id) {
        this.node_id = node_id;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public void setToken_url(String token_url) {
        this.token_url = token_url;
    }

    @Override
    public String toString() {
        // Builds a one-line bracketed dump of all eight fields in declaration order; a null string
        // prints as the text null.
        return "OtherLoginBean [channel=" + channel + ", name=" + name
                + ", node_id=" + node_id + ", client_id=" + client_id
                + ", client_secret=" + client_secret + ", auth_url=" + auth_url
                + ", token_url=" + token_url + ", scope=" + scope + "]";
    }

}
