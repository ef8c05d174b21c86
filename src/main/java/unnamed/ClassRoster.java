/*
 * Plain data holder for a roster: a named group of classes, each holding students, each student
 * holding takers, where students and takers carry a numeric sync status.
 */
package unnamed;

import java.util.ArrayList;

public class ClassRoster {

  public String id;
  public String name;
  public ArrayList<ClassInfo2> classes;

  /**
   * Maps 0 to the "sync failed" label, 1 to "sync succeeded" and any other value to "not synced";
   * a null argument throws when it is unboxed for the comparison.
   */
  public static String getStatus(Integer syncStatus) {
    return syncStatus == 0 ? "同步失败" : syncStatus == 1 ? "同步成功" : "未同步";
  }

  public static class ClassInfo2 {
    public String id;
    public String name;
    public ArrayList<StudentInfo2> students;
  }

  public static class StudentInfo2 {
    public String id;
    public String code;
    public String name;
    public String photoUrl;
    public Integer syncStatus;
    public String timeGroupId;
    public ArrayList<TakerInfo2> takers;
  }

  public static class TakerInfo2 {
    public String id;
    public String name;
    public String relationship;
    public String photoUrl;
    public Integer syncStatus;
    public String timeGroupId;
  }
}
