/*
 * Pairs an int code what with a list of LocalMediaVideo; medias starts as an empty ArrayList
 * unless the two-argument constructor replaces it with the caller's own list.
 */
package com.prilemex.teach.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EventEntity implements Serializable {
    public List<LocalMediaVideo> medias = new ArrayList<>();
    public int what;

    public EventEntity() {
    }

    public EventEntity(int what) {
        this.what = what;
    }

    public EventEntity(int what, List<LocalMediaVideo> medias) {
        this.what = what;
        this.medias = medias;
    }
}
