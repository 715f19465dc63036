/* Stand-in for the app's own HTTP backend: goods, orders, addresses and order payment (shop/index/*, goods/*, order/*, address/*, pay/*). */
package com.jm.mochat.server;

final class Shop {
    private Shop() {
    }

    static void register(StandInServer s) {
    }
}
