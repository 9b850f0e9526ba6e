/*
 * Groups three optional CountData statistics, each null until assigned.
 */
package com.briviza.mxm.bean

data class DiaryCountBean constructor(
    var recordDays: CountData? = null,
    var moodIndex: CountData? = null,
    var keepPets: CountData? = null
)
