/* Stand-in for the app's own HTTP backend: groups, members, admins, muting, join requests and group codes
 * (group/*; parameters as src/main/java/com/jm/mochat/http/tool/GroupHttpTool.java and FansHttpTool's
 * group calls send them). */
package com.jm.mochat.server;

import com.jm.mochat.server.StandInServer.Fail;
import com.jm.mochat.server.StandInServer.Reply;
import com.jm.mochat.server.StandInServer.Request;
import com.jm.mochat.server.State.Account;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

final class Groups {
    /** Hours of each timeType (定期清理聊天记录: 永不, 24, 36, 48, 72 小时). */
    private static final int[] CLEAN_HOURS = {0, 24, 36, 48, 72};
    /** Days of each pageNotAliveUsers type (三天, 一周, 一月). */
    private static final int[] IDLE_DAYS = {3, 7, 30};

    /** A group; user ids as strings. members (join order) is the same set as State.members' entry, noRed as State.noRed's. */
    private static final class Group {
        String id, owner, name, image = "", notice = "", noticeBy, noticeTime = "", code, createTime, expirationTime = "";
        int gagType, isOpen, isScreenshots, isShield, timeType;
        final Set<String> members = new LinkedHashSet<>(), admins = new HashSet<>(), gag = new HashSet<>(), noRed = new HashSet<>();
        final Map<String, String> nicks = new HashMap<>();
        final Map<String, Integer> showNick = new HashMap<>();
        /** member -> time of the last message he sent into the group */
        final Map<String, Long> spoke = new HashMap<>();
        /** applicant or inviter -> users waiting for the owner's or an admin's review */
        final Map<String, Set<String>> pending = new HashMap<>();
        /** who left, newest first: {accountId, nick, avatar, type (0 left, 1 removed by owner, 2 by admin), creatTime} */
        final List<Map<String, Object>> exits = new ArrayList<>();
    }

    private final State st;
    private final Map<String, Group> groups = new LinkedHashMap<>();
    private int nextId = 1000;

    private Groups(State st) {
        this.st = st;
        st.groupSend = this::speak;
    }

    static void register(StandInServer s) {
        new Groups(s.state).routes(s);
    }

    private void routes(StandInServer s) {
        s.route("group/create", r -> {
            Account me = r.user();
            List<Account> users = accounts(r.need("userIds"));
            for (Account u : users) if (!st.isFriend(me.id, u.id)) throw new Fail("只能邀请好友加入群聊");
            Group g = new Group();
            g.id = String.valueOf(++nextId);
            g.owner = String.valueOf(me.id);
            g.name = r.need("name").trim();
            g.createTime = time(System.currentTimeMillis());
            String image = r.save("image", me.id);
            if (image != null) g.image = image;
            g.members.add(g.owner);
            groups.put(g.id, g);
            st.members.put(g.id, g.members);
            st.noRed.put(g.id, g.noRed);
            add(g, me, users);
            return Integer.valueOf(g.id);
        });
        s.route("group/list", r -> {
            String me = String.valueOf(r.user().id), key = r.get("keyword") == null ? "" : r.get("keyword");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Group g : groups.values()) if (g.members.contains(me) && g.name.contains(key)) out.add(info(g));
            return out;
        });
        s.route("group/getDetail", r -> {
            Group g = mine(r);
            String me = String.valueOf(r.user().id);
            long now = System.currentTimeMillis();
            // 定期清理：到期后客户端清掉记录再来取详情，下一次到期时间从现在算起
            if (g.timeType > 0 && !g.expirationTime.isEmpty() && g.expirationTime.compareTo(time(now)) <= 0) {
                g.expirationTime = time(now + CLEAN_HOURS[g.timeType] * 3_600_000L);
            }
            Map<String, Object> m = info(g);
            m.put("userId", Integer.valueOf(g.owner));
            m.put("isMaster", g.owner.equals(me));
            m.put("isAdmin", g.admins.contains(me));
            m.put("notice", g.notice);
            m.put("updateTime", g.noticeTime);
            if (!g.notice.isEmpty()) m.put("info", user(g.noticeBy, "userId", "avatar"));
            m.put("gagType", g.gagType);
            m.put("isScreenshots", g.isScreenshots);
            m.put("isShield", g.isShield);
            m.put("timeType", g.timeType);
            m.put("expirationTime", g.expirationTime);
            m.put("groupNick", g.nicks.get(me));
            m.put("showNick", g.showNick.getOrDefault(me, 1));
            m.put("createTime", g.createTime);
            Long spoke = g.spoke.get(me);
            m.put("todayIsAlive", spoke != null && time(spoke).startsWith(time(now).substring(0, 10)));
            return m;
        });
        s.route("group/getInfo", r -> stranger(group(r.need("groupId")), r.user()));
        s.route("group/getInfoByCode", r -> stranger(byCode(r.need("code")), r.user()));
        s.route("group/getGroupCode", r -> {
            Group g = mine(r);
            if (g.code == null) g.code = UUID.randomUUID().toString().replace("-", "");
            return g.code;
        });
        s.route("group/listUsers", r -> {
            Group g = mine(r);
            String me = String.valueOf(r.user().id), key = r.get("keyword") == null ? "" : r.get("keyword");
            List<String> order = new ArrayList<>(g.members);
            order.remove(g.owner);
            order.add(0, g.owner); // 群主在第一位
            List<Map<String, Object>> out = new ArrayList<>();
            for (String id : order) {
                Map<String, Object> u = user(id, "userId", "avatar");
                String nick = g.nicks.get(id);
                if (!String.valueOf(u.get("nick")).contains(key) && (nick == null || !nick.contains(key))) continue;
                u.put("groupNick", nick);
                u.put("isAdmin", g.admins.contains(id) ? 1 : 0);
                u.put("isGagRed", g.noRed.contains(id) ? 1 : 0);
                Map<String, Object> set = st.friends.getOrDefault(Integer.valueOf(me), Collections.emptyMap()).get(Integer.valueOf(id));
                if (set != null && set.get("remark") != null && !"".equals(set.get("remark"))) u.put("remark", set.get("remark"));
                out.add(u);
            }
            return r.page(out);
        });
        s.route("group/updateInfo", r -> {
            Group g = mine(r);
            Account me = r.user();
            manager(g, me);
            if (r.get("name") != null) {
                if (r.get("name").trim().isEmpty()) throw new Fail("群名称不能为空");
                g.name = r.get("name").trim();
            }
            if (r.get("notice") != null) {
                g.notice = r.get("notice");
                g.noticeBy = String.valueOf(me.id);
                g.noticeTime = time(System.currentTimeMillis());
            }
            String image = r.save("image", me.id);
            if (image != null) g.image = image;
            if (r.get("timeType") != null) {
                int t = r.intOf("timeType", 0);
                if (t < 0 || t >= CLEAN_HOURS.length) throw new Fail("清理时间不正确");
                g.timeType = t;
                g.expirationTime = t == 0 ? "" : r.get("expirationTime") != null ? r.get("expirationTime")
                        : time(System.currentTimeMillis() + CLEAN_HOURS[t] * 3_600_000L);
            }
            return new Reply(1, "修改成功", null);
        });
        s.route("group/setNick", r -> {
            Group g = mine(r);
            String me = String.valueOf(r.user().id);
            if (r.get("nick") != null) {
                if (r.get("nick").trim().isEmpty()) g.nicks.remove(me);
                else g.nicks.put(me, r.get("nick").trim());
            }
            if (r.get("showNick") != null) g.showNick.put(me, r.intOf("showNick", 1) == 0 ? 0 : 1);
            return new Reply(1, "设置成功", null);
        });
        s.route("group/join", r -> {
            Group g = group(r.need("groupId"));
            Account me = r.user();
            List<Account> users = accounts(r.need("userIds"));
            if (!g.members.contains(String.valueOf(me.id))) {
                // 非成员凭群口令只能申请自己入群，分享口令的人须仍在群中
                if (users.size() != 1 || users.get(0).id != me.id) throw new Fail("你不在该群中");
                if (r.get("inviteId") == null || !g.members.contains(r.get("inviteId"))) throw new Fail("群口令已失效");
                return join(g, me, users, r.get("remark"));
            }
            users.removeIf(u -> g.members.contains(String.valueOf(u.id)));
            if (users.isEmpty()) throw new Fail("所选用户已在群中");
            for (Account u : users) if (!st.isFriend(me.id, u.id)) throw new Fail("只能邀请好友加入群聊");
            return join(g, me, users, r.get("remark"));
        });
        s.route("group/joinByCode", r -> {
            Group g = byCode(r.need("code"));
            Account me = r.user();
            if (g.members.contains(String.valueOf(me.id))) throw new Fail("你已在群中");
            return join(g, me, new ArrayList<>(Collections.singletonList(me)), r.get("remark"));
        });
        s.route("group/examineNews", r -> {
            Group g = mine(r);
            manager(g, r.user());
            Account by = st.account(r.need("byUserId"));
            Set<String> waiting = g.pending.remove(r.need("byUserId"));
            if (by == null || waiting == null) throw new Fail("该申请已处理");
            List<Account> agreed = accounts(r.need("userIds"));
            agreed.removeIf(u -> !waiting.contains(String.valueOf(u.id)) || g.members.contains(String.valueOf(u.id)));
            add(g, by, agreed);
            return new Reply(1, "审核完成", null);
        });
        s.route("group/eliminate", r -> {
            Group g = mine(r);
            String me = String.valueOf(r.user().id);
            manager(g, r.user());
            List<String> ids = ids(r.need("userIds"));
            for (String id : ids) target(g, me, id);
            for (String id : ids) leave(g, id, g.owner.equals(me) ? 1 : 2);
            return new Reply(1, "移除成功", null);
        });
        s.route("group/exit", r -> {
            Group g = mine(r);
            String me = String.valueOf(r.user().id);
            if (g.owner.equals(me)) throw new Fail("群主不能退出群聊，请先转让群主或解散该群");
            leave(g, me, 0);
            return new Reply(1, "已退出群聊", null);
        });
        s.route("group/dismiss", r -> {
            Group g = mine(r);
            owner(g, r.user());
            notice(g, g.owner, "群主已解散该群", null);
            groups.remove(g.id);
            st.members.remove(g.id);
            st.noRed.remove(g.id);
            return new Reply(1, "群已解散", null);
        });
        s.route("group/setOpen", r -> {
            Group g = mine(r);
            manager(g, r.user());
            g.isOpen = 1 - g.isOpen;
            return g.isOpen;
        });
        s.route("group/updateManage", r -> {
            Group g = mine(r);
            manager(g, r.user());
            if (r.get("isScreenshots") != null) g.isScreenshots = r.intOf("isScreenshots", 0) == 0 ? 0 : 1;
            if (r.get("isShield") != null) g.isShield = r.intOf("isShield", 0) == 0 ? 0 : 1;
            return new Reply(1, "设置成功", null);
        });
        s.route("group/setGag", r -> {
            Group g = mine(r);
            owner(g, r.user());
            g.gagType = r.intOf("gagType", 0) == 0 ? 0 : 1;
            return new Reply(1, g.gagType == 1 ? "已开启全员禁言" : "已关闭全员禁言", null);
        });
        s.route("group/addAdmin", r -> {
            Group g = mine(r);
            owner(g, r.user());
            // 提交的是完整的管理员名单（已有的管理员在选择页预先选中）
            List<String> ids = ids(r.get("userIds"));
            if (ids.size() > 5) throw new Fail("群管理员最多不超过5人");
            for (String id : ids) if (!g.members.contains(id) || id.equals(g.owner)) throw new Fail("只能把群成员设为管理员");
            g.admins.clear();
            g.admins.addAll(ids);
            return new Reply(1, "设置成功", null);
        });
        s.route("group/moveAdmin", r -> {
            Group g = mine(r);
            owner(g, r.user());
            String to = r.need("byUserId");
            if (!g.members.contains(to) || to.equals(g.owner)) throw new Fail("只能转让给其他群成员");
            g.admins.remove(to);
            g.gag.remove(to);
            g.noRed.remove(to);
            g.owner = to;
            return new Reply(1, "转让成功", null);
        });
        s.route("group/listGagUser", r -> {
            Group g = mine(r);
            manager(g, r.user());
            List<Map<String, Object>> out = new ArrayList<>();
            for (String id : g.members) if (g.gag.contains(id)) out.add(user(id, "userId", "head"));
            return out;
        });
        s.route("group/addGag", r -> {
            Group g = mine(r);
            String me = String.valueOf(r.user().id);
            manager(g, r.user());
            List<String> ids = ids(r.get("userIds"));
            ids.add(r.need("byUserId"));
            for (String id : ids) target(g, me, id);
            g.gag.addAll(ids);
            return new Reply(1, "已禁言", null);
        });
        s.route("group/removeGag", r -> {
            Group g = mine(r);
            manager(g, r.user());
            g.gag.removeAll(ids(r.need("userIds")));
            return new Reply(1, "已解除禁言", null);
        });
        s.route("group/getGroupUser", r -> {
            Group g = mine(r);
            String id = r.need("byUserId");
            if (!g.members.contains(id)) throw new Fail("该用户不在群中");
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("isAdmin", g.admins.contains(id) ? 1 : 0);
            m.put("isGag", g.gag.contains(id) ? 1 : 0);
            m.put("isGagRed", g.noRed.contains(id) ? 1 : 0);
            return m;
        });
        s.route("group/setGagRedOne", r -> {
            Group g = mine(r);
            manager(g, r.user());
            String id = target(g, String.valueOf(r.user().id), r.need("byUserId"));
            if (r.intOf("isGagRed", 0) == 0) g.noRed.remove(id);
            else g.noRed.add(id);
            return new Reply(1, "设置成功", null);
        });
        s.route("group/batchSetGagRed", r -> {
            Group g = mine(r);
            String me = String.valueOf(r.user().id);
            manager(g, r.user());
            // 提交的是完整的禁抢红包名单（管理员看不到、也改不了其他管理员的设置）
            List<String> ids = ids(r.get("userIds"));
            for (String id : ids) target(g, me, id);
            g.noRed.removeIf(id -> g.owner.equals(me) || !g.admins.contains(id));
            g.noRed.addAll(ids);
            return new Reply(1, "设置成功", null);
        });
        s.route("group/pageNotAliveUsers", r -> {
            Group g = mine(r);
            manager(g, r.user());
            int type = r.intOf("type", 0);
            if (type < 0 || type >= IDLE_DAYS.length) throw new Fail("类型不正确");
            long since = System.currentTimeMillis() - IDLE_DAYS[type] * 86_400_000L;
            List<Map<String, Object>> out = new ArrayList<>();
            for (String id : g.members) if (g.spoke.getOrDefault(id, 0L) < since) out.add(user(id, "accountId", "avatar"));
            return r.page(out);
        });
        s.route("group/pageExitUsers", r -> {
            Group g = mine(r);
            manager(g, r.user());
            int type = r.intOf("type", -1);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> e : g.exits) if (type == -1 || e.get("type").equals(type)) out.add(e);
            return r.page(out);
        });
    }

    /**
     * Adds the users, or, when the group asks for confirmation and the asker is neither its owner nor an admin,
     * files them for review and posts a JoinGroupTipMessage into the group (only the owner and admins keep it).
     */
    private Reply join(Group g, Account by, List<Account> users, String reason) {
        String byId = String.valueOf(by.id);
        if (g.isOpen == 0 || g.owner.equals(byId) || g.admins.contains(byId)) {
            add(g, by, users);
            return new Reply(1, "加入成功", null);
        }
        Set<String> waiting = g.pending.computeIfAbsent(byId, k -> new LinkedHashSet<>());
        List<Map<String, Object>> list = new ArrayList<>();
        for (Account u : users) {
            waiting.add(String.valueOf(u.id));
            list.add(user(String.valueOf(u.id), "id", "head"));
        }
        List<String> admins = new ArrayList<>(g.admins);
        admins.add(0, g.owner);
        Map<String, Object> tip = new LinkedHashMap<>();
        tip.put("no", UUID.randomUUID().toString().replace("-", ""));
        tip.put("groupId", Long.valueOf(g.id));
        tip.put("userId", by.id);
        tip.put("nick", by.info.get("nick"));
        tip.put("head", by.info.get("avatar"));
        tip.put("reason", reason == null ? "" : reason);
        tip.put("number", list.size());
        tip.put("users", list);
        tip.put("adminIds", String.join(",", admins));
        tip.put("state", 0);
        // An applicant is not a member yet: the backend posts into the group in his name all the same.
        boolean outsider = g.members.add(byId);
        try {
            st.deliver(byId, 3, g.id, "XP:JoinGroupTipMsg", StandInServer.GSON.toJson(tip));
        } finally {
            if (outsider) g.members.remove(byId);
        }
        return new Reply(1, "已提交，等待群主或管理员确认", null);
    }

    /** Puts the users into the group and tells its members. */
    private void add(Group g, Account by, List<Account> users) {
        if (users.isEmpty()) return;
        List<String> ids = new ArrayList<>(), nicks = new ArrayList<>();
        for (Account u : users) {
            if (g.members.add(String.valueOf(u.id))) {
                ids.add(String.valueOf(u.id));
                nicks.add(String.valueOf(u.info.get("nick")));
            }
        }
        if (ids.isEmpty()) return;
        String who = String.join("、", nicks);
        boolean self = ids.size() == 1 && ids.get(0).equals(String.valueOf(by.id));
        String from = g.members.contains(String.valueOf(by.id)) && !self ? String.valueOf(by.id) : ids.get(0);
        notice(g, from, self ? who + "加入了群聊" : by.info.get("nick") + "邀请" + who + "加入了群聊",
                String.join(",", ids) + "_" + g.members.size());
    }

    /** Takes the member out (type 0 left, 1 removed by the owner, 2 by an admin); the notice goes out first, in his name. */
    private void leave(Group g, String id, int type) {
        Map<String, Object> e = user(id, "accountId", "avatar");
        notice(g, id, e.get("nick") + (type == 0 ? "退出了群聊" : "被移出了群聊"), id + "_" + (g.members.size() - 1));
        g.members.remove(id);
        g.admins.remove(id);
        g.gag.remove(id);
        g.noRed.remove(id);
        g.nicks.remove(id);
        g.showNick.remove(id);
        g.spoke.remove(id);
        e.put("type", type);
        e.put("creatTime", time(System.currentTimeMillis()));
        g.exits.add(0, e);
    }

    /** An RC:InfoNtf into the group in from's name; extra "<ids>_<member count>" as MyMessageInterceptor reads it. */
    private void notice(Group g, String from, String text, String extra) {
        if (g.members.size() < 2) return;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("message", text);
        m.put("extra", extra);
        st.deliver(from, 3, g.id, "RC:InfoNtf", StandInServer.GSON.toJson(m));
    }

    /** A member's own group message: refused while he or (for all but the owner and admins) the whole group is muted. */
    private void speak(String groupId, String userId) {
        Group g = groups.get(groupId);
        if (g == null || !g.members.contains(userId)) return;
        if (g.gag.contains(userId) || g.gagType == 1 && !g.owner.equals(userId) && !g.admins.contains(userId)) {
            throw new Fail("你已被禁言");
        }
        g.spoke.put(userId, System.currentTimeMillis());
    }

    /** The group of a group parameter, for anyone (getInfo, join). */
    private Group group(String id) {
        Group g = groups.get(id.trim());
        if (g == null) throw new Fail("该群不存在或已解散");
        return g;
    }

    /** The group of the groupId parameter, which the caller must be in. */
    private Group mine(Request r) {
        Group g = group(r.need("groupId"));
        if (!g.members.contains(String.valueOf(r.user().id))) throw new Fail("你不在该群中");
        return g;
    }

    private Group byCode(String code) {
        for (Group g : groups.values()) if (code.trim().equals(g.code)) return g;
        throw new Fail("二维码已失效");
    }

    private static void owner(Group g, Account a) {
        if (!g.owner.equals(String.valueOf(a.id))) throw new Fail("只有群主可以操作");
    }

    private static void manager(Group g, Account a) {
        if (!g.owner.equals(String.valueOf(a.id)) && !g.admins.contains(String.valueOf(a.id))) {
            throw new Fail("只有群主或管理员可以操作");
        }
    }

    /** A member the operator may mute, exempt or remove: the owner anyone but himself, an admin only plain members. */
    private static String target(Group g, String me, String id) {
        if (!g.members.contains(id)) throw new Fail("该用户不在群中");
        if (id.equals(me) || id.equals(g.owner) || g.admins.contains(id) && !g.owner.equals(me)) {
            throw new Fail("无权对该成员操作");
        }
        return id;
    }

    /** {id, name, image, num, isOpen} of a group, as the group list shows it. */
    private static Map<String, Object> info(Group g) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", Integer.valueOf(g.id));
        m.put("name", g.name);
        m.put("image", g.image);
        m.put("num", g.members.size());
        m.put("isOpen", g.isOpen);
        return m;
    }

    /** What someone outside sees before joining (StrangeGroupBean). */
    private Map<String, Object> stranger(Group g, Account me) {
        Map<String, Object> m = info(g);
        m.put("byUserId", Integer.valueOf(g.owner));
        m.put("isIn", g.members.contains(String.valueOf(me.id)));
        return m;
    }

    /** {idKey: id, nick, headKey: avatar} of an account. */
    private Map<String, Object> user(String id, String idKey, String headKey) {
        Account a = st.account(id);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put(idKey, Integer.valueOf(id));
        m.put("nick", a == null ? "" : a.info.get("nick"));
        m.put(headKey, a == null ? "" : a.info.get("avatar"));
        return m;
    }

    /** Comma-separated ids, empty ones dropped. */
    private static List<String> ids(String csv) {
        List<String> out = new ArrayList<>();
        if (csv != null) for (String id : csv.split(",")) if (!id.trim().isEmpty() && !out.contains(id.trim())) out.add(id.trim());
        return out;
    }

    private List<Account> accounts(String csv) {
        List<Account> out = new ArrayList<>();
        for (String id : ids(csv)) {
            Account a = st.account(id);
            if (a == null) throw new Fail("用户不存在");
            out.add(a);
        }
        return out;
    }

    private static String time(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
    }
}
