/* Stand-in for the app's own HTTP backend: friends, friend requests, blacklist, phone book (fans/*). */
package com.jm.mochat.server;

final class Fans {
    private Fans() {
    }

    static void register(StandInServer s) {
    }
}
