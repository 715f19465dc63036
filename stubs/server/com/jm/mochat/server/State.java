/* Stand-in for the app's own HTTP backend: the in-memory state shared by its modules
 * (accounts, sessions, verification codes, texts, IM queues). Guarded by its own lock (the server
 * runs every handler synchronized on it). */
package com.jm.mochat.server;

import com.jm.mochat.server.StandInServer.Fail;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.BiConsumer;

public final class State {
    static final SecureRandom RANDOM = new SecureRandom();
    static final long CODE_LIFE_MS = 10 * 60_000;

    /** An account; {@code info} holds the profile fields sent to the app as they are. */
    public static final class Account {
        public final int id;
        public String token = UUID.randomUUID().toString().replace("-", "");
        public String password;
        public String session;
        public boolean frozen;
        public final Map<String, Object> info = new LinkedHashMap<>();

        Account(int id) {
            this.id = id;
        }

        public String mobile() {
            return (String) info.get("mobile");
        }

        /** The user object of login/getUserInfo replies. */
        public Map<String, Object> toMap() {
            Map<String, Object> m = new LinkedHashMap<>(info);
            m.put("sessionId", session == null ? "" : session);
            m.put("token", token);
            return m;
        }
    }

    public final Map<Integer, Account> accounts = new LinkedHashMap<>();
    final Map<String, Account> sessions = new HashMap<>();
    /** Third-party sign-ins ("<type>_<openid>") linked to accounts, and WeChat profiles not yet linked. */
    final Map<String, Account> links = new HashMap<>();
    final Map<String, String> pendingNick = new HashMap<>();
    final Map<String, String> pendingAvatar = new HashMap<>();
    /** mobile -> type -> {code, issued ms}; lastCode: mobile -> last code issued. */
    final Map<String, Map<String, Object[]>> codes = new HashMap<>();
    final Map<String, String> lastCode = new HashMap<>();
    /** configure/get texts by name; content/get items by id ({id,name,content}). */
    public final Map<String, String> configure = new LinkedHashMap<>();
    public final Map<Integer, Map<String, Object>> contents = new LinkedHashMap<>();
    public final Map<String, Object> version = new LinkedHashMap<>();
    public final List<Map<String, Object>> ads = new ArrayList<>();
    public final List<Map<String, Object>> suggestions = new ArrayList<>(), reports = new ArrayList<>();
    /** IM: userId -> queue (message seq = index + 1). */
    final Map<String, List<Map<String, Object>>> queues = new HashMap<>();

    State() {
        configure.put("hyy", "用户协议：使用本应用即表示您同意遵守本协议的全部条款。");
        configure.put("zcxy", "注册协议：注册账号前请仔细阅读本协议。");
        configure.put("gywm", "关于我们：一款聊天、交友与购物的应用。");
        // 遮罩开关（"1" 时聊天里不显示红包、转账）：关
        configure.put("zheZhu", "0");
        String[][] items = {{"隐私政策", "我们重视您的隐私，仅在提供服务所需时收集信息。"},
                {"关于我们", "一款聊天、交友与购物的应用。"}, {"用户协议", "使用本应用即表示您同意遵守本协议的全部条款。"},
                {"客服电话", "400-800-0000"}, {"充值说明", "充值金额实时到账。"}, {"钱包明细说明", "明细记录钱包的每一笔收支。"},
                {"支持银行卡", "支持各大银行的借记卡。"}};
        for (int i = 0; i < items.length; i++) {
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("id", i + 1);
            c.put("name", items[i][0]);
            c.put("content", items[i][1]);
            contents.put(i + 1, c);
        }
        version.put("versionCode", 1);
        version.put("versionName", "1.0");
        version.put("content", "");
        version.put("url", "");
        version.put("isMust", 0);
    }

    public Account account(String id) {
        try {
            return id == null ? null : accounts.get(Integer.valueOf(id.trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public Account byMobile(String mobile) {
        for (Account a : accounts.values()) if (mobile.equals(a.mobile())) return a;
        return null;
    }

    public Account bySession(String sessionId) {
        return sessionId == null ? null : sessions.get(sessionId);
    }

    public Account byToken(String token) {
        for (Account a : accounts.values()) if (a.token.equals(token)) return a;
        return null;
    }

    Account create(String mobile, String password, String nick) {
        Account a = new Account(accounts.size() + 1);
        String no = String.valueOf(10000000 + a.id);
        a.password = password == null || password.isEmpty() ? null : password;
        a.info.put("id", a.id);
        a.info.put("accountId", a.id);
        a.info.put("no", no);
        a.info.put("nick", nick == null || nick.isEmpty() ? "用户" + no : nick);
        a.info.put("avatar", "");
        a.info.put("mobile", mobile);
        a.info.put("sex", 0);
        a.info.put("birth", "");
        a.info.put("signature", "");
        a.info.put("isSearch", 1);
        accounts.put(a.id, a);
        return a;
    }

    /**
     * Starts a new session and IM token for the account, ending its previous ones (a login on another
     * device squeezes the old one out), and returns the user object.
     */
    Map<String, Object> login(Account a) {
        if (a.frozen) throw new Fail("账号已冻结");
        endSession(a);
        a.session = UUID.randomUUID().toString().replace("-", "");
        a.token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(a.session, a);
        return a.toMap();
    }

    void endSession(Account a) {
        if (a.session != null) sessions.remove(a.session);
        a.session = null;
    }

    String issueCode(String mobile, String type) {
        String code = String.valueOf(100000 + RANDOM.nextInt(900000));
        codes.computeIfAbsent(mobile, k -> new HashMap<>()).put(type, new Object[]{code, System.currentTimeMillis()});
        lastCode.put(mobile, code);
        return code;
    }

    /** Checks a code issued for the mobile (of any type, within its lifetime) and uses it up. */
    void useCode(String mobile, String code) {
        Map<String, Object[]> m = codes.get(mobile);
        if (m != null && code != null) {
            for (Map.Entry<String, Object[]> e : m.entrySet()) {
                Object[] c = e.getValue();
                if (c[0].equals(code.trim()) && System.currentTimeMillis() - (Long) c[1] < CODE_LIFE_MS) {
                    m.remove(e.getKey());
                    return;
                }
            }
        }
        throw new Fail("验证码错误或已过期");
    }

    /** Friendships, kept in both directions: owner id -> friend id -> the owner's settings for that friend. */
    public final Map<Integer, Map<Integer, Map<String, Object>>> friends = new HashMap<>();
    /** Group id -> member user ids; the groups module keeps it up to date. */
    public final Map<String, Set<String>> members = new HashMap<>();
    /** Group id -> members barred from grabbing its red envelopes (禁抢红包); kept by the groups module. */
    public final Map<String, Set<String>> noRed = new HashMap<>();
    /** Checks a member's own group message (group id, user id) before the relay takes it: throws Fail when he is muted. */
    public BiConsumer<String, String> groupSend = (groupId, userId) -> { };
    /** Wallet: balance (yuan) and pay password per account, and every balance movement as a bill. */
    public final Map<Integer, BigDecimal> balances = new HashMap<>();
    public final Map<Integer, String> payPasswords = new HashMap<>();
    public final List<Map<String, Object>> bills = new ArrayList<>();
    /** Shop: every order, kept by the shop module (the merchant's shipping is no route: it sets an order's state here). */
    public final List<Map<String, Object>> orders = new ArrayList<>();

    public boolean isFriend(int a, int b) {
        Map<Integer, Map<String, Object>> m = friends.get(a);
        return m != null && m.containsKey(b);
    }

    /** Members (user ids) of a group or discussion. */
    public Set<String> groupMembers(String groupId) {
        Set<String> m = members.get(groupId);
        return m == null ? Collections.<String>emptySet() : m;
    }

    /** Checks the account's pay password: it must be set and match. */
    public void checkPayPassword(int accountId, String payPassword) {
        String set = payPasswords.get(accountId);
        if (set == null) throw new Fail("请先设置支付密码");
        if (!set.equals(payPassword)) throw new Fail("支付密码错误");
    }

    /** Adds amount (negative: takes it) to the account's balance and records the bill; never below zero. */
    public void move(int accountId, BigDecimal amount, int type, String message) {
        BigDecimal now = balances.getOrDefault(accountId, BigDecimal.ZERO).add(amount);
        if (now.signum() < 0) throw new Fail("余额不足");
        balances.put(accountId, now);
        Map<String, Object> bill = new LinkedHashMap<>();
        bill.put("accountId", accountId);
        bill.put("amount", amount);
        bill.put("type", type);
        bill.put("message", message);
        bill.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        bills.add(bill);
    }

    /** Puts an IM message (content as JSON text) into a conversation, as if fromUserId had sent it. */
    public synchronized Map<String, Object> deliver(String fromUserId, int type, String toUserIdOrGroupId, String objectName, String contentJson) {
        String b64 = Base64.getEncoder().encodeToString(contentJson.getBytes(StandardCharsets.UTF_8));
        return post(fromUserId, type, toUserIdOrGroupId, objectName, b64);
    }

    /**
     * Queues a message: private/system (1, 6) to the target user with the sender as conversation target;
     * discussion/group (2, 3) to every other member with the group as target. Returns {uid, sentTime}.
     */
    Map<String, Object> post(String from, int type, String to, String objectName, String content) {
        List<String> rcpt = new ArrayList<>();
        String target;
        if (type == 2 || type == 3) {
            Set<String> members = groupMembers(to);
            if (!members.contains(from)) throw new Fail("not a member of group " + to);
            for (String m : members) if (!m.equals(from)) rcpt.add(m);
            target = to;
        } else if (type == 1 || type == 5 || type == 6) {
            // 客服 (5): the service desk is no account; its id (e.g. "service") keys its queue
            if (type != 5 && account(to) == null) throw new Fail("unknown target " + to);
            rcpt.add(to);
            target = from;
        } else {
            throw new Fail("unsupported conversation type " + type);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("uid", UUID.randomUUID().toString());
        out.put("sentTime", System.currentTimeMillis());
        for (String r : rcpt) {
            List<Map<String, Object>> q = queues.computeIfAbsent(r, k -> new ArrayList<>());
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("seq", q.size() + 1);
            m.put("uid", out.get("uid"));
            m.put("senderUserId", from);
            m.put("type", type);
            m.put("targetId", target);
            m.put("objectName", objectName);
            m.put("content", content);
            m.put("sentTime", out.get("sentTime"));
            q.add(m);
        }
        return out;
    }

    /** The user's queued messages with seq > after. */
    List<Map<String, Object>> pull(String userId, long after) {
        List<Map<String, Object>> q = queues.getOrDefault(userId, Collections.emptyList());
        return new ArrayList<>(q.subList((int) Math.min(Math.max(after, 0), q.size()), q.size()));
    }
}
