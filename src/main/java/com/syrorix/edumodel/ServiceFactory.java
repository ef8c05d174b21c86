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
        UserProfileService userProfileImpl = create(UserProfileService.class, "cn.com.syrorix.edu.repository.UserProfileServiceImpl");
        userProfileService = userProfileImpl == null ? new UserProfileService.EmptyUserProfileService() : userProfileImpl;

        TrackingService trackingImpl = create(TrackingService.class, "cn.com.syrorix.edu.repository.TrackingServiceImpl");
        trackingService = trackingImpl == null ? new TrackingService.EmptyTrackingService() : trackingImpl;

        SchoolService schoolImpl = create(SchoolService.class, "com.syrorix.pms.core.SchoolServiceImpl");
        schoolService = schoolImpl == null ? new SchoolService.EmptySchoolService() : schoolImpl;

        ParentService parentImpl = create(ParentService.class, "com.syrorix.parent.core.ParentServiceImpl");
        parentService = parentImpl == null ? new ParentService.EmptySchoolService() : parentImpl;

        PatrolService patrolImpl = create(PatrolService.class, "com.syrorix.patrol.core.PatrolServiceImpl");
        patrolService = patrolImpl == null ? new PatrolService.EmptyPatrolService() : patrolImpl;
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
