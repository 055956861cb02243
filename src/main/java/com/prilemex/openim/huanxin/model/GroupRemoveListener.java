package com.prilemex.openim.huanxin.model;

/**
 * Base of the chat screens' listeners for a user or group being removed from a group or chat room.
 * It declares no callbacks of its own: the chat client stand-in never removes anyone from a group.
 */
public class GroupRemoveListener {
}
