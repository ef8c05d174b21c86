/*
 * Star-rating question. Each star is a drawable in a LiveData list, and a nested list view model
 * shows that list in a single horizontal row. The number of stars defaults to five and comes from
 * the question setting's limit number when one is set. Tapping star n, while enabled, sets the
 * rating to n + 1 and rebuilds every drawable so the stars up to and including the tapped one
 * appear selected. getAnswer reports the rating as text once at least one star is chosen.
 */
package com.syrorix.questionnaire2.input;

import android.app.Application;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syrorix.databindingtools.LiveListViewModel;
import com.syrorix.databindingtools.OnItemClickListener;
import com.syrorix.databindingtools.ViewModelObservable;
import com.syrorix.questionnaire2.BR;
import com.syrorix.questionnaire2.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.FormQuestion;
import unnamed.Answer;

public class RatingInputViewModel extends BaseInputViewModel {

    /**
     * 0 means not rated yet; clicks set it to a value from 1 up to the star count.
     */
    public int rating;

    public final LiveListViewModel ratingLiveListViewModel;
    public MutableLiveData<List<Drawable>> ratingDrawableLiveList = new MutableLiveData<>();

    public RatingInputViewModel(@NonNull Application application, FormQuestion formQuestion, DisplayType displayType) {
        super(application, formQuestion, displayType);
        // Used when the question has no setting or its limit number is null.
        int starCount = 5;
        if (formQuestion != null && formQuestion.setting != null) {
            Integer limitNumber = formQuestion.setting.getLimitNumber();
            if (limitNumber != null) {
                starCount = limitNumber;
            }
        }
        ratingLiveListViewModel = new RatingLiveListViewModel(application);
        // Binds each drawable of the LiveData list to one rating item layout through the
        // ratingDrawable variable.
        ratingLiveListViewModel.setDecorationType(LiveListViewModel.DecorationType.CUSTOM);
        ratingLiveListViewModel.bindData(
                BR.ratingDrawable,
                R.layout.ques_list_item_rating,
                ratingDrawableLiveList,
                null);

        ratingLiveListViewModel.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Taps are ignored while disabled. The current list size is reused, so a tap never
                // changes how many stars are shown.
                if (isEnable()) {
                    List<Drawable> drawables = ratingDrawableLiveList.getValue();
                    if (drawables != null) {
                        setStarCount(position + 1, drawables.size());
                    }
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        // Builds the initial row with every star unselected.
        setStarCount(0, starCount);
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so the nested list can observe the LiveData list of drawables.
        ratingLiveListViewModel.setLifecycleOwner(lifecycleOwner);
    }

    public float getRating() {
        return rating;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    public int getStarCount() {
        List<Drawable> drawables = ratingDrawableLiveList.getValue();
        return (drawables != null) ? drawables.size() : 0;
    }

    /**
     * Reuses the current list instance, clears it and refills it, then sets it again so observers
     * are told. Calling (3, 5), for example, gives three selected stars followed by two default
     * ones.
     */
    public void setStarCount(int ratingCount, int starCount) {
        setRating(ratingCount);
        List<Drawable> drawables = ratingDrawableLiveList.getValue();
        if (drawables == null) {
            drawables = new ArrayList<>();
        } else {
            drawables.clear();
        }
        for (int i = 0; i < starCount; i++) {
            drawables.add(ContextCompat.getDrawable(getApplication(), i < ratingCount ? R.drawable.ques_ic_star_selected : R.drawable.ques_ic_star_default));
        }
        ratingDrawableLiveList.setValue(drawables);
    }

    @Override
    public Answer getAnswer() {
        // A rating of 0 counts as unanswered and falls back to the base class answer.
        if (rating > 0) {
            return new Answer(
                    data.id,
                    data.type,
                    String.valueOf(rating),
                    null,
                    null
            );
        }
        return super.getAnswer();
    }

    @Override
    public ViewModelObservable.BindHolder getListItemBindHolder() {
        return new ViewModelObservable.BindHolder(R.layout.ques_list_item_input_rating, BR.ratingInputVM);
    }

    public static class RatingLiveListViewModel extends LiveListViewModel {

        public RatingLiveListViewModel(@NonNull Application application) {
            super(application);
        }

        @Override
        public RecyclerView.LayoutManager getLayoutManager() {
            // A grid with one span in horizontal orientation lays every star out in a single row.
            return new GridLayoutManager(getApplication(), 1, GridLayoutManager.HORIZONTAL, false);
        }
    }
}
