/*
 * Single-method contract for submitting the visitor management form.
 */
package com.prilemex.office.impl;

/**
 * 访客管理提交
 */
public interface OfficeVisitorManagerImpl {

    void doSubmit();

}
