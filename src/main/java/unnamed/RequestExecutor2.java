/*
 * Contract with two steps: a request step that returns an Observable of IResponse<V> for a
 * profile, a data string and a record, and an execute step that returns a T.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import cn.com.syrorix.edu.repository2.IResponse;
import io.reactivex.Observable;
import cn.com.syrorix.edu.repository2.entity.MyProfile;

public interface RequestExecutor2<T, V, W> {
    public T execute(String domain, MutableLiveData<T> liveData, W record, V info);

    Observable<IResponse<V>> request(@NonNull MyProfile profile, String data, W record);
}
