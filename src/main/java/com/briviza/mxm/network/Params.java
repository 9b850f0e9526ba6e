/*
 * Collects request parameters in insertion order and passes the whole map, with the stored
 * context, to StringUtils.getAesEncodeStr to build a string-to-string map.
 */
package com.briviza.mxm.network;

import android.content.Context;

import com.briviza.mxm.util.StringUtils;

import java.util.LinkedHashMap;
import java.util.Map;

/** 公共请求参数 */
public class Params<V> {

    public Map<String, V> value = new LinkedHashMap<>();
    private final Context context;

    public Params(Context context) {
        this.context = context;
    }

    /**
     * Re-adding an existing key replaces its value but keeps its original position.
     */
    public Params<V> add(String key, V item) {
        value.put(key, item);
        return this;
    }

    public Map<String, String> getParam() {
        return StringUtils.getAesEncodeStr(context, value);
    }


}
