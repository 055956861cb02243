/*
 * Holds two separate boolean flags, isStart and isEffect, each false until its setter changes it.
 */
package com.player.exo.bean;

/**
 * 错误提示内容
 */
public class AlarmBean {
    private boolean isStart;
    private boolean isEffect;

    public boolean isEffect() {
        return isEffect;
    }

    public boolean isStart() {
        return isStart;
    }

    public void setEffect(boolean effect) {
        isEffect = effect;
    }

    public void setStart(boolean start) {
        isStart = start;
    }

}
