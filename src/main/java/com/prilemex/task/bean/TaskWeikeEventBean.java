/*
 * Carries a single boolean, isHaveWeiKeData, which reads false until setHaveWeiKeData is called.
 */
package com.prilemex.task.bean;

public class TaskWeikeEventBean
{
    //有微课
    private boolean isHaveWeiKeData;

    public boolean isHaveWeiKeData() {
        return isHaveWeiKeData;
    }
    public void setHaveWeiKeData(boolean haveWeiKeData) {
        isHaveWeiKeData = haveWeiKeData;
    }

}
