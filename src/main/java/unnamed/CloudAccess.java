package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public interface CloudAccess {



    void launchUserInfo(Context context, String userId);

    String getUserName();

    String getPhotoUrl();

    String getUserId();

    List<String> getPermissions();

    CloudUserInfo getOrganization();

    void notifyGroups(String[] groups, String title, String content, String id);

    /**
     * No-op implementation. Getters return empty strings, a new empty tag list on each call and a
     * user info of five empty strings. launchUserInfo and notifyGroups do nothing, so callers never get null.
     */
    static class EmptyCloudAccess implements CloudAccess {

        @Override
        public void launchUserInfo(Context context, String userId) {

        }

        @Override
        public String getUserName() {
            return "";
        }

        @Override
        public String getPhotoUrl() {
            return "";
        }

        @Override
        public String getUserId() {
            return "";
        }

        @Override
        public List<String> getPermissions() {
            return new ArrayList<>();
        }

        @Override
        public CloudUserInfo getOrganization() {
            return new CloudUserInfo("","","","","");
        }

        @Override
        public void notifyGroups(String[] groups, String title, String content, String id) {

        }
    }
}
