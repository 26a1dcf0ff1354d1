/*
 * Holds one video's title, playable path and cover image source; it has no setters.
 */
package com.galvebex.padgame.esport.bean;

public class VideoBean {
    private String title;
    private String videoPath;
    private String coverImg;

    public String getTitle() {
        return title;
    }


    public String getCoverImg() {
        return coverImg;
    }

    public String getVideoPath() {
        return videoPath;
    }
}
