package unnamed;

/** A visitor the school already knows, found by phone number. */
public class Visitor {
    public String id;
    public String name;
    public String phoneNumber;
}
