/* Stand-in for the app's own HTTP backend: moments posts, likes, comments, albums, notifications and following
 * (topic/*, focus/*; parameters as src/main/java/com/jm/mochat/http/tool/TopicHttpTool.java sends them). */
package com.jm.mochat.server;

import com.jm.mochat.server.StandInServer.Fail;
import com.jm.mochat.server.StandInServer.Reply;
import com.jm.mochat.server.StandInServer.Request;
import com.jm.mochat.server.State.Account;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Topics {
    private final State st;

    private Topics(State st) {
        this.st = st;
    }

    /** A post; zans are the likers' ids in order. */
    private static final class Topic {
        long id;
        int owner;
        String content, createTime, video, image;
        final List<String> images = new ArrayList<>();
        final List<Integer> zans = new ArrayList<>();
        final List<Comment> comments = new ArrayList<>();
    }

    /** A comment (parent 0) or a reply under the top comment parent, answering byUser. */
    private static final class Comment {
        long id, topicId, parent;
        int user, byUser;
        String content, createTime;
    }

    private final List<Topic> topics = new ArrayList<>();
    private final Map<Integer, String> walls = new HashMap<>();
    /** follower -> followed -> since */
    private final Map<Integer, Map<Integer, String>> follows = new HashMap<>();
    /** account -> notices, newest last; a notice is the MsgBean map plus "read" */
    private final Map<Integer, List<Map<String, Object>>> notices = new HashMap<>();
    private long nextId;

    static void register(StandInServer s) {
        new Topics(s.state).routes(s);
    }

    private void routes(StandInServer s) {
        s.route("topic/publish", r -> {
            Account me = r.user();
            Topic t = new Topic();
            t.content = r.get("content");
            t.video = r.save("video", me.id);
            if (t.video != null) t.image = r.save("srceenShot", me.id);
            for (int i = 1; i <= 9; i++) {
                String img = r.save("img" + i, me.id);
                if (img != null) t.images.add(img);
            }
            if ((t.content == null || t.content.trim().isEmpty()) && t.video == null && t.images.isEmpty()) {
                throw new Fail("请输入所要发布的内容");
            }
            t.id = ++nextId;
            t.owner = me.id;
            t.createTime = now();
            topics.add(0, t);
            return new Reply(1, "发布成功", null);
        });
        s.route("topic/page", r -> {
            Account me = r.user();
            List<Object> out = new ArrayList<>();
            for (Topic t : topics) {
                if (t.owner == me.id || st.isFriend(me.id, t.owner) && !hidden(me.id, t.owner)) out.add(item(t, me.id));
            }
            return r.page(out);
        });
        s.route("topic/hotList", r -> {
            Account me = r.user();
            List<Topic> hot = new ArrayList<>();
            for (Topic t : topics) if (!hidden(me.id, t.owner)) hot.add(t);
            hot.sort(Comparator.comparingInt((Topic t) -> -t.zans.size()));
            List<Object> out = new ArrayList<>();
            for (Topic t : hot) out.add(item(t, me.id));
            return r.page(out);
        });
        s.route("topic/pageMy", r -> r.page(album(r.user().id, r.user().id)));
        s.route("topic/pageOnes", r -> {
            Account me = r.user(), one = st.account(r.need("fansId"));
            if (one == null) throw new Fail("用户不存在");
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("wallImg", walls.getOrDefault(one.id, ""));
            out.put("page", r.page(hidden(me.id, one.id) ? new ArrayList<>() : album(one.id, me.id)));
            return out;
        });
        s.route("topic/detail", r -> {
            Account me = r.user();
            Topic t = visible(r, me.id);
            Map<String, Object> m = item(t, me.id), user = new LinkedHashMap<>();
            user.put("accountId", t.owner);
            user.put("nick", m.remove("nick"));
            user.put("avatar", m.remove("avatar"));
            m.put("user", user);
            return m;
        });
        s.route("topic/delete", r -> {
            Topic t = topic(r);
            if (t.owner != r.user().id) throw new Fail("只能删除自己的动态");
            topics.remove(t);
            for (List<Map<String, Object>> l : notices.values()) l.removeIf(m -> m.get("topicId").equals(t.id));
            return new Reply(1, "删除成功", null);
        });
        s.route("topic/zan", r -> {
            Account me = r.user();
            Topic t = visible(r, me.id);
            if (t.zans.remove((Integer) me.id)) {
                // 取消点赞也撤回给作者的点赞通知
                msgs(t.owner).removeIf(m -> m.get("type").equals(0) && m.get("userId").equals(me.id) && m.get("topicId").equals(t.id));
                return new Reply(1, "已取消点赞", null);
            }
            t.zans.add(me.id);
            notice(t.owner, me.id, t.id, 0, "");
            return zan(me.id);
        });
        s.route("topic/talk", r -> {
            Account me = r.user();
            Topic t = visible(r, me.id);
            Comment c = comment(t, me.id, 0, t.owner, r.need("content"));
            notice(t.owner, me.id, t.id, 1, c.content);
            return sent(c);
        });
        s.route("topic/talkByComment", r -> {
            Account me = r.user();
            long id = Long.parseLong(r.need("commentId"));
            for (Topic t : topics) {
                for (Comment to : t.comments) {
                    if (to.id != id) continue;
                    if (hidden(me.id, t.owner)) throw new Fail("无权查看该动态");
                    Comment c = comment(t, me.id, to.parent == 0 ? to.id : to.parent, to.user, r.need("content"));
                    notice(to.user, me.id, t.id, 2, c.content);
                    return sent(c);
                }
            }
            throw new Fail("评论不存在");
        });
        s.route("topic/getWallImg", r -> walls.getOrDefault(r.user().id, ""));
        s.route("topic/setWallImg", r -> {
            Account me = r.user();
            String img = r.save("image", me.id);
            if (img == null) throw new Fail("请选择图片");
            walls.put(me.id, img);
            return img;
        });
        s.route("topic/readNum", r -> {
            int n = 0;
            for (Map<String, Object> m : msgs(r.user().id)) if (!(Boolean) m.get("read")) n++;
            return n;
        });
        s.route("topic/msgs", r -> {
            Account me = r.user();
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> m : msgs(me.id)) {
                m.put("read", true);
                Map<String, Object> bean = new LinkedHashMap<>(m);
                bean.remove("read");
                Account from = st.accounts.get(((Number) m.get("userId")).intValue());
                bean.put("nick", from.info.get("nick"));
                bean.put("avatar", from.info.get("avatar"));
                bean.put("sex", from.info.get("sex"));
                Map<String, Object> set = st.friends.getOrDefault(me.id, Collections.emptyMap()).get(from.id);
                if (set != null) bean.put("remark", set.get("remark"));
                follow(bean, me.id, from.id);
                out.add(0, bean);
            }
            return r.page(out);
        });
        s.route("topic/delmsgs", r -> {
            msgs(r.user().id).clear();
            return new Reply(1, "消息已清空", null);
        });
        // 朋友圈权限（存在好友设置里，1 可见）：open1 我不看他的，open2 不让他看我的；每次调用切换
        s.route("topic/setOpenOthers", r -> toggle(r, "open1"));
        s.route("topic/setOpenMe", r -> toggle(r, "open2"));
        s.route("focus/addOne", r -> {
            Account me = r.user(), other = st.account(r.need("byUserId"));
            if (other == null) throw new Fail("用户不存在");
            if (other.id == me.id) throw new Fail("不能关注自己");
            follows.computeIfAbsent(me.id, k -> new LinkedHashMap<>()).putIfAbsent(other.id, now());
            return follow(new LinkedHashMap<>(), me.id, other.id);
        });
        s.route("focus/delFocus", r -> {
            Account me = r.user(), other = st.account(r.need("byUserId"));
            if (other == null || follows.getOrDefault(me.id, Collections.emptyMap()).remove(other.id) == null) {
                throw new Fail("未关注该用户");
            }
            return follow(new LinkedHashMap<>(), me.id, other.id);
        });
        s.route("focus/listMyFocus", r -> {
            int me = r.user().id;
            List<Object> out = new ArrayList<>();
            for (Map.Entry<Integer, String> e : follows.getOrDefault(me, Collections.emptyMap()).entrySet()) {
                person(out, r.get("keyword"), me, e.getKey(), e.getValue());
            }
            return r.page(out);
        });
        s.route("focus/listFocusMe", r -> {
            int me = r.user().id;
            List<Object> out = new ArrayList<>();
            for (Map.Entry<Integer, Map<Integer, String>> e : follows.entrySet()) {
                String since = e.getValue().get(me);
                if (since != null) person(out, r.get("keyword"), me, e.getKey(), since);
            }
            return r.page(out);
        });
        s.route("focus/sumFocus", r -> {
            int me = r.user().id, fans = 0;
            for (Map<Integer, String> m : follows.values()) if (m.containsKey(me)) fans++;
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("focusNum", follows.getOrDefault(me, Collections.emptyMap()).size());
            out.put("fansNum", fans);
            return out;
        });
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }


    /** True when me may not see owner's moments: I chose not to see his (open1), he hides his from me (open2),
     * or we are not friends and he has not opened his moments (openTopic, see Settings). */
    private boolean hidden(int me, int owner) {
        return open(me, owner, "open1") == 0 || open(owner, me, "open2") == 0 || me != owner
                && !st.isFriend(me, owner) && !Integer.valueOf(1).equals(st.accounts.get(owner).info.get("openTopic"));
    }

    private int open(int owner, int friend, String key) {
        Map<String, Object> set = st.friends.getOrDefault(owner, Collections.emptyMap()).get(friend);
        Object v = set == null ? null : set.get(key);
        return v == null ? 1 : ((Number) v).intValue();
    }

    private Reply toggle(Request r, String key) {
        int me = r.user().id;
        Map<String, Object> set = st.friends.getOrDefault(me, Collections.emptyMap()).get(r.intOf("fansId", 0));
        if (set == null) throw new Fail("对方不是你的好友");
        int now = open(me, r.intOf("fansId", 0), key) == 1 ? 0 : 1;
        set.put(key, now);
        return new Reply(1, "设置成功", now);
    }

    private Topic topic(Request r) {
        long id = Long.parseLong(r.need("topicId"));
        for (Topic t : topics) if (t.id == id) return t;
        throw new Fail("动态不存在或已删除");
    }

    private Topic visible(Request r, int me) {
        Topic t = topic(r);
        if (t.owner != me && hidden(me, t.owner)) throw new Fail("无权查看该动态");
        return t;
    }

    /** A feed item (TopicBean). */
    private Map<String, Object> item(Topic t, int me) {
        Account a = st.accounts.get(t.owner);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", t.id);
        m.put("accountId", t.owner);
        m.put("nick", a.info.get("nick"));
        m.put("avatar", a.info.get("avatar"));
        m.put("content", t.content);
        m.put("createTime", t.createTime);
        List<Object> images = new ArrayList<>();
        for (String url : t.images) images.add(Collections.singletonMap("url", url));
        m.put("images", images);
        m.put("video", t.video);
        m.put("image", t.image);
        counts(m, t, me);
        return follow(m, me, t.owner);
    }

    /** An album of owner's posts as seen by me (MyTopicBean): the first image, or the video's cover. */
    private List<Object> album(int owner, int me) {
        List<Object> out = new ArrayList<>();
        for (Topic t : topics) {
            if (t.owner != owner) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", t.id);
            m.put("content", t.content);
            m.put("createTime", t.createTime);
            m.put("image", t.images.isEmpty() ? t.image : t.images.get(0));
            out.add(counts(m, t, me));
        }
        return out;
    }

    /** zan (liked by me), zans and comments (with their replies in secondList). */
    private Map<String, Object> counts(Map<String, Object> m, Topic t, int me) {
        m.put("zan", t.zans.contains(me));
        List<Object> zans = new ArrayList<>(), comments = new ArrayList<>();
        for (int z : t.zans) zans.add(zan(z));
        for (Comment c : t.comments) {
            if (c.parent != 0) continue;
            Map<String, Object> cm = commentBean(c);
            List<Object> second = new ArrayList<>();
            for (Comment reply : t.comments) if (reply.parent == c.id) second.add(commentBean(reply));
            cm.put("secondList", second);
            comments.add(cm);
        }
        m.put("zans", zans);
        m.put("comment", comments);
        return m;
    }

    private static Map<String, Object> zan(int accountId) {
        return Collections.singletonMap("accountId", accountId);
    }

    private Map<String, Object> commentBean(Comment c) {
        Map<String, Object> info = st.accounts.get(c.user).info, m = new LinkedHashMap<>();
        m.put("id", c.id);
        m.put("userId", c.user);
        m.put("userName", info.get("nick"));
        m.put("avatar", info.get("avatar"));
        m.put("mobile", info.get("mobile"));
        m.put("sex", info.get("sex"));
        m.put("no", info.get("no"));
        m.put("content", c.content);
        m.put("createTime", c.createTime);
        m.put("byUserName", st.accounts.get(c.byUser).info.get("nick"));
        return m;
    }

    private Comment comment(Topic t, int user, long parent, int byUser, String content) {
        Comment c = new Comment();
        c.id = ++nextId;
        c.topicId = t.id;
        c.parent = parent;
        c.user = user;
        c.byUser = byUser;
        c.content = content;
        c.createTime = now();
        t.comments.add(c);
        return c;
    }

    /** The reply to talk/talkByComment (SendCommentBean). */
    private Map<String, Object> sent(Comment c) {
        Map<String, Object> m = commentBean(c);
        m.put("topicId", c.topicId);
        m.put("byUserId", c.byUser);
        m.put("parentId", c.parent);
        m.put("type", c.parent == 0 ? 1 : 2);
        return m;
    }

    private List<Map<String, Object>> msgs(int accountId) {
        return notices.computeIfAbsent(accountId, k -> new ArrayList<>());
    }

    /** Tells to that from liked (type 0), commented (1) or replied (2) on a post; nothing for one's own acts. */
    private void notice(int to, int from, long topicId, int type, String message) {
        if (to == from) return;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("userId", from);
        m.put("topicId", topicId);
        m.put("type", type);
        m.put("message", message);
        m.put("createTime", now());
        m.put("read", false);
        msgs(to).add(m);
    }

    /** Puts isFocus (me follows other) and ismutual (both follow each other). */
    private Map<String, Object> follow(Map<String, Object> m, int me, int other) {
        boolean focus = follows.getOrDefault(me, Collections.emptyMap()).containsKey(other);
        m.put("isFocus", focus);
        m.put("ismutual", focus && follows.getOrDefault(other, Collections.emptyMap()).containsKey(me));
        return m;
    }

    /** A row of the following/followers lists (MyFansAndMyFollowBean), filtered by nick keyword. */
    private void person(List<Object> out, String keyword, int me, int other, String since) {
        Map<String, Object> info = st.accounts.get(other).info;
        if (keyword != null && !keyword.isEmpty() && !String.valueOf(info.get("nick")).contains(keyword)) return;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("accountId", other);
        m.put("byUserId", other);
        m.put("nick", info.get("nick"));
        m.put("avatar", info.get("avatar"));
        m.put("mobile", info.get("mobile"));
        m.put("createTime", since);
        out.add(follow(m, me, other));
    }
}
