package com.syrorix.questionnaire2;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.test.core.app.ApplicationProvider;

import cn.com.syrorix.edu.AppStart;
import cn.com.syrorix.edu.ui.main.MainTeacherActivity;

import com.syrorix.commontools.ui.PlaceholderActivity;
import com.syrorix.edu.base.ui.webview.IWebAppInterface;
import com.syrorix.edu.base.ui.webview.IWebViewFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.AppContextHolder;
import unnamed.ShareLinkFactory;

/**
 * A form's page in the web view (no screen of this version opens it; started by its intent): the page asks the app
 * for the user through its bridge.
 */
@RunWith(RobolectricTestRunner.class)
public class FormPageTest extends AppStart {
    @Test
    public void theFormPageGetsTheUserAndAPageItLinksToDoesNot() {
        MainTeacherActivity main = signIn();
        String url = ShareLinkFactory.instance.create(AppContextHolder.instance.getTemplateUrl()).build(null, true);
        Activity page = open(PlaceholderActivity.class, PlaceholderActivity.getIntent(main, "Preview", IWebViewFragment.class,
                IWebViewFragment.generateArgs(url, null)));
        WebView web = first(page.getWindow().getDecorView(), WebView.class);
        IWebAppInterface bridge = (IWebAppInterface) shadowOf(web).getJavascriptInterface("eduApp");
        WebViewClient client = shadowOf(web).getWebViewClient();
        client.onPageStarted(web, url, null);
        String user = bridge.getUserInfo();
        assertTrue(user, user.contains(AppContextHolder.INSTANCE.getMyProfile().getUserId()));
        // the user follows a link on the page to another site
        client.onPageStarted(web, "https://www.example.org/", null);
        assertNull(bridge.getUserInfo());
    }

    /** The publish settings opened with no form handed over: the screen opens with its defaults. */
    @Test
    public void publishSettingsWithoutAFormOpen() {
        PlaceholderActivity publish = open(PlaceholderActivity.class, PlaceholderActivity.getIntent(
                ApplicationProvider.getApplicationContext(), "Publish", PublishFragment.class, null));
        assertTrue(((PublishFragment) publish.fragment).publishViewModel.isEnabled());
    }
}
