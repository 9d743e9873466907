/*
 * Collects every call a presenter starts so that cancelPendingCalls can cancel the ones still
 * waiting.
 */
package com.elvera.gulucheng.presenter;

import java.util.ArrayList;

public abstract class BasePresenter {

    private ArrayList<ApiClient.ApiCall> calls = new ArrayList<>();

    void addCall(ApiClient.ApiCall call) {
        calls.add(call);
    }

    public void cancelPendingCalls() {
        if (calls == null || calls.isEmpty()) return;
        for (ApiClient.ApiCall call : calls) {
            // Only calls that are neither cancelled nor executed are cancelled. The list is never
            // cleared, so it keeps every call ever added.
            if (call != null && !call.isCanceled() && !call.isExecuted()) {
                call.cancel();
            }
        }
    }

}
