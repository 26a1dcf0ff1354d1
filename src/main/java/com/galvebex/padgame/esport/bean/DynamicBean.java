package com.galvebex.padgame.esport.bean;

import org.litepal.LitePalSupport;

/**
 * One news row, read from the bundled asset and stored with LitePal together with its like and
 * collect state.
 */
public class DynamicBean extends LitePalSupport {
    /**
     * Fields are set by reflection, and each field name is also a column name, so renaming one
     * changes what is stored.
     */
    private String title;
    private String content;
    private String image;
    private String detail;
    /**
     * Like and collect state are stored with the row, so they survive a reload from the database.
     */
    private boolean zan;
    private boolean collected;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImage() {
        return image;
    }

    public String getDetail() {
        return detail;
    }

    public boolean isZan() {
        return zan;
    }

    public void setZan(boolean zan) {
        this.zan = zan;
    }

    public boolean isCollected() {
        return collected;
    }

    public void setCollected(boolean collected) {
        this.collected = collected;
    }
}
