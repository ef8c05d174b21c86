package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

/**
 * What a repository hands out for one key: the data (liveData and data are the same live value)
 * and the status of its last load.
 */
public class RepositoryResource<T> {
    public final MediatorLiveData<T> data = new MediatorLiveData<>();
    public final MediatorLiveData<T> liveData = data;
    public final MutableLiveData<NetworkStatus> status = new MutableLiveData<>(NetworkStatus.idle());

    /** Lets the data follow another source (a database query, another repository). */
    public <S> void observeSource(LiveData<S> source, Observer<? super S> observer) {
        data.addSource(source, observer);
    }
}
