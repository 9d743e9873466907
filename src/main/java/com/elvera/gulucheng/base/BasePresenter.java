/*
 * Base presenter that builds a ResponseHandler from the view and context and keeps every Retrofit
 * Call registered through addCall. onViewDestroy walks that list and cancels each non-null call
 * that is neither executed nor already cancelled. Subclasses decide in removeView how to drop
 * their view reference.
 */
package com.elvera.gulucheng.base;

import android.content.Context;

import java.util.ArrayList;

import com.elvera.gulucheng.network.ResponseHandler;

import retrofit2.Call;

/**
 * 背景:MVP---Presenter
 */

public abstract class BasePresenter {

    public ResponseHandler mResultUtil;

    private ArrayList<Call> calls = new ArrayList<>();

    public BasePresenter(BaseView view, Context context) {
        this.mResultUtil = new ResponseHandler(view, context);
    }

    public abstract void removeView();

    public void addCall(Call call) {
        this.calls.add(call);
    }

    public void onViewDestroy() {
        if (calls == null || calls.isEmpty()) {
            return;
        }
        for (Call call : calls) {
            if (call != null && !call.isExecuted() && !call.isCanceled()) {
                call.cancel();
            }
        }
    }

}
