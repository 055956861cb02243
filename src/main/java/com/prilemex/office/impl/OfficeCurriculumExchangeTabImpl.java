/*
 * Contract for switching the displayed semester by its numeric id.
 */
package com.prilemex.office.impl;

/**
 * 切换学期
 */
public interface OfficeCurriculumExchangeTabImpl {

    void changeSemesterId(int semesterId);

}
