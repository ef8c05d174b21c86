package cn.com.syrorix.edu.repository2.entity;

import android.text.TextUtils;

import io.objectbox.annotation.Entity;

@Entity
public class News {
    public long _id;
    public String id;
    public String title;
    public String img;
    public String detailUrl;
    public String schoolId;

    public String getDetailLink() {
        // A null or empty detailUrl falls back to a link built from id, on this machine when the
        // edu.server setting names it.
        if (TextUtils.isEmpty(detailUrl))
            return unnamed.ServerEnvironment.toLocal("http://203.0.113.10/edu/#/news-detail?id=" + id);
        return detailUrl;
    }
}
