package com.briviza.mxm.util

/**
 * States of one ad load, including a request to play as soon as loading finishes.
 */
enum class ADStatus {
    /**
     * 未加载
     */
    UNLOAD,
    /**
     * 加载中
     */
    LOADING,
    /**
     * 已加载
     */
    LOADED,
    /**
     * 正在加载并且需要加载完成后播放
     */
    LOAD_AND_PLAY,
    /**
     * 加载失败
     */
    LOAD_FAIL,
    /**
     * 已经播放
     */
    PLAYED
}
