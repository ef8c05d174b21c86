/*
 * Data holder for a photo with its id, title and detail page URL.
 */
package unnamed;

public class PhotoEntry {
    public String id;
    public String photo;
    public String title;
    public String detailUrl;
}
