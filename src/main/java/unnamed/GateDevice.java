/*
 * Holds a device tied to a school, with per-role counts for teachers, students and takers: totals,
 * bindings and successes.
 */
package unnamed;

public class GateDevice {

    public String id;
    public String name;
    public String schoolId;
    public String address;
    public int teacherCount;
    public int studentCount;
    public int takerCount;
    public int teacherBindingCount;
    public int studentBindingCount;
    public int takerBindingCount;
    public int teacherSuccessCount;
    public int studentSuccessCount;
    public int takerSuccessCount;
}
