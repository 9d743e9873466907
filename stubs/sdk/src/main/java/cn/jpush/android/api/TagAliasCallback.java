// Stand-in for the JPush SDK's cn.jpush.android.api.TagAliasCallback.
package cn.jpush.android.api;

import java.util.Set;

/** Result of setting an alias or tags: code 0 means success. */
public interface TagAliasCallback {
    void gotResult(int code, String alias, Set<String> tags);
}
