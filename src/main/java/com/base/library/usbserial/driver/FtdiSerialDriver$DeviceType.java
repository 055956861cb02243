package com.base.library.usbserial.driver;

/**
 * Supported chip variants; declaration order fixes each value's ordinal().
 */
enum FtdiSerialDriver$DeviceType {
  TYPE_BM, TYPE_AM, TYPE_2232C, TYPE_R, TYPE_2232H, TYPE_4232H
}
