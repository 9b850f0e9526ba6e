// Stand-in for RxPermissions (com.tbruyelle.rxpermissions3), not served by any registry: only the members this app calls.
package com.tbruyelle.rxpermissions3

import android.content.pm.PackageManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.AsyncSubject

/** A fragment without a view that puts the permission request to the system and takes the answer. */
class RxPermissionsFragment : Fragment() {
    private var permissions = emptyArray<String>()
    private var pending: AsyncSubject<Boolean>? = null

    private val launcher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
        val granted = permissions.all {
            ContextCompat.checkSelfPermission(requireContext(), it) == PackageManager.PERMISSION_GRANTED
        }
        pending?.run {
            onNext(granted)
            onComplete()
        }
        pending = null
    }

    internal fun request(permissions: Array<String>): Observable<Boolean> {
        val subject = AsyncSubject.create<Boolean>()
        this.permissions = permissions
        pending = subject
        launcher.launch(permissions)
        return subject
    }
}
