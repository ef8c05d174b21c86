package unnamed;

import java.util.List;

/**
 * How many answers a form has received (recyclingCount) out of how many it expects
 * (toBeRecycledCount), in total and per class or department it was sent to.
 */
public class GroupSubmitData {
    public int toBeRecycledCount;
    public int recyclingCount;
    public List<ClassStat> classes;
    public List<DepartmentStat> departments;

    public static class GroupStat {
        public String id;
        public String name;
        public int toBeRecycledCount;
        public int recyclingCount;

        @Override
        public String toString() {
            return name;
        }
    }

    public static class ClassStat extends GroupStat {
    }

    public static class DepartmentStat extends GroupStat {
    }
}
