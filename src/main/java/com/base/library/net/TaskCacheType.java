package com.base.library.net;

/**
 * Whether a request may be answered from the response cache (READ_CACHE) or always goes to the server.
 */
public enum TaskCacheType {
    READ_CACHE(1), UN_READ_CACHE(2);

    private final int value;

    TaskCacheType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static TaskCacheType fromValue(int value) {
        for (TaskCacheType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return UN_READ_CACHE;
    }
}
