package unnamed;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import cn.com.syrorix.edu.repository2.entity.UserProfile;

import com.syrorix.edu.im.R;

/**
 * One row of a letter-indexed list (list_item_letter): a header entry (title, icon, count) or a
 * person with its data. In the pick modes a row shows a check box; a row marked selectable is a
 * fixed pick (already a member) whose box is checked and disabled.
 */
public class SearchItem<T> {
    public final String id;
    public final T data;
    public String title;
    public CharSequence content;
    public String avatarUrl;
    public int count;
    public boolean checkable;
    public boolean checked;
    public boolean selectable;
    public String groupLetter;
    public String sortKey;

    public SearchItem(String title, String avatarUrl, int count) {
        this(null, title, null, avatarUrl, null, false);
        this.count = count;
    }

    public SearchItem(String id, CharSequence title, CharSequence content, String avatarUrl, T data, boolean checkable) {
        this.id = id;
        this.title = title == null ? null : title.toString();
        this.content = content;
        this.avatarUrl = avatarUrl;
        this.data = data;
        this.checkable = checkable;
    }

    public String getTitle() {
        return title;
    }

    public CharSequence getContent() {
        return content;
    }

    /** The index letter of the row that starts a letter group, else null. */
    public String getLetter() {
        return groupLetter;
    }

    public void setGroupLetter(String groupLetter) {
        this.groupLetter = groupLetter;
    }

    public void setSortKey(String sortKey) {
        this.sortKey = sortKey;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isSelectable() {
        return selectable;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public boolean isCheckDisabled() {
        return selectable;
    }

    public int getCheckVisibility() {
        return checkable ? View.VISIBLE : View.GONE;
    }

    public int getCountVisibility() {
        return count > 0 ? View.VISIBLE : View.GONE;
    }

    /** A deleted account is shown in gray. */
    public int getTitleColor(Context context) {
        boolean deleted = data instanceof UserProfile && ((UserProfile) data).isAccountDeleted();
        return ContextCompat.getColor(context, deleted ? R.color.colorGray8A : R.color.colorBlackLight);
    }
}
