// Stand-in for XPopup (com.lxj.xpopup), not served by any registry: only the members this app calls.
package com.lxj.xpopup.enums

enum class PopupAnimation {
    /** Slides up from below its own height while fading in. */
    TranslateAlphaFromBottom
}
