/*
 * Central table of shared values for the app: user-facing prompt strings, Intent extra keys,
 * request codes, guide flags, action strings and a tree of storage directories. Nearly everything
 * is a static final literal that other classes read directly; the directory paths are the
 * exception, since they are built from the external storage root when the class is first
 * initialized. Because the class extends EaseConstant, callers can reach that parent's constants
 * through this class name too.
 */
package com.elvera.gulucheng.common;

import android.os.Environment;

import com.hyphenate.easeui.EaseConstant;

/**
 * A field declared here with the same name as one in EaseConstant would hide the inherited one for
 * callers going through AppConstants.
 */
public class AppConstants extends EaseConstant {

    /**
     * Two-valued side marker, so code switching on it has only LEFT and RIGHT to handle.
     */
    public enum Side {
        LEFT,
        RIGHT
    }

    /**
     * Message strings are compile-time constants, so the compiler copies their text into each
     * class that uses them; after changing one, every user must be recompiled to see the new text.
     */
    public static final String MSG_PHONE_REGISTERED = "您的手机号码已被注册";

    public static final String MSG_USER_NOT_EXIST = "用户不存在";

    public static final String MSG_VERIFY_CODE_WRONG = "验证码不正确";

    public static final String MSG_VERIFY_CODE_SENT = "验证码已发送，请稍等";

    public static final String MSG_USERNAME_OR_PWD_WRONG = "用户名或者密码错误";

    public static final String MSG_NEW_PWD_SAME_AS_OLD = "新的密码不能与原始密码相同";

    public static final String MSG_REFUSE_SPREAD = "拒绝传递";

    public static final String MSG_SPREAD_TO_NEARBY = "传递给周围的人";

    public static final String MSG_TO_NEARBY = "给周围的人";

    public static final String MSG_PUBLISH_FAILED = "发布失败，请稍后再试";

    public static final String MSG_UPLOAD_IMAGE_DUPLICATE = "上传图片重复";

    /**
     * The 5M figure exists only inside this text; no constant here ties it to a size check, so a
     * change to the limit needs a matching edit here.
     */
    public static final String MSG_UPLOAD_IMAGE_TOO_LARGE = "上传图片大小不能大于5M";

    public static final String MSG_GET_DATA_FAILED = "获取数据失败，请稍后再试";

    public static final String MSG_AT_LEAST_TWO_OPTIONS = "请输入至少两个选项";

    public static final String MSG_OPERATION_FAILED = "操作失败，请稍后再试";

    public static final String MSG_CARD_ALREADY_COLLECTED = "您已经收藏了该卡片";

    public static final String MSG_COMMENT_LIST_FAILED = "评论列表获取失败，请稍后再试";

    public static final String MSG_COMMENT_SEND_FAILED = "评论发送失败，请稍后再试";

    public static final String MSG_GET_INFO_FAILED = "获取信息失败，请稍后再试";

    public static final String MSG_CONTENT_EMPTY = "内容不能为空";

    /**
     * The 3 in this text is not linked to any length value in this class, so keep it in step with
     * wherever content length is tested.
     */
    public static final String MSG_CONTENT_TOO_SHORT = "请输入大于3个字符的内容";

    public static final String MSG_SEND_FAILED = "发送失败，请稍后再试";

    public static final String MSG_NICKNAME_EMPTY = "昵称不能为空";

    public static final String MSG_NICKNAME_TOO_SHORT = "您的昵称过短，请重新输入";

    public static final String MSG_ALIPAY_ACCOUNT_EMPTY = "支付宝帐号不能为空";

    public static final String MSG_ALIPAY_REAL_NAME_EMPTY = "支付宝真实姓名不能为空";

    public static final boolean FLAG_TRUE = true;

    /**
     * 请求码
     */
    public static final int REQUEST_CODE_1000 = 1000;

    /**
     * Request codes are distinct integers so a result handler can tell which request a returned
     * result answers; reusing a value would merge two flows.
     */
    public static final int REQUEST_CODE_1001 = 1001;

    public static final int REQUEST_CODE_1002 = 1002;

    public static final int REQUEST_CODE_1003 = 1003;

    /**
     * Intent传递Extra标识
     */
    public static final String EXTRA_EVENT_ID = "eventId";

    public static final String EXTRA_HAVE_NEW = "haveNew";

    public static final String EXTRA_TERM = "term";

    /**
     * Extra keys are matched by exact string, so the writer of an Intent and its reader must use
     * the same constant; a mismatch leaves the reader with its default value.
     */
    public static final String EXTRA_RUN_BY_NOTIFI = "runbynotifi";

    public static final String EXTRA_RUN_BY_BALANCE = "runbybalance";

    public static final String EXTRA_CURRENT_POSITION = "currentPosition";

    public static final String EXTRA_SEL_IMAGE = "selImage";

    /**
     * 引导状态
     */
    public static final String GUIDE_MAIN = "guide_main";

    public static final String GUIDE_PERSONAL = "guide_personal";

    public static final String EXTRA_CURRENT_SCORE = "currentScore";

    public static final String EXTRA_THIS_SCORE = "thisScore";

    public static final String EXTRA_NEXT_SCORE = "nextScore";

    public static final String EXTRA_SEND_ROUND = "sendRound";

    public static final String EXTRA_NOTICE_TYPE = "noticeType";

    public static final String EXTRA_WALLET_INFO = "walletInfo";

    /**
     * Holds the same string as EXTRA_NOTICE_TYPE, so a value put under either name is read back
     * under the other; both address one slot in the extras.
     */
    public static final String EXTRA_NOTICE_TYPE_2 = "noticeType";

    /**
     * Same value as EXTRA_WALLET_INFO, so both names read and write a single extra.
     */
    public static final String EXTRA_WALLET_INFO_2 = "walletInfo";

    /**
     * 红包标识
     */
    public static final String EXTRA_RED_PACKAGE_TAG = "redPackageTag";

    public static final String EXTRA_RECHARGE_BALANCE = "rechargeBalance";

    public static final String EXTRA_REWARD_BALANCE = "rewardBalance";

    public static final String EXTRA_RECHARGE_SUM = "rechargeSum";

    public static final String EXTRA_EVENT_TYPE = "eventType";

    /**
     * Equal to EXTRA_RECHARGE_SUM, and EXTRA_EVENT_TYPE_2 below equals EXTRA_EVENT_TYPE, so each
     * pair shares one slot; putting values under both names keeps only the last one written.
     */
    public static final String EXTRA_RECHARGE_SUM_2 = "rechargeSum";

    public static final String EXTRA_EVENT_TYPE_2 = "eventType";

    public static final String EXTRA_IMG_URL = "imgUrl";

    public static final String EXTRA_RED_SUM = "redSum";

    public static final String MSG_CHOOSE_WITHDRAW_METHOD = "请选择一种提现方式";

    public static final String MSG_RED_PACKET_RECEIVE_FAILED = "红包领取失败";

    public static final String MSG_INPUT_RED_PACKET_COUNT = "请输入红包个数";

    public static final String MSG_RED_PACKET_EXPIRED = "抱歉！红包已失效";

    public static final String MSG_RED_PACKET_COUNT_POSITIVE = "红包个数必须大于0";

    public static final String EXTRA_IS_FIRST_USE = "isFirstUse";

    public static final String EXTRA_UPDATE_LABEL_ITEM_STATUS = "updateLabelItemStatus";

    public static final String EXTRA_IS_MAIN = "isMain";

    public static final String EXTRA_IS_REG = "isReg";

    public static final String EXTRA_VERIFY_CODE = "verifyCode";

    public static final String EXTRA_MOBILE = "mobile";

    public static final String EXTRA_PWD = "pwd";

    public static final String EXTRA_IS_LOGIN = "isLogin";

    public static final String EXTRA_CONTENT = "content";

    public static final String EXTRA_VOTE_INFO = "voteinfo";

    public static final String EXTRA_RECOMMEND_EVENT = "recommendEvent";

    public static final String EXTRA_USER_ID = "userId";

    public static final String EXTRA_EID = "eid";

    public static final String EXTRA_NICK_NAME = "nickName";

    public static final String EXTRA_SEX = "sex";

    public static final String EXTRA_IMAGE_PATH = "imagepath";

    public static final String EXTRA_FROM_NEW_COMMENT = "fromNewComment";

    public static final String EXTRA_IS_FROM_NOTIFICATION = "isFromNotification";

    public static final String EXTRA_MESSAGE = "message";

    public static final String EXTRA_EXTRAS = "extras";

    public static final String EXTRA_IS_COMMENTED = "isCommented";

    public static final String RESULT_ERROR = "error";

    /**
     * Action strings are matched by value, so whoever sends an action and whoever listens for it
     * must use this same constant.
     */
    public static final String ACTION_CONTACT_CHANGED = "action_contact_changed";

    public static final String EXTRA_IS_BIZ = "isBiz";

    public static final String EXTRA_RUN_BY_BILL = "runbybill";

    public static final String EXTRA_RUN_BY_CARD_DETAIL = "runbyCardDetail";

    public static final String EXTRA_BIZ_USER_ID = "bizUserId";

    public static final String EXTRA_LABEL_ID = "labelId";

    public static final String EXTRA_LABEL_ITEM_POSITION = "labelItemPosition";

    /**
     * 本地图片根目录
     */
    public static final String PHOTO_DIR = Environment.getExternalStorageDirectory() + "/feeling_photo";

    /**
     * 程序缓存目录
     */
    public static final String CACHE_DIR = PHOTO_DIR + "/cache";

    /**
     * Each directory extends its parent string by one path segment; with a storage root of
     * /storage/emulated/0 this becomes /storage/emulated/0/feeling_photo/cache/upload. The root is
     * read once at class initialization, so the paths do not follow a later change of storage.
     */
    public static final String UPLOAD_DIR = CACHE_DIR + "/upload";

    /**
     * 下载的图片缓存目录
     */
    public static final String PICTURE_DIR = CACHE_DIR + "/picture";

    /**
     * Unlike the literals above, these paths are computed at runtime, so they are not copied into
     * other classes and a change here needs only this class rebuilt.
     */
    public static final String LARGE_PICTURE_DIR = PICTURE_DIR + "/large";

    public static final String MIDDLE_PICTURE_DIR = PICTURE_DIR + "/middle";

    public static final String SMALL_PICTURE_DIR = PICTURE_DIR + "/small";

    public static final String OTHER_PICTURE_DIR = PICTURE_DIR + "/other";

    public static final String APK_NAME = "chuanwa.apk"; // APK名称

    /**
     * 第三方平台AppKey
     */
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";

    public static final String WX_APP_SECRET = "YOUR_WX_APP_SECRET";

    public static final String QQ_APP_ID = "YOUR_QQ_APP_ID";

    public static final String QQ_APP_KEY = "YOUR_QQ_APP_KEY";

    public static final String OTHER_APP_ID = "YOUR_OTHER_APP_ID";

    public static final String OTHER_APP_SECRET = "YOUR_OTHER_APP_SECRET";

    /**
     * IM
     */
    public static final String ITEM_NEW_FRIENDS = "item_new_friends";

    public static final String ITEM_GROUPS = "item_groups";

    public static final String ITEM_CHATROOM = "item_chatroom";

    /**
     * These IM keys are compared as strings, so their values must stay distinct from one another
     * or two states would become indistinguishable.
     */
    public static final String ACCOUNT_REMOVED = "account_removed";

    public static final String CONFLICT = "conflict";

    public static final String USER_FORBIDDEN = "user_forbidden";

    public static final String ITEM_ROBOTS = "item_robots";

    public static final String MSG_TYPE = "msgtype";

    /**
     * 群聊变化的action
     */
    public static final String ACTION_GROUP_CHANGED = "action_group_changed";

    public static final String SUCCESS = "success";

    /*************************************
     * 自定义提示语 *
     ************************************/
    /**
     * 未知错误提示
     */
    public static final String MSG_UNKNOWN_ERROR = "抱歉!发生未知的错误，请稍后在试";

    /**
     * 聊天服务器连接失败,正在重新连接
     */
    public static final String MSG_CHAT_SERVER_RECONNECTING = "聊天服务器连接失败,正在尝试重新连接！";

    /**
     * 密码相关
     */
    public static final String MSG_INPUT_PWD = "请输入密码";

    /**
     * No constant here holds the 6 to 9 range, so any change to the allowed password length needs
     * this text edited too.
     */
    public static final String MSG_INPUT_PWD_CORRECTLY = "请正确输入密码";

    public static final String MSG_PWD_LENGTH = "请输入6到9位的密码";

    public static final String MSG_OLD_PWD_WRONG = "原始密码不正确";

    public static final String MSG_INPUT_NEW_PWD = "请输入新的密码";

    public static final String MSG_CONFIRM_PWD_MISMATCH = "确认密码不匹配";

    public static final String MSG_MODIFY_FAILED = "修改失败";

    public static final String MSG_GET_VERIFY_CODE_FAILED = "获取验证码失败";

    public static final String MSG_INPUT_PHONE = "请输入您的手机号";

    public static final String MSG_INPUT_VERIFY_CODE = "请输入验证码";

    public static final String MSG_INPUT_PHONE_CORRECTLY = "请正确输入手机号";

    /**
     * 注册与登录信息提示
     */
    public static final String MSG_REGISTER_FAILED = "注册失败";

    public static final String MSG_LOGIN_FAILED = "登录失败";
}
