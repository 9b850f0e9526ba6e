package com.briviza.mxm.base

object BaseConfig {
    const val DEFAULT = "default"

    const val WX_APPID = "YOUR_WX_APPID"
    const val QQ_APPID = "YOUR_QQ_APPID"

    /**
     * Must end with "/": every URL below appends a path such as "app/agreement/view" with no
     * separator of its own.
     */
    const val baseUrl = "https://api.example/"
    const val AGREEMENT_URL = "${baseUrl}app/agreement/view"
    const val ABOUT_US_URL = "${baseUrl}app/setup/aboutUs"
    const val FEEDBACK_URL = "${baseUrl}app/suggest"
    const val HELP_NOVICE_URL = "${baseUrl}app/userTaskDaily/noviceHelp"
    const val HELP_CALL_URL = "${baseUrl}app/summonPet/help"
    const val HELP_PET_URL = "${baseUrl}app/userPet/help"
    const val HELP_SCENE_URL = "${baseUrl}app/userMakeScene/help"
    const val HELP_LOTTERY_URL = "${baseUrl}app/userLottery/help"

    const val TODAY = "today"
    /**
     * Same value as DEFAULT, so a check against either constant matches both.
     */
    const val IMG_DEFAULT = "default"
    const val IMG_ALBUM = "album"

    const val DIARY_DETAIL_URL = "${baseUrl}app/diary/view"
    const val DIARY_WRITE_URL = "${baseUrl}app/diary/toEdit"
    const val DIARY_COUNT_SHARE = "${baseUrl}app/diary/countShare"

    //-u优量汇广告
    //RewardVideo 激励视频
    const val YLH_AD_TYPE_VIDEO_ID = "YOUR_YLH_VIDEO_AD_ID"
    const val YLH_AD_TYPE_LAUNCH_ID = "YOUR_YLH_LAUNCH_AD_ID" //开屏
    const val YLH_AD_MEDIA_ID = "YOUR_YLH_MEDIA_ID"

    const val BUGLY_APPID = "YOUR_BUGLY_APPID"
}
