/*
 * Contract for a workflow creation screen to submit, or to advance to the next step.
 */
package com.prilemex.office.impl;

/**
 * 提交，下一步
 */
public interface OfficeWorkflowAppCreateImpl {

    void doSubmit();

    void doGoNextStep();

}
