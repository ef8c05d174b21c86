/*
 * Single enum instance that loads three service implementations by class name through reflection
 * and keeps them in final fields. When a class cannot be loaded or created, instantiate returns
 * null and the constructor substitutes the matching Empty implementation, so each field is
 * non-null.
 */
package unnamed;

public enum ServiceLocator {

    instance;

    public final CloudAccess userProfileService;
    public final SchoolService schoolService;
    public final ParentService parentService;

    /**
     * Needs an accessible no-argument constructor; the three caught exceptions are printed and
     * turned into null. The type argument only fixes T, and the cast is unchecked.
     */
    public final <T> T instantiate(Class<T> type, String implClassName) {
        try {
            Class<?> impl = Class.forName(implClassName);
            return (T) impl.newInstance();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    ServiceLocator() {
        CloudAccess userProfileService = instantiate(CloudAccess.class, "cn.com.syrorix.edu.repository.UserProfileServiceImpl");
        if (userProfileService == null) {
            userProfileService = new  CloudAccess.EmptyCloudAccess();
        }
        this.userProfileService = userProfileService;
        SchoolService schoolService = instantiate(SchoolService.class, "com.syrorix.pms.core.SchoolServiceImpl");
        if (schoolService == null) {
            schoolService = new SchoolService.EmptySchoolService();
        }
        this.schoolService = schoolService;
        ParentService parentService = instantiate(ParentService.class, "com.syrorix.parent.core.ParentServiceImpl");
        if (parentService == null) {
            parentService = new ParentService.EmptyParentService();
        }
        this.parentService = parentService;
    }
}
