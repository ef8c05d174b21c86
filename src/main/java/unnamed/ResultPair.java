package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import com.syrorix.commontools.ResourceStatus;

import java.util.List;

/** The task list of one key (TaskRepository): its rows, the state of their last load, and the query that loaded them. */
public class ResultPair extends RepositoryResource<List<TaskEntity>> {
    public final LiveData<List<TaskEntity>> list = data;
    public final LiveData<ResourceStatus> state = Transformations.map(status,
            s -> s == null ? null : new ResourceStatus(s.state, s.message));
    public TaskQuery query;
}
