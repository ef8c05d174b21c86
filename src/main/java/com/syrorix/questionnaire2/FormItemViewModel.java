/*
 * Wraps one form response for a list row. It maps the response's status string to a Status value
 * when built, and derives the row colour, status text and deadline text from status and
 * toBeAnswered. A click builds a share link for the form and opens it in a web view page inside
 * PlaceholderActivity. Every construction also starts the MessageService.
 */
package com.syrorix.questionnaire2;

import android.app.Application;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.syrorix.commontools.ui.PlaceholderActivity;
import com.syrorix.databindingtools.ViewModelObservable;
import com.syrorix.edu.base.ui.webview.IWebViewFragment;
import com.syrorix.questionnaire2.type.Status;

import unnamed.AppContextHolder;
import unnamed.FormResponseData;
import unnamed.MessageService;
import unnamed.ShareLinkFactory;

public class FormItemViewModel extends ViewModelObservable {

    /**
     * Request code used when opening the answer page, so the caller can match the result.
     */
    public static final int REQUEST_CODE_ANSWER = 301;
    public final FormResponseData formResponseData;
    public final Status status;

    public FormItemViewModel(@NonNull Application application, FormResponseData formResponseData) {
        super(application);
        this.formResponseData = formResponseData;
        // valueOf needs the status string to match a Status constant exactly; any other value
        // throws here, and no item is created.
        status = Status.valueOf(formResponseData.status);
        MessageService messageService = AppContextHolder.INSTANCE.getService(MessageService.class);
        messageService.start();
    }

    public int getStatusColor() {
        int statusColor;
        // Started forms are orange while still to be answered and green once answered; every other
        // status is gray.
        if (status == Status.started) {
            if (formResponseData.toBeAnswered) {
                statusColor = R.color.colorOrange;
            } else {
                statusColor = R.color.colorGreen;
            }
        } else {
            statusColor = R.color.colorGray;
        }
        return ContextCompat.getColor(getApplication(), statusColor);
    }

    public String getTitle() {
        return formResponseData.title;
    }

    public String getExpireTime() {
        String head = getApplication().getString(R.string.ques_deadline);
        // A missing deadline shows as the heading followed by "-".
        if (formResponseData.setting.deadline != null) {
            return head + formResponseData.setting.deadline;
        } else {
            return head + "-";
        }
    }

    public String getStatusText() {
        final Application application = getApplication();
        // Started forms show the unfinished or finished text depending on toBeAnswered; other
        // statuses use their own text resource.
        return application.getString(status == Status.started ?
                (formResponseData.toBeAnswered ? R.string.ques_unfinished : R.string.ques_finished) :
                status.textResId);
    }

    public void onItemClicked(View v) {
        // The link is built from the form id and its anonymous setting.
        String url = ShareLinkFactory.INSTANCE.create(AppContextHolder.INSTANCE.getContext())
                .buildLink(formResponseData.id, formResponseData.setting.anonymous);
        PlaceholderActivity.start(getActivity2(),
                getApplication().getString(R.string.ques),
                IWebViewFragment.class,
                IWebViewFragment.generateArgs(url, null),
                REQUEST_CODE_ANSWER);
    }
}
