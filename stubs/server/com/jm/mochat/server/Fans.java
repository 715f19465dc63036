/* Stand-in for the app's own HTTP backend: friends, friend requests, blacklist, phone book (fans/*;
 * parameters as src/main/java/com/jm/mochat/http/tool/FansHttpTool.java sends them). */
package com.jm.mochat.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jm.mochat.server.StandInServer.Fail;
import com.jm.mochat.server.StandInServer.Reply;
import com.jm.mochat.server.StandInServer.Request;
import com.jm.mochat.server.State.Account;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Fans {
    private final State st;

    private Fans(State st) {
        this.st = st;
    }

    /** A friend request; state 0 pending, 1 accepted. The remark is what the requester calls the other. */
    private static final class News {
        long id;
        int from, to, state;
        boolean read;
        String content, remark, inviteId, createTime;
    }

    private final List<News> news = new ArrayList<>();
    /** Remarks set on users who are not (yet) friends: owner -> user -> remark. */
    private final Map<Integer, Map<Integer, String>> notes = new HashMap<>();
    private final List<Map<String, Object>> history = new ArrayList<>();
    private long nextId;

    static void register(StandInServer s) {
        new Fans(s.state).routes(s);
    }

    private void routes(StandInServer s) {
        s.route("fans/list", r -> friends(r.user(), r.get("keyword"), false));
        s.route("fans/listBlack", r -> friends(r.user(), r.get("keyword"), true));
        s.route("fans/getByFaId", r -> user(r.user(), account(r.need("faId"))));
        s.route("fans/getByNo", r -> {
            Account me = r.user(), a = null;
            String no = r.need("no").trim();
            for (Account x : st.accounts.values()) if (no.equals(x.info.get("no")) || no.equals(x.mobile())) a = x;
            // 隐私设置里关闭了“通过手机号/ID 搜索到我”的用户搜不到
            if (a == null || a != me && Integer.valueOf(0).equals(a.info.get("isSearch"))) throw new Fail("该用户不存在");
            return user(me, a);
        });
        s.route("fans/addByUId", r -> ask(r.user(), account(r.need("byUserId")), r.get("content"), r.get("remark"), r.get("inviteId")));
        s.route("fans/addFans", r -> {
            Account a = st.byMobile(r.need("mobile"));
            if (a == null) throw new Fail("该用户未注册");
            return ask(r.user(), a, r.get("content"), null, null);
        });
        s.route("fans/newFansNum", r -> {
            int me = r.user().id, n = 0;
            for (News x : news) if (x.to == me && x.state == 0 && !x.read) n++;
            return n;
        });
        s.route("fans/pageNews", r -> {
            int me = r.user().id;
            List<Map<String, Object>> out = new ArrayList<>();
            for (int i = news.size() - 1; i >= 0; i--) {
                News x = news.get(i);
                if (x.to != me) continue;
                x.read = true;
                Account from = st.accounts.get(x.from);
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", x.id);
                m.put("accountId", x.from);
                m.put("nick", from.info.get("nick"));
                m.put("avatar", from.info.get("avatar"));
                m.put("content", x.content);
                m.put("state", x.state);
                m.put("createTime", x.createTime);
                out.add(m);
            }
            return r.page(out);
        });
        s.route("fans/examineNews", r -> {
            Account me = r.user();
            News x = null;
            for (News n : news) if (String.valueOf(n.id).equals(r.need("faId")) && n.to == me.id) x = n;
            if (x == null) throw new Fail("申请不存在");
            if (x.state != 0) throw new Fail("该申请已处理");
            x.state = 1;
            if (!st.isFriend(me.id, x.from)) {
                settings(me.id, x.from).put("remark", notes.getOrDefault(me.id, Collections.emptyMap()).get(x.from));
                String remark = x.remark == null || x.remark.isEmpty() ? notes.getOrDefault(x.from, Collections.emptyMap()).get(me.id) : x.remark;
                settings(x.from, me.id).put("remark", remark);
                st.deliver(String.valueOf(me.id), 1, String.valueOf(x.from), "RC:InfoNtf",
                        "{\"message\":\"我通过了你的好友验证请求，现在我们可以开始聊天了\"}");
            }
            return new Reply(1, "已添加", null);
        });
        s.route("fans/delFans", r -> {
            int me = r.user().id, other = r.intOf("byUserId", 0);
            if (!st.isFriend(me, other)) throw new Fail("对方不是你的好友");
            st.friends.get(me).remove(other);
            st.friends.get(other).remove(me);
            return new Reply(1, "删除成功", null);
        });
        s.route("fans/setBlack", r -> {
            Map<String, Object> set = friendSettings(r);
            int black = Integer.valueOf(1).equals(set.get("isBlack")) ? 0 : 1;
            set.put("isBlack", black);
            return new Reply(1, black == 1 ? "已加入黑名单" : "已移出黑名单", black);
        });
        s.route("fans/setRemark", r -> {
            int me = r.user().id, other = account(r.need("byUserId")).id;
            String remark = r.get("remark");
            remark = remark == null || remark.trim().isEmpty() ? null : remark.trim();
            if (!st.isFriend(me, other)) {
                if (r.get("remark") == null || r.get("timeType") != null || r.get("isDestruction") != null) throw new Fail("对方不是你的好友");
                notes.computeIfAbsent(me, k -> new HashMap<>()).put(other, remark);
                return new Reply(1, "备注已保存", null);
            }
            Map<String, Object> set = st.friends.get(me).get(other);
            int destruction = r.intOf("isDestruction", 0), timeType = r.intOf("timeType", 0);
            if (destruction < 0 || destruction > 1 || timeType < 0 || timeType > 5) throw new Fail("参数错误");
            if (r.get("remark") != null) set.put("remark", remark);
            if (r.get("isDestruction") != null) set.put("isDestruction", destruction);
            if (r.get("timeType") != null) {
                set.put("timeType", timeType);
                set.put("expirationTime", timeType == 0 ? null : r.get("expirationTime"));
            }
            return new Reply(1, "设置成功", null);
        });
        s.route("fans/phoneBook", r -> {
            int me = r.user().id;
            List<Map<String, Object>> out = new ArrayList<>();
            JsonElement books;
            try {
                books = JsonParser.parseString(r.need("phoneBooks"));
            } catch (RuntimeException e) {
                throw new Fail("通讯录格式错误");
            }
            if (!books.isJsonArray()) throw new Fail("通讯录格式错误");
            for (JsonElement e : books.getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject();
                String mobile = o.has("mobile") ? o.get("mobile").getAsString() : "";
                Account a = st.byMobile(mobile);
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("name", o.has("name") ? o.get("name").getAsString() : "");
                m.put("mobile", mobile);
                m.put("avatar", a == null ? "" : a.info.get("avatar"));
                m.put("isRegister", a != null);
                m.put("isFriend", a != null && (a.id == me || st.isFriend(me, a.id)));
                out.add(m);
            }
            return out;
        });
        s.route("fans/saveHistory", r -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("accountId", r.user().id);
            m.put("type", r.intOf("type", 0));
            m.put("receiverId", r.need("receiverId"));
            m.put("message", r.get("message"));
            m.put("createTime", now());
            history.add(m);
            return null;
        });
    }

    private Account account(String id) {
        Account a = st.account(id);
        if (a == null) throw new Fail("该用户不存在");
        return a;
    }

    /** The owner's settings for the friend, created with the friendship when missing. */
    private Map<String, Object> settings(int owner, int friend) {
        return st.friends.computeIfAbsent(owner, k -> new HashMap<>()).computeIfAbsent(friend, k -> new HashMap<>());
    }

    /** My settings for the byUserId friend; not a friend is an error. */
    private Map<String, Object> friendSettings(Request r) {
        int me = r.user().id, other = r.intOf("byUserId", 0);
        if (!st.isFriend(me, other)) throw new Fail("对方不是你的好友");
        return st.friends.get(me).get(other);
    }

    /** Sends a friend request (a repeated one replaces the pending one) and tells the other user through a system message. */
    private Reply ask(Account me, Account to, String content, String remark, String inviteId) {
        if (to.id == me.id) throw new Fail("不能添加自己为好友");
        if (st.isFriend(me.id, to.id)) throw new Fail("对方已经是你的好友");
        news.removeIf(x -> x.from == me.id && x.to == to.id && x.state == 0);
        News x = new News();
        x.id = ++nextId;
        x.from = me.id;
        x.to = to.id;
        x.content = content;
        x.remark = remark;
        x.inviteId = inviteId;
        x.createTime = now();
        news.add(x);
        Map<String, Object> text = Collections.singletonMap("content", me.info.get("nick") + "请求添加你为好友");
        st.deliver(String.valueOf(me.id), 6, String.valueOf(to.id), "RC:TxtMsg", StandInServer.GSON.toJson(text));
        return new Reply(1, "请求已发送", null);
    }

    /** My friends (or only the blacklisted ones), filtered by nick, remark, number or mobile. */
    private List<Map<String, Object>> friends(Account me, String keyword, boolean black) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map.Entry<Integer, Map<String, Object>> e : st.friends.getOrDefault(me.id, Collections.emptyMap()).entrySet()) {
            Map<String, Object> m = user(me, st.accounts.get(e.getKey()));
            if (black && !Integer.valueOf(1).equals(m.get("isBlack"))) continue;
            String k = keyword == null ? "" : keyword.trim();
            boolean hit = k.isEmpty();
            for (String f : new String[]{"nick", "remark", "no", "mobile"}) hit |= m.get(f) != null && m.get(f).toString().contains(k);
            if (hit) out.add(m);
        }
        return out;
    }

    /** A user as I see them: profile, my remark, whether we are friends, and my settings for them. */
    private Map<String, Object> user(Account me, Account a) {
        Map<String, Object> set = st.isFriend(me.id, a.id) ? st.friends.get(me.id).get(a.id) : null;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("accountId", a.id);
        for (String k : new String[]{"nick", "avatar", "mobile", "no", "sex", "signature"}) m.put(k, a.info.get(k));
        m.put("remark", set != null ? set.get("remark") : notes.getOrDefault(me.id, Collections.emptyMap()).get(a.id));
        m.put("isFans", set != null);
        if (set != null) {
            m.put("isBlack", set.getOrDefault("isBlack", 0));
            m.put("open1", set.getOrDefault("open1", 1));
            m.put("open2", set.getOrDefault("open2", 1));
            Map<String, Object> fans = new LinkedHashMap<>();
            for (String k : new String[]{"isBlack", "isDestruction", "timeType"}) fans.put(k, set.getOrDefault(k, 0));
            fans.put("expirationTime", set.get("expirationTime"));
            m.put("fansList", fans);
        }
        return m;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
