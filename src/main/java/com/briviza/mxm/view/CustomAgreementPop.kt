/*
 * Shows a centred agreement popup with two states that switch through shouldExit. In the normal
 * state, the popup offers links to the user agreement and privacy policy and has decline and
 * accept buttons. Declining changes the same views into an exit prompt. In that prompt, cancel
 * closes the popup and finishes the host activity, and confirm restores the normal state.
 * Accepting in the normal state clears the first-launch preference, closes the popup and calls the
 * optional listener.
 */
package com.briviza.mxm.view

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import com.briviza.mxm.R
import com.briviza.mxm.activity.CommonWebAct
import com.briviza.mxm.getDp
import com.briviza.mxm.util.Preferences

class CustomAgreementPop(context: Context, private val listener: (() -> Unit)? = null) :
    CenterPopupView(context) {

    /**
     * false means the agreement is shown; true means the exit prompt is shown.
     */
    private var shouldExit = false

    override fun onCreate() {
        super.onCreate()

        val agreementTv: View = findViewById(R.id.agreement_tv)
        val privacyTv: View = findViewById(R.id.privacy_tv)
        val cancelTv: TextView = findViewById(R.id.tv_cancel)
        val confirmTv: TextView = findViewById(R.id.tv_confirm)
        val titleTv: TextView = findViewById(R.id.title_tv)
        val contentTv: TextView = findViewById(R.id.content_tv)

        agreementTv.setOnClickListener {
            CommonWebAct.openAgreementUsrWeb(context)
        }

        privacyTv.setOnClickListener {
            CommonWebAct.openAgreementPrcWeb(context)
        }

        cancelTv.setOnClickListener {
            if (shouldExit) {
                dismiss()
                // The host is finished only if the context is an Activity; otherwise the popup
                // just closes.
                if (context is Activity) {
                    (context as Activity).finish()
                }
                return@setOnClickListener
            }

            // Hides the links and replaces the title, body and button labels, with 16 dp of bottom
            // padding on the body.
            agreementTv.visibility = View.GONE
            privacyTv.visibility = View.GONE
            titleTv.text = "您需要同意隐私协议才可以继续使用萌小喵日记"
            contentTv.text = "若您不同意隐私政策，很遗憾我们将无法为您提供服务"

            cancelTv.text = "退出应用"
            confirmTv.text = "再次查看"
            contentTv.setPadding(0, 0, 0, getDp(16))

            shouldExit = true
        }

        confirmTv.setOnClickListener {

            // In the exit prompt, the confirm button restores the original texts, links and zero
            // padding instead of accepting.
            if (shouldExit) {

                agreementTv.visibility = View.VISIBLE
                privacyTv.visibility = View.VISIBLE
                titleTv.text = "温馨提示"
                contentTv.text = context.getString(R.string.agreement_text)

                cancelTv.text = "不同意"
                confirmTv.text = "同意"

                contentTv.setPadding(0, 0, 0, 0)

                shouldExit = false
                return@setOnClickListener
            }


            // Acceptance is stored before the popup closes and before the listener runs.
            Preferences.setFirstIn(context, false)
            dismiss()
            listener?.invoke()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_agreement_layout
    }
}
