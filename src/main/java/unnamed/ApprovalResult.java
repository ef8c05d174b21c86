/*
 * Carries an approval outcome on top of NotifyInfo; approved is a nullable Boolean.
 */
package unnamed;

public class ApprovalResult extends NotifyInfo {
    public Boolean approved;
    public String desc;
}
