/*
 * Single-method contract that a schedule-adjustment screen implements to trigger its submission.
 */
package com.prilemex.office.impl;

/**
 * 课调提交
 */
public interface OfficeCurriculumAdjustApplyImpl {

    void doSubmit();

}
