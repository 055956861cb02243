package com.prilemex.teach.bean;

import java.io.Serializable;

/**
 * A picture or video on the phone that the user picked: where the file is, and the key it is
 * known by once uploaded.
 */
public class LocalMediaVideo implements Serializable {
    private static final long serialVersionUID = 1L;

    public String path;
    public String keyPath;

    public String getPath() {
        return path;
    }

    public String getKeyPath() {
        return keyPath;
    }
}
