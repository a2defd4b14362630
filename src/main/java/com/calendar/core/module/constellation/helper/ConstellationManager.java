package com.calendar.core.module.constellation.helper;

import com.nlf.calendar.Solar;

import java.util.Date;

/**
 * Constellations of dates.
 */
public class ConstellationManager {

    private static final ConstellationManager INSTANCE = new ConstellationManager();

    public static ConstellationManager getInstance() {
        return INSTANCE;
    }

    /** The constellation of today's date, by its name (e.g. 白羊). */
    public String getCurrentTag() {
        return Solar.fromDate(new Date()).getXingZuo();
    }
}
