// Stand-in for XPopup (com.lxj.xpopup), not served by any registry: only the members this app calls.
package com.lxj.xpopup.enums

enum class PopupPosition {
    /** An attached popup sits above its anchor view. */
    Top
}
