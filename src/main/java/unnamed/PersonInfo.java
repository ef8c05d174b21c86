/*
 * Person record whose modifyBy is always set to the person's own id; only type can change after
 * construction.
 */
package unnamed;

public class PersonInfo {
    public final String id, name, nickName, sex;
    public final String modifyBy;
    public String type;

    public PersonInfo(String id, String name, String nickName, String sex) {
        this.id = id;
        this.modifyBy = id;
        this.name = name;
        this.nickName = nickName;
        this.sex = sex;
    }
}
