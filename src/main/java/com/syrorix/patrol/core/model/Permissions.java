/*
 * Collects permission key constants for patrol and repair features. Each instance also describes
 * one permission entry with id, parent id, sn, name, menu, url, type and description fields.
 * String getters substitute "" for null, and setters return this for chaining. equals and hashCode
 * compare only getId, so entries with the same id collapse into one in a HashSet. Unlike the other
 * model classes here, it does not implement Serializable.
 */
package com.syrorix.patrol.core.model;

public class Permissions {

    //巡更任务
    public static final String PATROL_TASK_TODAY = "patrol:task:mobile:today";//任务执行
    public static final String PATROL_TASK_HISTORY = "patrol:task:mobile:history";//历史任务查询

    //巡更记录
    public static final String PATROL_RECORD = "patrol:record:mobile";//巡更记录管理

    /**
     * The constants without a trailing note follow the same "patrol:<part>:mobile" shape as the
     * commented ones above.
     */
    public static final String PATROL_ORDER = "patrol:order:mobile";

    public static final String PATROL_AREA = "patrol:area:mobile";
    public static final String PATROL_DAILY = "patrol:daily:mobile";
    public static final String PATROL_LINE = "patrol:line:mobile";
    public static final String PATROL_OPT = "patrol:type:mobile";
    public static final String PATROL_POINT = "patrol:point:mobile";
    public static final String PATROL_SCHEDULE = "patrol:schedule:mobile";
    public static final String PATROL_TARGET = "patrol:target:mobile";

    //报修相关
    public static final String REPAIR_REPORT = "repair-report";//代客报修
    public static final String REPAIR_CONFIRM = "repair-confirm";//维修管理员审核
    public static final String REPAIR_ADMIN = "repair-admin";//维修管理员

    public String id;
    public String parentId;
    public String sn;
    public String name;
    public String menu;
    public String url;
    public String type;
    public String description;

    public String getDescription() {
        return description == null ? "" : description;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public String getMenu() {
        return menu == null ? "" : menu;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public String getParentId() {
        return parentId == null ? "" : parentId;
    }

    public String getSn() {
        return sn == null ? "" : sn;
    }

    public String getType() {
        return type == null ? "" : type;
    }

    public String getUrl() {
        return url == null ? "" : url;
    }

    public Permissions setDescription(String description) {
        this.description = description;
        return this;
    }

    public Permissions setId(String id) {
        this.id = id;
        return this;
    }

    public Permissions setMenu(String menu) {
        this.menu = menu;
        return this;
    }

    public Permissions setName(String name) {
        this.name = name;
        return this;
    }

    public Permissions setParentId(String parentId) {
        this.parentId = parentId;
        return this;
    }

    public Permissions setSn(String sn) {
        this.sn = sn;
        return this;
    }

    public Permissions setType(String type) {
        this.type = type;
        return this;
    }

    public Permissions setUrl(String url) {
        this.url = url;
        return this;
    }

    @Override
    public int hashCode() {
        // Hashes getId so a null id hashes as "" instead of throwing, which keeps it in line with
        // equals.
        return getId().hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof Permissions)) return false;

        Permissions other = (Permissions) obj;
        // An entry with a null id equals one with an empty id, since both read as "" here.
        return getId().equals(other.getId());
    }
}
