package com.briviza.mxm.util

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.SystemClock

/**
 * A count-down like android.os.CountDownTimer whose length can be changed between runs with
 * setMillisInFuture. onTick and onFinish run on the main thread.
 */
abstract class MyCountDownTimer(millisInFuture: Long, private val countDownInterval: Long) {

    private var mMillisInFuture = millisInFuture
    private var stopTimeInFuture = 0L
    private var cancelled = false

    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            synchronized(this@MyCountDownTimer) {
                if (cancelled) return
                val millisLeft = stopTimeInFuture - SystemClock.elapsedRealtime()
                if (millisLeft <= 0) {
                    onFinish()
                    return
                }
                val tickStart = SystemClock.elapsedRealtime()
                onTick(millisLeft)
                val tickDuration = SystemClock.elapsedRealtime() - tickStart
                // The next tick lands on the interval grid; the last one waits only for what is left.
                var delay: Long
                if (millisLeft < countDownInterval) {
                    delay = (millisLeft - tickDuration).coerceAtLeast(0)
                } else {
                    delay = countDownInterval - tickDuration
                    while (delay < 0) delay += countDownInterval
                }
                sendMessageDelayed(obtainMessage(MSG), delay)
            }
        }
    }

    /**
     * Takes effect at the next start().
     */
    fun setMillisInFuture(millisInFuture: Long) {
        mMillisInFuture = millisInFuture
    }

    @Synchronized
    fun start(): MyCountDownTimer {
        cancelled = false
        if (mMillisInFuture <= 0) {
            onFinish()
            return this
        }
        stopTimeInFuture = SystemClock.elapsedRealtime() + mMillisInFuture
        handler.removeMessages(MSG)
        handler.sendMessage(handler.obtainMessage(MSG))
        return this
    }

    @Synchronized
    fun cancel() {
        cancelled = true
        handler.removeMessages(MSG)
    }

    abstract fun onTick(millisUntilFinished: Long)

    abstract fun onFinish()

    private companion object {
        const val MSG = 1
    }
}
