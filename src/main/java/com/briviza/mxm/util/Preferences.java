/*
 * Stores and reads the app's small persisted settings, counters and session data in the default
 * SharedPreferences of the given Context. Each public getter and setter pairs a fixed key constant
 * with one typed private helper. Every helper fetches the preferences anew through getPreferences,
 * so this class keeps no state of its own. Getters fall back to a default chosen per key, so a
 * missing key and a stored default read the same. User info is kept as JSON text and converted to
 * and from UserBean here.
 */
package com.briviza.mxm.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.briviza.mxm.bean.UserBean;

import java.util.Set;

import rxhttp.wrapper.utils.GsonUtil;

/**
 * sharedPreferences管理存取
 */

public class Preferences {

    // 设备号
    private static final String DEVICE_ID = "device_id";

    // 场景
    private static final String SCENE_LOCATION = "location";

    /**
     * These key strings are what is written on the device, so renaming one makes values already
     * saved under the old name unreachable.
     */
    private static final String SCREEN_PWD = "pwd_screen";

    //是否第一次请求触屏得钻石接口
    private static final String FIRST_CALL = "first_call";

    //等级
    private static final String USER_LEVEL = "level";

    public static void setSceneLocation(Context context, int location) {
        saveInt(context, SCENE_LOCATION, location);
    }

    public static int getSceneLocation(Context context) {
        // -1 is returned when no location has been saved.
        return getInt(context, SCENE_LOCATION, -1);
    }

    public static void setScreenPwd(Context context, String pwd) {
        saveString(context, SCREEN_PWD, pwd);
    }

    public static String getScreenPwd(Context context) {
        // An empty string means no password has been saved.
        return getString(context, SCREEN_PWD, "");
    }


    /**
     * 是否第一次请求触屏得钻石接口
     *
     * @param context
     * @param call
     */
    public static void setFirstCall(Context context, boolean call) {
        saveBoolean(context, FIRST_CALL, call);
    }

    public static boolean isFirstCall(Context context) {
        // Defaults to true, so a fresh install counts as the first call until
        // setFirstCall(context, false) is stored.
        return getBoolean(context, FIRST_CALL, true);
    }

    /**
     * 是否允许推送消息
     *
     * @param context
     * @param isOn
     */
    private static final String PUSH = "push";

    public static void setPushOn(Context context, boolean isOn) {
        saveBoolean(context, PUSH, isOn);
    }

    public static boolean isPushOn(Context context) {
        // Push reads as on until an explicit false is stored.
        return getBoolean(context, PUSH, true);
    }

    /**
     * 背景音乐播放位置
     *
     * @param context
     * @param current
     */
    private static final String MUSIC_CURRENT = "music_current";

    public static void setMusicCurrent(Context context, int current) {
        saveInt(context, MUSIC_CURRENT, current);
    }

    public static int getMusicCurrent(Context context) {
        // 0 when no position has been saved.
        return getInt(context, MUSIC_CURRENT, 0);
    }

    /**
     * 保存今日日记发送内容
     *
     * @param context
     * @param str
     */
    private static final String DIARY_CACHE = "diary_cache";

    public static void setDiaryCache(Context context, String str) {
        saveString(context, DIARY_CACHE, str);
    }

    public static String getDiaryCache(Context context) {
        return getString(context, DIARY_CACHE, "");
    }

    /**
     * 首页默认背景
     *
     * @param context
     * @param str
     */
    private static final String HOME_DEFAULT_BG = "home_default_bg";

    public static void setHomeDefaultBg(Context context, String str) {
        saveString(context, HOME_DEFAULT_BG, str);
    }

    public static String getHomeDefaultBg(Context context) {
        return getString(context, HOME_DEFAULT_BG, "");
    }

    /**
     * 是否允许开启音效
     *
     * @param context
     * @param isOn
     */
    private static final String SOUND_ON = "sound";

    public static void setSoundOn(Context context, boolean isOn) {
        saveBoolean(context, SOUND_ON, isOn);
    }

    public static boolean getSoundOn(Context context) {
        // Sound reads as on until an explicit false is stored.
        return getBoolean(context, SOUND_ON, true);
    }

    /**
     * 是否允许播放背景音乐
     *
     * @param context
     * @param isOn
     */
    private static final String MUSIC_ON = "music";

    public static void setMusicOn(Context context, boolean isOn) {
        saveBoolean(context, MUSIC_ON, isOn);
    }

    public static boolean getMusicOn(Context context) {
        // Background music reads as on until an explicit false is stored.
        return getBoolean(context, MUSIC_ON, true);
    }

    /**
     * 保存水晶球次数
     *
     * @param context
     * @param value
     */
    private static final String NUM_CRYSTAL = "crystal";

    public static void setNumCrystal(Context context, int value) {
        saveInt(context, NUM_CRYSTAL, value);
    }

    public static int getNumCrystal(Context context) {
        // All three counters (crystal, skin, lucky) read 0 until a value is saved.
        return getInt(context, NUM_CRYSTAL, 0);
    }

    /**
     * 保存换肤卡次数
     *
     * @param context
     * @param value
     */
    private static final String NUM_SKIN = "skin";

    public static void setNumSkin(Context context, int value) {
        saveInt(context, NUM_SKIN, value);
    }

    public static int getNumSkin(Context context) {
        return getInt(context, NUM_SKIN, 0);
    }

    /**
     * 保存幸运铃铛
     *
     * @param context
     * @param value
     */
    private static final String NUM_LUCKY = "lucky";

    public static void setNumLucky(Context context, int value) {
        saveInt(context, NUM_LUCKY, value);
    }

    public static int getNumLucky(Context context) {
        return getInt(context, NUM_LUCKY, 0);
    }

    /**
     * 保存OSS云头地址
     *
     * @param context
     * @param url
     */
    private static final String OSS_URL = "oss";

    public static void setOssUrl(Context context, String url) {
        saveString(context, OSS_URL, url);
    }

    public static String getOssUrl(Context context) {
        return getString(context, OSS_URL, "");
    }

    /**
     * 保存软键盘高度
     *
     * @param context
     * @param height
     */
    private static final String KEYBOARD_HEIGHT = "keyboard_height";

    public static void setKeyboardHeight(Context context, int height) {
        saveInt(context, KEYBOARD_HEIGHT, height);
    }

    public static int getKeyboardHeight(Context context) {
        return getInt(context, KEYBOARD_HEIGHT, 0);
    }

    /**
     * app是否在前台
     *
     * @param context
     * @param isFront
     */
    private static final String IS_AT_FRONT = "is_at_front";

    public static void setIsAtFront(Context context, boolean isFront) {
        saveBoolean(context, IS_AT_FRONT, isFront);
    }

    public static boolean isAtFront(Context context) {
        // Reads false until setIsAtFront(context, true) has been stored.
        return getBoolean(context, IS_AT_FRONT, false);
    }

    /**
     * 保存及读取用户信息(json值)
     *
     * @param context
     * @param value
     */
    private static final String USER_INFO = "user_info";

    public static void setUserInfo(Context context, String value) {
        saveString(context, USER_INFO, value);
    }

    public static void setUserInfo(Context context, UserBean user) {
        if (user == null) {
            // Storing an empty string instead of removing the key makes getUserInfo return null
            // afterwards, because it treats empty text as no user.
            saveString(context, USER_INFO, "");
            return;
        }
        // Serialized with RxHttp's Gson helper but parsed back in getUserInfo with a fresh Gson,
        // so both must map UserBean's fields the same way.
        String str = GsonUtil.toJson(user);
        saveString(context, USER_INFO, str);
    }

    // 获取用户信息(json值)
    public static String getUserInfoStr(Context context) {
        return getString(context, USER_INFO, "");
    }

    //取得用户信息
    public static UserBean getUserInfo(Context context) {
        String str = getUserInfoStr(context);
        // StringUtils.isEmpty also treats the literal text "null" as empty, so a stored "null"
        // yields null without any parsing.
        if (StringUtils.isEmpty(str)) return null;
        Gson gson = new Gson();
        // Malformed stored JSON makes Gson throw here, and the exception reaches the caller.
        return gson.fromJson(str, UserBean.class);
    }

    /**
     * 保存及读取TOKEN
     *
     * @param context
     * @param value
     */
    private static final String TOKEN = "token";

    public static void setToken(Context context, String value) {
        saveString(context, TOKEN, value);
    }

    public static String getToken(Context context) {
        return getString(context, TOKEN, "");
    }

    /**
     * 用户是否登录
     *
     * @param context
     * @param value
     */
    private static final String IS_LOGIN = "is_login";

    public static void setIsLogin(Context context, boolean value) {
        saveBoolean(context, IS_LOGIN, value);
    }

    public static boolean isLogin(Context context) {
        // Reads false until a login has been recorded.
        return getBoolean(context, IS_LOGIN, false);
    }

    /**
     * 延迟关闭日记界面
     *
     * @param context
     * @param value
     */
    private static final String TURN_BACK_TIME = "turn_back_time";

    public static void setTurnBackTime(Context context, long value) {
        saveLong(context, TURN_BACK_TIME, value);
    }

    public static long getTurnBackTime(Context context) {
        // 0 means no time has been saved.
        return getLong(context, TURN_BACK_TIME, 0);
    }

    /**
     * 保存弹窗数据
     *
     * @param context
     * @param value
     */
    private static final String POP_DATA = "pop_data";

    public static void setPopData(Context context, String value) {
        saveString(context, POP_DATA, value);
    }

    public static String getPopData(Context context) {
        return getString(context, POP_DATA, "");
    }

    /**
     * 游戏是否是第一次玩
     *
     * @param context
     * @param value
     */
    private static final String FIRST_IN = "first_in";

    public static void setFirstIn(Context context, boolean value) {
        saveBoolean(context, FIRST_IN, value);
    }

    public static boolean isFirstIn(Context context) {
        // Reads true until setFirstIn(context, false) is stored.
        return getBoolean(context, FIRST_IN, true);
    }

    /**
     * 保存及读取DeviceId
     *
     * @param context
     */
    public static void setDeviceId(Context context, String str) {
        saveString(context, DEVICE_ID, str);
    }

    public static String getDeviceId(Context context) {
        // StringUtils.getDeviceID reads this value and, when it finds it empty, generates an id
        // and saves it here.
        return getString(context, DEVICE_ID, "");
    }

    /**
     * 用户等级
     *
     * @param context
     * @param value
     */
    public static void setUserLevel(Context context, int value) {
        saveInt(context, USER_LEVEL, value);
    }

    public static int getUserLevel(Context context) {
        return getInt(context, USER_LEVEL, 0);
    }

    // -- Boolean --
    private static boolean getBoolean(Context context, String key,
                                      boolean defValue) {
        return getPreferences(context).getBoolean(key, defValue);
    }

    private static void saveBoolean(Context context, String key, boolean value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // later read in the same process sees the new value immediately.
        getPreferences(context).edit().putBoolean(key, value).apply();
    }

    // -- Int --
    private static int getInt(Context context, String key, int defValue) {
        return getPreferences(context).getInt(key, defValue);
    }

    private static void saveInt(Context context, String key, int value) {
        getPreferences(context).edit().putInt(key, value).apply();
    }

    // -- Long --
    private static long getLong(Context context, String key, long defValue) {
        return getPreferences(context).getLong(key, defValue);
    }

    private static void saveLong(Context context, String key, long value) {
        getPreferences(context).edit().putLong(key, value).apply();
    }

    // -- String --
    private static String getString(Context context, String key, String defValue) {
        // The default is returned only when the key is absent; a key stored with a different type
        // makes SharedPreferences throw ClassCastException.
        return getPreferences(context).getString(key, defValue);
    }

    private static void saveString(Context context, String key, String value) {
        getPreferences(context).edit().putString(key, value).apply();
    }

    private static void removeString(Context context, String key) {
        getPreferences(context).edit().remove(key).apply();
    }

    // -- StringSet --
    private static Set<String> getStringSet(Context context, String key, Set<String> defValue) {
        return getPreferences(context).getStringSet(key, defValue);
    }

    private static void saveStringSet(Context context, String key, Set<String> value) {
        getPreferences(context).edit().putStringSet(key, null).apply();
        getPreferences(context).edit().putStringSet(key, value).apply();
    }

    private static SharedPreferences getPreferences(Context context) {
        // Every call asks PreferenceManager for the package's default preferences file, so all
        // keys in this class share one namespace.
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

}
