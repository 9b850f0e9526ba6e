// Stand-in for XPopup (com.lxj.xpopup), not served by any registry: only the members this app calls.
package com.lxj.xpopup.interfaces;

/** A row of a list popup was picked. */
public interface OnSelectListener {
    void onSelect(int position, String text);
}
