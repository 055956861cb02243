/*
 * Holds one image folder: its path, display name, cover image and list of images. Two folders are
 * equal when both path and name match, ignoring case.
 */
package com.ixmeno.attach.util.selectimagevideo;

import java.io.Serializable;
import java.util.ArrayList;

public class ImageFolder implements Serializable {
    /**
     * file Abstract path
     */
    public String path;
    public String name;
    public ImageItem cover;
    public ArrayList<ImageItem> images;

    @Override
    public boolean equals(Object o) {
        try {
            // An object of any other type throws on the cast and falls through to super.equals,
            // which compares identity.
            ImageFolder other = (ImageFolder) o;
            return (path.equalsIgnoreCase(other.path)) && (name.equalsIgnoreCase(other.name));
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
        return super.equals(o);
    }
}
