package com.prinonex.dataorg;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Positive ids for projects, wells, logs and history entries. An id is the current time in
 * microseconds, raised above the previous id when two calls fall in the same microsecond, so ids
 * grow within a run and later runs start above the ids of earlier ones.
 */
public final class PrinonexUniqueIDGenerator {

    private static final AtomicLong LAST = new AtomicLong();

    private PrinonexUniqueIDGenerator() {
    }

    public static long getUniqueID() {
        long now = System.currentTimeMillis() * 1000L;
        return LAST.updateAndGet(last -> Math.max(now, last + 1));
    }
}
