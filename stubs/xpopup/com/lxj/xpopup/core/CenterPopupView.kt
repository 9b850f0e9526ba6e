// Stand-in for XPopup (com.lxj.xpopup), not served by any registry: only the members this app calls.
package com.lxj.xpopup.core

import android.content.Context

/** A popup whose content sits in the middle of the screen, sized by its layout. */
open class CenterPopupView(context: Context) : BasePopupView(context)
