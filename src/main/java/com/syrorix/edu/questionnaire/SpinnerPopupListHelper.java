/*
 * Keeps a list of options in LiveData as a Resource, shows it in a popup anchored to a view, and
 * reports the option the user picks. With an OnPopupHelperCallback it loads the list itself
 * through a Retrofit call, converts the response into items and shows a progress dialog while
 * loading; with only a select listener it expects the list to be supplied through setList. When a
 * tap finds no list, control runs selectList, then requestList, then the response handler, then
 * checkDismissDialog, which calls selectList again with the view stored in the dialog's tag.
 * liveList, requestCall and requestDialog are shared along that path, and the loading state keeps
 * a second request from starting while one is still running.
 */
package com.syrorix.edu.questionnaire;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import cn.com.syrorix.edu.repository2.ICallback;
import cn.com.syrorix.edu.repository2.IResponse;

import com.syrorix.commontools.CommonUtils;
import com.syrorix.commontools.Resource;
import com.syrorix.commontools.ui.IProgressDialog;
import com.syrorix.commontools.util.ToastUtils;
import com.syrorix.commontools.util.WindowUtils;

import java.util.List;

import retrofit2.Call;
import unnamed.ApiResult;

public class SpinnerPopupListHelper<T, L> {
    /**
     * Null means nothing has been loaded yet or the list was cleared; otherwise the value holds a
     * loading, success or error Resource.
     */
    public MutableLiveData<Resource<List<T>>> liveList = new MutableLiveData<>();
    public OnPopupSelectListener<T> onPopupSelectListener;
    public T selectedValue;
    public OnPopupHelperCallback<T, L> onPopupHelperCallback;
    /**
     * Kept so that dismissing the progress dialog can cancel the request that is running.
     */
    public Call<IResponse<L>> requestCall;
    /**
     * Its tag holds the anchor view, so the popup can open on that view once loading ends.
     */
    public IProgressDialog requestDialog;

    public SpinnerPopupListHelper(OnPopupHelperCallback<T, L> callback) {
        onPopupHelperCallback = callback;
        // Callback mode starts loading at once without a dialog, so the list may already be
        // present on the first tap.
        requestList(null);
    }

    public SpinnerPopupListHelper(OnPopupSelectListener<T> onPopupSelectListener) {
        this.onPopupSelectListener = onPopupSelectListener;
    }

    /**
     * Returns null both when no list is held and when the Resource carries no data.
     */
    public List<T> getList() {
        if (liveList.getValue() != null) {
            return liveList.getValue().getData();
        }
        return null;
    }
    public void setList(List<T> list) {
        liveList.setValue(Resource.success(list));
    }
    /**
     * With a callback, clearing the list makes the next selectList load it again.
     */
    public void clearList() {
        liveList.setValue(null);
    }

    /**
     * A null view loads quietly; a view shows a dialog tagged with that view, so the popup can
     * open there after loading.
     */
    private void requestList(View v) {
        if (v != null) {
            // A dialog already showing is reused, so a second tap does not stack another one on
            // top.
            if (requestDialog == null || !requestDialog.isShowing()) {
                requestDialog = new IProgressDialog(onPopupHelperCallback.getFragmentActivity(), "正在查询");
                requestDialog.setTag(v);
                // Backing out of the dialog cancels the request in flight.
                requestDialog.setOnDismissListener(dialog -> {
                    if (requestCall != null) {
                        requestCall.cancel();
                    }
                });

                requestDialog.show();
            }
        }
        // A request already running is not repeated; e.g. a tap during the constructor's load only
        // adds the dialog, and that load's result then dismisses it and opens the popup.
        if (isResourceLoading(liveList)) {
            return;
        }
        requestCall = onPopupHelperCallback.getRequestCall();
        if (requestCall != null) {
            // The loading state is what isResourceLoading checks to block duplicate requests.
            liveList.setValue(Resource.loading(null));
            new ICallback<L>() {
                @Override
                public void onCallback(ApiResult<L> resource) {
                    if (resource.isError()) {
                        ToastUtils.show(onPopupHelperCallback.getFragmentActivity(), resource.message);
                    }
                    List<T> data = null;
                    if (resource.isSuccess() && resource.getData() != null) {
                        data = onPopupHelperCallback.convert(resource.getData());
                        // When the response holds exactly one option, it is selected right away
                        // and the listener is notified before the list is published.
                        if (data.size() == 1) {
                            setSelectedValue(data.get(0));
                        }
                    }
                    // On error any converted data still travels with the message, and the Resource
                    // ending either way is what lets checkDismissDialog close the dialog.
                    liveList.setValue(resource.isSuccess() ? Resource.success(data) : Resource.error(resource.message, data));
                    checkDismissDialog();
                }
            }.executeByCall(requestCall);
        } else {
            // With no call to run, an open dialog is closed at once, so it does not stay up
            // waiting.
            if (requestDialog != null && requestDialog.isShowing()) {
                requestDialog.dismiss();
                requestDialog = null;
            }
        }
    }

    /**
     * The dialog is closed only once the list has finished loading; on success the popup opens on
     * the anchor view from the dialog's tag.
     */
    private void checkDismissDialog() {
        if (requestDialog != null) {
            if (liveList.getValue() != null && liveList.getValue().isEnd() && requestDialog.isShowing()) {
                requestDialog.dismiss();
                View v = (View) requestDialog.getTag();
                // On error the dialog is closed but no popup opens; the error was already shown as
                // a toast in the response handler.
                if (liveList.getValue().isOk()) {
                    requestDialog = null;
                    selectList(v);
                }
            }
        }
    }

    /**
     * Only a Resource value counts; null or any other value means not loading.
     */
    private boolean isResourceLoading(LiveData<?> liveData) {
        if (liveData.getValue() != null && liveData.getValue() instanceof Resource) {
            return ((Resource<?>) liveData.getValue()).isLoading();
        }
        return false;
    }

    /**
     * Shows the options if a successful list is present; otherwise, with a callback, it requests the
     * list and opens the popup when loading succeeds (listener-only mode then shows nothing). An
     * empty successful list shows the callback's error message instead.
     */
    public void selectList(View v) {
        if (liveList.getValue() != null && liveList.getValue().isOk()) {
            List<T> data = liveList.getValue().getData();
            Context context = v.getContext();
            if (data != null && data.size() > 0) {
                final LayoutInflater inflater = LayoutInflater.from(context);
                View contentView = inflater.inflate(R.layout.layout_popup_window, null, false);
                LinearLayout content = contentView.findViewById(R.id.layout_popup_window);
                // Being focusable and touchable outside lets a tap outside the popup close it, and
                // the transparent background lets the content layout draw its own shape while
                // keeping the 5dp elevation.
                final PopupWindow popupWindow = new PopupWindow(context);
                popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                popupWindow.setOutsideTouchable(true);
                popupWindow.setFocusable(true);
                popupWindow.setElevation(CommonUtils.dp2px(context, 5));
                popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                popupWindow.setContentView(contentView);
                for (int i = 0; i < data.size(); i++) {
                    T t = data.get(i);
                    final TextView text = (TextView) inflater.inflate(R.layout.list_item_popup_window, content, false);
                    // Each row carries its item in its tag, so one click handler can select the
                    // item and close the popup.
                    text.setTag(t);
                    text.setOnClickListener(v1 -> {
                        setSelectedValue((T) v1.getTag());
                        popupWindow.dismiss();
                    });
                    // Rows show the item's toString(), so T decides the text.
                    text.setText(t.toString());
                    content.addView(text);
                }
                WindowUtils.showPopupWindow(popupWindow, v);
            } else if (onPopupHelperCallback != null) {
                ToastUtils.show(context, onPopupHelperCallback.getErrorMsg());
            }
        } else if (onPopupHelperCallback != null) {
            requestList(v);
        }
    }

    public T getSelectedValue() {
        return selectedValue;
    }

    /**
     * Only one receiver is told: the callback when present, otherwise the plain listener.
     */
    public void setSelectedValue(T selectedValue) {
        this.selectedValue = selectedValue;
        if (onPopupHelperCallback != null) {
            onPopupHelperCallback.onItemSelected(selectedValue);
        } else if (onPopupSelectListener != null) {
            onPopupSelectListener.onItemSelected(selectedValue);
        }
    }

    public interface OnPopupSelectListener<R> {
        void onItemSelected(R value);
    }

    /**
     * Extends the select listener, so in callback mode the same object loads, converts and
     * receives the selection.
     */
    public interface OnPopupHelperCallback<R, L> extends OnPopupSelectListener<R> {
        FragmentActivity getFragmentActivity();

        Call<IResponse<L>> getRequestCall();

        List<R> convert(L data);

        String getErrorMsg();
    }
}
