/*
 * Holds app identifiers, ad and SDK keys, image source markers and web page addresses. The page
 * addresses are getters that join baseUrl and a path on every read. They therefore follow any
 * later reassignment of baseUrl, while the const strings are fixed at compile time.
 */
package com.briviza.mxm.base

object BaseConfig {
    const val DEFAULT = "default"

    const val WX_APPID = "YOUR_WX_APPID"
    const val QQ_APPID = "YOUR_QQ_APPID"

    @JvmField var baseUrl = "https://api.example/"
    val AGREEMENT_URL get() = "${baseUrl}app/agreement/view"
    val ABOUT_US_URL get() = "${baseUrl}app/setup/aboutUs"
    val FEEDBACK_URL get() = "${baseUrl}app/suggest"
    val HELP_NOVICE_URL get() = "${baseUrl}app/userTaskDaily/noviceHelp"
    val HELP_CALL_URL get() = "${baseUrl}app/summonPet/help"
    val HELP_PET_URL get() = "${baseUrl}app/userPet/help"
    val HELP_SCENE_URL get() = "${baseUrl}app/userMakeScene/help"
    val HELP_LOTTERY_URL get() = "${baseUrl}app/userLottery/help"

    const val TODAY = "today"
    const val IMG_DEFAULT = "default"
    const val IMG_ALBUM = "album"

    val DIARY_DETAIL_URL get() = "${baseUrl}app/diary/view"
    val DIARY_WRITE_URL get() = "${baseUrl}app/diary/toEdit"
    val DIARY_COUNT_SHARE get() = "${baseUrl}app/diary/countShare"

    //-u优量汇广告
    //RewardVideo 激励视频
    const val YLH_AD_TYPE_VIDEO_ID = "YOUR_YLH_VIDEO_AD_ID"
    const val YLH_AD_TYPE_LAUNCH_ID = "YOUR_YLH_LAUNCH_AD_ID" //开屏
    const val YLH_AD_MEDIA_ID = "YOUR_YLH_MEDIA_ID"

    const val BUGLY_APPID = "YOUR_BUGLY_APPID"
}
