/*
 * Callback passed to JPushInterface.setAlias by MyApplication.initPush; it keeps a reference to
 * the application that set the alias.
 */
package com.elvera.gulucheng.app;

import cn.jpush.android.api.TagAliasCallback;

import java.util.Set;

class AliasResultCallback implements TagAliasCallback {
    private final MyApplication application;

    AliasResultCallback(MyApplication application) {
        this.application = application;
    }

    @Override
    public void gotResult(int i, String s, Set<String> set) {

    }
}
