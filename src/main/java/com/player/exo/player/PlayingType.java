package com.player.exo.player;

/**
 * 播放类型：点播、直播、音乐
 */
public enum PlayingType {
    // 点播
    UNLIVE,
    // 直播
    LIVE,
    // 音乐
    MUSIC
}
