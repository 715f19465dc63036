/* Stand-in for the app's own HTTP backend: the remaining me-and-settings endpoints. */
package com.jm.mochat.server;

final class Settings {
    private Settings() {
    }

    static void register(StandInServer s) {
    }
}
