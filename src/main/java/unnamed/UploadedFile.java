package unnamed;

/**
 * A file the server stored from an upload (a notice's picture or attachment): its id is what the
 * notice then names.
 */
public class UploadedFile {
    public String id;
}
