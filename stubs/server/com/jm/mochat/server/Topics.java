/* Stand-in for the app's own HTTP backend: moments posts, likes, comments, albums, notifications and following (topic/*, focus/*). */
package com.jm.mochat.server;

final class Topics {
    private Topics() {
    }

    static void register(StandInServer s) {
    }
}
