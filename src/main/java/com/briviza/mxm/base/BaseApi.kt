/*
 * Holds the relative endpoint paths the app requests, as compile-time string constants grouped by
 * server module prefixes such as app/diary, app/userScene, app/userMakeScene and
 * app/shopCrystalAndroid. No path starts with a slash, so each joins with exactly one slash to a
 * base that ends in one, such as BaseConfig.baseUrl. Several paths appear twice under different
 * names here or in BaseConfig.
 */
package com.briviza.mxm.base

object BaseApi {
    const val getLatestVersion = "app/versionUpdate/android"
    const val getHomeAdPop = "app/openWin/home" //获取首页广告弹框
    const val getBootAdControl = "app/openPage/android" //获取启屏广告
    /**
     * loadADFail and loadAdFail hold the identical path and differ only in letter case. Either
     * name reaches the same endpoint, but editing one does not change the other.
     */
    const val loadADFail = "app/ylhVideoErr/add"
    const val loadAdFail = "app/ylhVideoErr/add" //广点通视频广告加载失败回调
    const val countAppShare = "app/share/app" //分享成功一次统计
    const val getHomeFunList = "app/home/functionBtn" //获取首页功能按钮配置
    /**
     * writeDiary, getDiaryDetail and getCountShare carry the same paths that BaseConfig prefixes
     * with baseUrl as DIARY_WRITE_URL, DIARY_DETAIL_URL and DIARY_COUNT_SHARE. Moving a path means
     * updating both places.
     */
    const val writeDiary = "app/diary/toEdit" //准备记录日记的数据
    /**
     * getSceneHome uses the userScene module while getHomeSceneInfo uses userMakeScene. The same
     * split recurs below, for example setSceneBeMain versus setSceneBeHome.
     */
    const val getSceneHome = "app/userScene/home" //获取场景首页信息
    const val getHomeSceneInfo = "app/userMakeScene/home"
    const val getOssSignContent = "app/oss/sign" //首先获取签名内容
    const val callbackWhenSkipStore = "app/userTaskDaily/store" //从第三方商店弹框跳回来之后的回调
    const val getDiaryDetail = "app/diary/view" //日记详情
    const val getCountShare = "app/diary/countShare" //日记分享次数统计
    const val getSignGift = "app/userTaskSignin/mysticGift" //领取异次元礼物
    const val shareSceneScreen = "app/share/sceneScreen" //分享场景截图成功回调
    const val getShareConfig = "app/setup/recommend" //获取分享各公众号渠道配置
    /**
     * querySignAdCallback holds exactly the same path as signInDaily, so both names address one
     * endpoint.
     */
    const val querySignAdCallback = "app/userTaskSignin/signIn" //广告看完回调签到
    const val getOssFileName = "app/oss/file_name" //获取oss文件名称
    /**
     * Payment paths come in pairs per product: these serve memberPayAndroid, while the crystal
     * pairs below serve shopCrystalAndroid. Each Ali-named payment constant takes a zfb path and
     * each Wx-named one a wx path.
     */
    const val verifyAliPay = "app/memberPayAndroid/zfbOrderQuery" //订单验证
    const val verifyWxPay = "app/memberPayAndroid/wxOrderQuery" //订单验证
    const val getVipMealList = "app/memberPayAndroid/intro" //获取vip套餐类型
    const val buyVipWithWx = "app/memberPayAndroid/wxUnifiedOrder" //vip微信统一下单购买
    const val buyVipWithAli = "app/memberPayAndroid/zfbUnifiedOrder" //vip支付宝统一下单购买
    const val getLineList = "app/diary/lineList" //回忆录-回忆日记本类型
    const val getPaperList = "app/diary/paperList" //回忆录-回忆日记本数据
    const val getMoodList = "app/diary/moodList" //回忆录-日记心情类型
    const val getFontList = "app/diary/fontList" //回忆录-文字样式列表
    const val getMineGiftList = "app/userGift/list"
    const val feedPetGift = "app/userGift/use"
    const val feedPetFood = "app/userFood/use"
    const val loginWithWX = "app/auth/loginByWeCt" //微信登录
    const val loginWithQQ = "app/auth/loginByQQ" //QQ登录
    const val loginByCode = "app/auth/loginByCode" //登录
    const val loginSendCode = "app/sms/send" //发送验证码
    const val getUserScenePetsList = "app/userMakeScene/userPetList" //定制场景-场景所有用户宠物
    const val savePetPropsToScene = "app/userMakeScene/decorate" //定制场景-保存定制图
    const val getSceneDetail = "app/userMakeScene/detail" //定制场景-定制场景详情
    const val modifyScenePet = "app/userScene/modify"
    const val getPetDetailInfo = "app/userPet/detail" //宠物详情
    const val placePetToScene = "app/userScene/placeUserPet" //宠物回到场景
    const val rewardTask = "app/userTaskDaily/receiveReward" //领取签到|每日任务奖励
    const val getDailyTaskList = "app/userTaskDaily/list" //获取每日任务列表
    const val getDailySignList = "app/userTaskSignin/list" //获取每日签到列表
    const val signInDaily = "app/userTaskSignin/signIn" //签到接口
    /**
     * queryTaskAdCallback is the daily-task member of a set of ad callback paths.
     * querySignAdCallback and querySkinShadeAdCallback sit under other modules.
     */
    const val queryTaskAdCallback = "app/userTaskDaily/video"
    /**
     * This is the same path that BaseConfig.HELP_NOVICE_URL prefixes with baseUrl.
     */
    const val getNoviceHelp = "app/userTaskDaily/noviceHelp"
    const val hasTaskReward = "app/home/taskReward"

    const val destroyAccount = "app/user/logoff" //注销账号
    const val exitAccount = "app/user/exit"
    const val setSceneBeHome = "app/userMakeScene/status" //场景设置main-home场景
    const val setSceneBeMain = "app/userScene/status" //场景-设置main场景
    const val getSceneSaleList = "app/userMakeScene/saleList" //获取待出售场景列表
    /**
     * Custom scenes unlock by crystal or by vip through separate paths. Skins mirror this with
     * buySkinByShard and buySkinByVip.
     */
    const val buySceneByCrystal = "app/userMakeScene/buyMakeSceneByCrystal" //道具购买-定制场景解锁
    const val buySceneByVip = "app/userMakeScene/buyMakeSceneByVip"
    /**
     * buyProps and buyFood live under different shop modules, shopMakeSceneProp and shopFood.
     */
    const val buyProps = "app/shopMakeSceneProp/buyPropByCrystal" //道具购买
    const val getPropsList = "app/shopMakeSceneProp/list" //场景道具商店列表
    const val buyFood = "app/shopFood/buyFoodByCrystal" //道具购买
    const val getFoodList = "app/shopFood/list"
    const val getScenePetList = "app/userScene/userPetList" //场景所有用户宠物
    const val getMinePropsList = "app/userMakeSceneProp/list" //我的场景道具列表
    const val refreshUserInfo = "app/user/refresh" //刷新用户信息
    /**
     * These two ad-reward paths share the shopCrystalAndroid module with the crystal purchase and
     * order-query paths below.
     */
    const val getCrystalByViewAd = "app/shopCrystalAndroid/videoAdMealList" //看广告得水晶获取套餐配置列表
    const val verifyViewAdCrystal = "app/shopCrystalAndroid/receiveVideoAdReward" //看广告得水晶验证
    const val buyCrystalByAli = "app/shopCrystalAndroid/zfbUnifiedOrder" //统一下单购买水晶（支付宝支付）
    const val buyCrystalByWx = "app/shopCrystalAndroid/wxUnifiedOrder" //统一下单购买水晶（微信支付）
    const val verifyAliCrystalOrder = "app/shopCrystalAndroid/zfbOrderQuery" //订单验证（支付宝）
    const val verifyWxCrystalOrder = "app/shopCrystalAndroid/wxOrderQuery" //订单验证（微信）
    const val getCrystalList = "app/shopCrystalAndroid/list" //获取水晶商城列表
    const val deleteDiary = "app/diary/del" //删除记录
    const val editPetName = "app/userPet/editName"
    const val getPetList = "app/userPet/atlasList" //宠物图鉴使用
    const val getPetMineList = "app/userPet/list"
    const val getMineFoodList = "app/userFood/list"
    const val editUserInfo = "app/user/edit"

    const val feedback = "app/suggest/add"//提交反馈信息
    /**
     * Summon paths share the summonPet prefix. BaseConfig.HELP_CALL_URL points at the help page of
     * that same module.
     */
    const val summonByFree = "app/summonPet/summonByFree"
    const val summonByCrystal = "app/summonPet/summonByCrystal"
    const val getSummonMode = "app/summonPet/summonMode" //获取召唤配置
    const val summonByLucky = "app/summonPet/summonByLucky"//嗅出那只猫
    const val getLuckyPetDetail = "app/summonPet/luckyPetDetail"
    const val getLuckyPetList = "app/summonPet/luckyPetList"

    /**
     * Lottery paths share userLottery, whose help page is BaseConfig.HELP_LOTTERY_URL.
     */
    const val drawLotteryCrystal = "app/userLottery/luckDrawCrystal"//抽奖
    const val drawLotteryFree = "app/userLottery/luckDrawFree"//免费抽奖
    const val getLotteryMode = "app/userLottery/luckDrawMode"
    const val getLotteryList = "app/userLottery/list"

    /**
     * Shard-related paths use userSkinChip, while whole-skin lists, purchases and selection go
     * through userPetSkin.
     */
    const val getSkinShadeIntro = "app/userSkinChip/adNum" //皮肤碎片介绍和看广告次数
    const val getSkinShadeList = "app/userSkinChip/skinDetail" //皮肤碎片所属皮肤列表详情
    const val querySkinShadeAdCallback = "app/userSkinChip/receiveReward" //看广告获取皮肤碎片
    const val getSkinPetList = "app/userSkinChip/userPetList" //皮肤碎片使用可兑换皮肤宠物列表
    const val buySkinByShard = "app/userPetSkin/buySkinByShard" //皮肤碎片兑换皮肤
    const val getSkinList = "app/userPetSkin/list" //皮肤列表
    const val setSkinDefault = "app/userPetSkin/setUsed" //设置皮肤状态为正在使用
    const val buySkinByVip = "app/userPetSkin/buySkinByVip"

    /**
     * Diary writes use separate add and update paths rather than one shared path.
     */
    const val saveDiary = "app/diary/add" //写入日记内容到服务数据库
    const val updateDiary = "app/diary/update" //更新日记内容到服务数据库
    const val countDiaryUse = "app/diary/count" //写入日记后直接统计
    const val getDiaryListByMonth = "app/diary/listByMonth" //按月获取日记列表
    /**
     * countAdClick and getOssFileName are the only paths here written with underscores; the rest
     * use camel case.
     */
    const val countAdClick = "app/user_deed/ad_click"
    const val isDiaryExist = "app/diary/isExist" //某月日记是否存在
    /**
     * Every message path sits under app/notice.
     */
    const val getMessageList = "app/notice/page" //返回消息列表
    const val getUnreadMessageNum = "app/notice/unreadNum" //获取未读消息数量
    const val clearMessage = "app/notice/clearAll" //清空消息（一次性清空）
    const val deleteMessage ="app/notice/del" //删除单条消息
    const val readMessage ="app/notice/read" //返回一级页面列表-已读回调

    /**
     * All four of these list paths share the userMakeScene prefix with the other custom-scene
     * calls above.
     */
    const val getSceneMineList = "app/userMakeScene/list" //获取个人定制场景列表
    const val getScenePropsTypeList = "app/userMakeScene/propTypeList" //我的道具类型列表-定制场景
    const val getMineScenePropsList = "app/userMakeScene/myPropList" //我的道具列表-定制场景
    const val getScenePropsDataList = "app/userMakeScene/propList" //场景道具列表-定制场景

    /**
     * Shares the app/suggest module with feedback, and BaseConfig.FEEDBACK_URL points at that
     * module's root.
     */
    const val isSuggestReply = "app/suggest/isReply" //查询反馈状态
}
