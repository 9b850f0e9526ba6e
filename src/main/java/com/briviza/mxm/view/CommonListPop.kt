/*
 * Shows a centered popup listing two fixed music tracks and lets the user pick which one plays.
 * The selected index is read from and written to Preferences. On a new pick the index is saved, a
 * change event is posted on the default EventBus, and then the adapter's changeSelectItem is
 * called. Tapping the track that is already selected only plays the click sound.
 */
package com.briviza.mxm.view

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lxj.xpopup.animator.PopupAnimator
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.enums.PopupAnimation
import com.briviza.mxm.R
import com.briviza.mxm.adapter.MusicListAdapter
import com.briviza.mxm.bean.MediaBean
import com.briviza.mxm.eventbus.MUSIC
import com.briviza.mxm.eventbus.PlayMusicEvent
import com.briviza.mxm.util.CustomTranslateAnimator
import com.briviza.mxm.util.Preferences
import com.briviza.mxm.util.SoundPlay
import org.greenrobot.eventbus.EventBus

class CommonListPop(context: Context) : CenterPopupView(context) {

    override fun onCreate() {
        super.onCreate()
        findViewById<View>(R.id.pop_close_iv).setOnClickListener {
            SoundPlay.getInstance(context).play()
            dismiss()
        }

        val position = Preferences.getMusicCurrent(context)
        // The flag marks the current track: a stored index of 0 flags the first entry, and any
        // other value, such as 1 or 5, flags the second.
        val data = arrayListOf(
            MediaBean("萌小喵的主题曲", position == 0),
            MediaBean("蔻蔻的主打歌", position != 0),
        )
        val recyclerView = findViewById<RecyclerView>(R.id.pop_recycler_view)

        recyclerView.layoutManager =
            LinearLayoutManager(context)
        val adapter = MusicListAdapter().apply {
            setList(data)
            setOnItemClickListener { _, _, position ->
                SoundPlay.getInstance(context).play()
                // The stored index is read again here instead of using the outer position, which
                // is captured once and would be stale after the first change; the lambda's
                // position parameter shadows it.
                if (position == Preferences.getMusicCurrent(context)) {
                    return@setOnItemClickListener
                }
                Preferences.setMusicCurrent(context, position)
                EventBus.getDefault().post(PlayMusicEvent(MUSIC.CHANGE))
                changeSelectItem(position)
            }
        }

        recyclerView.adapter = adapter
    }


    override fun getPopupAnimator(): PopupAnimator =
        CustomTranslateAnimator(
            popupContentView,
            animationDuration,
            PopupAnimation.TranslateAlphaFromBottom
        )

    override fun getImplLayoutId(): Int = R.layout.pop_common_list_layout
}
