/* Stand-in for the app's own HTTP backend: account, profile, configure/content, version, feedback
 * and report endpoints (parameters as src/main/java/com/jm/mochat/http/tool/UserHttpTool.java sends them). */
package com.jm.mochat.server;

import com.jm.mochat.server.StandInServer.Fail;
import com.jm.mochat.server.StandInServer.Reply;
import com.jm.mochat.server.State.Account;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Accounts {
    private Accounts() {
    }

    static void register(StandInServer s) {
        State st = s.state;
        s.route("account/code", r -> {
            st.issueCode(mobile(r), r.get("type") == null ? "" : r.get("type"));
            return new Reply(1, "验证码已发送", null);
        });
        s.route("account/phoneRegister", r -> {
            String mobile = mobile(r), password = r.need("password");
            if (st.byMobile(mobile) != null) throw new Fail("该手机号已注册");
            st.useCode(mobile, r.need("code"));
            return st.login(st.create(mobile, password, r.get("nick")));
        });
        s.route("account/login", r -> {
            Account a = st.byMobile(r.need("mobile"));
            if (a == null) throw new Fail("账号不存在");
            if (a.password == null || !a.password.equals(r.get("password"))) throw new Fail("密码错误");
            return st.login(a);
        });
        s.route("account/find", r -> {
            Account a = st.byMobile(r.need("mobile"));
            if (a == null) throw new Fail("账号不存在");
            String password = r.need("password");
            st.useCode(a.mobile(), r.need("code"));
            a.password = password;
            return new Reply(1, "密码重置成功", null);
        });
        s.route("account/updatePwd", r -> {
            Account a = r.user();
            if (a.password != null && !a.password.equals(r.get("oldPwd"))) throw new Fail("原密码错误");
            a.password = r.need("newPwd");
            return new Reply(1, "密码修改成功", null);
        });
        s.route("account/updateMobile", r -> {
            Account a = r.user(), other = st.byMobile(mobile(r));
            if (other != null && other != a) throw new Fail("该手机号已被绑定");
            st.useCode(mobile(r), r.need("code"));
            a.info.put("mobile", mobile(r));
            return a.toMap();
        });
        s.route("account/logout", r -> {
            st.endSession(r.user());
            return new Reply(1, "已退出登录", null);
        });
        s.route("account/freeze", r -> {
            Account a = r.user();
            a.frozen = true;
            st.endSession(a);
            return new Reply(1, "账号已冻结", null);
        });
        // 三方登录: a linked sign-in logs in; otherwise code 3 asks the app to bind a phone (account/bdLogin).
        s.route("user/authorize", r -> thirdParty(st, r.need("type") + "_" + r.need("ids"), r.get("nick"), r.get("head")));
        s.route("account/authorizeAPP", r -> thirdParty(st, r.need("authorize") + "_" + r.need("ids"), r.get("nick"), r.get("imgUrl")));
        s.route("account/bdLogin", r -> {
            String mobile = mobile(r), ids = r.need("ids"), password = r.get("password");
            Account a = st.byMobile(mobile);
            if (a != null && a.frozen) throw new Fail("账号已冻结");
            st.useCode(mobile, r.need("code"));
            if (a == null) {
                a = st.create(mobile, password, st.pendingNick.get(ids));
                String avatar = st.pendingAvatar.get(ids);
                if (avatar != null) a.info.put("avatar", avatar);
            } else if (a.password == null && password != null && !password.isEmpty()) a.password = password;
            st.links.put(ids, a);
            st.pendingNick.remove(ids);
            st.pendingAvatar.remove(ids);
            return st.login(a);
        });
        s.route("account/expand/getUserInfo", r -> r.user().toMap());
        s.route("account/expand/updateInfo", r -> {
            Account a = r.user();
            if (r.get("nick") != null && r.get("nick").trim().isEmpty()) throw new Fail("昵称不能为空");
            int sex = r.intOf("sex", (Integer) a.info.get("sex")), isSearch = r.intOf("isSearch", (Integer) a.info.get("isSearch"));
            if (sex < 0 || sex > 2) throw new Fail("性别错误");
            for (String k : new String[]{"nick", "birth", "signature", "idcard", "realName", "shengId", "shiId", "quId"}) {
                if (r.get(k) != null) a.info.put(k, r.get(k));
            }
            a.info.put("sex", sex);
            a.info.put("isSearch", isSearch);
            String avatar = r.save("avatar", a.id);
            if (avatar != null) a.info.put("avatar", avatar);
            return a.toMap();
        });
        StandInServer.Handler configure = r -> {
            String name = r.path.startsWith("configure/get") ? r.need("name") : "zheZhu";
            String text = st.configure.get(name);
            if (text == null) throw new Fail("未找到配置 " + name);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("name", name);
            m.put("content", text);
            return m;
        };
        s.route("configure/get", configure);
        s.route("configure/zheZhu", configure);
        s.route("content/get", r -> {
            Map<String, Object> c = st.contents.get(r.intOf("id", 0));
            if (c == null) throw new Fail("内容不存在");
            return c;
        });
        s.route("ads/guide", r -> st.ads);
        s.route("app/version/getNewAndroid", r -> st.version);
        s.route("suggest/save", r -> {
            Map<String, Object> m = record(r.user());
            m.put("content", r.need("content"));
            m.put("contact", r.get("contact") == null ? "" : r.get("contact"));
            st.suggestions.add(m);
            return new Reply(1, "提交成功", null);
        });
        s.route("report/addReport", r -> {
            Account a = r.user();
            Map<String, Object> m = record(a);
            for (String k : new String[]{"ids", "content", "reason", "type", "contact"}) m.put(k, r.get(k) == null ? "" : r.get(k));
            List<String> imgs = new ArrayList<>();
            for (String f : r.fileNames()) imgs.add(r.save(f, a.id));
            m.put("imgs", imgs);
            st.reports.add(m);
            return new Reply(1, "举报成功", null);
        });
    }

    /** The mobile parameter, which must be a phone number. */
    private static String mobile(StandInServer.Request r) {
        String m = r.need("mobile").trim();
        if (!m.matches("\\+?\\d{5,20}")) throw new Fail("请输入正确的手机号");
        return m;
    }

    private static Object thirdParty(State st, String key, String nick, String avatar) {
        Account a = st.links.get(key);
        if (a != null) return st.login(a);
        if (nick != null) st.pendingNick.put(key, nick);
        if (avatar != null) st.pendingAvatar.put(key, avatar);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("ids", key);
        return new Reply(3, "请绑定手机号", m);
    }

    private static Map<String, Object> record(Account a) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("accountId", a.id);
        m.put("time", System.currentTimeMillis());
        return m;
    }
}
