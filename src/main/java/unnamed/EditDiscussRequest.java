package unnamed;

/**
 * The body of a discussion group's rename.
 */
public class EditDiscussRequest {
    public String id;
    public String name;

    public EditDiscussRequest(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
