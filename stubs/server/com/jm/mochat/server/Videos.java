/* Stand-in for the app's own HTTP backend: short videos, likes, comments and video reports (video/*, report/add;
 * parameters as src/main/java/com/jm/mochat/http/tool/WorldHttpTool.java sends them). Uploaded videos and
 * covers are kept by the server (Request.save). */
package com.jm.mochat.server;

import com.jm.mochat.server.StandInServer.Fail;
import com.jm.mochat.server.StandInServer.Reply;
import com.jm.mochat.server.State.Account;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

final class Videos {
    private Videos() {
    }

    /** A published video or a comment on one: its author, text and the accounts that liked it. */
    private static final class Post {
        final int id, owner;
        final String content, video, img, createTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        final Set<Integer> zans = new HashSet<>();
        final List<Post> comments = new ArrayList<>();

        Post(int id, int owner, String content, String video, String img) {
            this.id = id;
            this.owner = owner;
            this.content = content;
            this.video = video;
            this.img = img;
        }
    }

    static void register(StandInServer s) {
        State st = s.state;
        List<Post> videos = new ArrayList<>();
        int[] lastId = {0};
        s.route("video/pushlish", r -> {
            Account a = r.user();
            String video = r.save("video", a.id);
            if (video == null) throw new Fail("请选择视频");
            String img = r.save("firstImg", a.id), content = r.get("content");
            Post v = new Post(++lastId[0], a.id, content == null ? "" : content.trim(), video, img == null ? "" : img);
            videos.add(0, v);
            return new Reply(1, "发布成功", view(st, v, a.id));
        });
        s.route("video/pageAll", r -> page(st, r, videos, v -> true));
        s.route("video/pageMyFans", r -> {
            int me = r.user().id;
            return page(st, r, videos, v -> st.isFriend(me, v.owner));
        });
        s.route("video/pageMy", r -> {
            int me = r.user().id;
            return page(st, r, videos, v -> v.owner == me);
        });
        s.route("video/zan", r -> like(st, r.user().id, find(videos, r.need("videoId"))));
        s.route("video/comments", r -> {
            r.user();
            return page(st, r, find(videos, r.need("videoId")).comments, c -> true);
        });
        s.route("video/comment", r -> {
            Account a = r.user();
            Post v = find(videos, r.need("videoId"));
            String content = r.need("content").trim();
            if (content.isEmpty()) throw new Fail("评论内容不能为空");
            Post c = new Post(++lastId[0], a.id, content, null, null);
            v.comments.add(0, c);
            return new Reply(1, "评论成功", view(st, c, a.id));
        });
        s.route("video/zanComment", r -> {
            int me = r.user().id;
            String id = r.need("videoCommnetId");
            for (Post v : videos) for (Post c : v.comments) if (String.valueOf(c.id).equals(id)) return like(st, me, c);
            throw new Fail("评论不存在");
        });
        s.route("video/del", r -> {
            int me = r.user().id;
            Post v = find(videos, r.need("videoId"));
            if (v.owner != me) throw new Fail("只能删除自己的视频");
            videos.remove(v);
            return new Reply(1, "删除成功", null);
        });
        s.route("report/add", r -> {
            Account a = r.user();
            int type = r.intOf("type", 0);
            String byId = r.need("byId"), content = r.need("content");
            if (type == 5) find(videos, byId);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("accountId", a.id);
            m.put("time", System.currentTimeMillis());
            m.put("type", type);
            m.put("byId", byId);
            m.put("content", content);
            m.put("contact", r.get("contact") == null ? "" : r.get("contact"));
            st.reports.add(m);
            return new Reply(1, "举报成功", null);
        });
    }

    private static Post find(List<Post> videos, String id) {
        for (Post v : videos) if (String.valueOf(v.id).equals(id.trim())) return v;
        throw new Fail("视频不存在");
    }

    /** Likes the video or comment, or takes the account's like back. */
    private static Map<String, Object> like(State st, int me, Post p) {
        if (!p.zans.remove(me)) p.zans.add(me);
        return view(st, p, me);
    }

    /** A video (VideoBean) or comment (VideoCommentBean) as the viewer sees it, with the author's current profile. */
    private static Map<String, Object> view(State st, Post p, int viewer) {
        Account a = st.accounts.get(p.owner);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", p.id);
        m.put("accountId", p.owner);
        m.put("nick", a.info.get("nick"));
        m.put("avatar", a.info.get("avatar"));
        m.put("content", p.content);
        if (p.video != null) {
            m.put("video", p.video);
            m.put("img", p.img);
            m.put("commentCount", p.comments.size());
        }
        m.put("zanNum", p.zans.size());
        m.put("isZan", p.zans.contains(viewer));
        m.put("createTime", p.createTime);
        return m;
    }

    /** One page of the matching posts, newest first, as the viewer sees them. */
    private static Map<String, Object> page(State st, StandInServer.Request r, List<Post> all, Predicate<Post> keep) {
        int me = r.user().id;
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Post p : all) if (keep.test(p)) rows.add(view(st, p, me));
        return r.page(rows);
    }
}
