/*
 * Holds a user record as public fields. It exposes its id for comparison and a version that reads
 * as -1 when unset. Role checks test the type field by substring.
 */
package unnamed;

/**
 * 用户实体
 */
public class UserEntity2 implements ComparableEntity {

    public String id;
    public String name;
    /**
     * 用户类型
     */
    public String type;
    /**
     * 登录id
     */
    public String loginId;
    /**
     * 手机号
     */
    public String phoneNumber;
    public String nickName;
    /**
     * 性别
     */
    public String sex;
    /**
     * 照片地址
     */
    public String photoUrl;
    public Boolean beDeleted;
    public String remark;
    /**
     * 是否新增
     */
    public Boolean added;

    /**
     * 版本号
     */
    public Long version;

    @Override
    public String getComparableId() {
        return id;
    }

    public long getVersion() {
        // A null version yields -1 instead of throwing on unboxing.
        return version != null ? version : -1;
    }

    public boolean isGuardian() {
        // Substring match, so a type such as "guardian,teacher" makes both isGuardian and
        // isTeacher true; a null type makes both false.
        return type != null && type.contains("guardian");
    }

    public boolean isTeacher() {
        return type != null && type.contains("teacher");
    }
}
