// Stand-in for XPopup (com.lxj.xpopup), not served by any registry: only the members this app calls.
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

/**
 * Popup life-cycle callback set through XPopup.Builder.setPopupCallback. Java, so Kotlin
 * overrides may declare the parameter nullable or not.
 */
public class SimpleCallback {
    /** Called after the popup has been removed from the screen. */
    public void onDismiss(BasePopupView popupView) {
    }
}
