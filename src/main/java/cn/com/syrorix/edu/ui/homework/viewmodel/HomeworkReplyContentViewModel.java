/*
 * A picture grid that owns an optional download task. The task's call is cancelled when the view
 * model is cleared.
 */
package cn.com.syrorix.edu.ui.homework.viewmodel;

import com.syrorix.edu.im.ui.display.viewmodel.PictureGridViewModel;

import unnamed.FileDownloader;

public class HomeworkReplyContentViewModel extends PictureGridViewModel {

    FileDownloader.DownloadTask request;

    @Override
    public void onCleared() {
        super.onCleared();

        if (request != null)
            request.call.cancel();
    }

    protected HomeworkReplyContentViewModel() {
        // Passes a null application and zero sizes to the parent. Only subclasses can construct
        // it.
        super(null,0,0,0);
    }
}
