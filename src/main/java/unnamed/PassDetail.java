package unnamed;

import java.util.Date;
import java.util.List;

/** One pass through a school gate, as the pass-record detail screen shows it. */
public class PassDetail {
    public String type;
    public String name;
    public String studentName;
    public String grade;
    public String className;
    public List<Student> students;
    public String phone;
    public String temperature;
    public String photo;
    public Date passTime;
    public String deviceAddress;

    /** A student a taker may collect. */
    public static class Student {
        public String grade;
        public String className;
        public String name;
        public String relationship;
    }
}
