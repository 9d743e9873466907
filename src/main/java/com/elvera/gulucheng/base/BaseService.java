/*
 * On construction, builds an ApiService from RetrofitProvider's Retrofit instance and exposes it
 * to subclasses through the public iService field.
 */
package com.elvera.gulucheng.base;

import android.content.Context;

import com.elvera.gulucheng.network.ApiService;
import com.elvera.gulucheng.network.RetrofitProvider;

/**
 *  Description：Service基类
 */

public class BaseService {

    private Context mContext;
    public ApiService iService;

    public BaseService(Context context) {
        mContext = context;
        iService = RetrofitProvider.getRetrofit().create(ApiService.class);
    }
}
