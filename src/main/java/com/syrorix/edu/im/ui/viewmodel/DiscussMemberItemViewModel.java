/*
 * Represents one member row of a discussion, or the whole-group row when profile is null. For a
 * profile it joins the member's subjects and students into one text, with each student marked by a
 * parent suffix. When students exist it also attaches a preview-only picture grid with one column
 * per student. Selected, checked, enabled and tag are plain fields that the owner sets; none of
 * their setters sends change notifications.
 */
package com.syrorix.edu.im.ui.viewmodel;

import cn.com.syrorix.edu.repository2.entity.DiscussMemberProfile;

import com.syrorix.databindingtools.ViewModelObservable;
import com.syrorix.edu.im.R;
import com.syrorix.edu.im.viewbind.PicturePickGridViewModel;

import unnamed.AppManager;
import unnamed.ChatUtils;
import unnamed.DiscussMemberInfo;
import unnamed.ImageRequestOptions;
import unnamed.Tagged;

public class DiscussMemberItemViewModel extends ViewModelObservable implements Tagged {

    public final DiscussMemberProfile profile;
    public PicturePickGridViewModel pictureGrid;
    public final boolean allMembers;
    public boolean selected;
    public boolean checked;
    public String tag;
    public boolean enabled = true;

    /**
     * A null profile stands for the all-people row, which gets the group drawable and label.
     */
    public DiscussMemberItemViewModel(DiscussMemberProfile profile, boolean allMembers) {
        super(AppManager.INSTANCE.getApplication());
        this.profile = profile;
        this.allMembers = allMembers;
        if (profile != null && profile.extra != null && profile.extra.students != null) {
            pictureGrid = new PicturePickGridViewModel(getApplication());
            // The span count equals the number of students, so every student has its own column.
            pictureGrid.setSpanCount(profile.extra.students.size());
            pictureGrid.setPreviewMode(true);
            attachChildren(pictureGrid);
        }
    }

    /**
     * Prefixes every entry with '、', subjects first and then students with the parent suffix, and
     * drops the first separator at the end: subjects [Math] and students [Tom] give "Math、Tom"
     * followed by the suffix. With no extra it returns an empty string; with a null profile it
     * returns null.
     */
    public String getDisplayNames() {
        if (profile != null) {
            StringBuilder builder = new StringBuilder();
            if (profile.extra != null) {
                if (profile.extra.subjects != null) {
                    for (String member : profile.extra.subjects) {
                        builder.append('、').append(member);
                    }
                }
                if (profile.extra.students != null) {
                    for (String parent : profile.extra.students) {
                        builder.append('、').append(parent).append(getApplication().getString(R.string.im_suffix_parent));
                    }
                }
            }
            if (builder.length() > 0) builder.deleteCharAt(0);
            return builder.toString();
        }
        return null;
    }

    public String getAvatarUrl() {
        if (profile == null) {
            // A null profile uses the group drawable as the avatar.
            return ImageRequestOptions.drawableUrl(R.drawable.chat_group);
        }
        return ChatUtils.getDisplayName(profile.getUserProfile());
    }

    public String getName() {
        if (profile == null) {
            // A null profile shows the all-people label.
            return getApplication().getString(R.string.all_people);
        }
        return profile.getDisplayName();
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public Object getTag() {
        return tag;
    }
}
