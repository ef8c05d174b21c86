package unnamed;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import cn.com.syrorix.edu.repository2.IResponse;
import cn.com.syrorix.edu.repository2.entity.MyProfile;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * The visits of the teacher's school, page by page (PagedQuery): the first page replaces the
 * list, later pages are added to it.
 */
public class VisitRepository extends BaseListRepository<List<Visit>, List<Visit>, PagedQuery> {
    public VisitRepository(RepositoryConfig config) {
        super(config);
    }

    /** The list's query as last asked: a visit push reloads the list (load(null, null)) from its first page. */
    public PagedQuery query;

    @Override
    public Call<IResponse<List<Visit>>> createCall(@NonNull MyProfile myProfile, String key, PagedQuery param) {
        if (param == null) {
            if (query == null) return null; // no list asked for yet: nothing to reload
            param = new PagedQuery(query.getTeacherId(), query.getSchoolId());
            param.visitorId = query.visitorId;
        } else {
            query = param;
        }
        return ApiService.getVisits(param.getTeacherId(), param.getSchoolId(), param.getVisitorId(), param.getPi(), param.ps);
    }

    @Override
    public List<Visit> createOrUpdate(String key, MutableLiveData<List<Visit>> result, PagedQuery param, List<Visit> response) {
        List<Visit> list = new ArrayList<>();
        if (param != null && param.getPi() > 1 && result.getValue() != null) {
            list.addAll(result.getValue());
        }
        if (response != null) {
            list.addAll(response);
        }
        return list;
    }
}
