/*
 * Stand-in for the app's backend (the HTTP/JSON server behind the /feeling/... API): accounts,
 * login tokens, SMS codes, cards and the nearby feed, spreads, votes, comments, collections,
 * notices, labels, red packets, wallet, rewards and withdraws, all kept in memory. Server.java
 * does the HTTP part; this class holds the data and answers each call.
 */
package com.elvera.gulucheng.server;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/** Business logic of the backend; callers hold the object's lock. */
final class Backend {

    /** A business error: answered as {"code":code,"message":...} with HTTP 200. */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static final long DAY = 86400000L;
    static final int LIFE_DAYS = 7;            // a card spreads for this many days, then is history
    static final double RANGE_KM = 50;         // how far a card reaches from the place it was put
    static final double UNIT_PRICE = 0.1, MAX_REWARD = 10, PUBLISH_PRICE = 0.5, INVITE_MAX = 5;
    static final double MIN_RED_TOTAL = 1, MIN_RED_AVG = 0.1;
    static final int MIN_SPREAD_RATE = 30, REWARD_MAX_NUM = 3;
    static final double[][] TRADE_RULES = {{10, 2000, 0}, {10, 2000, 1}}; // reward, recharge: min, max, fee %
    static final int[] LEVELS = {0, 10, 30, 60, 100, 200, 500, 1000, 2000, 5000, 10000};

    static final class User {
        int id, gender = 1, status = 2, score, spreads;
        String mobile, pwd, token, nickName, avatar, cityCode, imUname, imUpwd;
        String bizName, slogen, signature, city, address;
        double lat, lon, reward, rewardTotal, payfor, payforTotal;
        long time, feedSince;
        List<Integer> labels = new ArrayList<>();
    }

    static final class Card {
        int id, uid, voteType, bizUid, lableId, spreads, skips, noSpreadReason;
        String type, city, mobile, text, title, remark;
        String[] options = new String[5];
        int[] votes = new int[5];
        List<String> pics = new ArrayList<>();
        double lat, lon, reward, publishReward;
        long time;
        boolean deleted;
        Set<Integer> swiped = new HashSet<>(), spreaders = new HashSet<>(), voters = new HashSet<>(),
                pushOff = new HashSet<>();
        Map<Integer, Integer> reports = new HashMap<>();
        Map<Integer, Long> favorites = new LinkedHashMap<>(), swipedAt = new HashMap<>();
        TreeMap<Integer, Integer> shows = new TreeMap<>(), spreadDays = new TreeMap<>();
        Fund fund;
    }

    /** A place a card was put: where it was published or where someone passed it on. */
    static final class Node {
        int id, eid, uid;
        String city;
        double lat, lon;
        long time;
    }

    static final class Comment {
        int id, eid, uid, replyToUid, fromCommentId;
        String text;
        long time;
    }

    static final class Notice {
        int uid, eid;
        boolean comment, read;
    }

    /** The red packet money a publisher put on a card. */
    static final class Fund {
        int id, uid, eid, giveType, source, given, expect;
        double pay, balance, refund;
        long time;
    }

    /** A red packet a user received: 3 = from spreading, 4 = for an invite, 5 = for registering. */
    static final class Packet {
        int id, uid, type, eid, status = 1;
        double amount;
        long time;
    }

    static final class Trade {
        int id, uid, type, channel, status, rewardFlag, income;
        String orderId, account, name;
        double amount;
        long time;
    }

    private final Random rnd = new Random();
    private int seq;
    private long now;
    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<Integer, Card> cards = new LinkedHashMap<>();
    private final List<Node> nodes = new ArrayList<>();
    private final List<Comment> comments = new ArrayList<>();
    private final List<Notice> notices = new ArrayList<>();
    private final List<Fund> funds = new ArrayList<>();
    private final List<Packet> packets = new ArrayList<>();
    private final List<Trade> trades = new ArrayList<>();
    private final Map<Integer, String[]> labels = new LinkedHashMap<>();   // id -> name, ename, info
    private final Map<Integer, int[]> follows = new HashMap<>();           // follow id -> uid, label id
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, Long> smsTimes = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();

    /** Labels and the businesses under them: no app call creates these. */
    Backend() {
        now = System.currentTimeMillis();
        String[][] table = {{"美食", "Food", "好吃的都在这里"}, {"旅行", "Travel", "说走就走的旅行"},
                {"电影", "Movie", "光影人生"}, {"运动", "Sport", "生命在于运动"}};
        for (String[] l : table) {
            labels.put(++seq, l);
        }
        biz("18800000001", "老街小馆", "三十年老味道", "只做家常菜", 39.9087, 116.3975, "北京市", "北京市东城区前门大街1号", 1);
        biz("18800000002", "山海旅行社", "带你去看山和海", "周末短途游", 30.2741, 120.1551, "浙江省-杭州市", "杭州市西湖区湖滨路2号", 2, 1);
    }

    private void biz(String mobile, String name, String slogen, String sign, double lat, double lon,
                     String city, String address, Integer... labelIds) {
        User u = newUser(mobile, "123456");
        u.nickName = u.bizName = name;
        u.slogen = slogen;
        u.signature = sign;
        u.lat = lat;
        u.lon = lon;
        u.city = u.cityCode = city;
        u.address = address;
        u.status = 1;
        u.labels.addAll(Arrays.asList(labelIds));
    }

    String smsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    byte[] file(String name) {
        return files.get(name);
    }

    /** Answers one API call; base is "http://host:port" of the request, for the URLs handed out. */
    Object handle(String path, Map<String, String> p, Map<String, byte[]> up, String base) {
        now = System.currentTimeMillis();
        settle();
        String m = p.get("mobile");
        User u;
        Card c;
        switch (path) {
            case "/feeling/user/login":
                u = byMobile(m);
                if (u == null || !u.pwd.equals(p.get("pwd"))) throw new Fail(2002, "手机号或密码错误");
                locate(u, p);
                u.token = UUID.randomUUID().toString();
                return self(u);
            case "/feeling/user/reg":
                if (byMobile(need(p, "mobile")) != null) throw new Fail(2004, "您的手机号码已被注册");
                checkCode(m, p.get("verifyCode"), true);
                u = newUser(m, need(p, "pwd"));
                u.gender = num(p, "gender", 1);
                u.token = UUID.randomUUID().toString();
                locate(u, p);
                packet(u.id, 5, 0, 0.5 + rnd.nextInt(151) / 100.0, 1);
                User inviter = users.get(num(p, "inviteUid", 0));
                if (inviter != null) packet(inviter.id, 4, 0, money(0.1 + rnd.nextDouble() * (INVITE_MAX - 0.1)), 1);
                return self(u);
            case "/feeling/user/verifyCode":
            case "/feeling/user/resetPwdVerifyCode":
                if (byMobile(need(p, "mobile")) == null && path.endsWith("resetPwdVerifyCode")) {
                    throw new Fail(2003, "该手机号尚未注册");
                }
                String code = String.format("%06d", rnd.nextInt(1000000));
                smsCodes.put(m, code);
                smsTimes.put(m, now);
                System.out.println("[sms] " + m + " 验证码: " + code);
                return null;
            case "/feeling/user/chkMobile":
                if (byMobile(need(p, "mobile")) != null) throw new Fail(2004, "该手机号已注册");
                return null;
            case "/feeling/user/chkVerifyCode":
                checkCode(m, p.get("code"), false);
                return null;
            case "/feeling/user/resetPwd":
                u = byMobile(m);
                if (u == null) throw new Fail(2003, "该手机号尚未注册");
                if (!need(p, "newPwd").equals(p.get("newPwdRept"))) throw new Fail(2001, "两次输入的密码不一致");
                checkCode(m, p.get("code"), true);
                u.pwd = p.get("newPwd");
                u.token = null;
                return true;
            case "/feeling/user/uptPwd":
                u = auth(p, "uid");
                if (!u.pwd.equals(p.get("pwd"))) throw new Fail(2002, "原密码错误");
                u.pwd = need(p, "newPwd");
                return true;
            case "/feeling/user/logout":
                auth(p, "uid").token = null;
                return true;
            case "/feeling/user/uptUserInfo":
                u = auth(p, "id");
                if (up.containsKey("photo")) u.avatar = base + store(up.get("photo"));
                if (p.containsKey("nickName")) u.nickName = p.get("nickName");
                if (p.containsKey("cityCode")) u.cityCode = p.get("cityCode");
                if (p.containsKey("gender")) u.gender = num(p, "gender", 1);
                if (u.nickName != null && !u.nickName.isEmpty()) u.status = 1;
                locate(u, p);
                return self(u);
            case "/feeling/user/sendFeedBack":
                u = auth(p, "uid");
                System.out.println("[feedback] user " + u.id + ", reason " + p.get("reason") + ": " + need(p, "content"));
                return null;
            case "/feeling/user/inviteUrl":
                u = auth(p, "uid");
                return map("inviteUrl", base + "/feeling/user/invite?uid=" + u.id, "inviteRegMaxReward", INVITE_MAX);
            case "/feeling/user/imUsers":
                auth(p, "uid");
                Set<String> names = new HashSet<>(Arrays.asList(need(p, "usernames").split(",")));
                return users.values().stream().filter(x -> names.contains(x.imUname)).map(this::pub).collect(Collectors.toList());
            case "/feeling/user/bizProfile":
                int asker = auth(p, "loginUid").id;
                User b = users.get(num(p, "bizUid", 0));
                if (b == null || b.bizName == null) throw new Fail(2003, "商家不存在");
                return map("user", map("userId", b.id, "nickName", b.bizName, "avatar", b.avatar, "signature", b.signature,
                        "latitude", b.lat, "longitude", b.lon, "city", b.city, "address", b.address),
                        "labels", out(b.labels, l -> label(l, asker)));
            case "/feeling/userEvent/newNoticeCount":
                u = auth(p, "uid");
                int id = u.id;
                long newComment = notices.stream().filter(n -> n.uid == id && !n.read && n.comment).count();
                long newNotice = notices.stream().filter(n -> n.uid == id && !n.read && !n.comment).count();
                return map("newAll", newComment + newNotice, "newComment", newComment, "newNotice", newNotice);
            case "/feeling/userEvent/eventCommentedList":
                return noticeList(auth(p, "uid"), p);
            case "/feeling/userEvent/eventList":
                u = auth(p, "myUid");
                int owner = num(p, "uid", u.id);
                boolean current = num(p, "currentFlag", 1) != 2;
                User viewer = u;
                List<Card> own = newest(cards.values(), x -> x.uid == owner && !x.deleted && current == (days(x) >= 0));
                return map("list", out(page(own, p, 10), x -> card(x, viewer)), "count", own.size());
            case "/feeling/userEvent/profile":
                u = auth(p, "myUid");
                User target = users.get(num(p, "uid", u.id));
                if (target == null) throw new Fail(2003, "用户不存在");
                return target == u ? self(u) : pub(target);
            case "/feeling/event/recommendEvent":
                return feed(p.containsKey("uid") ? auth(p, "uid") : null, p);
            case "/feeling/event/spreadEvent":
            case "/feeling/event/skipEvent":
                return swipe(auth(p, "uid"), card(p), p, path.endsWith("spreadEvent"));
            case "/feeling/event/voteEvent":
                u = auth(p, "uid");
                c = card(p);
                if (!"vote".equals(c.type)) throw new Fail(2001, "该卡片不是投票");
                if (c.voters.contains(u.id)) throw new Fail(2001, "您已经投过票了");
                int option = 0;
                for (int i = 1; i <= 5; i++) {
                    if (p.containsKey("votes" + i) && c.options[i - 1] != null) option = i;
                }
                if (option == 0) throw new Fail(2001, "请选择投票选项");
                c.votes[option - 1]++;
                c.voters.add(u.id);
                notify(c, u, false);
                return vote(c);
            case "/feeling/event/publishText":
                return publish(auth(p, "uid"), p, up, base, "text");
            case "/feeling/event/publishVote":
                return publish(auth(p, "uid"), p, up, base, "vote");
            case "/feeling/event/publishMedia":
                return publish(auth(p, "uid"), p, up, base, "pic");
            case "/feeling/event/getEventByEid":
                u = auth(p, "uid");
                return card(card(p), u);
            case "/feeling/event/delEvent":
                u = auth(p, "uid");
                c = card(p);
                if (c.uid != u.id) throw new Fail(2001, "只能删除自己的卡片");
                c.deleted = true;
                settle();
                return null;
            case "/feeling/event/eventTipOffs":
                u = auth(p, "uid");
                card(p).reports.put(u.id, num(p, "reason", 0));
                return null;
            case "/feeling/event/spreadList":
                auth(p, "uid");
                c = card(p);
                int eid = c.id, publisher = c.uid;
                List<Node> spread = newest(nodes, n -> n.eid == eid && n.uid != publisher);
                return map("spreadCount", c.spreads, "commentCount", commentsOf(c).size(), "spreadList", out(page(spread, p, 10),
                        n -> map("uid", n.uid, "nickName", users.get(n.uid).nickName, "avatar", users.get(n.uid).avatar,
                                "gender", users.get(n.uid).gender, "createTime", n.time)));
            case "/feeling/event/statistics":
                auth(p, "uid");
                c = card(p);
                return map("eid", c.id, "spreadRate", rate(c), "allShowList", perDay(c.shows), "spreadList", perDay(c.spreadDays));
            case "/feeling/event/getCommentedList":
                u = auth(p, "uid");
                int me = u.id;
                User self = u;
                List<Card> commented = newest(comments, x -> x.uid == me).stream().map(x -> cards.get(x.eid))
                        .filter(x -> !x.deleted).distinct().collect(Collectors.toList());
                List<Map<String, Object>> list = out(page(commented, p, 10), x -> card(x, self));
                return map("thisCount", list.size(), "totalCount", commented.size(), "list", list);
            case "/feeling/event/pushOff":
                u = auth(p, "uid");
                card(p).pushOff.add(u.id);
                return null;
            case "/feeling/event/pushOn":
                u = auth(p, "uid");
                card(p).pushOff.remove(u.id);
                return null;
            case "/feeling/ec/commentList":
                return commentList(auth(p, "uid"), card(p), p);
            case "/feeling/ec/commentEvent":
                u = auth(p, "uid");
                c = card(p);
                Comment cm = new Comment();
                cm.text = need(p, "comment");
                cm.fromCommentId = num(p, "fromCommentId", 0);
                cm.replyToUid = num(p, "replyToUid", 0);
                if (cm.fromCommentId != 0 && comment(c, cm.fromCommentId) == null) throw new Fail(2003, "评论不存在");
                cm.id = ++seq;
                cm.eid = c.id;
                cm.uid = u.id;
                cm.time = now;
                comments.add(cm);
                u.score++;
                notify(c, u, true);
                return comment(cm);
            case "/feeling/ec/countComment":
                auth(p, "uid");
                return commentsOf(card(p)).size();
            case "/feeling/ec/delComment":
                u = auth(p, "uid");
                c = card(p);
                Comment del = comment(c, num(p, "id", 0));
                if (del == null) throw new Fail(2003, "评论不存在");
                if (del.uid != u.id && c.uid != u.id) throw new Fail(2001, "无权删除该评论");
                comments.removeIf(x -> x == del || (x.eid == del.eid && x.fromCommentId == del.id));
                return null;
            case "/feeling/favorite/add":
                u = auth(p, "uid");
                c = card(p);
                if (c.favorites.putIfAbsent(u.id, now) == null) notify(c, u, false);
                return null;
            case "/feeling/favorite/cancel":
                u = auth(p, "uid");
                card(p).favorites.remove(u.id);
                return null;
            case "/feeling/favorite/check":
                u = auth(p, "uid");
                c = card(p);
                boolean joined = c.uid == u.id || members(c).contains(u.id);
                return map("favorite", c.favorites.containsKey(u.id) ? 1 : 0,
                        "sendPush", !joined ? -2 : c.pushOff.contains(u.id) ? -1 : 1);
            case "/feeling/favorite/list":
                u = auth(p, "uid");
                int fan = u.id;
                User collector = u;
                List<Card> kept = cards.values().stream().filter(x -> !x.deleted && x.favorites.containsKey(fan))
                        .sorted((x, y) -> Long.compare(y.favorites.get(fan), x.favorites.get(fan))).collect(Collectors.toList());
                return map("list", out(page(kept, p, 10), x -> card(x, collector)), "count", kept.size());
            case "/feeling/favorite/userList":
                auth(p, "uid");
                c = card(p);
                List<Map.Entry<Integer, Long>> fans = new ArrayList<>(c.favorites.entrySet());
                Collections.reverse(fans);
                return map("favoriteList", out(page(fans, p, 10), e -> {
                    Map<String, Object> x = pub(users.get(e.getKey()));
                    x.put("createTime", e.getValue());
                    return x;
                }), "favoriteCount", fans.size());
            case "/feeling/label/list":
                u = auth(p, "uid");
                int reader = u.id;
                return map("count", labels.size(), "list", out(page(new ArrayList<>(labels.keySet()), p, 10), l -> label(l, reader)));
            case "/feeling/label/focus":
                u = auth(p, "uid");
                int lid = num(p, "lableId", 0);
                if (!labels.containsKey(lid)) throw new Fail(2003, "标签不存在");
                int follow = followId(u.id, lid);
                if (follow == 0) follows.put(follow = ++seq, new int[]{u.id, lid});
                return map("selectId", follow);
            case "/feeling/label/cancelFocus":
                u = auth(p, "uid");
                int[] f = follows.get(num(p, "id", 0));
                boolean mine = f != null && f[0] == u.id;
                if (mine) follows.remove(num(p, "id", 0));
                return map("result", mine);
            case "/feeling/label/profile":
                u = auth(p, "uid");
                if (!labels.containsKey(num(p, "lableId", 0))) throw new Fail(2003, "标签不存在");
                return label(num(p, "lableId", 0), u.id);
            case "/feeling/label/userList":
                auth(p, "uid");
                int holder = num(p, "lableId", 0);
                List<User> bizs = users.values().stream().filter(x -> x.labels.contains(holder)).collect(Collectors.toList());
                return map("count", bizs.size(), "list", out(page(bizs, p, 10),
                        x -> map("id", x.id, "bizName", x.bizName, "avatar", x.avatar, "slogen", x.slogen)));
            case "/feeling/label/eventList":
                u = auth(p, "uid");
                int tag = num(p, "lableId", 0);
                User looker = u;
                List<Card> tagged = newest(cards.values(), x -> !x.deleted && x.lableId == tag);
                return map("totalCount", tagged.size(), "list", out(page(tagged, p, 10), x -> card(x, looker)));
            case "/feeling/wallet/info":
                u = auth(p, "uid");
                return map("balanceTotal", money(u.reward + u.payfor), "payforBalance", money(u.payfor),
                        "payforTotal", money(u.payforTotal), "rewardBalance", money(u.reward),
                        "rewardTotal", money(u.rewardTotal), "status", 1, "updateTime", now);
            case "/feeling/wallet/tradeLogs":
                u = auth(p, "uid");
                int payer = u.id;
                List<Trade> bills = newest(trades, t -> t.uid == payer);
                return map("count", bills.size(), "list", out(page(bills, p, 10), t -> map("uid", t.uid, "orderId", t.orderId,
                        "tradeType", t.type, "exAccount", t.account, "exRealname", t.name, "tradeAmount", t.amount,
                        "tradeChannel", t.channel, "tradeStatus", t.status, "createTime", t.time,
                        "rewardFlag", t.rewardFlag, "incomeFlag", t.income)));
            case "/feeling/wallet/rewardList":
                u = auth(p, "uid");
                int earner = u.id;
                List<Card> earning = newest(cards.values(), x -> x.uid == earner);
                return map("count", earning.size(), "list", out(page(earning, p, 10), x -> map("uid", x.uid, "eid", x.id,
                        "eventType", x.type, "reward", x.reward, "spic", spic(x), "txtContent", txt(x),
                        "spreadCount", x.spreads, "spreadRate", rate(x), "createTime", x.time, "publishReward", x.publishReward,
                        "noSpreadReason", x.noSpreadReason,
                        "noSpreadReasonDesc", x.noSpreadReason == 1 ? "传播率低于" + MIN_SPREAD_RATE + "%" : null)));
            case "/feeling/wallet/rewardRule":
                return map("startDay", day(now), "endDay", day(now + 365 * DAY), "unitPrice", UNIT_PRICE,
                        "minSpreadRate", MIN_SPREAD_RATE, "maxReward", MAX_REWARD, "minWithdraw", TRADE_RULES[0][0],
                        "maxWithdraw", TRADE_RULES[0][1], "publishPrice", PUBLISH_PRICE, "rewardMaxNum", REWARD_MAX_NUM);
            case "/feeling/redPackage/rule":
                return map("redPackageMinTotalAmount", MIN_RED_TOTAL, "redPackageMinAvgAmount", MIN_RED_AVG);
            case "/feeling/redPackage/inviteList":
            case "/feeling/redPackage/spreadList":
                u = auth(p, "uid");
                int taker = u.id;
                boolean spreadTab = path.endsWith("spreadList");
                List<Packet> got = newest(packets, x -> x.uid == taker && (x.type == 3) == spreadTab);
                return map("count", got.size(), "list", out(page(got, p, 10), x -> {
                    Card on = cards.get(x.eid);
                    return map("id", x.id, "uid", x.uid, "type", x.type, "status", x.status, "reward", x.amount,
                            "createTime", x.time, "expireTime", x.time + LIFE_DAYS * DAY, "eid", x.eid,
                            "eventType", on == null ? null : on.type, "spic", on == null ? null : spic(on),
                            "txtContent", on == null ? null : txt(on));
                }));
            case "/feeling/redPackage/publishList":
                u = auth(p, "uid");
                int giver = u.id;
                List<Fund> sent = newest(funds, x -> x.uid == giver);
                return map("count", sent.size(), "list", out(page(sent, p, 10), x -> {
                    Card on = cards.get(x.eid);
                    return map("id", x.id, "uid", x.uid, "eid", x.eid, "type", x.giveType, "expectGiveType", x.giveType,
                            "eventType", on.type, "spic", spic(on), "txtContent", txt(on), "payAmount", x.pay,
                            "balance", x.balance, "refund", x.refund, "expectSpreadTimes", x.expect, "giveTimes", x.given,
                            "spreadTimes", x.given, "createTime", x.time,
                            "eventStatus", on.deleted ? "已删除" : days(on) < 0 ? "已结束" : "传播中");
                }));
            case "/feeling/redPackage/open":
                u = auth(p, "uid");
                int pid = num(p, "id", 0), taker2 = u.id;
                Packet pk = packets.stream().filter(x -> x.id == pid && x.uid == taker2).findFirst().orElse(null);
                if (pk == null) throw new Fail(2003, "红包不存在");
                if (pk.status != 1) throw new Fail(2001, "红包已经领取过了");
                if (now > pk.time + LIFE_DAYS * DAY) throw new Fail(2001, "红包已过期");
                pk.status = 2;
                u.reward = money(u.reward + pk.amount);
                u.rewardTotal = money(u.rewardTotal + pk.amount);
                return map("amount", pk.amount);
            case "/feeling/trade/rules":
                auth(p, "uid");
                return out(Arrays.asList(TRADE_RULES), r -> map("minWithdraw", r[0], "maxWithdraw", r[1], "fee", r[2]));
            case "/feeling/trade/withdraw":
                return withdraw(auth(p, "uid"), p);
            case "/feeling/trade/buyProduct":
                u = auth(p, "uid");
                double amount = money(dbl(p, "tradeAmount"));
                if (amount <= 0) throw new Fail(2001, "请输入充值金额");
                Trade t = trade(u, 2, 1, amount, 2, 1);
                return "orderId=" + t.orderId + "&amount=" + amount + "&noticeType=" + p.get("noticeType") + "&subject=充值";
            default:
                throw new Fail(404, "接口不存在: " + path);
        }
    }

    private Object feed(User u, Map<String, String> p) {
        double lat = dbl(p, "lat"), lon = dbl(p, "lon");
        Set<Integer> seen = new HashSet<>();
        List<Map<String, Object>> list = new ArrayList<>();
        // the app pages by offset through one session of the feed, which its first page starts:
        // cards swiped since then keep their places, so no unseen card is skipped
        if (u != null && num(p, "offset", 0) == 0) u.feedSince = now;
        for (Node n : newest(nodes, n -> true)) {
            Card c = cards.get(n.eid);
            if (c.deleted || days(c) < 0 || seen.contains(c.id)
                    || (u != null && (c.uid == u.id || (c.swiped.contains(u.id) && c.swipedAt.get(u.id) <= u.feedSince) || c.reports.containsKey(u.id)))) {
                continue;
            }
            boolean known = (lat != 0 || lon != 0) && (n.lat != 0 || n.lon != 0);
            double meters = known ? distance(lat, lon, n.lat, n.lon) : 0;
            if (meters > RANGE_KM * 1000) continue;
            seen.add(c.id);
            Map<String, Object> m = card(c, u);
            m.put("id", n.id);
            m.put("eid", c.id);
            m.put("eventCity", n.city);
            m.put("distMeter", (double) Math.round(meters));
            m.put("distKm", Math.round(meters / 100) / 10.0);
            list.add(m);
        }
        return page(list, p, 10);
    }

    private Object swipe(User u, Card c, Map<String, String> p, boolean spread) {
        if (c.uid == u.id) throw new Fail(2001, "不能传播自己的卡片");
        if (c.swiped.contains(u.id)) throw new Fail(2001, "您已经处理过这张卡片");
        c.swiped.add(u.id);
        c.swipedAt.put(u.id, now);
        c.shows.merge(day(now), 1, Integer::sum);
        locate(u, p);
        if (!spread) {
            c.skips++;
            return null;
        }
        c.spreads++;
        c.spreaders.add(u.id);
        c.spreadDays.merge(day(now), 1, Integer::sum);
        String city = p.get("eventCity");  // sent URL-encoded once more than the query encoding
        node(c, u, city != null && city.contains("%") ? URLDecoder.decode(city, StandardCharsets.UTF_8) : city);
        u.spreads++;
        u.score++;
        User owner = users.get(c.uid);
        c.noSpreadReason = rate(c) < MIN_SPREAD_RATE ? 1 : 0;
        double earn = c.noSpreadReason == 1 ? 0 : money(Math.min(UNIT_PRICE, MAX_REWARD - c.reward));
        if (earn > 0) {
            c.reward = money(c.reward + earn);
            owner.reward = money(owner.reward + earn);
            owner.rewardTotal = money(owner.rewardTotal + earn);
        }
        double amount = -1;
        Fund f = c.fund;
        if (f != null) {
            amount = 0;
            int left = f.expect - f.given;
            if (left > 0 && f.balance > 0) {
                amount = left == 1 ? f.balance : f.giveType == 2
                        ? money(Math.min(Math.max(0.01, rnd.nextDouble() * 2 * f.balance / left), f.balance - 0.01 * (left - 1)))
                        : money(Math.min(f.pay / f.expect, f.balance));
                f.balance = money(f.balance - amount);
                f.given++;
                u.reward = money(u.reward + amount);
                u.rewardTotal = money(u.rewardTotal + amount);
                packet(u.id, 3, c.id, amount, 2);
            }
        }
        notify(c, u, false);
        return map("spreadAmount", amount);
    }

    private Object publish(User u, Map<String, String> p, Map<String, byte[]> up, String base, String type) {
        Card c = new Card();
        c.type = type;
        if (type.equals("text")) {
            c.text = need(p, "eventTextVo.content");
        } else if (type.equals("vote")) {
            c.title = need(p, "eventVoteVo.title");
            c.voteType = num(p, "eventVoteVo.voteType", 1);
            int n = 0;
            for (int i = 1; i <= 5; i++) {
                String o = p.get("eventVoteVo.option" + i);
                if (o != null && !o.isEmpty()) c.options[n++] = o;
            }
            if (n < 2) throw new Fail(2001, "投票至少需要两个选项");
        } else {
            c.remark = p.get("eventPicVo.remark");
            for (int i = 0; up.containsKey("file" + i); i++) {
                c.pics.add(base + store(up.get("file" + i)));
            }
            if (c.pics.isEmpty()) throw new Fail(2001, "请选择图片");
        }
        if (p.containsKey("totalAmount")) {
            Fund f = new Fund();
            f.pay = f.balance = money(dbl(p, "totalAmount"));
            f.expect = num(p, "expectSpreads", 0);
            f.giveType = num(p, "redPackageType", 1);
            f.source = num(p, "useReward", 2);
            if (f.expect <= 0 || f.pay < MIN_RED_TOTAL || f.pay / f.expect < MIN_RED_AVG) {
                throw new Fail(2001, "红包总额不少于" + MIN_RED_TOTAL + "元，平均每个不少于" + MIN_RED_AVG + "元");
            }
            if ((f.source == 1 ? u.reward : u.payfor) < f.pay) throw new Fail(2006, "余额不足");
            c.fund = f;
        }
        int wanted = num(p, "lableId", 0);
        if (u.bizName != null) {
            c.bizUid = u.id;
            c.lableId = u.labels.contains(wanted) ? wanted : u.labels.isEmpty() ? 0 : u.labels.get(0);
        }
        c.id = ++seq;
        c.uid = u.id;
        c.time = now;
        c.city = p.get("eventCity");
        c.mobile = u.mobile;
        Fund f = c.fund;
        if (f != null) {
            if (f.source == 1) u.reward = money(u.reward - f.pay);
            else u.payfor = money(u.payfor - f.pay);
            f.id = ++seq;
            f.uid = u.id;
            f.eid = c.id;
            f.time = now;
            funds.add(f);
        }
        long today = cards.values().stream().filter(x -> x.uid == u.id && day(x.time) == day(now)).count();
        cards.put(c.id, c);
        locate(u, p);
        node(c, u, c.city);
        u.score += 2;
        boolean rewarded = today < REWARD_MAX_NUM;
        if (rewarded) {
            c.publishReward = PUBLISH_PRICE;
            u.reward = money(u.reward + PUBLISH_PRICE);
            u.rewardTotal = money(u.rewardTotal + PUBLISH_PRICE);
        }
        return map("eventId", c.id, "oneDayMaxRewards", REWARD_MAX_NUM, "rewardFail", rewarded ? 0 : 1,
                "publishReward", c.publishReward, "redpackageStatus", c.fund != null ? 1 : 0);
    }

    private Object withdraw(User u, Map<String, String> p) {
        int type = num(p, "type", 0);
        if (type != 1 && type != 2) throw new Fail(2001, "请选择一种提现方式");
        double amount = money(dbl(p, "tradeAmount"));
        double[] rule = TRADE_RULES[type - 1];
        if (amount < rule[0] || amount > rule[1]) throw new Fail(2001, "单次提现金额须在" + rule[0] + "到" + rule[1] + "元之间");
        if ((type == 1 ? u.reward : u.payfor) < amount) throw new Fail(2006, "余额不足");
        if (type == 1) u.reward = money(u.reward - amount);
        else u.payfor = money(u.payfor - amount);
        Trade t = trade(u, 4, num(p, "tradeChannel", 1), amount, type, 2);
        t.account = need(p, "exAccount");
        t.name = need(p, "exRealname");
        return null;
    }

    /** Notices about a card's new activity for its owner and everyone taking part, but the actor. */
    private void notify(Card c, User actor, boolean comment) {
        Set<Integer> to = new LinkedHashSet<>();
        to.add(c.uid);
        to.addAll(members(c));
        to.remove(actor.id);
        to.removeAll(c.pushOff);
        for (int uid : to) {
            Notice n = new Notice();
            n.uid = uid;
            n.eid = c.id;
            n.comment = comment;
            notices.add(n);
        }
    }

    private Set<Integer> members(Card c) {
        Set<Integer> s = new HashSet<>(c.spreaders);
        s.addAll(c.voters);
        s.addAll(c.favorites.keySet());
        commentsOf(c).forEach(x -> s.add(x.uid));
        return s;
    }

    /** Cards with notices for u: ownFlag 1 = own cards, 2 = others'; currentFlag 1 = spreading, 2 = ended. */
    private Object noticeList(User u, Map<String, String> p) {
        boolean own = num(p, "ownFlag", 1) != 2, current = num(p, "currentFlag", 1) != 2;
        List<Card> list = newest(notices, n -> n.uid == u.id).stream().map(n -> cards.get(n.eid)).distinct()
                .filter(c -> !c.deleted && (c.uid == u.id) == own && (days(c) >= 0) == current).collect(Collectors.toList());
        return map("count", list.size(), "list", out(page(list, p, 10), c -> {
            Map<String, Object> m = card(c, u);
            m.put("newNoticeTimes", notices.stream().filter(n -> n.uid == u.id && n.eid == c.id && !n.read).count());
            return m;
        }));
    }

    /** First-level comments, newest first and paged, each followed by its replies. */
    private Object commentList(User u, Card c, Map<String, String> p) {
        if (num(p, "fromNewNotice", 0) == 1) {
            notices.stream().filter(n -> n.uid == u.id && n.eid == c.id).forEach(n -> n.read = true);
        }
        List<Comment> all = commentsOf(c);
        List<Comment> firsts = newest(all, x -> x.fromCommentId == 0);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Comment f : page(firsts, p, 10)) {
            list.add(comment(f));
            all.stream().filter(x -> x.fromCommentId == f.id).forEach(x -> list.add(comment(x)));
        }
        return map("commentList", list, "spreadCount", c.spreads, "noReplyCount", firsts.size(), "commentCount", all.size());
    }

    private Map<String, Object> comment(Comment x) {
        User a = users.get(x.uid), to = users.get(x.replyToUid);
        return map("id", x.id, "eid", x.eid, "uid", x.uid, "nickName", a.nickName, "avatar", a.avatar, "comment", x.text,
                "createTime", x.time, "replyToUid", x.replyToUid, "replyToNickName", to == null ? null : to.nickName,
                "fromCommentId", x.fromCommentId);
    }

    private Comment comment(Card c, int id) {
        return comments.stream().filter(x -> x.id == id && x.eid == c.id).findFirst().orElse(null);
    }

    private List<Comment> commentsOf(Card c) {
        return comments.stream().filter(x -> x.eid == c.id).collect(Collectors.toList());
    }

    /** A card as UserEventInfo / RecommendInfo; pushFlag is the viewer's push setting for it. */
    private Map<String, Object> card(Card c, User viewer) {
        User o = users.get(c.uid);
        Map<String, Object> m = map("id", c.id, "uid", c.uid, "eventType", c.type, "eventCity", c.city,
                "nickName", o.nickName, "avatar", o.avatar, "gender", o.gender, "mobile", c.mobile, "lat", c.lat,
                "lon", c.lon, "createTime", c.time, "days", days(c), "status", c.deleted ? -1 : 1,
                "spreadTimes", c.spreads, "skipTimes", c.skips, "commentTimes", commentsOf(c).size(),
                "redPackageFlag", c.fund != null ? 1 : 0, "remark", c.remark, "spic", spic(c));
        if (c.bizUid > 0) {
            m.put("bizUid", c.bizUid);
            m.put("slogen", o.slogen);
            m.put("avaterUrl", o.avatar);
        }
        if (c.lableId > 0) {
            m.put("lableId", c.lableId);
            m.put("lableName", labels.get(c.lableId)[0]);
        }
        if (c.text != null) m.put("eventTextVo", map("content", c.text));
        if (c.title != null) m.put("eventVoteVo", vote(c));
        if (!c.pics.isEmpty()) m.put("eventPicVos", out(c.pics, x -> map("picPath", x, "remark", c.remark)));
        if (viewer != null) m.put("pushFlag", c.pushOff.contains(viewer.id) ? -1 : 1);
        return m;
    }

    private Map<String, Object> vote(Card c) {
        Map<String, Object> m = map("id", c.id, "voteType", c.voteType, "title", c.title);
        for (int i = 0; i < 5; i++) {
            m.put("option" + (i + 1), c.options[i]);
            m.put("votes" + (i + 1), c.votes[i]);
        }
        return m;
    }

    private Map<String, Object> label(int id, int uid) {
        String[] l = labels.get(id);
        return map("id", id, "lableId", id, "selectId", followId(uid, id), "name", l[0], "ename", l[1], "info", l[2],
                "publishNums", cards.values().stream().filter(c -> !c.deleted && c.lableId == id).count(),
                "bizNums", users.values().stream().filter(u -> u.labels.contains(id)).count());
    }

    private int followId(int uid, int lableId) {
        return follows.entrySet().stream().filter(e -> e.getValue()[0] == uid && e.getValue()[1] == lableId)
                .map(Map.Entry::getKey).findFirst().orElse(0);
    }

    /** A user as others see it. */
    private Map<String, Object> pub(User u) {
        int lv = 0;
        while (lv < LEVELS.length - 2 && u.score >= LEVELS[lv + 1]) lv++;
        List<Card> own = cards.values().stream().filter(c -> c.uid == u.id && !c.deleted).collect(Collectors.toList());
        return map("id", String.valueOf(u.id), "nickName", u.nickName, "avatar", u.avatar, "gender", u.gender,
                "cityCode", u.cityCode, "status", u.status, "imUname", u.imUname, "createTime", u.time,
                "events", own.size(), "sendAround", u.spreads, "score", u.score, "thisScore", LEVELS[lv],
                "nextScore", LEVELS[lv + 1], "picEvents", own.stream().filter(c -> c.type.equals("pic")).count(),
                "textEvents", own.stream().filter(c -> c.type.equals("text")).count(),
                "voteEvents", own.stream().filter(c -> c.type.equals("vote")).count());
    }

    /** A user as the user itself sees it, with the login token and IM account. */
    private Map<String, Object> self(User u) {
        Map<String, Object> m = pub(u);
        m.put("loginToken", u.token);
        m.put("mobile", u.mobile);
        m.put("imUpwd", u.imUpwd);
        return m;
    }

    /** Refunds what is left on red packets of deleted or ended cards. */
    private void settle() {
        for (Fund f : funds) {
            Card c = cards.get(f.eid);
            if (f.balance > 0 && (c.deleted || days(c) < 0)) {
                User u = users.get(f.uid);
                if (f.source == 1) u.reward = money(u.reward + f.balance);
                else u.payfor = money(u.payfor + f.balance);
                f.refund = f.balance;
                f.balance = 0;
            }
        }
    }

    private User newUser(String mobile, String pwd) {
        User u = new User();
        u.id = ++seq;
        u.mobile = mobile;
        u.pwd = pwd;
        u.time = now;
        u.imUname = "u" + u.id;
        u.imUpwd = UUID.randomUUID().toString().substring(0, 8);
        users.put(u.id, u);
        return u;
    }

    private void node(Card c, User u, String city) {
        Node n = new Node();
        n.id = ++seq;
        n.city = city;
        n.eid = c.id;
        n.uid = u.id;
        n.lat = u.lat;
        n.lon = u.lon;
        n.time = now;
        nodes.add(n);
        if (n.uid == c.uid) {
            c.lat = u.lat;
            c.lon = u.lon;
        }
    }

    private void packet(int uid, int type, int eid, double amount, int status) {
        Packet k = new Packet();
        k.id = ++seq;
        k.uid = uid;
        k.type = type;
        k.eid = eid;
        k.amount = amount;
        k.status = status;
        k.time = now;
        packets.add(k);
    }

    /** A trade that waits for the outside payment system, which this stand-in never confirms. */
    private Trade trade(User u, int type, int channel, double amount, int rewardFlag, int income) {
        Trade t = new Trade();
        t.id = ++seq;
        t.orderId = (type == 4 ? "W" : "R") + t.id;
        t.uid = u.id;
        t.type = type;
        t.channel = channel;
        t.status = 1;
        t.amount = amount;
        t.rewardFlag = rewardFlag;
        t.income = income;
        t.time = now;
        trades.add(t);
        return t;
    }

    private String store(byte[] data) {
        String name = "f" + (++seq) + ".jpg";
        files.put(name, data);
        return "/files/" + name;
    }

    private void locate(User u, Map<String, String> p) {
        if (p.containsKey("lat") && p.containsKey("lon")) {
            u.lat = dbl(p, "lat");
            u.lon = dbl(p, "lon");
        }
    }

    private User byMobile(String mobile) {
        return users.values().stream().filter(u -> u.mobile.equals(mobile)).findFirst().orElse(null);
    }

    /** The user named by p[key] if p's loginToken is that user's current one, else code 2011. */
    private User auth(Map<String, String> p, String key) {
        User u = users.get(num(p, key, 0));
        if (u == null || u.token == null || !u.token.equals(p.get("loginToken"))) {
            throw new Fail(2011, "登录已失效，请重新登录");
        }
        return u;
    }

    private Card card(Map<String, String> p) {
        Card c = cards.get(num(p, "eid", 0));
        if (c == null || c.deleted) throw new Fail(2003, "卡片不存在或已被删除");
        return c;
    }

    private void checkCode(String mobile, String code, boolean use) {
        Long sent = smsTimes.get(mobile);
        if (code == null || !code.equals(smsCodes.get(mobile)) || now - sent > 600000) {
            throw new Fail(2005, "验证码不正确");
        }
        if (use) smsTimes.put(mobile, 0L);  // used up: expired, still readable through lastSmsCode
    }

    private int days(Card c) {
        return LIFE_DAYS - (int) ((now - c.time) / DAY);
    }

    /** Spreads per show, in percent. */
    private double rate(Card c) {
        int shows = c.spreads + c.skips;
        return shows == 0 ? 0 : Math.round(c.spreads * 1000.0 / shows) / 10.0;
    }

    private List<Map<String, Object>> perDay(Map<Integer, Integer> counts) {
        return out(counts.entrySet(), e -> map("createDay", e.getKey(), "num", e.getValue()));
    }

    private static String spic(Card c) {
        return c.pics.isEmpty() ? null : c.pics.get(0);
    }

    private static String txt(Card c) {
        return c.text != null ? c.text : c.title != null ? c.title : c.remark;
    }

    private static int day(long time) {
        return Integer.parseInt(new SimpleDateFormat("yyyyMMdd").format(new Date(time)));
    }

    private static double money(double v) {
        return Math.round(v * 100) / 100.0;
    }

    private static double distance(double lat1, double lon1, double lat2, double lon2) {
        double a = Math.pow(Math.sin(Math.toRadians(lat2 - lat1) / 2), 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(Math.toRadians(lon2 - lon1) / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }

    private static String need(Map<String, String> p, String key) {
        String v = p.get(key);
        if (v == null || v.trim().isEmpty()) throw new Fail(2001, "缺少参数 " + key);
        return v;
    }

    private static int num(Map<String, String> p, String key, int def) {
        return p.containsKey(key) ? (int) dbl(p, key) : def;
    }

    private static double dbl(Map<String, String> p, String key) {
        try {
            return p.containsKey(key) ? Double.parseDouble(p.get(key)) : 0;
        } catch (NumberFormatException e) {
            throw new Fail(2001, "参数错误 " + key);
        }
    }

    /** items matching keep, newest (last added) first. */
    private static <T> List<T> newest(Collection<T> items, Predicate<T> keep) {
        List<T> list = items.stream().filter(keep).collect(Collectors.toList());
        Collections.reverse(list);
        return list;
    }

    /** The slice offset..offset+limit of list (limit defaults to def). */
    private static <T> List<T> page(List<T> list, Map<String, String> p, int def) {
        int from = Math.min(list.size(), Math.max(0, num(p, "offset", 0)));
        return list.subList(from, Math.min(list.size(), from + Math.max(0, num(p, "limit", def))));
    }

    private static <T> List<Map<String, Object>> out(Collection<T> items, java.util.function.Function<T, Map<String, Object>> f) {
        return items.stream().map(f).collect(Collectors.toList());
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }
}
