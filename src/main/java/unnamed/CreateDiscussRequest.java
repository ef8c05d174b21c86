package unnamed;

import java.util.List;

/**
 * The body of a new discussion group: its creator, its name and its members.
 */
public class CreateDiscussRequest {
    public String creatorId;
    public String name;
    public List<String> memberIds;

    public CreateDiscussRequest(String creatorId, String name, List<String> memberIds) {
        this.creatorId = creatorId;
        this.name = name;
        this.memberIds = memberIds;
    }
}
