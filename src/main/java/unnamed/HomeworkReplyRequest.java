package unnamed;

/** A teacher's comment on a homework submission. */
public class HomeworkReplyRequest {
    public String id;
    public String comment;
    public String modifyBy;
}
