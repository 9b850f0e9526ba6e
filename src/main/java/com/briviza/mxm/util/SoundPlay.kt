/*
 * Plays short UI sound effects from one shared SoundPool, reached through getInstance. The
 * constructor builds the pool and loads the click sample, while the game, camera, bell and pop
 * samples load only when their load method is called. Each play method looks up its sample ID by
 * key and returns silently while soundOn is false or the key was never loaded. After release,
 * every load and play call does nothing because the pool is null.
 */
package com.briviza.mxm.util

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.SoundPool
import com.briviza.mxm.R

class SoundPlay private constructor(context: Context) {
    private var soundPool: SoundPool? = null
    /**
     * Maps a fixed key per effect to the sample ID returned by SoundPool.load; loading the same
     * effect again overwrites its ID.
     */
    private val sampleMap = HashMap<String, Int>()
    var soundOn: Boolean = true

    init {
        // Up to 100 streams may sound at once, routed through the legacy system stream.
        soundPool = SoundPool.Builder().setMaxStreams(100).setAudioAttributes(
            AudioAttributes.Builder().setLegacyStreamType(AudioManager.STREAM_SYSTEM).build()
        ).build()
        soundPool?.let {
            val load = it.load(context, R.raw.click, 1)
            sampleMap["click"] = load
        }
        // Read from Preferences once at construction; every play method checks it first.
        soundOn = Preferences.getSoundOn(context)
    }

    fun loadGameSound(context: Context) {
        soundPool?.let {
            val load = it.load(context, R.raw.game, 1)
            sampleMap["game"] = load
        }
    }

    fun playGameSound() {
        if (!soundOn) return
        val id = sampleMap["game"] ?: return
        soundPool?.play(id, 1f, 1f, 100, 0, 1f)
    }

    fun loadCameraSound(context: Context) {
        soundPool?.let {
            val load = it.load(context, R.raw.camera, 1)
            sampleMap["camera"] = load
        }
    }

    fun playCameraSound() {
        if (!soundOn) return
        val id = sampleMap["camera"] ?: return
        soundPool?.play(id, 1f, 1f, 100, 0, 1f)
    }

    fun loadBellSound(context: Context) {
        soundPool?.let {
            val load = it.load(context, R.raw.ding, 1)
            sampleMap["bell"] = load
        }
    }

    fun playBellSound() {
        if (!soundOn) return
        val id = sampleMap["bell"] ?: return
        // Loop count 1 repeats the sample once, so the bell sounds twice, while the other effects
        // pass 0 and play once.
        soundPool?.play(id, 1f, 1f, 100, 1, 1f)
    }

    fun loadPopSound(context: Context) {
        soundPool?.let {
            val load = it.load(context, R.raw.pop, 1)
            sampleMap["pop"] = load
        }
    }

    fun playPopSound() {
        if (!soundOn) return
        val id = sampleMap["pop"] ?: return
        soundPool?.play(id, 1f, 1f, 100, 0, 1f)
    }

    fun play() {
        if (!soundOn) return
        val id = sampleMap["click"] ?: return
        soundPool?.play(id, 1f, 1f, 100, 0, 1f)
    }

    fun release() {
        soundPool?.release()
        soundPool = null
    }

    companion object {
        private var instance: SoundPlay? = null
        /**
         * Returns the cached instance when there is one, so the context is only used on the first
         * call.
         */
        fun getInstance(context: Context): SoundPlay {
            return instance ?: SoundPlay(context).apply {
                instance = this
            }
        }
    }

}
