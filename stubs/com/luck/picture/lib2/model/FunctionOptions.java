/*
 * Stand-in for FunctionOptions of the picture selector module (com.luck.picture.lib2.model), which is not served.
 * Own code written from this app's callers: the picker's settings. The callers build it with the module's shrunk
 * builder (FunctionOptions.a with one-letter setters); those settings are kept by letter as given, and the picker
 * reads the named ones (camera, maximum, mode, preselection).
 */
package com.luck.picture.lib2.model;

import com.yalantis.ucrop.entity.LocalMedia;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FunctionOptions implements Serializable {

    private static final long serialVersionUID = 1L;

    /** Select mode: several items. */
    public static final int MODE_MULTIPLE = 1;
    /** Select mode: one item. */
    public static final int MODE_SINGLE = 2;

    private boolean showCamera;
    private int maxSelectNum = 9;
    private int selectMode = MODE_MULTIPLE;
    private List<LocalMedia> selectMedia = new ArrayList<>();
    private final Map<String, Object> builderSettings = new HashMap<>();

    public boolean isShowCamera() {
        return showCamera;
    }

    public void setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
    }

    public int getMaxSelectNum() {
        return maxSelectNum;
    }

    public void setMaxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
    }

    public int getSelectMode() {
        return selectMode;
    }

    public void setSelectMode(int selectMode) {
        this.selectMode = selectMode;
    }

    public List<LocalMedia> getSelectMedia() {
        return selectMedia;
    }

    public void setSelectMedia(List<LocalMedia> selectMedia) {
        this.selectMedia = selectMedia == null ? new ArrayList<LocalMedia>() : selectMedia;
    }

    /** A setting given to the builder under its one-letter name. */
    public Object getBuilderSetting(String letter) {
        return builderSettings.get(letter);
    }

    /** The module's builder under its shrunk name: each one-letter setter keeps its value; a() builds. */
    public static class a {
        private final FunctionOptions options = new FunctionOptions();

        private a put(String letter, Object value) {
            options.builderSettings.put(letter, value);
            return this;
        }

        public a b(int value) {
            return put("b", value);
        }

        public a c(boolean value) {
            return put("c", value);
        }

        public a d(boolean value) {
            return put("d", value);
        }

        public a e(boolean value) {
            return put("e", value);
        }

        public a f(int value) {
            return put("f", value);
        }

        public a g(int value) {
            return put("g", value);
        }

        public a h(int value) {
            return put("h", value);
        }

        public a i(int value) {
            return put("i", value);
        }

        public a j(int value) {
            return put("j", value);
        }

        public a k(boolean value) {
            return put("k", value);
        }

        public a l(boolean value) {
            return put("l", value);
        }

        public a m(boolean value) {
            return put("m", value);
        }

        public a n(int value) {
            return put("n", value);
        }

        public a o(int value) {
            return put("o", value);
        }

        public a q(int value) {
            return put("q", value);
        }

        public a r(boolean value) {
            return put("r", value);
        }

        public a s(int value) {
            return put("s", value);
        }

        public a t(int value) {
            return put("t", value);
        }

        public a u(int value) {
            return put("u", value);
        }

        /** Builds the options. */
        public FunctionOptions a() {
            return options;
        }
    }
}
