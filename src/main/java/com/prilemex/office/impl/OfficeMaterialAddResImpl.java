/*
 * Single-method contract for submitting the form that adds a new material item.
 */
package com.prilemex.office.impl;

/**
 * 物品新增提交
 */
public interface OfficeMaterialAddResImpl {

    void doSubmit();

}
