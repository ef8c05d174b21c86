package unnamed;

import androidx.core.util.Consumer;

import com.syrorix.commontools.Resource;

import java.util.List;

import cn.com.syrorix.edu.repository2.ICallback;

/**
 * The dept tree below a dept as flat rows (GET api/depts/{deptId}/tree): its depts at any depth
 * and the staff in each, handed on as a Resource (DeptTreeUsersSelectableViewModel).
 */
public class DeptRepository {
    public final RepositoryConfig api;

    public DeptRepository(RepositoryConfig api) {
        this.api = api;
    }

    public Request getDepts(String deptId) {
        return new Request(api.getDeptTree(deptId));
    }

    public static class Request {
        public final retrofit2.Call<cn.com.syrorix.edu.repository2.IResponse<List<DeptTreeNode>>> call;

        public Request(retrofit2.Call<cn.com.syrorix.edu.repository2.IResponse<List<DeptTreeNode>>> call) {
            this.call = call;
        }

        /** One answer on the main thread: success with the rows, or an error with the server's message. */
        public void enqueue(Consumer<Resource<List<DeptTreeNode>>> callback) {
            new ICallback<List<DeptTreeNode>>() {
                @Override
                public void onCallback(ApiResult<List<DeptTreeNode>> result) {
                    callback.accept(result.isSuccess() ? Resource.success(result.getData())
                            : Resource.error(result.message, result.code, null));
                }
            }.executeByCall(call);
        }
    }
}
