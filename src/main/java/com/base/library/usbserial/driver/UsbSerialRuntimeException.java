package com.base.library.usbserial.driver;

/**
 * Unchecked, so methods may throw it without declaring it.
 */
public class UsbSerialRuntimeException extends RuntimeException {

  public UsbSerialRuntimeException() {
    super();
  }

  public UsbSerialRuntimeException(String message, Throwable cause) {
    super(message, cause);
  }

  public UsbSerialRuntimeException(String message) {
    super(message);
  }

  public UsbSerialRuntimeException(Throwable cause) {
    super(cause);
  }
}
