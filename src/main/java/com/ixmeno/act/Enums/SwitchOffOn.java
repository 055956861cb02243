/*
 * A two-state switch value with the constants ON and OFF.
 */
package com.ixmeno.act.Enums;

public enum SwitchOffOn {
    ON,
    OFF
}
