/*
 * Serializable grade lists: a named entry holds its grades, and each grade prints as its year
 * followed by the app's grade suffix.
 */
package unnamed;

import androidx.annotation.NonNull;

import cn.com.syrorix.edu.repository2.R;

import java.io.Serializable;
import java.util.ArrayList;

public class GradeData implements Serializable {
    public String id;
    public String name;
    public ArrayList<GradeInfo> grades;

    public static class GradeInfo extends GradeItem {
        public int year;
        public ArrayList<ClassFilterItem> classes;

        @NonNull
        @Override
        public String toString() {
            // Needs AppManager.init to have set the application; year 2020 gives "2020" plus the
            // suffix string.
            return year + AppManager.INSTANCE.getApplication()
                    .getString(R.string.grade_suffix);
        }
    }
}
