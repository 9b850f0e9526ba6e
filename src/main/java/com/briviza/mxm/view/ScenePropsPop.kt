package com.briviza.mxm.view

/**
 * File-private, so visible only within ScenePropsPop.kt.
 */
private const val MINE = "000"
