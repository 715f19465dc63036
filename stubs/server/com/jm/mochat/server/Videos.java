/* Stand-in for the app's own HTTP backend: short videos, likes and comments (video/*). */
package com.jm.mochat.server;

final class Videos {
    private Videos() {
    }

    static void register(StandInServer s) {
    }
}
