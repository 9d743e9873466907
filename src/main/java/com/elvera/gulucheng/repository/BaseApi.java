/*
 * Base for the repository request classes; it holds the Context each one passes in.
 */
package com.elvera.gulucheng.repository;

import android.content.Context;

/**
 * Http API 封装
 */
public class BaseApi {
    private Context context;

    public BaseApi(Context context) {
        this.context = context;
    }
}
