// Stand-in for XPopup (com.lxj.xpopup), not served by any registry: only the members this app calls.
package com.lxj.xpopup

import android.content.Context
import android.view.View
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.PopupInfo
import com.lxj.xpopup.enums.PopupPosition
import com.lxj.xpopup.impl.AttachListPopupView
import com.lxj.xpopup.impl.ConfirmPopupView
import com.lxj.xpopup.impl.LoadingPopupView
import com.lxj.xpopup.interfaces.OnCancelListener
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.lxj.xpopup.interfaces.OnSelectListener
import com.lxj.xpopup.interfaces.SimpleCallback

class XPopup {
    /**
     * Collects popup options, then hands them to a popup. Popups are shown over the content of
     * the activity that [context] wraps. One builder may serve several popups; they share its
     * options.
     */
    class Builder(private val context: Context?) {
        private val popupInfo = PopupInfo()

        fun dismissOnTouchOutside(dismiss: Boolean) = apply { popupInfo.isDismissOnTouchOutside = dismiss }

        fun dismissOnBackPressed(dismiss: Boolean) = apply { popupInfo.isDismissOnBackPressed = dismiss }

        fun hasShadowBg(hasShadow: Boolean) = apply { popupInfo.hasShadowBg = hasShadow }

        /** Accepted for the callers; a dismissed popup holds nothing that needs releasing. */
        fun isDestroyOnDismiss(destroy: Boolean) = this

        /** Accepted for the callers; every popup is a view over the activity's content. */
        fun isViewMode(viewMode: Boolean) = this

        fun atView(view: View?) = apply { popupInfo.atView = view }

        fun isCenterHorizontal(center: Boolean) = apply { popupInfo.isCenterHorizontal = center }

        fun popupPosition(position: PopupPosition?) = apply { popupInfo.popupPosition = position }

        fun offsetX(offsetX: Int) = apply { popupInfo.offsetX = offsetX }

        fun offsetY(offsetY: Int) = apply { popupInfo.offsetY = offsetY }

        fun setPopupCallback(callback: SimpleCallback?) = apply { popupInfo.xPopupCallback = callback }

        fun asCustom(popupView: BasePopupView?): BasePopupView {
            popupView!!.popupInfo = popupInfo
            return popupView
        }

        fun asLoading(title: CharSequence?): LoadingPopupView =
            asLoading(title, 0, LoadingPopupView.Style.Spinner)

        fun asLoading(title: CharSequence?, bindLayoutId: Int, style: LoadingPopupView.Style): LoadingPopupView =
            LoadingPopupView(context!!, bindLayoutId).setTitle(title).also { it.popupInfo = popupInfo }

        fun asConfirm(
            title: CharSequence?, content: CharSequence?, cancelText: CharSequence?, confirmText: CharSequence?,
            confirmListener: OnConfirmListener?, cancelListener: OnCancelListener?, isHideCancel: Boolean
        ): ConfirmPopupView = ConfirmPopupView(
            context!!, title, content, cancelText, confirmText, confirmListener, cancelListener, isHideCancel
        ).also { it.popupInfo = popupInfo }

        fun asAttachList(data: Array<String>, iconIds: IntArray?, listener: OnSelectListener?): AttachListPopupView =
            AttachListPopupView(context!!, 0, 0).setStringData(data, iconIds).setOnSelectListener(listener)
                .also { it.popupInfo = popupInfo }
    }
}
