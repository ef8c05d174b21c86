/*
 * Immutable request body for publishing a titled item with content, an effective time and
 * attachments to a target. The target type decides whether the id list is sent as deptIds or
 * classIds.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.List;

public class PublishRequest {
    public final String target;
    public final String typeId;
    public final String schoolId;
    public final String title;
    public final String content;
    public final String effectiveTime;
    public final String createBy;
    public final List<String> deptIds;
    public final List<String> classIds;
    public final List<ItemAction> attachments;

    public PublishRequest(@NonNull TargetType targetType, String typeId, String schoolId, String title, String content,
                          String effectiveTime, String createBy, List<String> ids, List<ItemAction> attachments) {
        target = targetType.name();
        this.typeId = typeId;
        this.schoolId = schoolId;
        this.title = title;
        this.content = content;
        this.effectiveTime = effectiveTime;
        this.createBy = createBy;
        // Only one id list is set: "in" fills deptIds, "out" fills classIds, and the other stays
        // null.
        if (targetType == TargetType.in) {
            deptIds = ids;
            classIds = null;
        } else {
            deptIds = null;
            classIds = ids;
        }
        this.attachments = attachments;
    }

    public enum TargetType {
        in,
        out;
    }
}
