/* Stand-in for the app's own HTTP backend: favourites, custom emoji and reports of the chat screens (user/collcet/*, report/*). */
package com.jm.mochat.server;

final class Chat {
    private Chat() {
    }

    static void register(StandInServer s) {
    }
}
