/*
 * Wraps an immutable millisecond timestamp, taken from the clock by the no-argument constructor,
 * and converts it to java.util.Date on demand.
 */
package de.talnolor.data;

import java.util.Date;

/**
 * A point in time, in milliseconds since the epoch.
 */
public class DateTime {

    private final long timestamp;

    /**
     * Now.
     */
    public DateTime() {
        this(System.currentTimeMillis());
    }

    public DateTime(long timestamp) {
        this.timestamp = timestamp;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public Date getDate() {
        // Builds a new Date on each call, so changes a caller makes to it never reach this object.
        return new Date(timestamp);
    }
}
