/*
 * Plays looping background music while the service runs, from one of two raw tracks picked by a
 * stored preference. onCreate builds the single shared player, prepares it asynchronously and
 * registers for PlayMusicEvent on EventBus. Later events pause, resume, release or switch the
 * track. Playback starts only when the user is logged in and the music switch is on, both when
 * preparation finishes and on a PLAY event. onDestroy unregisters and releases the player.
 */
package com.briviza.mxm.service

import android.app.Service
import android.content.Intent
import android.media.MediaPlayer
import android.os.IBinder

import com.briviza.mxm.R
import com.briviza.mxm.eventbus.MUSIC
import com.briviza.mxm.eventbus.PlayMusicEvent
import com.briviza.mxm.isLogin
import com.briviza.mxm.util.Preferences

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 首页背景音乐
 */
class MusicService: Service() {

    /**
     * This is the one player every handler works on. onCreate creates it, and changeMusic resets
     * it for a new track.
     */
    private var musicPlayer: MediaPlayer? = null

    override fun onCreate() {
        super.onCreate()

        musicPlayer = MediaPlayer()
        try {
            // A stored index of 0 selects bg1, and any other value selects bg2.
            val rawId = if (Preferences.getMusicCurrent(this) == 0) R.raw.bg1 else R.raw.bg2
            // use closes the asset file descriptor once setDataSource has taken it.
            resources.openRawResourceFd(rawId).use { musicPlayer?.setDataSource(it) }

            musicPlayer?.isLooping = true
            // Preparation is async, so playback can only begin here. If the user is logged out or
            // music is off, the player stays prepared but silent, and a later PLAY event can start
            // it.
            musicPlayer?.setOnPreparedListener {
                if (!isLogin(this)) return@setOnPreparedListener
                if (!Preferences.getMusicOn(this)) return@setOnPreparedListener
                if (musicPlayer?.isPlaying == false) {
                    musicPlayer?.start()
                }
            }

            // prepareAsync returns at once. Any exception from opening or setting the source is
            // swallowed, which leaves the player unprepared and silent.
            musicPlayer?.prepareAsync()
        }catch (e:Exception) {
            //Nothing
        }

        // This guard avoids EventBus's exception when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
    }

    /**
     * 暂停播放
     */
    private fun pauseMusic() {
        // A null player makes the check false, so nothing happens.
        if (musicPlayer?.isPlaying == true)
            musicPlayer?.pause()

    }

    /**
     * 开始播放
     */
    private fun startMusic() {
        // Both the music switch and the login state must hold. With a null player, isPlaying ==
        // false is not true, so start is skipped.
        if (Preferences.getMusicOn(this)) {
            if (!isLogin(this)) return
            if (musicPlayer?.isPlaying == false)
                musicPlayer?.start()
        }
    }


    /**
     * 释放播放器
     */
    private fun releaseMusic() {
        if (musicPlayer?.isPlaying == true) {
            musicPlayer?.stop()
        }

        musicPlayer?.release()
        // stopSelf ends the service, which leads to onDestroy unregistering from EventBus.
        stopSelf()
    }

    /**
     * 切换音乐
     */
    private fun changeMusic() {
        val rawId = if (Preferences.getMusicCurrent(this) == 0) R.raw.bg1 else R.raw.bg2
        try {
            if (musicPlayer == null) {
                musicPlayer = MediaPlayer()
            }

            // reset returns the player to the idle state, which setDataSource requires before a
            // new source can be set.
            musicPlayer?.reset()
            resources.openRawResourceFd(rawId).use { musicPlayer?.setDataSource(it) }

            musicPlayer?.isLooping = true
            // As in onCreate, login and the music switch are checked when playback would start.
            musicPlayer?.setOnPreparedListener {
                if (!isLogin(this)) return@setOnPreparedListener
                if (!Preferences.getMusicOn(this)) return@setOnPreparedListener
                // No isPlaying check is needed, because the player has just been reset and
                // prepared.
                musicPlayer?.start()
            }

            musicPlayer?.prepareAsync()
        }catch (e:Exception) {
            //Nothing
        }
    }

    /**
     * MAIN thread mode delivers each event on the main thread whatever thread posted it, so all
     * player calls happen there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun changeMusicState(event: PlayMusicEvent) {
        when(event.state) {
            MUSIC.PAUSE -> pauseMusic()
            MUSIC.PLAY -> startMusic()
            MUSIC.RELEASE -> releaseMusic()
            MUSIC.CHANGE -> changeMusic()
        }
    }

    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this)

        // Stop and release are wrapped so a player in an unexpected state cannot stop the service
        // shutting down.
        try {
            if (musicPlayer?.isPlaying == true) {
                musicPlayer?.stop()
            }

            musicPlayer?.release()
        }catch (e:Exception) {
            //Nothing
        }

        super.onDestroy()
    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }


    /**
     * START_STICKY asks the system to recreate the service after it is killed, possibly with a
     * null intent. The intent is ignored because onCreate does all the setup.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        /**
         * 防止因系统资源不足,该服务被系统杀死,可以在系统资源可用时,
         * 执行文档中提到的重启操作
         */
        return START_STICKY
    }

}
