// Stand-in for RxPermissions (com.tbruyelle.rxpermissions3), not served by any registry: only the members this app calls.
package com.tbruyelle.rxpermissions3

import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import io.reactivex.rxjava3.core.Observable

/** Asks for runtime permissions through the activity and answers with what it then holds. */
class RxPermissions(private val activity: FragmentActivity) {
    private val fragment: RxPermissionsFragment =
        activity.supportFragmentManager.findFragmentByTag(TAG) as RxPermissionsFragment?
            ?: RxPermissionsFragment().also {
                activity.supportFragmentManager.beginTransaction().add(it, TAG).commitNow()
            }

    fun isGranted(permission: String) =
        ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED

    /** Emits once, on subscribe: true when every permission is held, after asking for the missing ones. */
    fun request(vararg permissions: String): Observable<Boolean> = Observable.defer {
        if (permissions.all { isGranted(it) }) Observable.just(true) else fragment.request(arrayOf(*permissions))
    }

    private companion object {
        const val TAG = "RxPermissions"
    }
}
