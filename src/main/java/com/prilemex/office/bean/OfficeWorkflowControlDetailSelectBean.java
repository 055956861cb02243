/*
 * Empty class with no fields or methods; it holds no data.
 */
package com.prilemex.office.bean;

public class OfficeWorkflowControlDetailSelectBean {
}
