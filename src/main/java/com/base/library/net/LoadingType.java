package com.base.library.net;

/**
 * Whether a progress dialog is shown while a request runs.
 */
public enum LoadingType {
    SHOW(1), UNSHOW(2);

    private final int value;

    LoadingType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static LoadingType fromValue(int value) {
        for (LoadingType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return UNSHOW;
    }
}
