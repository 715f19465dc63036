/* Stand-in for the app's own HTTP backend: the IM relay used by the IM SDK stand-in
 * (form POSTs to /shuliao/api/im/connect, im/send, im/pull; messages kept in per-user queues in State). */
package com.jm.mochat.server;

import com.jm.mochat.server.StandInServer.Fail;

import java.util.Collections;

final class Im {
    private Im() {
    }

    static void register(StandInServer s) {
        State st = s.state;
        s.route("im/connect", r -> Collections.singletonMap("userId", user(st, r)));
        s.route("im/send", r -> {
            if (r.intOf("type", 0) == 3) st.groupSend.accept(r.need("targetId"), user(st, r));
            return st.post(user(st, r), r.intOf("type", 0), r.need("targetId"), r.need("objectName"),
                    r.get("content") == null ? "" : r.get("content"));
        });
        s.route("im/pull", r -> {
            String after = r.get("after");
            try {
                return st.pull(user(st, r), after == null || after.isEmpty() ? 0 : Long.parseLong(after.trim()));
            } catch (NumberFormatException e) {
                throw new Fail("bad after " + after);
            }
        });
    }

    /** The user id of the token parameter; an unknown token (or a frozen account) is a code-0 error. */
    private static String user(State st, StandInServer.Request r) {
        State.Account a = st.byToken(r.need("token"));
        if (a == null || a.frozen) throw new Fail("unknown token");
        return String.valueOf(a.id);
    }
}
