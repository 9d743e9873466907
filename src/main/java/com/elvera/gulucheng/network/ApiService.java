/*
 * Declares the backend HTTP endpoints, from each of which Retrofit builds a Call that does nothing
 * until the caller executes or enqueues it. Every endpoint answers with a Result body, typed by
 * the model it carries, or raw when only the status matters. Form-encoded POSTs send their map as
 * url-encoded fields, GET and DELETE send it as query parameters, and multipart calls send each
 * map entry as a named part beside any file parts. Paths start with a slash, so Retrofit resolves
 * them against the host of the base URL and drops any path the base URL itself has.
 */
package com.elvera.gulucheng.network;

import com.elvera.gulucheng.card_details.model.EventSpreadList;
import com.elvera.gulucheng.card_details.model.EventStatisticsResult;
import com.elvera.gulucheng.card_details.model.EventStatus;
import com.elvera.gulucheng.card_details.model.FavroiteUserList;
import com.elvera.gulucheng.comment.model.CommentInfo;
import com.elvera.gulucheng.comment.model.CommentInfoList;
import com.elvera.gulucheng.comment.model.CommentedList;
import com.elvera.gulucheng.common.model.NewNoticeCount;
import com.elvera.gulucheng.common.model.RecommendInfo;
import com.elvera.gulucheng.common.model.SurveyEventType;
import com.elvera.gulucheng.common.model.UserEventInfo;
import com.elvera.gulucheng.common.model.UserEventList;
import com.elvera.gulucheng.common.model.UserInfo;
import com.elvera.gulucheng.label.model.LabelBizModel;
import com.elvera.gulucheng.label.model.LabelCardListModel;
import com.elvera.gulucheng.label.model.LabelInfoModel;
import com.elvera.gulucheng.label.model.LabelListModel;
import com.elvera.gulucheng.profile.model.ProfileDetail;
import com.elvera.gulucheng.publish_card.model.IssueResult;
import com.elvera.gulucheng.redpackage.model.RedPackageInfoList;
import com.elvera.gulucheng.redpackage.model.RedPackageRule;
import com.elvera.gulucheng.setting.model.InviteData;
import com.elvera.gulucheng.trade.model.TradeRule;
import com.elvera.gulucheng.user_zone.model.CollectionList;
import com.elvera.gulucheng.wallet.model.BillList;
import com.elvera.gulucheng.wallet.model.RewardList;
import com.elvera.gulucheng.wallet.model.RewardRuleInfo;
import com.elvera.gulucheng.wallet.model.WalletInfo;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;

/**
 * Retrofit interface of the backend; every call takes its parameters as one map.
 */
public interface ApiService {

    /**
     * Each map entry becomes one form field, with its value turned into a string by Retrofit's
     * converters; a null key or value makes Retrofit throw IllegalArgumentException when the
     * request is built.
     */
    @FormUrlEncoded
    @POST("/feeling/user/reg")
    Call<Result<UserInfo>> register(@FieldMap Map<String, Object> map);

    /**
     * Shares its path with updateUserInfo but is multipart: each RequestBody in the map is sent as
     * a part named by its key, and avatar is added as a separate part. Retrofit leaves a null
     * avatar out of the request, so the same method also serves calls without a new picture.
     */
    @Multipart
    @POST("/feeling/user/uptUserInfo")
    Call<Result<UserInfo>> uploadUserInfo(@PartMap Map<String, RequestBody> map, @Part MultipartBody.Part avatar);


    /**
     * 发布事件引导
     */
    @GET("/feeling/event/spreadEvent")
    Call<Result> spreadEvent(@QueryMap Map<String, Object> map, @Header("Content-Type") String charset);

    /**
     * 发布多媒体事件
     */
    @Multipart
    @POST("/feeling/event/publishMedia")
    Call<Result<IssueResult>> publishMedia(@PartMap Map<String, RequestBody> part, @Part List<MultipartBody.Part> parts);


    /**
     * Takes a map of string values only, and the body carries a Boolean instead of a model.
     */
    @FormUrlEncoded
    @POST("/feeling/user/uptPwd")
    Call<Result<Boolean>> updatePassword(@FieldMap Map<String, String> map);



    /**
     * 跳过发布事件引导
     */
    @GET("/feeling/event/skipEvent")
    Call<Result> skipEvent(@QueryMap Map<String, Object> map, @Header("Content-Type") String charset);


    /**
     * Only the status of the raw Result tells the caller whether the reset worked.
     */
    @FormUrlEncoded
    @POST("/feeling/user/resetPwd")
    Call<Result> resetPassword(@FieldMap Map<String, String> map);

    /**
     * 下发验证码
     */
    @FormUrlEncoded
    @POST("/feeling/user/verifyCode")
    Call<Result> sendVerifyCode(@FieldMap Map<String, String> map);

    /**
     * 检查手机号码
     */
    @GET("/feeling/user/chkMobile")
    Call<Result> checkMobile(@QueryMap Map<String, String> map);


    /**
     * 检查验证码
     */
    @FormUrlEncoded
    @POST("/feeling/user/chkVerifyCode")
    Call<Result> checkVerifyCode(@FieldMap Map<String, String> map);

    /**
     * On success the body carries the logged-in UserInfo; the session id that SessionInterceptor
     * later attaches is read from preferences, not from this response.
     */
    @FormUrlEncoded
    @POST("/feeling/user/login")
    Call<Result<UserInfo>> login(@FieldMap Map<String, Object> map);

    /**
     * Form-encoded twin of uploadUserInfo on the same path, for updates that send no file.
     */
    @FormUrlEncoded
    @POST("/feeling/user/uptUserInfo")
    Call<Result<UserInfo>> updateUserInfo(@FieldMap Map<String, Object> map);

    /**
     * 退出登录
     */
    @DELETE("/feeling/user/logout")
    Call<Result<Boolean>> logout(@QueryMap Map<String, String> map);

    /**
     * 获取推荐事件
     */

    @GET("/feeling/event/recommendEvent")
    @Headers("Content-Type: application/json;charset=utf-8")
    Call<Result<List<RecommendInfo>>> getRecommendEvents(@QueryMap Map<String, Object> map);
    /**
     * 发布问卷事件
     */
    @FormUrlEncoded
    @POST("/feeling/event/publishVote")
    Call<Result<IssueResult>> publishVote(@FieldMap Map<String, Object> map);

    /**
     * Returns the same IssueResult type as publishVote and publishMedia, so callers can handle all
     * three publish results alike.
     */
    @FormUrlEncoded
    @POST("/feeling/event/publishText")
    Call<Result<IssueResult>> publishText(@FieldMap Map<String, Object> map);


    /**
     * The body is a SurveyEventType instead of a bare status.
     */
    @FormUrlEncoded
    @POST("/feeling/event/voteEvent")
    Call<Result<SurveyEventType>> voteEvent(@FieldMap Map<String, Object> map);

    /**
     * 获取评论信息列表
     */
    @GET("/feeling/ec/commentList")
    Call<Result<CommentInfoList>> getCommentList(@QueryMap Map<String, Object> map);

    /**
     * The body is just a number wrapped in Result; an absent count comes back as a null Integer,
     * not as zero.
     */
    @GET("/feeling/ec/countComment")
    Call<Result<Integer>> countComment(@QueryMap Map<String, Object> map);

    /**
     * 评论
     */
    @FormUrlEncoded
    @POST("/feeling/ec/commentEvent")
    Call<Result<CommentInfo>> commentEvent(@FieldMap Map<String, Object> map);

    /**
     * 查询被推广事件的列表
     */
    @GET("/feeling/event/spreadList")
    Call<Result<EventSpreadList>> getSpreadList(@QueryMap Map<String, Object> map);

    /**
     * 获取用户事件列表
     */
    @GET("/feeling/userEvent/eventList")
    Call<Result<UserEventList>> getUserEventList(@QueryMap Map<String, Object> map);

    /**
     * 获取当前登录用户信息
     */
    @GET("/feeling/userEvent/profile")
    Call<Result<UserInfo>> getUserEventProfile(@QueryMap Map<String, Object> map);

    /**
     * 统计方案
     */
    @GET("/feeling/event/statistics")
    Call<Result<EventStatisticsResult>> getEventStatistics(@QueryMap Map<String, Object> map);

    /**
     * 发表意见反馈
     */
    @FormUrlEncoded
    @POST("/feeling/user/sendFeedBack")
    Call<Result> sendFeedback(@FieldMap Map<String, Object> map);

    /**
     * 全部评论
     */
    @GET("/feeling/userEvent/eventCommentedList")
    Call<Result<UserEventList>> getEventNoticeList(@QueryMap Map<String, Object> map);

    /**
     * 举报事件
     */
    @FormUrlEncoded
    @POST("/feeling/event/eventTipOffs")
    Call<Result> reportEvent(@FieldMap Map<String, Object> map);

    /**
     * 删除评论
     */
    @DELETE("/feeling/ec/delComment")
    Call<Result> deleteComment(@QueryMap Map<String, Object> map);

    /**
     * 删除事件
     */
    @DELETE("/feeling/event/delEvent")
    Call<Result> deleteEvent(@QueryMap Map<String, Object> map);

    /**
     * 获取被评论事件的列表
     */
    @GET("/feeling/event/getCommentedList")
    Call<Result<CommentedList>> getCommentedList(@QueryMap Map<String, Object> map);

    /**
     * 根据eid得出事件信息
     */
    @GET("/feeling/event/getEventByEid")
    Call<Result<UserEventInfo>> getEventDetail(@QueryMap Map<String, Object> map);

    /**
     * 重置密码时下发验证码
     */
    @FormUrlEncoded
    @POST("/feeling/user/resetPwdVerifyCode")
    Call<Result> sendResetPwdVerifyCode(@FieldMap Map<String, String> map);

    /**
     * 邀请链接
     */
    @GET("/feeling/user/inviteUrl")
    Call<Result<InviteData>> getInviteUrl(@QueryMap Map<String, Object> map);

    /**
     * 按环信用户名查询用户
     */
    @GET("/feeling/user/imUsers")
    Call<Result<List<UserInfo>>> getUsersByImNames(@QueryMap Map<String, Object> map);

    /**
     * 商家用户详情
     */
    @GET("/feeling/user/bizProfile")
    Call<Result<ProfileDetail>> getUserBizProfile(@QueryMap Map<String, Object> map);

    /**
     * 新动态数量
     */
    @GET("/feeling/userEvent/newNoticeCount")
    Call<Result<NewNoticeCount>> getNewNoticeCount(@QueryMap Map<String, Object> map);

    /**
     * 关闭事件推送
     */
    @FormUrlEncoded
    @POST("/feeling/event/pushOff")
    Call<Result> turnOffPush(@FieldMap Map<String, Object> map);

    /**
     * 打开事件推送
     */
    @FormUrlEncoded
    @POST("/feeling/event/pushOn")
    Call<Result> turnOnPush(@FieldMap Map<String, Object> map);

    /**
     * 收藏事件
     */
    @FormUrlEncoded
    @POST("/feeling/favorite/add")
    Call<Result> addFavorite(@FieldMap Map<String, Object> map);

    /**
     * 取消收藏
     */
    @DELETE("/feeling/favorite/cancel")
    Call<Result> cancelFavorite(@QueryMap Map<String, Object> map);

    /**
     * 是否收藏过、是否推送
     */
    @GET("/feeling/favorite/check")
    Call<Result<EventStatus>> checkFavorite(@QueryMap Map<String, Object> map);

    /**
     * 我的收藏
     */
    @GET("/feeling/favorite/list")
    Call<Result<CollectionList>> getFavoriteList(@QueryMap Map<String, Object> map);

    /**
     * 收藏了某事件的用户
     */
    @GET("/feeling/favorite/userList")
    Call<Result<FavroiteUserList>> getFavoriteUsers(@QueryMap Map<String, Object> map);

    /**
     * The list wrapper is generic; here it holds LabelInfoModel items, while getLabelUserList
     * reuses it with LabelBizModel.
     */
    @GET("/feeling/label/list")
    Call<Result<LabelListModel<LabelInfoModel>>> getLabelList(@QueryMap Map<String, Object> map);

    /**
     * Sent as form fields by POST; undone by cancelFcouseOnLabel, which sends its map as query
     * parameters on a DELETE.
     */
    @FormUrlEncoded
    @POST("/feeling/label/focus")
    Call<Result> fcouseOnLabel(@FieldMap Map<String, Object> map);

    @DELETE("/feeling/label/cancelFocus")
    Call<Result> cancelFcouseOnLabel(@QueryMap Map<String, Object> map);

    /**
     * Returns a single LabelInfoModel, the same type that getLabelList returns in lists.
     */
    @GET("/feeling/label/profile")
    Call<Result<LabelInfoModel>> getLabelProfile(@QueryMap Map<String, Object> map);

    /**
     * Same LabelListModel wrapper as getLabelList, filled with LabelBizModel items.
     */
    @GET("/feeling/label/userList")
    Call<Result<LabelListModel<LabelBizModel>>> getLabelUserList(@QueryMap Map<String, Object> map);

    /**
     * Unlike the other two label lists, this one has its own LabelCardListModel wrapper.
     */
    @GET("/feeling/label/eventList")
    Call<Result<LabelCardListModel>> getLabelCards(@QueryMap Map<String, Object> map);

    /**
     * Plain GET; every parameter in the map is sent as a query parameter.
     */
    @GET("/feeling/wallet/info")
    Call<Result<WalletInfo>> getWallet(@QueryMap Map<String, Object> map);

    /**
     * Returns the trade log as a BillList.
     */
    @GET("/feeling/wallet/tradeLogs")
    Call<Result<BillList>> getTradeLogs(@QueryMap Map<String, Object> map);

    /**
     * Returns a RewardList; the rules behind the rewards come from getRewardRule.
     */
    @GET("/feeling/wallet/rewardList")
    Call<Result<RewardList>> getRewardList(@QueryMap Map<String, Object> map);

    /**
     * Returns a single RewardRuleInfo object, not a list.
     */
    @GET("/feeling/wallet/rewardRule")
    Call<Result<RewardRuleInfo>> getRewardRule(@QueryMap Map<String, Object> map);

    /**
     * One RedPackageRule object; the three red-package lists that follow share the
     * RedPackageInfoList type.
     */
    @GET("/feeling/redPackage/rule")
    Call<Result<RedPackageRule>> getRedPackageRule(@QueryMap Map<String, Object> map);

    /**
     * 邀请得到的红包
     */
    @GET("/feeling/redPackage/inviteList")
    Call<Result<RedPackageInfoList>> getRedPackageInviteList(@QueryMap Map<String, Object> map);

    /**
     * 转发得到的红包
     */
    @GET("/feeling/redPackage/spreadList")
    Call<Result<RedPackageInfoList>> getRedPackageSpreadList(@QueryMap Map<String, Object> map);

    /**
     * 发出的红包
     */
    @GET("/feeling/redPackage/publishList")
    Call<Result<RedPackageInfoList>> getRedPackagePublishList(@QueryMap Map<String, Object> map);

    /**
     * 拆红包
     */
    @FormUrlEncoded
    @POST("/feeling/redPackage/open")
    Call<Result> openRedPackage(@FieldMap Map<String, Object> map);

    /**
     * 提现规则
     */
    @GET("/feeling/trade/rules")
    Call<Result<List<TradeRule>>> getTradeRules(@QueryMap Map<String, Object> map);

    /**
     * 提现
     */
    @FormUrlEncoded
    @POST("/feeling/trade/withdraw")
    Call<Result> withdraw(@FieldMap Map<String, Object> map);

    /**
     * 充值下单
     */
    @FormUrlEncoded
    @POST("/feeling/trade/buyProduct")
    Call<Result<String>> buyProduct(@FieldMap Map<String, Object> map);
}
