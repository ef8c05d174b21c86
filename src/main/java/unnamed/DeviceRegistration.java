/*
 * Immutable registration record of a device, its school, its creator and a list of person groups.
 * The list reference is stored as given. Each PersonGroup keeps its type as the enum name string
 * and has an optional time group id.
 */
package unnamed;

import java.util.ArrayList;

public class DeviceRegistration {

  public final String deviceId;

  public final String schoolId;

  public final String createBy;

  public final ArrayList<PersonGroup> personGroups;

  public DeviceRegistration(String deviceId, String schoolId, String createBy, ArrayList<PersonGroup> personGroups) {
    this.deviceId = deviceId;
    this.schoolId = schoolId;
    this.createBy = createBy;
    this.personGroups = personGroups;
  }

  public static class PersonGroup {

    public final String type;

    public final String classId;

    public final Integer grade;

    public final String timeGroupId;

    /**
     * Leaves timeGroupId null.
     */
    public PersonGroup(PersonType type, Integer grade, String classId) {
      this(type.name(), grade, classId, null);
    }

    /**
     * Returns a copy with the given time group id and all other fields unchanged.
     */
    public PersonGroup clone(String timeGroupId) {
      return new PersonGroup(type, grade, classId, timeGroupId);
    }

    public PersonGroup(PersonType type, Integer grade, String classId, String timeGroupId) {
      this(type.name(), grade, classId, timeGroupId);
    }

    public PersonGroup(String type, Integer grade, String classId, String timeGroupId) {
      this.type = type;
      this.classId = classId;
      this.grade = grade;
      this.timeGroupId = timeGroupId;
    }
  }
}
