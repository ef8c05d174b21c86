/*
 * Keeps one ResultPair per key (a null key stored as "") and hands the same one back on every
 * load, so observers of a key keep one LiveData. load picks the query, saves it when it covers the
 * whole list, and passes it to fetchRemote. createCall turns a query into the tasks request, and
 * createOrUpdate merges a single-entry response into the current list.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.com.syrorix.edu.repository2.IResponse;
import cn.com.syrorix.edu.repository2.entity.MyProfile;
import retrofit2.Call;

/**
 * The task list per key (the business type it was opened for). A load with a query keeps it for
 * the key; a load without one repeats the last; a query with an entry id reloads only that entry.
 */
public class TaskRepository extends BaseListRepository<List<TaskEntity>, List<TaskEntity>, TaskQuery> implements Repository {
    public final Map<String, ResultPair> pairs = new HashMap<>();

    public TaskRepository(RepositoryConfig config) {
        super(config);
    }

    @Override
    public ResultPair load(String key, TaskQuery query) {
        ResultPair pair = pairs.get(key == null ? "" : key);
        if (pair == null) {
            pair = new ResultPair();
            pairs.put(key == null ? "" : key, pair);
        }
        // With no query given and none stored yet, query stays null and createCall returns null.
        if (query == null) {
            query = pair.query;
        } else if (query.id == null) {
            pair.query = query;
        }
        fetchRemote(pair, key, query);
        return pair;
    }

    @Override
    public Call<IResponse<List<TaskEntity>>> createCall(@NonNull MyProfile myProfile, String key, TaskQuery q) {
        return q == null ? null : ApiService.getTasks(q.userId, q.id, q.time, q.read, q.type, q.busiType);
    }

    @Override
    public List<TaskEntity> createOrUpdate(String key, MutableLiveData<List<TaskEntity>> result, TaskQuery param, List<TaskEntity> response) {
        // Merges into a copy: for list [a,b,c] and id "b", response [b2] gives [a,b2,c], an empty
        // response gives [a,c], and an id not in the list gives an unchanged copy.
        if (param.id == null || result.getValue() == null) {
            return response;
        }
        List<TaskEntity> list = new ArrayList<>(result.getValue());
        for (int i = 0; i < list.size(); i++) {
            if (param.id.equals(list.get(i).id)) {
                if (response == null || response.isEmpty()) {
                    list.remove(i);
                } else {
                    list.set(i, response.get(0));
                }
                break;
            }
        }
        return list;
    }

    @Override
    public void stop() {
        // Clears the map, so the next load makes new pairs and old pairs get no further loads.
        super.stop();
        pairs.clear();
    }
}
