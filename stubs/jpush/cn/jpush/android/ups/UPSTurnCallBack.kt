// Stand-in for JPush (cn.jpush), not served by any registry: only the members this app calls. No push service is reached, so no message ever arrives.
package cn.jpush.android.ups

/** Told the outcome of turning push on or off; the app passes none. */
interface UPSTurnCallBack
