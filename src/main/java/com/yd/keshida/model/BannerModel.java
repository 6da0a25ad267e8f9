package com.yd.keshida.model;

/** A home banner or popup: title, link opened in the web view and image URL. */
public class BannerModel {
    private String title;
    /**
     * Held as given; nothing here checks that links or litpic are full URLs.
     */
    private String links;
    private String litpic;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLinks() {
        return links;
    }

    public void setLinks(String links) {
        this.links = links;
    }

    public String getLitpic() {
        return litpic;
    }

    public void setLitpic(String litpic) {
        this.litpic = litpic;
    }
}
