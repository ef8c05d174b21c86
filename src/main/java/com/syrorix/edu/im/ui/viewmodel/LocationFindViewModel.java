/*
 * List model for location search results: poiList is bound to the POI item layout through
 * BR.poiModel, and the screen starts out in a loading state.
 */
package com.syrorix.edu.im.ui.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.syrorix.databindingtools.LiveListViewModel;
import com.syrorix.edu.im.R;

import java.util.List;

import com.syrorix.databindingtools.BR;

public class LocationFindViewModel extends LiveListViewModel {

    public MutableLiveData<List<PoiInfoViewModel>> poiList;

    public LocationFindViewModel(@NonNull Application application) {
        super(application);
        poiList = new MutableLiveData<>();
        bindData(BR.poiModel, R.layout.list_item_poi_info, poiList, null);
        setLoading(true);
    }

    public void clearPois(){
        List<PoiInfoViewModel> datas = poiList.getValue();
        // Clears the current list in place and sets it again so observers see it empty; does
        // nothing before any list was set.
        if(datas != null){
            datas.clear();
            poiList.setValue(datas);
        }
    }

    public void setPois(List<PoiInfoViewModel> poiInfos){
        poiList.setValue(poiInfos);
    }
}
