package com.elvera.gulucheng.api;

import a.af;
import a.an;

import c.b_2;

import c.b.d_2;
import c.b.e;
import c.b.f;
import c.b.i;
import c.b.j;
import c.b.k;
import c.b.n;
import c.b.p;
import c.b.q;
import c.b.t;

import com.elvera.gulucheng.bean.CommentInfo;
import com.elvera.gulucheng.bean.CommentInfoList;
import com.elvera.gulucheng.bean.CommentedList;
import com.elvera.gulucheng.bean.EventSpreadList;
import com.elvera.gulucheng.bean.EventStatisticsResult;
import com.elvera.gulucheng.bean.RecommendInfo;
import com.elvera.gulucheng.bean.Result;
import com.elvera.gulucheng.bean.SurveyEventType;
import com.elvera.gulucheng.bean.UserEventInfo;
import com.elvera.gulucheng.bean.UserEventList;
import com.elvera.gulucheng.bean.UserInfo;

import java.util.List;
import java.util.Map;

public interface ApiService {

    @e
    @n(a = "/feeling/user/reg")
    b_2<Result<UserInfo>> register(@d_2 Map<String, Object> map);

    @k
    @n(a = "/feeling/user/uptUserInfo")
    b_2<Result<UserInfo>> updateUserInfoWithAvatar(@q Map<String, an> map, @p af.b_2 avatar);


    /**
     * 发布事件引导
     */
    @f(a = "/feeling/event/spreadEvent")
    b_2<Result> spreadEvent(@t Map<String, Object> map, @i(a = "Content-Type") String charset);

    /**
     * 发布多媒体事件
     */
    @k
    @n(a = "/feeling/event/publishMedia")
    b_2<Result<Integer>> publishMedia(@q Map<String, an> part, @p List<af.b_2> parts);


    @e
    @n(a = "/feeling/user/uptPwd")
    b_2<Result<Boolean>> updatePassword(@d_2 Map<String, String> map);



    /**
     * 跳过发布事件引导
     */
    @f(a = "/feeling/event/skipEvent")
    b_2<Result> skipEvent(@t Map<String, Object> map, @i(a = "Content-Type") String charset);


    @e
    @n(a = "/feeling/user/resetPwd")
    b_2<Result> resetPassword(@d_2 Map<String, String> map);

    /**
     * 下发验证码
     */
    @e
    @n(a = "/feeling/user/verifyCode")
    b_2<Result> sendVerifyCode(@d_2 Map<String, String> map);

    /**
     * 检查手机号码
     */
    @f(a = "/feeling/user/chkMobile")
    b_2<Result> checkMobile(@t Map<String, String> map);


    /**
     * 检查验证码
     */
    @e
    @n(a = "/feeling/user/chkVerifyCode")
    b_2<Result> checkVerifyCode(@d_2 Map<String, String> map);

    @e
    @n(a = "/feeling/user/login")
    b_2<Result<UserInfo>> login(@d_2 Map<String, Object> map);

    @e
    @n(a = "/feeling/user/uptUserInfo")
    b_2<Result<UserInfo>> updateUserInfo(@d_2 Map<String, Object>map);

    /**
     * 退出登录
     */
    @c.b.b_2(a = "/feeling/user/logout")
    b_2<Result<Boolean>> logout(@t Map<String, String> map);

    /**
     * 获取推荐事件
     */

    @f(a = "/feeling/event/recommendEvent")
    @j(a = "Content-Type: application/json;charset=utf-8")
    b_2<Result<List<RecommendInfo>>> getRecommendEvents(@t Map<String, Object> map);
    /**
     * 发布问卷事件
     */
    @e
    @n(a = "/feeling/event/publishVote")
    b_2<Result> publishVote(@d_2 Map<String, Object> map);

    @e
    @n(a = "/feeling/event/publishText")
    b_2<Result<Integer>> publishText(@d_2 Map<String, Object> map);


    @e
    @n(a = "/feeling/event/voteEvent")
    b_2<Result<SurveyEventType>> voteEvent(@d_2 Map<String, Object> map);

    /**
     * 获取评论信息列表
     */
    @f(a = "/feeling/ec/commentList")
    b_2<Result<CommentInfoList>> getCommentList(@t Map<String, Object> map);

    @f(a = "/feeling/ec/countComment")
    b_2<Result<Integer>> countComments(@t Map<String, Object> map);

    /**
     * 评论
     */
    @e
    @n(a = "/feeling/ec/commentEvent")
    b_2<Result<CommentInfo>> commentEvent(@d_2 Map<String, Object> map);

    /**
     * 查询被推广事件的列表
     */
    @f(a = "/feeling/event/spreadList")
    b_2<Result<EventSpreadList>> getSpreadList(@t Map<String, Object> map);

    /**
     * 获取用户事件列表
     */
    @f(a = "/feeling/userEvent/eventList")
    b_2<Result<UserEventList>> getEventList(@t Map<String, Object> map);

    /**
     * 获取当前登录用户信息
     */
    @f(a = "/feeling/userEvent/profile")
    b_2<Result<UserInfo>> getProfile(@t Map<String, Object> map);

    /**
     * 统计方案
     */
    @f(a = "/feeling/event/statistics")
    b_2<Result<EventStatisticsResult>> getStatistics(@t Map<String, Object> map);

    /**
     * 发表意见反馈
     */
    @e
    @n(a = "/feeling/user/sendFeedBack")
    b_2<Result<CommentInfo>> sendFeedback(@d_2 Map<String, Object> map);

    /**
     * 全部评论
     */
    @f(a = "/feeling/userEvent/eventCommentedList")
    b_2<Result<UserEventList>> getEventCommentedList(@t Map<String, Object> map);

    /**
     * 举报事件
     */
    @e
    @n(a = "/feeling/event/eventTipOffs")
    b_2<Result<CommentInfo>> reportEvent(@d_2 Map<String, Object> map);

    /**
     * 删除评论
     */
    @c.b.b_2(a = "/feeling/ec/delComment")
    b_2<Result> deleteComment(@t Map<String, Object> map);

    /**
     * 删除事件
     */
    @c.b.b_2(a = "/feeling/event/delEvent")
    b_2<Result> deleteEvent(@t Map<String, Object> map);

    /**
     * 获取被评论事件的列表
     */
    @f(a = "/feeling/event/getCommentedList")
    b_2<Result<CommentedList>> getCommentedList(@t Map<String, Object> map);

    /**
     * 根据eid得出事件信息
     */
    @f(a = "/feeling/event/getEventByEid")
    b_2<Result<UserEventInfo>> getEventByEid(@t Map<String, Object> map);
}
