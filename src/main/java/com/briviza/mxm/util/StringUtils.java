/*
 * Collects static string and device helpers, chiefly for building the encrypted request parameter.
 * getAesEncodeStr gathers the app version, device id, channel, stored token, language and OS text
 * into a RequestBean. It then serializes the bean to JSON and encrypts it with AESCipher into a
 * map whose single key is "v". Both getWebParamsStr methods turn that map into a URL-encoded query
 * piece. The token and device id come from Preferences, and the device id is generated and saved
 * on first use.
 */
package com.briviza.mxm.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.briviza.mxm.network.AESCipher;
import com.briviza.mxm.network.RequestBean;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.regex.Pattern;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * 字符串处理
 */

public class StringUtils {

    private StringUtils() {
        // Throwing here blocks instantiation even through reflection; every member of the class is
        // static.
        throw new AssertionError();
    }

    public static boolean isBlank(String str) {
        return str == null || str.trim().length() == 0;
    }

    public static boolean isEmpty(CharSequence str) {
        // Unlike isBlank, this check does not trim, so " " is not empty, but the literal text
        // "null" counts as empty.
        return str == null || str.length() == 0 || str.equals("null");
    }

    public static int length(CharSequence str) {
        return str == null ? 0 : str.length();
    }

    /**
     * null转为长度为0的字符串
     *
     * @param s
     * @return
     */
    public static String nullStrToEmpty(Object s) {
        return (s == null ? "" : (s instanceof String ? (String) s : s.toString()));
    }

    /**
     * 判断字符串是否全部由数字组成
     *
     * @param str
     * @return
     */
    public static boolean isNumeric(String str) {
        // The star also allows zero digits, so an empty string returns true.
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(str).matches();
    }

    /**
     * 去掉小数点后无用的0
     *
     * @param s
     * @return
     */
    public static String subZeroAndDot(String s) {
        // The dot check keeps "100" from losing its zeros, and indexOf > 0 leaves a string that
        // starts with a dot unchanged. For example, "12.500" becomes "12.5", while "12.000"
        // becomes "12." and then "12".
        if (s.indexOf(".") > 0) {
            s = s.replaceAll("0+?$", "");//去掉多余的0
            s = s.replaceAll("[.]$", "");//如最后一位是.则去掉
        }
        return s;
    }

    /**
     * 验证邮箱
     *
     * @param s
     * @return
     */
    public static boolean isEmail(String s) {
        return Pattern.compile("^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$")
                .matcher(s).matches();
    }

    /**
     * AES加密内容
     *
     * @param context
     * @param map
     * @return
     */
    public static Map<String, String> getAesEncodeStr(Context context, Map<String, ?> map) {
        RequestBean bean = new RequestBean();
        bean.setAndroid_version(packageCode(context));
        bean.setDevice_id(getDeviceID(context));
        bean.setAndroid_channel(getChannelName(context));
        bean.setToken(Preferences.getToken(context));
        bean.setLanguage(getLanguage(context));
        // Produces text such as android-33-brand-model from the SDK level, brand and model.
        bean.setOs("android-" + Build.VERSION.SDK_INT + "-" + Build.BRAND + "-" + Build.MODEL);
        bean.setContent(map);
        Gson gson = new GsonBuilder().create();
        String headJson = gson.toJson(bean);

        String aes = "";
        try {
            // If encryption throws, the stack trace is printed and "v" is sent as an empty string.
            aes = AESCipher.aesEncryptString(headJson);
        } catch (InvalidKeyException | NoSuchAlgorithmException | NoSuchPaddingException |
                InvalidAlgorithmParameterException | IllegalBlockSizeException |
                UnsupportedEncodingException | BadPaddingException e) {
            e.printStackTrace();
        }

        Map<String, String> extraParams = new HashMap<>();
        extraParams.put("v", aes);
        return extraParams;
    }

    public static String getDeviceID(Context context) {
        String deviceId = Preferences.getDeviceId(context);
        if (isEmpty(deviceId)) {
            // Six random characters followed by the current millisecond clock (13 digits), giving
            // 19 characters. The id is saved, so later calls return the same value.
            deviceId = getRandomString(6) + System.currentTimeMillis();
            Preferences.setDeviceId(context, deviceId);
        }
        return deviceId;
    }

    public static String encryptionMD5(String str) {
        // 如果是空的，直接轉空串
        if (TextUtils.isEmpty(str)) return "";
        try {
            // 加密，md5加密后是byte型的數據，需要將它轉換為字符串才能輸出
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so non-ASCII input is hashed in that
            // encoding.
            byte[] table = md5.digest(str.getBytes());
            StringBuilder sb = new StringBuilder();
            for (byte b : table) {
                // Masking with 0xFF maps a negative byte to 0–255, and a single hex digit gets a
                // leading 0. So byte 0x0A gives "0a", and the 16-byte digest always yields 32 hex
                // characters.
                String bit = Integer.toHexString(b & 0xFF);
                if (bit.length() == 1) bit = "0" + bit;
                sb.append(bit);
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * AES加密方式返回URL后面需要连接的字符串
     *
     * @param context
     * @return
     */
    public static String getWebParamsStr(Context context) {
        try {
            Gson gson = new GsonBuilder().create();
            String tmpJson = gson.toJson(getAesEncodeStr(context, new HashMap<>()));
            // The JSON of {"v":...} is URL-encoded as GBK. This variant has no leading question
            // mark, unlike the map overload, so callers must add their own separator.
            return "key=" + URLEncoder.encode(tmpJson, "GBK");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * AES加密方式返回URL后面需要连接的字符串
     *
     * @param context
     * @return
     */
    public static String getWebParamsStr(Context context, Map map) {
        try {
            Gson gson = new GsonBuilder().create();
            String tmpJson = gson.toJson(getAesEncodeStr(context, map));
            // The result starts with "?", so it can be appended directly to a URL that has no
            // query yet.
            return "?key=" + URLEncoder.encode(tmpJson, "GBK");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static int packageCode(Context context) {
        PackageManager manager = context.getPackageManager();
        int code = 0;
        try {
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            code = info.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns 0 if the package lookup fails.
        return code;
    }

    public static String getVersionName(Context context) {
        PackageManager manager = context.getPackageManager();
        String name = "";
        try {
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            name = info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return name;
    }

    public static String getLanguage(Context context) {
        // Uses only the language code of the first configured locale, such as "en".
        return context.getResources().getConfiguration().getLocales().get(0).getLanguage();
    }

    public static String getChannelName(Context context) {
        if (context == null) {
            return null;
        }
        String channelName = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager != null) {
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(),
                        PackageManager.GET_META_DATA);
                if (applicationInfo.metaData != null) {
                    // When the key is absent, get returns null and String.valueOf turns it into
                    // the text "null", which isEmpty treats as empty.
                    channelName = String.valueOf(applicationInfo.metaData.get("JPUSH_CHANNEL"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns null when context is null, when there is no meta-data, or when the lookup
        // throws.
        return channelName;
    }

    //获取指定长度的随机字母数字串
    public static String getRandomString(int length) {
        String str = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        Random random = new Random();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            // 62 equals the length of str, so every index from 0 to 61 can be drawn; a length of 0
            // returns an empty string.
            int number = random.nextInt(62);
            sb.append(str.charAt(number));
        }
        return sb.toString();
    }

}
