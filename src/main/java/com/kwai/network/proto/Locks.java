/*
 * Holds one shared object for callers to synchronize on.
 */
package com.kwai.network.proto;

public final class Locks {
    public static final Object LOCK = new Object();
}
