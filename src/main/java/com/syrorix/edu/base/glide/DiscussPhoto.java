/*
 * Holds the comma-separated photo list that DiscussDataFetcher turns into one image.
 */
package com.syrorix.edu.base.glide;

public class DiscussPhoto {
    public final String photos;
    public DiscussPhoto(String photos){
        this.photos = photos;
    }
}
