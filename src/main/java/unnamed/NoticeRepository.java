package unnamed;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import cn.com.syrorix.edu.repository2.IResponse;
import cn.com.syrorix.edu.repository2.entity.MyProfile;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * The notices the user receives or created, per query (NoticeQuery), page by page: the first page
 * replaces the list, later pages are added to it.
 */
public class NoticeRepository extends BaseListRepository<List<Notice>, List<Notice>, NoticeQuery> {
    public NoticeRepository(RepositoryConfig config) {
        super(config);
    }

    @Override
    public Call<IResponse<List<Notice>>> createCall(@NonNull MyProfile myProfile, String key, NoticeQuery param) {
        return ApiService.getNotices(param.type == null ? null : param.type.name(), param.mine, param.pageIndex, param.pageSize);
    }

    @Override
    public List<Notice> createOrUpdate(String key, MutableLiveData<List<Notice>> result, NoticeQuery param, List<Notice> response) {
        List<Notice> list = new ArrayList<>();
        if (param.pageIndex > 1 && result.getValue() != null) {
            list.addAll(result.getValue());
        }
        if (response != null) {
            list.addAll(response);
        }
        return list;
    }
}
