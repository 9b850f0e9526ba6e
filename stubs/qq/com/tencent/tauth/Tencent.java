// Stand-in for the QQ SDK (com.tencent.tauth / com.tencent.connect), not served by any registry: only the members this app calls. QQ is taken as not installed.
// Java, because callers read openId as a String and also set it to null.
package com.tencent.tauth;

import android.content.Context;
import android.content.Intent;
import android.app.Activity;

import com.tencent.connect.auth.QQToken;

/** The QQ login entry: holds the token; every call that needs QQ answers with an error. */
public class Tencent {
  private final QQToken qqToken;

  private Tencent(String appId) {
    qqToken = new QQToken(appId);
  }

  public static Tencent createInstance(String appId, Context context, String authorities) {
    return new Tencent(appId);
  }

  /** The user's consent to the SDK's privacy terms; nothing here collects data. */
  public static void setIsPermissionGranted(boolean isGranted) {
  }

  /** No QQ screen is ever started, so no result of one is handled. */
  public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
    return false;
  }

  public boolean isQQInstalled(Context context) {
    return false;
  }

  public boolean isSessionValid() {
    return qqToken.isSessionValid();
  }

  public void checkLogin(IUiListener listener) {
    listener.onError(new UiError(-1, "QQ is not installed"));
  }

  public void login(Activity activity, String scope, IUiListener listener) {
    listener.onError(new UiError(-1, "QQ is not installed"));
  }

  /** expiresIn is in seconds from now. */
  public void setAccessToken(String accessToken, String expiresIn) {
    qqToken.setAccessToken(accessToken);
    qqToken.setExpireTime(expiresIn == null ? 0 : System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000);
  }

  public String getOpenId() {
    return qqToken.getOpenId();
  }

  public void setOpenId(String openId) {
    qqToken.setOpenId(openId);
  }

  public QQToken getQQToken() {
    return qqToken;
  }
}
