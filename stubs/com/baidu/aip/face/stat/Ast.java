// Plain stand-in for the face SDK's usage statistics (com.baidu.aip.face.stat.Ast), not served: it counts the
// checks made and sends nothing.
package com.baidu.aip.face.stat;

import java.util.HashMap;
import java.util.Map;

public class Ast {

    private static final Ast INSTANCE = new Ast();

    private final Map<String, Integer> hits = new HashMap<>();

    public static Ast getInstance() {
        return INSTANCE;
    }

    public synchronized void faceHit(String type) {
        Integer n = hits.get(type);
        hits.put(type, n == null ? 1 : n + 1);
    }

    public synchronized int getHits(String type) {
        Integer n = hits.get(type);
        return n == null ? 0 : n;
    }
}
