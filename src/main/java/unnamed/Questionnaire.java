/*
 * Serializable questionnaire record with a few display helpers. The creator label puts a fixed
 * Chinese prefix before createByName, isExpire always reports false, and recycling defaults to
 * true.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

public class Questionnaire implements Serializable {
    public String id;
    public String title;
    public String createBy;             //创建者的id
    public String createByName;         //创建者的name
    public boolean published;
    public boolean completed;
    public ArrayList<Question> questions;
    public ArrayList<GradeClass> classes;
    public String greeting;
    public String concluding;
    public String createTime;
    public String modifyTime;
    public boolean recycling = true;
    public String deadline;
    public ArrayList<NamedItem> departments;
    public String groupId;


    public boolean isPublished() {
        return published;
    }

    public boolean isExpire() {
        return false;
    }

    public String getCreateByNameText(){
        return "发起人：" + createByName;
    }


    public static class GradeClass extends NamedItem{
        public String grade;
        @Override
        public String getName() {
            // The grade is put before the inherited name, so grade "3" and name "A" give "3A".
            return grade + super.getName();
        }
    }

}
