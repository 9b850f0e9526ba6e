// Stand-in for XPopup (com.lxj.xpopup), not served by any registry: only the members this app calls.
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.SimpleCallback;

/** The options XPopup.Builder collects and hands to the popups it builds. */
public class PopupInfo {
    public boolean isDismissOnTouchOutside = true;
    public boolean isDismissOnBackPressed = true;
    public boolean hasShadowBg = true;
    /** Attached popups: the view they sit next to. */
    public View atView;
    public boolean isCenterHorizontal;
    /** Attached popups: null places them below the anchor, or above when below lacks room. */
    public PopupPosition popupPosition;
    public int offsetX;
    public int offsetY;
    public SimpleCallback xPopupCallback;
}
