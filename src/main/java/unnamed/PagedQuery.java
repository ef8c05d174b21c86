/*
 * Query holder built either for a teacher in a school or for a visitor. ps is fixed at 20, and pi
 * starts at 1 and changes only through setPi.
 */
package unnamed;

public class PagedQuery {
    public String visitorId;
    public String teacherId;
    public String schoolId;
    public final int ps = 20;
    public int pi = 1;

    /**
     * Takes the teacher id first and the school id second.
     */
    public PagedQuery(String ti, String si) {
        schoolId = si;
        teacherId = ti;
    }

    public PagedQuery(String visitorId) {
        this.visitorId = visitorId;
    }
    public int getPi() {
        return pi;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public String getVisitorId() {
        return visitorId;
    }

    public void setPi(int pi) {
        this.pi = pi;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    public void setVisitorId(String visitorId) {
        this.visitorId = visitorId;
    }
}
