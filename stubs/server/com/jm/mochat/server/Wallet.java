/* Stand-in for the app's own HTTP backend: balance, pay password, red envelopes, transfers, top-ups, withdrawals and cards (balance/*, red/*, transfer/*, recharge/*, shop/bank/*). */
package com.jm.mochat.server;

final class Wallet {
    private Wallet() {
    }

    static void register(StandInServer s) {
    }
}
