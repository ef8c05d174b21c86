package unnamed;

import androidx.annotation.NonNull;

import java.io.Serializable;

/** A ready-made notice text of a template type (typeId, typeName): its title and content. */
public class NoticeTemplate implements Serializable {
    public String id;
    public String typeId;
    public String typeName;
    public String title;
    public String content;

    @NonNull
    @Override
    public String toString() {
        return title == null ? "" : title;
    }
}
