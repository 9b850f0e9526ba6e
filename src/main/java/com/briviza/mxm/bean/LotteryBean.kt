/*
 * Groups a refresh time with its rewards list; unlike the other beans here, it is not Parcelable.
 */
package com.briviza.mxm.bean

data class LotteryBean(
    var refreshTime: String?,
    var rewardsData: List<RewardsBean>?
)
