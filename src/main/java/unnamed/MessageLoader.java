/*
 * List repository whose loaded pages either replace or extend the current list. createOrUpdate
 * sends each new page through addHistory, and createCall delegates to loadPage, which returns null
 * here.
 */
package unnamed;

import retrofit2.Call;
import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import cn.com.syrorix.edu.repository2.IResponse;
import cn.com.syrorix.edu.repository2.entity.MyProfile;

import java.util.List;

public class MessageLoader extends BaseListRepository {

    public MessageLoader(RepositoryConfig config) {
        super(config);
    }

    @Override
    public Object createOrUpdate(String parameter, MutableLiveData liveData, Object action, Object newData) {
        // newData must be a List. It must also be mutable whenever addHistory takes its prepend
        // path.
        List list = (List) newData;
        addHistory(parameter, liveData, (LoadAction) action, list);
        return list;
    }

    @Override
    public Call createCall(@NonNull MyProfile myProfile, String parameter, Object action) {
        return loadPage(myProfile, parameter, (LoadAction) action);
    }

    public List<Object> addHistory(String parameter, MutableLiveData<List<Object>> liveData, LoadAction action, List<Object> newData) {
        // When the action has a startId and the live data already holds a list, the existing items
        // are inserted before the new page, so [a,b] plus [c] gives [a,b,c]. Otherwise newData
        // comes back unchanged. The list is modified in place.
        if(action.startId != null && liveData.getValue() != null){
            newData.addAll(0,liveData.getValue());
        }
        return newData;
    }

    public Call<IResponse<List<Object>>> loadPage(@NonNull MyProfile myProfile,String parameter, LoadAction action) {

        return null;
    }


}
