package com.zaldezo.light.crown.photoeditor.model;

/**
 * One item of a bottom menu strip: its title, icon resource and id.
 */
public class BottomMenuModel {

    private String title;
    private int image;
    private int itemId;

    /**
     * image is a resource id. The fields are set only here; there are no setters.
     */
    public BottomMenuModel(String title, int image, int itemId) {
        this.title = title;
        this.image = image;
        this.itemId = itemId;
    }

    public String getTitle() {
        return title;
    }

    public int getImage() {
        return image;
    }

    public int getItemId() {
        return itemId;
    }
}
