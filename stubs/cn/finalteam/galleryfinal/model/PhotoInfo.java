package cn.finalteam.galleryfinal.model;

import java.io.Serializable;

/**
 * Stand-in for GalleryFinal 1.4's PhotoInfo (not served): one chosen picture, by file path.
 */
public class PhotoInfo implements Serializable {

    private String photoPath;

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }
}
