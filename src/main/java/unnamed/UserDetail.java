package unnamed;

/**
 * A user as a row of the dept tree holds it: the user (id, name, sex; the row binding reads it as
 * a UserEntity2) with its avatar, phone and photo from the tree.
 */
public class UserDetail extends UserEntity2 {
    public String avatar;
    public String phone;
    public String photo;
}
