/*
 * Drives a news banner: for each profile value it loads a news list from NewsManager keyed by
 * resolveKey and sourceKey, and follows that list's LiveData. Incoming lists are copied into
 * newsList, whose observer builds one clickable image per news item that has an image and
 * publishes them as imageViews. message shows the title of the selected banner or an empty-news
 * text. Observation starts only in setLifecycleOwner; until then message holds the loading text.
 */
package com.syrorix.edu.im.ui;

import android.app.Application;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import cn.com.syrorix.edu.repository2.entity.News;

import com.syrorix.databindingtools.ViewModelObservable;
import com.syrorix.edu.im.R;
import com.syrorix.edu.im.ui.webview.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppManager;
import com.syrorix.databindingtools.BR;
import unnamed.ImageRequestOptions;
import unnamed.RepositoryResource;
import unnamed.NewsManager;

import com.bumptech.glide.Glide;

public abstract class SchoolNewsViewModel<Profile> extends ViewModelObservable {

    public LiveData<Profile> profileLiveData;
    /**
     * Banner position chosen by the view; indexObserver maps it to a title in newsItems.
     */
    public final MutableLiveData<Integer> selectedIndex = new MutableLiveData<>();

    public String message;

    /**
     * 新闻列表
     */
    public MutableLiveData<List<News>> newsList = new MutableLiveData<>();

    /**
     * Only news items with an image, so index i matches the i-th banner view.
     */
    public List<News> newsItems = new ArrayList<>();

    public String sourceKey;

    /**
     * banners
     */
    public MutableLiveData<View[]> imageViews = new MutableLiveData<>();

    public LiveData<List<News>> currentNews;

    public Observer<List<News>> newsObserver = news -> newsList.setValue(news);

    public Observer<Profile> profileObserver = profile -> {

        // Every profile emission calls load, even when the key is unchanged.
        RepositoryResource<List<News>> resource = AppManager.INSTANCE.getService(NewsManager.class).load(resolveKey(profile),
                sourceKey);
        // 数据源未变化时不重复订阅
        if (resource.data == currentNews) {
            return;
        }

        if (currentNews != null) {
            currentNews.removeObserver(newsObserver);
        }
        LifecycleOwner lifecycleOwner = getLifecycleOwner();
        // Without a lifecycle owner the new source is not observed and currentNews is not updated,
        // so the next profile change tries again.
        if (lifecycleOwner != null) {
            resource.data.observe(lifecycleOwner, newsObserver);
            this.currentNews = resource.data;
        }
    };

    public abstract String resolveKey(Profile profile);

    public Observer<Integer> indexObserver = index -> {
        if (index != null) {
            // An index at or past the end, for example 3 with three items, shows the empty-news
            // text.
            if (index < newsItems.size()) {
                setMessage(newsItems.get(index).title);
            } else {
                setMessage(getApplication().getString(R.string.im_empty_news));
            }
        } else {
            setMessage(null);
        }
    };

    public Observer<List<News>> newsListObserver = newses -> {
        // A null or empty list shows the empty-news text; a null list also leaves the banners
        // unchanged.
        if (newses == null || newses.size() <= 0) {
            setMessage(getApplication().getString(R.string.im_empty_news));
        }
        // 配置轮播
        if (newses != null) {
            // Rebuilt on each list so it stays in step with the views made below.
            newsItems.clear();
            List<View> viewList = new ArrayList<>();
            for (News news : newses) {
                if (!TextUtils.isEmpty(news.img)) {
                    newsItems.add(news);

                    ImageView imageView = new ImageView(getApplication());
                    // Skips the memory cache and shows the same placeholder while loading and on
                    // error.
                    Glide.with(imageView).load(ImageRequestOptions.toModel(news.img))
                            .apply(new ImageRequestOptions().skipMemoryCache(true).placeholder(R.drawable.placeholder_height_90px)
                                    .error(R.drawable.placeholder_height_90px))
                            .into(imageView);
                    // Tapping a banner opens the item's detail link in WebViewActivity.
                    imageView.setOnClickListener(v -> WebViewActivity.startWithUrl(getActivity2(), "\u65b0\u95fb\u8be6\u60c5", news.getDetailLink()));
                    viewList.add(imageView);
                }
            }
            View[] views = new View[viewList.size()];
            if (views.length > 0) {
                // The first banner's title is shown until a selection arrives.
                setMessage(newsItems.get(0).title);
            }
            viewList.toArray(views);
            imageViews.setValue(views);
        }
    };

    public SchoolNewsViewModel(@NonNull Application application, LiveData<Profile> profile, String sourceKey) {
        super(application);
        profileLiveData = profile;
        this.sourceKey = sourceKey;
        message = application.getString(R.string.common_loading);

        // Ties imageViews to the imageViews binding property so the banner redraws when new views
        // are set.
        bindLiveData(imageViews, BR.imageViews);
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // All three observers are registered here, so nothing loads until a lifecycle owner is
        // supplied.
        profileLiveData.observe(lifecycleOwner, profileObserver);
        newsList.observe(lifecycleOwner, newsListObserver);
        selectedIndex.observe(lifecycleOwner, indexObserver);
    }

    @Bindable
    public View[] getImageViews() {
        return imageViews.getValue();
    }

    @Bindable
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
        // Notifies bindings so the shown title updates.
        notifyPropertyChanged(BR.message);
    }
}
