/* Stand-in for the app's own HTTP backend: favourites and custom emoji of the chat screens (user/collcet/*),
 * with parameters as src/main/java/com/jm/mochat/http/tool/UserHttpTool.java sends them. */
package com.jm.mochat.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jm.mochat.server.StandInServer.Fail;
import com.jm.mochat.server.StandInServer.Reply;
import com.jm.mochat.server.State.Account;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Chat {
    private Chat() {
    }

    static void register(StandInServer s) {
        State st = s.state;
        // Favourites (StarListBean: one entry per save, holding its userCollectList) and emoji ({id, image}), newest first.
        List<Map<String, Object>> collects = new ArrayList<>(), brows = new ArrayList<>();
        int[] nextId = {0};
        s.route("user/collcet/saveUserCollect", r -> {
            Account a = r.user();
            List<Map<String, Object>> items = new ArrayList<>();
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("id", ++nextId[0]);
            JsonArray str;
            try {
                str = JsonParser.parseString(r.need("str")).getAsJsonArray();
            } catch (RuntimeException e) {
                throw new Fail("收藏内容格式错误");
            }
            for (JsonElement e : str) {
                JsonObject o = e.getAsJsonObject();
                Map<String, Object> m = new LinkedHashMap<>();
                int type = num(o, "type"), from = num(o, "beiCollectorId");
                Account sender = st.accounts.get(from);
                m.put("id", ++nextId[0]);
                m.put("userCollectCategroyId", c.get("id"));
                m.put("beiCollectorId", from);
                m.put("beiUserName", text(o, "beiUserName"));
                m.put("avatar", sender == null ? "" : sender.info.get("avatar"));
                m.put("type", type);
                m.put("content", text(o, "content"));
                m.put("duration", text(o, "duration").isEmpty() ? "0" : text(o, "duration"));
                m.put("videoCover", text(o, "videoCover"));
                m.put("time", text(o, "time"));
                if (type == 3) {
                    String voice = r.save("voice" + num(o, "voiceIndex"), a.id);
                    if (voice == null) throw new Fail("缺少语音文件");
                    m.put("voice", voice);
                    m.put("content", voice);
                } else if (type == 4) {
                    String cover = r.save("videoCover" + num(o, "videoCoverIndex"), a.id);
                    if (cover != null) m.put("videoCover", cover);
                }
                items.add(m);
            }
            if (items.isEmpty()) throw new Fail("没有可收藏的消息");
            c.put("title", r.get("title") == null ? "" : r.get("title"));
            c.put("number", items.size());
            c.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            c.put("collectorId", a.id);
            c.put("userCollectList", items);
            collects.add(0, c);
            return new Reply(1, "收藏成功", null);
        });
        s.route("user/collcet/userCollectPage", r -> {
            List<Map<String, Object>> mine = mine(collects, "collectorId", r.user().id);
            // A keyword keeps the favourites with an item whose text or sender holds it.
            String keyword = r.get("keyword");
            if (keyword != null) mine.removeIf(c -> ((List<Map<String, Object>>) c.get("userCollectList")).stream().noneMatch(
                    i -> String.valueOf(i.get("content")).contains(keyword) || String.valueOf(i.get("beiUserName")).contains(keyword)));
            return r.page(mine);
        });
        s.route("user/collcet/removeUserCollect", r -> {
            remove(collects, "collectorId", r.user().id, r.need("userCollectCategroyIds"), "收藏不存在");
            return new Reply(1, "删除成功", null);
        });
        s.route("user/collcet/browPage", r -> r.page(mine(brows, "accountId", r.user().id)));
        s.route("user/collcet/saveBrow", r -> {
            Account a = r.user();
            int n = r.intOf("browSum", 0);
            if (n < 1) throw new Fail("请选择表情");
            for (int i = 0; i < n; i++) {
                String image = r.save("brow" + i, a.id);
                if (image == null) throw new Fail("缺少表情图片");
                Map<String, Object> b = new LinkedHashMap<>();
                b.put("id", ++nextId[0]);
                b.put("accountId", a.id);
                b.put("image", image);
                brows.add(0, b);
            }
            return new Reply(1, "添加成功", null);
        });
        s.route("user/collcet/removeUserBrow", r -> {
            remove(brows, "accountId", r.user().id, r.need("ids"), "表情不存在");
            return new Reply(1, "删除成功", null);
        });
    }

    private static String text(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int num(JsonObject o, String name) {
        try {
            return Integer.parseInt(text(o, name));
        } catch (NumberFormatException e) {
            throw new Fail("收藏内容格式错误");
        }
    }

    private static List<Map<String, Object>> mine(List<Map<String, Object>> all, String owner, int me) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : all) if (m.get(owner).equals(me)) out.add(m);
        return out;
    }

    /** Removes the owner's entries whose id is in the comma-separated ids; none of them found is an error. */
    private static void remove(List<Map<String, Object>> all, String owner, int me, String ids, String missing) {
        List<String> wanted = Arrays.asList(ids.replace(" ", "").split(","));
        if (!all.removeIf(m -> m.get(owner).equals(me) && wanted.contains(String.valueOf(m.get("id"))))) throw new Fail(missing);
    }
}
