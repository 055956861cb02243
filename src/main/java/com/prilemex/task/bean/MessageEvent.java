package com.prilemex.task.bean;

/**
 * An EventBus message: LoginIndexFragment waits for "success" after binding.
 */
public class MessageEvent {
    public MessageEvent() {
    }

    public MessageEvent(String message) {
        this.message = message;
    }

    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
