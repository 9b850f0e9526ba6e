package com.briviza.mxm

/**
 * getDp(16) and 16.getDp() are Int.dp in call form (system display metrics, no Context needed).
 * Kept out of MyApplication.kt, where the Int.dp getter already has the JVM signature getDp(int).
 */
fun getDp(dp: Int): Int = dp.dp

@JvmName("getDpOf")
fun Int.getDp(): Int = dp
