package com.base.library.greendroid.observablescrollview;

/**
 * Which way a scrolling view last moved: its content going up, down, or not moving.
 */
public enum ScrollState {
    STOP, UP, DOWN
}
