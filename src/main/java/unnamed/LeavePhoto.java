package unnamed;

import java.io.Serializable;

/** A photo attached to a leave request. */
public class LeavePhoto implements Serializable {
    public String id;
    public String photoUrl;
}
