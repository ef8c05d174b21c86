package unnamed;

import java.util.ArrayList;

/**
 * One member of a discussion as the REST API sends it: the membership (id, version1, the nick in
 * the group, subjects and students) and the member's account (accountId, accountNickName,
 * version2), which DiscussMemberProfile.updateFrom moves into the inherited user fields.
 */
public class DiscussMemberInfo extends UserEntity2 {
    public String accountId;
    public String accountNickName;
    public long version1;
    public Long version2;
    public String groupNickName;
    public ArrayList<String> subjects;
    public ArrayList<String> students;
}
