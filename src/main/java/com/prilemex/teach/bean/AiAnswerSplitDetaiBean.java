/*
 * Holds a list of split id strings, null until set. The setter stores the given list itself, not a
 * copy.
 */
package com.prilemex.teach.bean;

import java.util.List;

public class AiAnswerSplitDetaiBean {
    public List<String> split_ids;

    public List<String> getSplit_ids() {
        return split_ids;
    }

    public void setSplit_ids(List<String> split_ids) {
        this.split_ids = split_ids;
    }
}
