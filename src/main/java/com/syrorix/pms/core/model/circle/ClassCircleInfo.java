/*
 * Serializable data holder for one post: string fields whose getters turn null into "", lists of
 * CommentInfo, LikeInfo and nested ClassVO entries, and fluent setters that return the same
 * instance so calls can be chained. Equality and hashing rest only on the id. ClassVO follows the
 * same pattern and holds a list of StudentVO. Fields are public, so code that reads them directly
 * bypasses the null-to-"" handling of the getters.
 */
package com.syrorix.pms.core.model.circle;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ClassCircleInfo implements Serializable {

    /**
     * Fixed serialization version; changing it makes previously serialized instances fail to
     * deserialize.
     */
    public static final long serialVersionUID = -1786184143112128498L;

    /**
     * Class entry used by both crossedClasses and sharedWithClasses; it defines no equals or
     * hashCode, so two ClassVO objects compare by reference.
     */
    public static class ClassVO implements Serializable{

        public static final long serialVersionUID = -7298814953007656564L;
        public String grade;
        public String id;
        public String name;

        public String getGrade() {
            return grade == null ? "" : grade;
        }

        public String getId() {
            return id == null ? "" : id;
        }

        public String getName() {
            return name == null ? "" : name;
        }

        /**
         * Returns the live list, not a copy, so callers that add or remove students change this
         * object; it is null only if setStudents stored null.
         */
        public List<StudentVO> getStudents() {
            return students;
        }

        public List<String> getSubjects() {
            return subjects;
        }

        /**
         * Both lists start empty, so a new ClassVO can be filled with add() without calling a
         * setter first.
         */
        public List<StudentVO> students = new ArrayList<>();
        public List<String> subjects = new ArrayList<>();

        public ClassVO setGrade(String grade) {
            this.grade = grade;
            return this;
        }

        public ClassVO setId(String id) {
            this.id = id;
            return this;
        }

        public ClassVO setName(String name) {
            this.name = name;
            return this;
        }

        /**
         * Stores the given list reference itself, so later changes to that list show through this
         * object.
         */
        public ClassVO setStudents(List<StudentVO> students) {
            this.students = students;
            return this;
        }

        public ClassVO setSubjects(List<String> subjects) {
            this.subjects = subjects;
            return this;
        }
    }

    public static class StudentVO implements Serializable{

        public static final long serialVersionUID = -5464257217362066410L;
        public String name;
        public String relationship;

        public String getName() {
            return name == null ? "" : name;
        }

        public String getRelationship() {
            return relationship == null ? "" : relationship;
        }

        public StudentVO setName(String name) {
            this.name = name;
            return this;
        }

        public StudentVO setRelationship(String relationship) {
            this.relationship = relationship;
            return this;
        }
    }

    /**
     * Strings start null and lists start empty, from the field initializers.
     */
    public ClassCircleInfo() {
    }

    public String id;
    public String address;
    /**
     * Attachments, comments, likes and both class lists start empty, so their getters return a
     * non-null list unless a setter stored null.
     */
    public ArrayList<String> attachments = new ArrayList<>();
    public String classId;
    public ArrayList<CommentInfo> comments = new ArrayList<>();
    public String content;
    public Date createTime;
    public List<ClassVO> crossedClasses = new ArrayList<>();
    public String lat;
    public ArrayList<LikeInfo> likes = new ArrayList<>();
    public String lon;
    public String photoUrl;

    /**
     * setRole stores any string; GUARDIAN and TEACHER are the two role values the class declares.
     */
    public String role;
    public final static String GUARDIAN = "guardian";
    public final static String TEACHER = "teacher";

    public List<ClassVO> sharedWithClasses = new ArrayList<>();

    public String shareWithType;
    public String userId;
    public String userName;

    /**
     * Only getId() is compared, so a null id matches an id of "", and all instances without an id
     * are equal; differing comments or likes don't affect equality.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof ClassCircleInfo)) {
            return false;
        }
        ClassCircleInfo other = (ClassCircleInfo) obj;
        return getId().equals(other.getId());
    }

    public String getAddress() {
        return address == null ? "" : address;
    }

    public ArrayList<String> getAttachments() {
        return this.attachments;
    }

    public String getClassId() {
        return classId == null ? "" : classId;
    }

    public ArrayList<CommentInfo> getComments() {
        return this.comments;
    }

    public String getContent() {
        return content == null ? "" : content;
    }

    /**
     * Returns the stored mutable Date, possibly null, so edits made by the caller change this
     * instance.
     */
    public Date getCreateTime() {
        return createTime;
    }

    public List<ClassVO> getCrossedClasses() {
        return this.crossedClasses;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public String getLat() {
        return lat == null ? "" : lat;
    }

    public ArrayList<LikeInfo> getLikes() {
        return this.likes;
    }

    public String getLon() {
        return lon == null ? "" : lon;
    }

    public String getPhotoUrl() {
        return photoUrl == null ? "" : photoUrl;
    }

    public String getRole() {
        return role == null ? "" : role;
    }

    public String getShareWithType() {
        return shareWithType == null ? "" : shareWithType;
    }

    public List<ClassVO> getSharedWithClasses() {
        return this.sharedWithClasses;
    }

    public String getUserId() {
        return userId == null ? "" : userId;
    }

    public String getUserName() {
        return userName == null ? "" : userName;
    }

    /**
     * Mirrors equals through getId(), so equal objects share a hash, and every instance without an
     * id hashes to 0, the hash of "".
     */
    @Override
    public int hashCode() {
        return getId().hashCode();
    }

    /**
     * Each setter assigns and returns this, e.g. new ClassCircleInfo().setId("a").setContent("b").
     */
    public ClassCircleInfo setAddress(String address) {
        this.address = address;
        return this;
    }

    public ClassCircleInfo setAttachments(ArrayList<String> attachments) {
        this.attachments = attachments;
        return this;
    }

    public ClassCircleInfo setClassId(String classId) {
        this.classId = classId;
        return this;
    }

    public ClassCircleInfo setComments(ArrayList<CommentInfo> comments) {
        this.comments = comments;
        return this;
    }

    public ClassCircleInfo setContent(String content) {
        this.content = content;
        return this;
    }

    public ClassCircleInfo setCreateTime(Date createTime) {
        this.createTime = createTime;
        return this;
    }

    public ClassCircleInfo setCrossedClasses(List<ClassVO> crossedClasses) {
        this.crossedClasses = crossedClasses;
        return this;
    }

    /**
     * Changing the id changes equals and hashCode, so an instance already held in a HashSet or as
     * a HashMap key won't be found afterwards.
     */
    public ClassCircleInfo setId(String id) {
        this.id = id;
        return this;
    }

    public ClassCircleInfo setLat(String lat) {
        this.lat = lat;
        return this;
    }

    public ClassCircleInfo setLikes(ArrayList<LikeInfo> likes) {
        this.likes = likes;
        return this;
    }

    public ClassCircleInfo setLon(String lon) {
        this.lon = lon;
        return this;
    }

    public ClassCircleInfo setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
        return this;
    }

    public ClassCircleInfo setRole(String role) {
        this.role = role;
        return this;
    }

    public ClassCircleInfo setShareWithType(String shareWithType) {
        this.shareWithType = shareWithType;
        return this;
    }

    public ClassCircleInfo setSharedWithClasses(List<ClassVO> sharedWithClasses) {
        this.sharedWithClasses = sharedWithClasses;
        return this;
    }

    public ClassCircleInfo setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public ClassCircleInfo setUserName(String userName) {
        this.userName = userName;
        return this;
    }

}
