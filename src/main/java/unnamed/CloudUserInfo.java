/*
 * Five strings fixed once by the constructor, with no checks, so any may be null.
 */
package unnamed;

/** The signed-in teacher's department and school (CloudAccess.getOrganization). */
public class CloudUserInfo {
    public final String deptId;
    public final String deptName;
    public final String schoolId;
    public final String schoolCode;
    public final String schoolName;

    /**
     * Arguments go in field order: department id and name, then school id, code and name.
     */
    public CloudUserInfo(String deptId, String deptName, String schoolId, String schoolCode, String schoolName) {
        this.deptId = deptId;
        this.deptName = deptName;
        this.schoolId = schoolId;
        this.schoolCode = schoolCode;
        this.schoolName = schoolName;
    }
}
