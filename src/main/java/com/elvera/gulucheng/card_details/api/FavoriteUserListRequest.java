/*
 * Fetches one page of the users linked to an event as favorites through
 * ApiService.getFavoriteUsers. Each instance owns its ApiService proxy. requestFavoriteUsers
 * builds the map, enqueues the call with the callback and returns the Call.
 */
package com.elvera.gulucheng.card_details.api;

import android.content.Context;

import com.elvera.gulucheng.MyApplication;
import com.elvera.gulucheng.base.BaseService;
import com.elvera.gulucheng.card_details.model.FavroiteUserList;
import com.elvera.gulucheng.network.ApiService;
import com.elvera.gulucheng.network.Result;
import com.elvera.gulucheng.network.RetrofitProvider;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;

public class FavoriteUserListRequest extends BaseService {
    ApiService api;
    public FavoriteUserListRequest(Context context) {
        super(context);
        api=RetrofitProvider.getRetrofit().create(ApiService.class);
    }
    public Call requestFavoriteUsers(int eventId,int page,Callback<Result<FavroiteUserList>> cb){
        Map<String,Object> map=new HashMap<>();
        map.put("eid",eventId);
        // As in the spread list request, the page argument is sent as offset without change, for
        // example page 0 as offset 0.
        map.put("offset",page);
        map.put("uid",MyApplication.userInfo.getId());
        map.put("loginToken",MyApplication.userInfo.getLoginToken());
        Call<Result<FavroiteUserList>> call=api.getFavoriteUsers(map);
        call.enqueue(cb);
        return call;
        
    }
}
