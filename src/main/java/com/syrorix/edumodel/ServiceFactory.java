package com.syrorix.edumodel;

/**
 * Enum singleton: the constructor runs once, when instance is first used, and every field is fixed
 * from then on.
 */
public enum ServiceFactory {
    instance;

    public final UserProfileService userProfileService;
    public final TrackingService trackingService;
    public final SchoolService schoolService;
    public final ParentService parentService;
    public final PatrolService patrolService;

    ServiceFactory() {
        // 实现类不存在时使用对应的空实现
        UserProfileService userProfileService1 = create(UserProfileService.class, "cn.com.syrorix.edu.repository.UserProfileServiceImpl");
        userProfileService = userProfileService1 == null ? new UserProfileService.EmptyUserProfileService() : userProfileService1;

        TrackingService trackingService1 = create(TrackingService.class, "cn.com.syrorix.edu.repository.TrackingServiceImpl");
        trackingService = trackingService1 == null ? new TrackingService.EmptyTrackingService() : trackingService1;

        SchoolService schoolService1 = create(SchoolService.class, "com.syrorix.pms.core.SchoolServiceImpl");
        schoolService = schoolService1 == null ? new SchoolService.EmptySchoolService() : schoolService1;

        ParentService parentService1 = create(ParentService.class, "com.syrorix.parent.core.ParentServiceImpl");
        parentService = parentService1 == null ? new ParentService.EmptySchoolService() : parentService1;

        PatrolService patrolService1 = create(PatrolService.class, "com.syrorix.patrol.core.PatrolServiceImpl");
        patrolService = patrolService1 == null ? new PatrolService.EmptyPatrolService() : patrolService1;
    }

    /**
     * Loads a class by name and calls its no-argument constructor. The three caught exceptions,
     * and a class of the other version's interface (SchoolServiceImpl serves ServiceLocator's
     * SchoolService), yield null, so the empty implementation stands in. An exception thrown by
     * the implementation's constructor propagates and fails initialization of this enum.
     */
    private <T> T create(Class<T> clazz, String packageName) {
        try {
            Object service = Class.forName(packageName).newInstance();
            return clazz.isInstance(service) ? clazz.cast(service) : null;
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

}
