package com.base.library.net;

/**
 * How a request is sent: POST form, GET query string, or FILE (multipart upload).
 */
public enum TaskType {
    POST(1), GET(2), FILE(3);

    private final int value;

    TaskType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static TaskType fromValue(int value) {
        for (TaskType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return POST;
    }
}
