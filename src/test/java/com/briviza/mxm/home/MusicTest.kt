/*
 * Follows MusicService's player through the app's life for a logged-in user: playing at start,
 * paused while the only activity is stopped, and playing again on resume. It then flips the
 * settings screen's music switch, track choice and sound switch, and checks both the stored
 * preferences and the player. The player is read from the service's private field, and
 * ActivityManager is told the service is running.
 */
package com.briviza.mxm.home

import android.app.ActivityManager
import android.content.ComponentName
import android.media.MediaPlayer
import android.view.View
import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import com.briviza.mxm.AppTest
import com.briviza.mxm.R
import com.briviza.mxm.activity.PersonalSetActivity
import com.briviza.mxm.service.MusicService
import com.briviza.mxm.util.Preferences
import com.briviza.mxm.util.SoundPlay
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer

class MusicTest : AppTest() {

    @Test
    fun `music plays for a logged-in user, pauses in the background, resumes in front, and the settings take effect`() {
        // Gives every media a 60 s length and no preparation delay, so a player can start at once
        // under the shadow.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60_000, 0) }
        login()
        val service = Robolectric.buildService(MusicService::class.java).create().get()
        // The system lists the running service, as it does for the app's own services.
        shadowOf(app.getSystemService(ActivityManager::class.java)).setServices(listOf(ActivityManager.RunningServiceInfo().apply {
            this.service = ComponentName(app, MusicService::class.java)
        }))
        // Reads the private musicPlayer field on every playing() call, so a player replaced by a
        // track change is still seen.
        val field = MusicService::class.java.getDeclaredField("musicPlayer").apply { isAccessible = true }
        fun playing() = (field.get(service) as MediaPlayer).isPlaying
        idle(10)
        assertTrue(playing())

        val screen = Robolectric.buildActivity(PersonalSetActivity::class.java).setup()
        val set = screen.get()
        // Stopping the only activity puts the app in the background, which must pause the music.
        screen.pause().stop(); idle(10)
        assertFalse("paused in the background", playing())
        screen.start().resume(); idle(10)
        assertTrue("resumed in front", playing())

        val music = set.view<CompoundButton>(R.id.setting_music_sb)
        // Turning music off stores false, stops the player and hides the track choice.
        music.performClick(); idle(10)
        assertFalse(Preferences.getMusicOn(app))
        assertFalse(playing())
        assertEquals(View.GONE, set.view<View>(R.id.setting_select_music_tv).visibility)
        music.performClick(); idle(10)
        assertTrue(playing())

        set.view<View>(R.id.setting_select_music_tv).performClick(); idle(20)
        val tracks = set.findViewById<RecyclerView>(R.id.pop_recycler_view)
        idle(20)
        // Choosing row 1 stores track index 1, and the new track is playing.
        tracks.findViewHolderForAdapterPosition(1)!!.itemView.performClick(); idle(20)
        assertEquals(1, Preferences.getMusicCurrent(app))
        assertTrue(playing())

        // The sound switch changes both the stored flag and the SoundPlay instance's flag.
        set.view<CompoundButton>(R.id.setting_sound_sb).performClick()
        assertFalse(Preferences.getSoundOn(app))
        assertFalse(SoundPlay.getInstance(app).soundOn)
    }
}
