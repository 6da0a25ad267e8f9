// Stand-in for PhotoPicker's PhotoResultBean (com.awen.photo, not the library itself): the local
// file paths of the pictures picked in one go.
package com.awen.photo.photopick.bean;

import java.util.List;

public class PhotoResultBean {

    private final List<String> photoLists;

    public PhotoResultBean(List<String> photoLists) {
        this.photoLists = photoLists;
    }

    /** Local file paths of the picked pictures; may be null or empty. */
    public List<String> getPhotoLists() {
        return photoLists;
    }
}
