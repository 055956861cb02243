package com.ixmeno.act.bean;

/**
 * Answer of creating a debate activity: the same fields as the check-in answer (data holds the new activity); stored as
 * JSON in the activity callback store.
 */
public class ActiveDebateCallbackInfo extends ActiveCheckInCallbackInfo {
}
