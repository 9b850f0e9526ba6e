// Stand-in for JPush (cn.jpush), not served by any registry: only the members this app calls. No push service is reached, so no message ever arrives.
package cn.jpush.android.api

/** A push shown as a notification. */
class NotificationMessage
