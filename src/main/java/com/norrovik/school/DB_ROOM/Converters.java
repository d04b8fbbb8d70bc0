package com.norrovik.school.DB_ROOM;

import java.util.Date;

/**
 * Stores dates as epoch milliseconds; null stays null both ways.
 */
public class Converters {
    /**
     * Stored as milliseconds since the epoch; a Date one second after the epoch becomes 1000L.
     */
    public static Long dateToTimestamp(Date date) {
        return date == null ? null : date.getTime();
    }

    public static Date fromTimestamp(Long value) {
        return value == null ? null : new Date(value);
    }
}
