package unnamed;

/**
 * A colleague in the school's contact list, as the global search finds them by name, phone or
 * department.
 */
public class Contact {
    public String id;
    public String name;
    public String phoneNumber;
    public String deptName;
    public String photoUrl;
}
