/*
 * Declares no fields or methods, so an instance carries nothing beyond what Object provides.
 */
package com.prilemex.office.bean;

public class GetLeaveStatisticDetailDataDetailBean {
}
