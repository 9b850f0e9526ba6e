/*
 * Narrows Params to String values, returns ParamsString from add so chains keep the subtype, and
 * adds clear so one instance can be emptied and refilled.
 */
package com.briviza.mxm.network;

import android.content.Context;

public class ParamsString extends Params<String> {
    public ParamsString(Context context) {
        super(context);
    }

    @Override
    public ParamsString add(String key, String item) {
        value.put(key,item);
        return this;
    }

    public void clear(){
        value.clear();
    }
}
