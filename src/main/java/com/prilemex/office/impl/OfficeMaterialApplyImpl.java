/*
 * Single-method contract for submitting a material requisition request.
 */
package com.prilemex.office.impl;

/**
 * 领用申请提交
 */
public interface OfficeMaterialApplyImpl {

    void doSubmit();

}
