/*
 * Opens questionnaire screens inside PlaceholderActivity through their intents, signing in where a
 * user is needed. One test checks that the web view's eduApp bridge hands out the user's info only
 * while the current page is the form's link. The others check three things: the publish settings
 * open without a form, saving an edited date question keeps its limit, and tapping a dropdown with
 * no options runs through.
 */
package com.syrorix.questionnaire2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.test.core.app.ApplicationProvider;

import cn.com.syrorix.edu.AppStart;
import cn.com.syrorix.edu.ui.main.MainTeacherActivity;

import com.syrorix.commontools.Resource;
import com.syrorix.commontools.ui.PlaceholderActivity;
import com.syrorix.edu.base.ui.webview.IWebAppInterface;
import com.syrorix.edu.base.ui.webview.IWebViewFragment;
import com.syrorix.questionnaire2.creation.CreationInputFragment;
import com.syrorix.questionnaire2.creation.CreationListViewModel;
import com.syrorix.questionnaire2.input.BaseInputViewModel;
import com.syrorix.questionnaire2.input.DropdownInputViewModel;
import com.syrorix.questionnaire2.type.InputType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.AppContextHolder;
import unnamed.FormQuestion;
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
        // The form's link is built from the template url, and it is the page for which the bridge
        // is expected to answer.
        String url = ShareLinkFactory.instance.create(AppContextHolder.instance.getTemplateUrl()).build(null, true);
        Activity page = open(PlaceholderActivity.class, PlaceholderActivity.getIntent(main, "Preview", IWebViewFragment.class,
                IWebViewFragment.generateArgs(url, null)));
        WebView web = first(page.getWindow().getDecorView(), WebView.class);
        IWebAppInterface bridge = (IWebAppInterface) shadowOf(web).getJavascriptInterface("eduApp");
        WebViewClient client = shadowOf(web).getWebViewClient();
        // Robolectric's WebView loads no pages, so the test tells the client itself which page has
        // started.
        client.onPageStarted(web, url, null);
        String user = bridge.getUserInfo();
        // The returned info must contain the signed-in profile's id, and it doubles as the failure
        // message.
        assertTrue(user, user.contains(AppContextHolder.INSTANCE.getMyProfile().getUserId()));
        // the user follows a link on the page to another site
        client.onPageStarted(web, "https://www.example.org/", null);
        // After a page start on another site's address, the bridge gives null.
        assertNull(bridge.getUserInfo());
    }

    /** The publish settings opened with no form handed over: the screen opens with its defaults. */
    @Test
    public void publishSettingsWithoutAFormOpen() {
        PlaceholderActivity publish = open(PlaceholderActivity.class, PlaceholderActivity.getIntent(
                ApplicationProvider.getApplicationContext(), "Publish", PublishFragment.class, null));
        // With null arguments, the publish view model must still be enabled.
        assertTrue(((PublishFragment) publish.fragment).publishViewModel.isEnabled());
    }

    /** A date question with a limit, opened for editing and saved: it keeps its limit. */
    @Test
    public void anEditedDateQuestionKeepsItsLimit() {
        FormQuestion question = new FormQuestion();
        question.content = "Deadline";
        question.type = InputType.DATE_TIME.value;
        question.setting = new FormQuestion.QuestionSetting();
        question.setting.limit = "before";
        // The question goes to the editor through LIVE_CREATION_FORM. After saving from the menu,
        // the same object must still hold its limit.
        CreationListViewModel.LIVE_CREATION_FORM.setValue(Resource.cache(question));
        Bundle args = new Bundle();
        args.putSerializable("extra_type", InputType.DATE_TIME);
        PlaceholderActivity edit = open(PlaceholderActivity.class, PlaceholderActivity.getIntent(
                ApplicationProvider.getApplicationContext(), "Date", CreationInputFragment.class, args));
        shadowOf(edit).clickMenuItem(R.id.menu_save);
        assertEquals("before", question.setting.limit);
    }

    /** A dropdown question that has no options, tapped: no crash. */
    @Test
    public void aDropdownWithoutOptionsOpens() {
        PlaceholderActivity screen = open(PlaceholderActivity.class, PlaceholderActivity.getIntent(
                ApplicationProvider.getApplicationContext(), "Publish", PublishFragment.class, null));
        // An empty FormQuestion has no options. The screen opened above only supplies the
        // application and a lifecycle owner.
        DropdownInputViewModel dropdown = new DropdownInputViewModel(screen.getApplication(), new FormQuestion(), null,
                BaseInputViewModel.DisplayType.INPUT_NORMAL);
        dropdown.setLifecycleOwner(screen);
        // There is no assertion here: the test passes as long as this click throws nothing.
        dropdown.dropdownClicked(screen.getWindow().getDecorView());
    }
}
