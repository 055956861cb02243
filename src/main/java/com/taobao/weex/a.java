/*
 * Gathers a set of adapter, loader and resolver objects plus one string and one string list into a
 * single config object. The nested builder b collects the values, and its a() method copies them
 * into a new config through the static setters; other code reads them back through the no-argument
 * getters. Every field is public and mutable, so values can still change after building, and
 * getters return whatever was last stored.
 */
package com.taobao.weex;

import androidx.annotation.NonNull;

import com.taobao.weex.adapter.ClassLoaderAdapter;
import com.taobao.weex.adapter.IDrawableLoader;
import com.taobao.weex.adapter.IWXHttpAdapter;
import com.taobao.weex.adapter.IWXImgLoaderAdapter;
import com.taobao.weex.adapter.IWXJSExceptionAdapter;
import com.taobao.weex.adapter.IWXJsFileLoaderAdapter;
import com.taobao.weex.adapter.IWXJscProcessManager;
import com.taobao.weex.adapter.IWXSoLoaderAdapter;
import com.taobao.weex.adapter.IWXUserTrackAdapter;
import com.taobao.weex.adapter.URIAdapter;

import java.util.LinkedList;
import java.util.List;

import unnamed.PathResolver;
import unnamed.WebSocketProvider;

public class a {
    public IWXHttpAdapter a_4;
    public IDrawableLoader b;
    public IWXImgLoaderAdapter c;
    public IWXUserTrackAdapter d;
    public com.taobao.weex.appfram.storage.b e;
    public IWXSoLoaderAdapter f;
    public URIAdapter g;
    public WebSocketProvider h;
    public IWXJSExceptionAdapter i;
    public String j;
    public ClassLoaderAdapter k;
    public PathResolver l;
    public IWXJsFileLoaderAdapter m;
    public IWXJscProcessManager n;
    public List<String> o;

    // 为空时先创建列表
    @NonNull
    public Iterable<String> z() {
        // On the first call with o null, an empty LinkedList is created and kept in o, so callers
        // can iterate without a null check.
        if (o == null) {
            o = new LinkedList<>();
        }
        return o;
    }

    public a() {}

    /**
     * Each static method a through o assigns one field of the given config and returns the value
     * it stored; none of them checks for null.
     */
    public static IWXJSExceptionAdapter a(a config, IWXJSExceptionAdapter adapter) {
        config.i = adapter;
        return adapter;
    }

    public static IWXHttpAdapter b(a config, IWXHttpAdapter adapter) {
        config.a_4 = adapter;
        return adapter;
    }

    public static ClassLoaderAdapter c(a config, ClassLoaderAdapter adapter) {
        config.k = adapter;
        return adapter;
    }

    public static PathResolver d(a config, PathResolver resolver) {
        config.l = resolver;
        return resolver;
    }

    public static IWXJsFileLoaderAdapter e(a config, IWXJsFileLoaderAdapter adapter) {
        config.m = adapter;
        return adapter;
    }

    public static IWXJscProcessManager f(a config, IWXJscProcessManager manager) {
        config.n = manager;
        return manager;
    }

    public static List g(a config, List list) {
        config.o = list;
        return list;
    }

    public static IWXImgLoaderAdapter h(a config, IWXImgLoaderAdapter adapter) {
        config.c = adapter;
        return adapter;
    }

    public static IDrawableLoader i(a config, IDrawableLoader drawableLoader) {
        config.b = drawableLoader;
        return drawableLoader;
    }

    public static IWXUserTrackAdapter j(a config, IWXUserTrackAdapter adapter) {
        config.d = adapter;
        return adapter;
    }

    public static com.taobao.weex.appfram.storage.b k(a config, com.taobao.weex.appfram.storage.b storage) {
        config.e = storage;
        return storage;
    }

    public static IWXSoLoaderAdapter l(a config, IWXSoLoaderAdapter adapter) {
        config.f = adapter;
        return adapter;
    }

    public static String m(a config, String str) {
        config.j = str;
        return str;
    }

    public static URIAdapter n(a config, URIAdapter adapter) {
        config.g = adapter;
        return adapter;
    }

    public static WebSocketProvider o(a config, WebSocketProvider provider) {
        config.h = provider;
        return provider;
    }

    /**
     * Getters A through D and p through y return fields as stored, null when unset; only z
     * substitutes a default.
     */
    public com.taobao.weex.appfram.storage.b A() {
        return e;
    }

    public URIAdapter B() {
        return g;
    }

    public IWXUserTrackAdapter C() {
        return d;
    }

    public WebSocketProvider D() {
        return h;
    }

    public PathResolver p() {
        return l;
    }

    public ClassLoaderAdapter q() {
        return k;
    }

    public IDrawableLoader r() {
        return b;
    }

    public String s() {
        return j;
    }

    public IWXHttpAdapter t() {
        return a_4;
    }

    public IWXSoLoaderAdapter u() {
        return f;
    }

    public IWXImgLoaderAdapter v() {
        return c;
    }

    public IWXJSExceptionAdapter w() {
        return i;
    }

    public IWXJsFileLoaderAdapter x() {
        return m;
    }

    public IWXJscProcessManager y() {
        return n;
    }

    /**
     * Fields are public and may be set directly; only the HTTP, image-loader and user-track
     * adapters also have chaining setters that return this builder.
     */
    public static class b {
        public IWXHttpAdapter a_4;
        public IWXImgLoaderAdapter b;
        public IDrawableLoader c;
        public IWXUserTrackAdapter d;
        public com.taobao.weex.appfram.storage.b e;
        public IWXSoLoaderAdapter f;
        public URIAdapter g;
        public IWXJSExceptionAdapter h;
        public String i;
        public WebSocketProvider j;
        public ClassLoaderAdapter k;
        public PathResolver l;
        public IWXJsFileLoaderAdapter m;
        public IWXJscProcessManager o;
        /**
         * Starts as an empty list, so a built config has a non-null list unless this field is
         * replaced with null.
         */
        public List<String> n = new LinkedList<>();

        /**
         * Letters do not match across the two classes: builder fields b, c, h, i, j, o and n go to
         * config fields c, b, i, j, h, n and o. The list is passed by reference, so later changes
         * to this builder's n also show in the built config.
         */
        public a a() {
            a config = new a();
            a.b(config, a_4);
            a.h(config, b);
            a.i(config, c);
            a.j(config, d);
            a.k(config, e);
            a.l(config, f);
            a.m(config, i);
            a.n(config, g);
            a.o(config, j);
            a.a(config, h);
            a.c(config, k);
            a.d(config, this.l);
            a.e(config, m);
            a.f(config, o);
            a.g(config, n);
            return config;
        }

        /**
         * Replaces any earlier HTTP adapter and returns this builder for chaining.
         */
        public b b(IWXHttpAdapter adapter) {
            this.a_4 = adapter;
            return this;
        }

        public b c(IWXImgLoaderAdapter adapter) {
            b = adapter;
            return this;
        }

        public b d(IWXUserTrackAdapter adapter) {
            this.d = adapter;
            return this;
        }
    }
}
