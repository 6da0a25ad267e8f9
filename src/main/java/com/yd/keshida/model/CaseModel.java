/*
 * Plain holder for one listed entry, with getters and setters only; id is numeric while every
 * other value, including add_time, is kept as text exactly as set.
 */
package com.yd.keshida.model;

/** A case, product or industry solution entry: id, title, cover URL, description and add time. */
public class CaseModel {
    private int id;
    private String title;
    private String litpic;
    private String seo_description;
    /**
     * Not parsed into a date here, so any formatting or sorting by time happens in the code that
     * reads it.
     */
    private String add_time;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLitpic() {
        return litpic;
    }

    public void setLitpic(String litpic) {
        this.litpic = litpic;
    }

    public String getSeo_description() {
        return seo_description;
    }

    public void setSeo_description(String seo_description) {
        this.seo_description = seo_description;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }
}
