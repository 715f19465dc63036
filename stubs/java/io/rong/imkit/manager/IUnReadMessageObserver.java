/* Stand-in for the RongCloud IMKit 2.x (io.rong.imkit), which no registry serves: hears the unread total
 * (see RongIM.addUnReadMessageCountChangedObserver). */
package io.rong.imkit.manager;

public interface IUnReadMessageObserver {
    void onCountChanged(int count);
}
