/*
 * Supplies the update library with its HTTP layer by mapping its GET, POST, download and cancel
 * calls onto RxHttp requests, with each outcome reported through the library's callback objects.
 * Before GET requests and plain form POSTs, transform turns the parameter map into a sorted map of
 * strings. In JSON mode, a POST instead packs all parameters into one JSON form field. Each
 * download is tagged with its URL, so cancelDownload given that same URL stops it.
 */
package com.briviza.mxm.util;

import com.xuexiang.xupdate.proxy.IUpdateHttpService;
import com.xuexiang.xupdate.utils.FileUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;

import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import rxhttp.RxHttp;
import rxhttp.RxHttpPlugins;
import rxhttp.wrapper.entity.Progress;
import rxhttp.wrapper.utils.GsonUtil;

/**
 * App自动更新服务
 */
public class OKHttpUpdateHttpService implements IUpdateHttpService {

  /**
   * Fixed at construction; when true, asyncPost sends the parameters as one JSON string instead of
   * as separate form fields.
   */
  private boolean mIsPostJson = false;

  public OKHttpUpdateHttpService() {
    this(false);
  }

  public OKHttpUpdateHttpService(boolean isPostJson) {
    this.mIsPostJson = isPostJson;
  }

  @Override
  public void asyncGet(String url, Map<String, Object> params, final Callback callBack) {
    RxHttp.get(url)
        .addAll(transform(params))
        .toObservableString()
        .subscribe(callBack::onSuccess, callBack::onError);
  }

  @Override
  public void asyncPost(String url, Map<String, Object> params, final Callback callBack) {
    // In JSON mode, {a=1, b=x} becomes the single field content={"a":1,"b":"x"}; otherwise each
    // entry becomes its own form field.
    Observable<String> observable = mIsPostJson ?
        RxHttp.postForm(url).add("content", GsonUtil.toJson(params)).toObservableString()
        : RxHttp.postForm(url).addAll(transform(params)).toObservableString();
    observable.subscribe(callBack::onSuccess, callBack::onError);
  }

  @Override
  public void download(String url, String path, String fileName, final DownloadCallback callback) {
    callback.onStart();
    // The two parts are joined without a separator, so path must already end with one.
    String filePath = path + fileName;
    // The url tag is what cancelDownload(url) matches. Progress arrives as a percentage and is
    // divided by 100, so 45 is reported as 0.45. The request fails if it has not finished within
    // 300 seconds.
    RxHttp.get(url)
        .tag(url)
        .toDownloadObservable(filePath)
        .onProgress(AndroidSchedulers.mainThread(), (Progress progress) -> callback.onProgress(progress.getProgress() / 100f, progress.getTotalSize()))
        .timeout(300, TimeUnit.SECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(s -> callback.onSuccess(FileUtils.getFileByPath(s)), throwable -> callback.onError(throwable));
  }

  @Override
  public void cancelDownload(String tag) {
    RxHttpPlugins.cancelAll(tag);
  }

  /**
   * Copies the entries into a TreeMap, so keys come out sorted, and calls toString on each value;
   * for example, {page=2} becomes {page="2"}.
   */
  private Map<String, String> transform(Map<String, Object> map) {
    Map<String, String> newMap = new TreeMap<>();
    Set<String> keys = map.keySet();
    for (String key : keys) {
      newMap.put(key, map.get(key).toString());
    }
    return newMap;
  }
}
