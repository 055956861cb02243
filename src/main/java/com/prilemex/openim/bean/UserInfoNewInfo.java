/*
 * Declares only one private int field, viewType, which defaults to 0.
 */
package com.prilemex.openim.bean;

public class UserInfoNewInfo {

    private int viewType;
}
