/* Stand-in for the RongCloud Push 2.x (io.rong.push), which no registry serves; there is no push service:
 * the vendor push channels. */
package io.rong.push;

/**
 * RongCloud's PushType lists more push channels than these two.
 */
public enum PushType { HUAWEI, XIAOMI }
