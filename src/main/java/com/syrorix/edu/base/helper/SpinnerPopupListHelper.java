/*
 * Shows a list of items in a PopupWindow under a view and reports the item the user picks. With a
 * plain listener the caller supplies items through setList. With an OnPopupHelperCallback the
 * constructor starts a request at once, converts the response into items and stores the result in
 * liveList as a Resource. If selectList runs before a list has loaded, it starts a load behind a
 * progress dialog that holds the anchor view. When the result arrives, checkDismissDialog closes
 * the dialog and, on success, calls selectList again to open the popup.
 */
package com.syrorix.edu.base.helper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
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
import com.syrorix.edu.base.R;

import java.util.List;

import retrofit2.Call;
import unnamed.ApiResult;

public class SpinnerPopupListHelper<T, L> {

    /**
     * Items that implement this interface get their drawable shown to the left of their text.
     */
    public interface IconHolder {
        Drawable getIcon();
    }

    public interface OnPopupSelectListener<R> {
        void onItemSelected(R value);
    }

    /**
     * toString returns text, which is the label the popup shows for the item.
     */
    public static class SimpleIconHolder implements IconHolder {
        public final Enum<?> type;
        public final String text;
        public final Drawable icon;

        public SimpleIconHolder(Enum<?> type, String text, Drawable icon) {
            this.type = type;
            this.text = text;
            this.icon = icon;
        }

        @Override
        public Drawable getIcon() {
            return this.icon;
        }

        @Override
        public String toString() {
            return text;
        }
    }

    /**
     * getRequestCall gives the call for each load, and convert turns the response body into items.
     * getErrorMsg is shown when a load succeeds but holds no items.
     */
    public interface OnPopupHelperCallback<R, L> extends OnPopupSelectListener<R> {
        Call<IResponse<L>> getRequestCall();

        FragmentActivity getFragmentActivity();

        List<R> convert(L response);

        String getErrorMsg();
    }

    /**
     * Holds null before any load or after clearList, a loading Resource while a call runs, and
     * otherwise the last outcome.
     */
    public MutableLiveData<Resource<List<T>>> liveList = new MutableLiveData<>();
    public T selectedValue;
    public OnPopupSelectListener<T> onPopupSelectListener;
    public OnPopupHelperCallback<T, L> onPopupHelperCallback;
    public Call<IResponse<L>> requestCall;
    /**
     * The dialog's tag holds the anchor view, so the popup can open there once the load ends.
     */
    public IProgressDialog requestDialog;


    public SpinnerPopupListHelper(OnPopupSelectListener<T> onPopupSelectListener) {
        this.onPopupSelectListener = onPopupSelectListener;
    }

    /**
     * The load starts with no anchor, so no dialog appears. The callback must already answer
     * getRequestCall and getFragmentActivity during construction.
     */
    public SpinnerPopupListHelper(OnPopupHelperCallback<T, L> onPopupHelperCallback) {
        this.onPopupHelperCallback = onPopupHelperCallback;
        requestList(null);
    }

    private void checkDismissDialog() {
        // Acts only when the dialog is showing and the load has finished.
        if (requestDialog != null && liveList.getValue() != null && liveList.getValue().isEnd()
                && requestDialog.isShowing()) {
            requestDialog.dismiss();
            View view = (View) requestDialog.getTag();
            // On success the dialog is dropped and selectList runs again. It now sees a successful
            // list and opens the popup at the saved view. On failure the dialog only closes.
            if (liveList.getValue().isOk()) {
                requestDialog = null;
                selectList(view);
            }
        }
    }

    private boolean isResourceLoading(LiveData<?> resource) {
        if (resource.getValue() != null && resource.getValue() instanceof Resource) {
            return ((Resource<?>) resource.getValue()).isLoading();
        }
        return false;
    }

    private void requestList(View view) {
        // A dialog appears only when there is an anchor and no dialog is already showing.
        if (view != null && (requestDialog == null || !requestDialog.isShowing())) {
            requestDialog = new IProgressDialog(onPopupHelperCallback.getFragmentActivity(),"正在查询");
            requestDialog.setTag(view);
            // Closing the dialog, by the user or by code, cancels the current call.
            requestDialog.setOnDismissListener(dialog -> {
                if (requestCall != null) requestCall.cancel();
            });
            requestDialog.show();
        }

        // While a load runs, no second call starts. Instead, the result of the running load closes
        // the newly shown dialog and opens the popup.
        if (!isResourceLoading(liveList)) {
            requestCall = onPopupHelperCallback.getRequestCall();
            if (requestCall != null) {
                // The loading marker is set before the call runs, and isResourceLoading checks
                // this marker.
                liveList.setValue(Resource.loading(null));
                new ICallback<L>() {
                    @Override
                    public void onCallback(ApiResult<L> result) {
                        Resource<L> response = new Resource<>(result.status, result.data, result.code, result.message, true);
                        if (response.isError())
                            ToastUtils.show(onPopupHelperCallback.getFragmentActivity(), response.message);
                        List<T> taskTypeList = null;
                        if (response.isOk() && response.getData() != null) {
                            taskTypeList = onPopupHelperCallback.convert(response.getData());
                            // A single result is selected at once.
                            if (taskTypeList.size() == 1) {
                                // This runs before liveList is updated, so the listener sees the
                                // selection before the list is stored.
                                setSelectedValue(taskTypeList.get(0));
                            }
                        }
                        // The list is null when the response is not ok or has no data.
                        liveList.setValue(Resource.parse(response, taskTypeList));
                        checkDismissDialog();
                    }
                }.executeByCall(requestCall);
            } else if (requestDialog != null && requestDialog.isShowing()) {
                requestDialog.dismiss();
                requestDialog = null;
            }
        }
    }

    /**
     * After this, the next selectList in callback mode loads the list again.
     */
    public void clearList(){
        liveList.setValue(null);
    }

    public void setList(List<T> list) {
        liveList.setValue(Resource.success(list));
    }

    public List<T> getList() {
        Resource<List<T>> value = liveList.getValue();
        return value != null ? value.getData() : null;
    }

    public T getSelectedValue() {
        return selectedValue;
    }

    /**
     * The callback takes precedence, so only one listener is told; a null value is passed on too.
     */
    public void setSelectedValue(T selectedValue) {
        this.selectedValue = selectedValue;
        if (onPopupHelperCallback != null) {
            onPopupHelperCallback.onItemSelected(selectedValue);
        } else if (onPopupSelectListener != null) {
            onPopupSelectListener.onItemSelected(selectedValue);
        }
    }

    public void selectList(View v) {
        // With no successful list yet, callback mode loads first, and checkDismissDialog opens the popup
        // when the result arrives.
        if (liveList.getValue() == null || !liveList.getValue().isOk()) {
            if (onPopupHelperCallback != null) requestList(v);
            return;
        }
        List<T> list = liveList.getValue().getData();
        // v serves as the popup's anchor and its context, so v must not be null once a list has
        // loaded.
        Context context = v.getContext();
        if (list != null && list.size() > 0) {
            LayoutInflater inflater = LayoutInflater.from(context);
            @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.layout_popup_window, null,false);
            LinearLayout linearLayout = view.findViewById(R.id.layout_popup_window);
            final PopupWindow popupWindow = new PopupWindow(context);
            popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);

            popupWindow.setElevation(CommonUtils.dp2px(context, 5));//设置阴影
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));//设置背景透明
            popupWindow.setContentView(view);

            // Each item becomes one TextView from list_item_popup_window. For three items, three
            // views are added in list order.
            for (int i = 0, j = list.size(); i < j; i++) {//动态生成列表
                T item = list.get(i);
                TextView tv = (TextView) inflater.inflate(R.layout.list_item_popup_window, linearLayout, false);
                if (item instanceof IconHolder) {
                    Drawable drawable = ((IconHolder) item).getIcon();
                    if (drawable != null) {
                        // setCompoundDrawables draws with the drawable's bounds, so the bounds are
                        // set to its minimum size first.
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        tv.setCompoundDrawables(drawable, null, null, null);
                    }
                }
                tv.setTag(item);
                tv.setOnClickListener(v1 -> {
                    // The clicked item is read back from the view's tag, which was set just above.
                    setSelectedValue(((T) v1.getTag()));
                    popupWindow.dismiss();
                });
                tv.setText(item.toString());//添加显示项目
                linearLayout.addView(tv);//添加进去
            }
            WindowUtils.showPopupWindow(popupWindow, v);
        } else if (onPopupHelperCallback != null) {
            ToastUtils.show(context, onPopupHelperCallback.getErrorMsg());
        }
    }
}
