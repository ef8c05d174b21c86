package unnamed;

import android.content.Context;
import android.net.Uri;

/**
 * Builds the links of the forms web page (questionnaire2): the page where a form is answered,
 * shared by link, QR code, WeChat or QQ, and where a draft is previewed (no id).
 */
public final class ShareLinkFactory {
    public static final ShareLinkFactory INSTANCE = new ShareLinkFactory();
    public static final ShareLinkFactory instance = INSTANCE;

    private ShareLinkFactory() {
    }

    /** Links on the app's server. */
    public Link withContext(Context context) {
        return create(context);
    }

    public Link create(Context context) {
        return new Link(AppContextHolder.INSTANCE.getTemplateUrl());
    }

    /** Links on the given page. */
    public Link create(String pageUrl) {
        return new Link(pageUrl);
    }

    public static final class Link {
        public final String page;

        Link(String page) {
            this.page = page;
        }

        /** The form's page (the preview page when id is null); anonymous forms ask no sign-in. */
        public String build(String id, boolean anonymous) {
            Uri.Builder b = Uri.parse(page).buildUpon();
            if (id != null) b.appendQueryParameter("id", id);
            return b.appendQueryParameter("anonymous", String.valueOf(anonymous)).build().toString();
        }

        public String buildLink(String id, boolean anonymous) {
            return build(id, anonymous);
        }

        public String getShareUrl(String id, boolean anonymous) {
            return build(id, anonymous);
        }
    }
}
