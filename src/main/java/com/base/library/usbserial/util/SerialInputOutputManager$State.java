package com.base.library.usbserial.util;

/**
 * Run states of the manager; declaration order fixes each value's ordinal().
 */
enum SerialInputOutputManager$State {
    STOPPED, RUNNING, STOPPING
}
