package unnamed;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import cn.com.syrorix.edu.repository2.IResponse;
import cn.com.syrorix.edu.repository2.entity.MyProfile;
import cn.com.syrorix.edu.repository2.entity.News;

import java.util.List;

import retrofit2.Call;

/**
 * The news banners of a school (or other owner, by key), fetched from the backend for the
 * dashboard's news strip (SchoolNewsViewModel).
 */
public class NewsManager extends BaseListRepository<List<News>, List<News>, String> {

    public NewsManager(RepositoryConfig config) {
        super(config);
    }

    @Override
    public Call<IResponse<List<News>>> createCall(@NonNull MyProfile myProfile, String key, String source) {
        return key == null ? null : ApiService.getNews(key, source);
    }

    @Override
    public List<News> createOrUpdate(String key, MutableLiveData<List<News>> result, String source, List<News> news) {
        return news;
    }
}
