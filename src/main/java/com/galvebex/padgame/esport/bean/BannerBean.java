/*
 * Read-only holder for a banner title and image string, without setters.
 */
package com.galvebex.padgame.esport.bean;

public class BannerBean {
    private String title;
    private String image;

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }
}
