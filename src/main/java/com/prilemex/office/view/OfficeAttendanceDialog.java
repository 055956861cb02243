/*
 * Declares an empty class with no fields or methods.
 */
package com.prilemex.office.view;

public class OfficeAttendanceDialog {
}
