package com.lanberia.library_weather.wnl.module.almanac.bean;

import java.util.List;

/**
 * A yi/ji group (id, label, entries), or an ad row of the given row type.
 */
public class YiJiBean {

    public int id;
    public String label;
    public List<String> list;
    /** 0 for a group. */
    public int type;

    public YiJiBean() {
    }

    public YiJiBean(int type) {
        this.type = type;
    }
}
