/* Stand-in for the app's own HTTP backend: the remaining me-and-settings endpoints. */
package com.jm.mochat.server;

import com.jm.mochat.server.State.Account;

final class Settings {
    private Settings() {
    }

    static void register(StandInServer s) {
        // 朋友圈管理：每次调用切换 openTopic（1 开放，没有记录时为 0），随用户信息返回
        s.route("topic/setOpenTopic", r -> {
            Account a = r.user();
            int open = 1 - (Integer) a.info.getOrDefault("openTopic", 0);
            a.info.put("openTopic", open);
            return new StandInServer.Reply(1, open == 1 ? "已开放" : "已关闭", null);
        });
    }
}
