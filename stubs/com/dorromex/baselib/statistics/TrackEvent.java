package com.dorromex.baselib.statistics;

/**
 * Stand-in for the analytics SDK's event: its name.
 */
public class TrackEvent {

    public String name;

    public void setName(String name) {
        this.name = name;
    }
}
