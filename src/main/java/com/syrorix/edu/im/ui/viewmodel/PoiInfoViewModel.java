/*
 * Row model for a location result, wrapping either a map PoiInfo or a search suggestion; the
 * getters prefer the PoiInfo when both are set and return empty strings when neither is. A click
 * reports this row to whichever of the two location activities hosts the view.
 */
package com.syrorix.edu.im.ui.viewmodel;

import android.content.Context;
import android.view.View;

import androidx.databinding.BaseObservable;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.syrorix.edu.im.ui.LocationFindActivity;
import com.syrorix.edu.im.ui.LocationSearchActivity;

public class PoiInfoViewModel extends BaseObservable {
    public PoiInfo poiInfo;
    public SuggestionResult.SuggestionInfo suggestion;
    public boolean checked;

    public PoiInfoViewModel(PoiInfo poiInfo, boolean checked) {
        this.poiInfo = poiInfo;
        this.checked = checked;
    }

    public PoiInfoViewModel(SuggestionResult.SuggestionInfo suggestion, boolean checked) {
        this.suggestion = suggestion;
        this.checked = checked;
    }

    public String getAddressText(){
        if(poiInfo != null){
            return poiInfo.getAddress();
        }else if(suggestion != null){
            // For a suggestion, the address text is the city followed directly by the district,
            // with no separator.
            return suggestion.getCity()  + suggestion.getDistrict();
        }
        return "";
    }

    public String getPoiName(){
        if(poiInfo != null){
            return poiInfo.getName();
        }else if(suggestion != null){
            return suggestion.getKey();
        }
        return "";
    }

    public PoiInfo getPoiInfo() {
        return poiInfo;
    }

    public SuggestionResult.SuggestionInfo getSuggestion() {
        return suggestion;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void onClick(View view){
        Context context = view.getContext();
        // Hosts other than these two activities ignore the click.
        if(context instanceof LocationFindActivity){
            ((LocationFindActivity)context).checkedPoiModel(this);
        }else if(context instanceof LocationSearchActivity){
            ((LocationSearchActivity)context).checkedPoiModel(this);
        }
    }
}
