package com.galvebex.padgame.bean;

import org.litepal.LitePalSupport;

/**
 * The user's profile as stored with LitePal; only the first row is used.
 */
public class UserInfo extends LitePalSupport {
    private String name;

    public String getName() {
        return name;
    }

    /**
     * The change is not stored until save() is called on this row.
     */
    public void setName(String name) {
        this.name = name;
    }
}
