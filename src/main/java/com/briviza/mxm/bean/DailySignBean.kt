/*
 * Plain holder for a sign-in response: today, tips and a list of SignData entries, all nullable.
 */
package com.briviza.mxm.bean

import java.util.ArrayList

data class DailySignBean(
    var today: String?,
    var tips: String?,
    var signinData: ArrayList<SignData>?
)
