/*
 * Shows a popup list of items anchored to a view and reports the picked item to a listener. The
 * list is kept in liveList as a Resource. When selectList finds no successful list, it fetches one
 * through the callback's request call and shows a progress dialog tagged with the anchor view.
 * When the response arrives, checkDismissDialog closes that dialog and, on success, calls
 * selectList again so the popup opens. The constructor that takes a full callback starts loading
 * at once. The one that takes a plain listener gets its items from setList.
 */
package com.syrorix.edu.im.helper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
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
import com.syrorix.edu.im.R;

import java.util.List;

import retrofit2.Call;
import unnamed.ApiResult;

/**
 * 通过PopupWindow构造动态菜单类
 */

public class SpinnerPopupListHelper<T, L> {
    public interface OnPopupSelectListener<R> {
        void onItemSelected(R value);
    }

    /**
     * Supplies the activity used for the dialog and toasts, the request to run, the mapping from
     * the response to list items, and the message shown when a loaded list is empty.
     */
    public interface OnPopupHelperCallback<R,L> extends OnPopupSelectListener<R> {
        FragmentActivity getFragmentActivity();

        Call<IResponse<L>> getRequestCall();

        List<R> convert(L response);

        String getErrorMsg();
    }

    /**
     * Holds the last value passed to setSelectedValue; the automatic pick of a one-item list does
     * not change it.
     */
    public T selectedValue;
    public OnPopupHelperCallback<T,L> onPopupHelperCallback;
    public OnPopupSelectListener<T> onPopupSelectListener;
    public MutableLiveData<Resource<List<T>>> liveList = new MutableLiveData<>();
    /**
     * The request started last; dismissing the progress dialog cancels it.
     */
    public Call<IResponse<L>> requestCall;

    public SpinnerPopupListHelper(OnPopupHelperCallback<T,L> onPopupHelperCallback) {
        this.onPopupHelperCallback = onPopupHelperCallback;
        // Preloads without a dialog, since there is no anchor view yet.
        requestList(null);
    }

    public SpinnerPopupListHelper(OnPopupSelectListener<T> onPopupSelectListener) {
        this.onPopupSelectListener = onPopupSelectListener;
    }

    /**
     * Exists only while a fetch started from selectList is waiting; its tag holds the anchor view
     * so the popup can open once data arrives.
     */
    public IProgressDialog requestDialog;

    /**
     * Runs after every response, and acts only when the resource reports isEnd and the dialog is
     * still showing. On error the dismissed dialog stays referenced, and a later request replaces
     * it because isShowing is false. On success it is cleared before selectList reopens with the
     * loaded list.
     */
    private void checkDismissDialog() {
        if (requestDialog!=null) {
            if (liveList.getValue()!=null && liveList.getValue().isEnd()) {
                if (requestDialog.isShowing()) {
                    requestDialog.dismiss();
                    View view = (View) requestDialog.getTag();
                    if (liveList.getValue().isOk()) {
                        requestDialog = null;
                        selectList(view);
                    }
                }
            }
        }
    }

    private boolean isResourceLoading(LiveData data) {
        if (data.getValue()!=null && data.getValue() instanceof Resource) {
            Resource resource = (Resource) data.getValue();
            if (resource.isLoading()) {
                return true;
            }
        }
        return false;
    }

    private void requestList(@Nullable View view) {
        // Only a user-triggered request, which has a view, shows a dialog, and only if none is
        // already showing.
        if (view!=null && (requestDialog==null || !requestDialog.isShowing())) {
            requestDialog = new IProgressDialog(onPopupHelperCallback.getFragmentActivity(),"正在查询");
            requestDialog.setTag(view);
            // Dismissing the dialog, for example with back, cancels the pending request.
            requestDialog.setOnDismissListener(dialog -> {
                if (requestCall != null) {
                    requestCall.cancel();
                }
            });
            requestDialog.show();
        }
        // Skips a second fetch while one is running; the dialog just shown is still dismissed when
        // the running fetch calls back.
        if (isResourceLoading(liveList)) {
            return;
        }
        requestCall = onPopupHelperCallback.getRequestCall();
        if (requestCall!=null) {
            // Marking the list as loading before the call starts makes repeated taps return early
            // at the check above.
            liveList.setValue(Resource.loading(null));

            new ICallback<L>() {
                @Override
                public void onCallback(ApiResult<L> result) {
                    Resource<L> resource = new Resource<>(result.status, result.data, result.code, result.message, true);
                    if (resource.isError()) {
                        ToastUtils.show(onPopupHelperCallback.getFragmentActivity(), resource.message);
                    }
                    List<T> list=null;
                    if (resource.isOk() && resource.getData()!=null) {
                        list = onPopupHelperCallback.convert(resource.getData());
                        // A list with exactly one item is reported to the callback directly,
                        // without going through setSelectedValue.
                        if (list.size()==1) {
                            onPopupHelperCallback.onItemSelected(list.get(0));
                        }
                    }
                    // list stays null on error or when the response has no data, so selectList
                    // then shows the error message instead of a popup.
                    liveList.setValue(Resource.parse(resource, list));
                    checkDismissDialog();
                }
            }.executeByCall(requestCall);
        } else {
            // With no request to run, the dialog opened above is closed again.
            if (requestDialog!=null && requestDialog.isShowing()) {
                requestDialog.dismiss();
                requestDialog = null;
            }

        }
    }

    /**
     * With a null value the next selectList fetches again.
     */
    public void clearList() {
        liveList.setValue(null);
    }

    public List<T> getList() {
        Resource<List<T>> resource = liveList.getValue();
        if (resource!=null) {
            return resource.getData();
        }

        return null;
    }

    public T getSelectedValue() {
        return selectedValue;
    }

    public void selectList(View view) {
        List<T> sourceList;
        // A null, loading or failed resource all lead to a request instead of a popup.
        if (liveList.getValue()!=null && liveList.getValue().isOk()) {
            sourceList = liveList.getValue().getData();
        } else {
            requestList(view);
            return;
        }

        Context context = view.getContext();
        // A successful but empty or null list shows the callback's error message instead, when a
        // callback is set.
        if (sourceList!=null && sourceList.size()>0) {
            LayoutInflater inflater = LayoutInflater.from(context);
            View contentView = inflater.inflate(R.layout.layout_popup_window, null, false);
            LinearLayout contentLayout = contentView.findViewById(R.id.layout_popup_window);
            final PopupWindow popupWindow = new PopupWindow(context);
            popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
            popupWindow.setElevation(CommonUtils.dp2px(context,5));
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popupWindow.setContentView(contentView);

            for (int i = 0,size=sourceList.size(); i < size; i++) {
                T item = sourceList.get(i);
                // Inflated against contentLayout so its layout params apply, but attached by the
                // addView call below.
                TextView textView = (TextView) inflater.inflate(R.layout.list_item_popup_window, contentLayout, false);
                textView.setTag(item);
                // The tag carries the item, so a click stores and reports that item and then
                // closes the popup.
                textView.setOnClickListener(v -> {
                    setSelectedValue((T) v.getTag());

                    popupWindow.dismiss();
                });
                // The row label is the item's toString.
                textView.setText(item.toString());
                contentLayout.addView(textView);
            }

            WindowUtils.showPopupWindow(popupWindow, view);
        } else if (onPopupHelperCallback!=null) {
            ToastUtils.show(context, onPopupHelperCallback.getErrorMsg());
        }
    }

    /**
     * Stored as a success, so selectList shows these items without a request.
     */
    public void setList(List<T> list) {
        liveList.setValue(Resource.success(list));
    }

    /**
     * If both listeners were set, the callback would win; each constructor sets only one of them.
     */
    public void setSelectedValue(T value) {
        this.selectedValue = value;
        if (onPopupHelperCallback!=null) {
            onPopupHelperCallback.onItemSelected(selectedValue);
        } else if (onPopupSelectListener!=null){
            onPopupSelectListener.onItemSelected(selectedValue);
        }
    }
}
