package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public interface CloudAccess {



    void init(Context context, String pid);

    String getAppId();

    String getAppSecret();

    String getUserId();

    List<String> getTags();

    CloudUserInfo getUserInfo();

    void setAlias(String[] groupBlacklist, String appPushAlias, String studentId, String gradeClassId);

    /**
     * No-op implementation. Getters return empty strings, a new empty tag list on each call and a
     * user info of five empty strings. init and setAlias do nothing, so callers never get null.
     */
    static class EmptyCloudAccess implements CloudAccess {

        @Override
        public void init(Context context,String pid) {

        }

        @Override
        public String getAppId() {
            return "";
        }

        @Override
        public String getAppSecret() {
            return "";
        }

        @Override
        public String getUserId() {
            return "";
        }

        @Override
        public List<String> getTags() {
            return new ArrayList<>();
        }

        @Override
        public CloudUserInfo getUserInfo() {
            return new CloudUserInfo("","","","","");
        }

        @Override
        public void setAlias(String[] groupBlacklist, String appPushAlias, String studentId, String gradeClassId) {

        }
    }
}
