/*
 * Loads one pass record by id and exposes it to a data-bound detail layout. setId sets a loading
 * status and enqueues the API request, and the callback stores the result and notifies every
 * binding at once. The getters branch on the record's type string to choose name, class or
 * relationship text, labels and visibility. Each getter tolerates a null record, so the layout can
 * bind before data arrives.
 */
package com.syrorix.edu.im.ui.chat.detail;

import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;

import cn.com.syrorix.edu.repository2.ICallback;

import com.syrorix.commontools.util.TimeUtils;
import com.syrorix.databindingtools.ViewModelObservable;
import com.syrorix.edu.im.BR;
import com.syrorix.edu.im.R;
import com.syrorix.edu.im.ui.display.DisplayPagerViewActivity;

import unnamed.ApiResult;
import unnamed.AppContextHolder;
import unnamed.PassDetail;

public class CapturePassViewModel extends ViewModelObservable {

    /**
     * vars
     * */
    public PassDetail responseData;
    public String status;
    public String id;

    public CapturePassViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * getters
     * */
    public String getName() {
        // A student shows only the student's name, and a guardian shows their own name followed by
        // the formatted student suffix. Any other type falls back to the plain name.
        if(responseData!=null){
            if("student".equals(responseData.type)){
                return responseData.studentName;
            }else if("guardian".equals(responseData.type)){
                return responseData.name + getApplication().getString(R.string.pass_student_guardian, responseData.studentName);
            }else {
                return responseData.name;
            }
        }else{
            return "";
        }
    }
    @Bindable
    public String getStatus() {
        return status;
    }

    /**
     * Types other than student and taker get a null label, and getClassInfoVisible hides that row
     * for them.
     */
    public String getClassInfoLabel() {
        if(responseData!=null){
            if("student".equals(responseData.type)){
                return getApplication().getString(R.string.class_suffix);
            }else if("taker".equals(responseData.type)){
                return getApplication().getString(R.string.identity_suffix);
            }
        }
        return null;
    }

    public String getClassInfo() {
        if(responseData!=null){
            if("student".equals(responseData.type)){
                // Produces grade followed by the class name in parentheses, such as "3(2)".
                return responseData.grade+"("+responseData.className+")";
            }else if("taker".equals(responseData.type)){
                StringBuilder b = new StringBuilder();
                if(responseData.students!=null && responseData.students.size()>0){
                    Context application = getApplication();
                    boolean first = true;
                    // Writes one formatted line per linked student, with a newline before every
                    // line except the first. Two students give "line1\nline2", and an empty list
                    // gives "".
                    for(PassDetail.Student s : responseData.students){
                        if(!first){
                            b.append('\n');
                        }else {
                            first = false;
                        }
                        b.append(
                                application.getString(R.string.pass_student_relationship,s.grade,s.className,s.name,s.relationship)
                        );
                    }
                }

                return b.toString();
            }
        }
        return null;
    }

    public int getClassInfoVisible() {
        return responseData!=null && ("student".equals(responseData.type)
                || "taker".equals(responseData.type))?View.VISIBLE:View.GONE;
    }

    public int getNameVisible() {
        // Only the stranger type hides the name row, and every other type and the no-data case
        // keep it visible.
        return responseData!=null && "stranger".equals(responseData.type)?View.GONE:View.VISIBLE;
    }

    public String getPersonType() {
        if(responseData!=null){
            // resId stays 0 for unknown types, so the check below returns null for them instead of
            // looking up resource 0.
            int resId = 0;
            if("teacher".equals(responseData.type)){
                resId = R.string.teacher;
            }else if("staff".equals(responseData.type)){
                resId = R.string.staff;
            }else if("student".equals(responseData.type)){
                resId = R.string.student;
            }else if("guardian".equals(responseData.type)){
                resId = R.string.parent;
            }else if("taker".equals(responseData.type)){
                resId = R.string.taker;
            }else if("stranger".equals(responseData.type)){
                resId = R.string.stranger;
            }

            if(resId>0){
                Application application = getApplication();
                return application.getString(resId);
            }
        }
        return null;
    }

    public String getTemperature() {
        // Appends the Celsius sign to whatever the temperature field holds.
        return responseData!=null?responseData.temperature +"℃":"";
    }

    public String getPhoto() {
        return responseData!=null?responseData.photo:null;
    }

    public String getTime() {
        // Converts passTime to epoch milliseconds before formatting.
        return responseData!=null?TimeUtils.getTime(responseData.passTime.getTime()):"";
    }

    public int getPhoneVisible() {
        return responseData!=null && responseData.phone!=null?View.VISIBLE:View.GONE;
    }

    public String getPhone() {
        return responseData!=null?responseData.phone:"";
    }


    public boolean isDataVisible() {
        return responseData!=null;
    }


    public String getAddress() {
        return responseData!=null?responseData.deviceAddress:"";
    }



    /**
     * setters
     * */
    public void setStatus(String status) {
        this.status = status;
        notifyPropertyChanged(BR.status);
    }

    public void setId(String id){
        this.id = id;
        Application application = getApplication();

        // Assigned directly, without notifying, because the request is only being enqueued here.
        // The later _all notification or setStatus refreshes the view.
        status = application.getString(R.string.common_loading);
        AppContextHolder.INSTANCE.getApiService()
                .getPassDetail(id)
                .enqueue(new ICallback<PassDetail>() {
                    @Override
                    public void onCallback(ApiResult<PassDetail> resource) {
                        // A null or unsuccessful result changes nothing, so the loading status
                        // stays in place.
                        if(resource!=null && resource.isSuccess()){
                            if(resource.getData()!=null){
                                responseData = resource.getData();

                                if(responseData==null){
                                    status = application.getString(R.string.im_empty_query);
                                }
                                // BR._all refreshes every getter, because all of them derive from
                                // responseData.
                                notifyPropertyChanged(BR._all);
                            }else {
                                // A successful call without data is shown as a deleted pass.
                                setStatus(application.getString(R.string.im_msg_pass_deleted));
                            }
                        }
                    }
                });
    }

    /**
     * actions
     * */
    public void photoClicked(View view){
        String data;
        // Opens the full-screen viewer only when a photo URL exists, using the tapped view as the
        // origin.
        if((data = getPhoto()) != null){
            DisplayPagerViewActivity.start(getActivity(), Uri.parse(data), view);
        }
    }

    /**
     * Repeats the request with the stored id. Without an earlier setId this would request a null
     * id.
     */
    public void reload(){
        setId(id);
    }
}
