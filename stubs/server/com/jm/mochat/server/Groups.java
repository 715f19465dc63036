/* Stand-in for the app's own HTTP backend: groups, members, admins, muting, join requests and group codes (group/*). */
package com.jm.mochat.server;

final class Groups {
    private Groups() {
    }

    static void register(StandInServer s) {
    }
}
