/*
 * Shows a rating question as a horizontal row of star drawables held in starLiveData. The star
 * count comes from the question's end extra, or 5 when there is none. Clicking a star redraws the
 * row with that many stars selected and records the rating, and a completed question starts from
 * its stored numeric answer. getSubmission sends the rating only when it is positive.
 */
package com.syrorix.edu.questionnaire.input;

import android.app.Application;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syrorix.databindingtools.LiveListViewModel;
import com.syrorix.databindingtools.ViewModelObservable;
import com.syrorix.edu.questionnaire.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.BindingVariables;
import com.syrorix.databindingtools.OnItemClickListener;
import unnamed.Question;
import unnamed.SurveySubmission;

public class RatingInputViewModel extends BaseInputViewModel {
    public MutableLiveData<List<Drawable>> starLiveData = new MutableLiveData<>();
    public final LiveListViewModel starList;
    public int rating;

    public RatingInputViewModel(@NonNull Application application, Question question, InputState state) {
        super(application, question, state);
        int end = parseRatingExtra(question);
        // A parsed end of 0 gives no stars at all.
        int endLimit = end == -1 ? 5 : end;
        starList = new RatingLiveListViewModel(application);
        starList.setDecorationType(LiveListViewModel.DecorationType.CUSTOM);
        starList.bindData(BindingVariables.ratingLiveListViewModelStarList,
                R.layout.list_item_rating,
                starLiveData,
                null);
        starList.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int index) {
                // Clicks only count in the normal input state. A click at index 2 calls
                // renderStars(3, size), which sets the rating to 3 and draws the first three stars
                // as selected.
                if (!isNormal()) return;
                List<Drawable> stars = starLiveData.getValue();
                if (stars != null) {
                    renderStars(index + 1, stars.size());
                }
            }

            @Override
            public void onItemLongClick(View view, int index) {

            }
        });
        // Stays 0 unless the question is completed with a numeric answer, so every star starts
        // unselected.
        int ctrl = 0;
        if (state == InputState.INPUT_COMPLETED) {
            try {
                ctrl = Integer.valueOf(question.answer);
            } catch (NumberFormatException e) {
                e.printStackTrace(); // just ignore
            }
        }
        renderStars(ctrl, endLimit);
    }

    /**
     * Returns the first end extra whose value parses as an integer. Extras that fail to parse are
     * skipped and the loop goes on. -1 means none was found.
     */
    public static int parseRatingExtra(Question question) {
        int end = -1;
        if (question != null) {
            List<Question.Extra> extras = question.extras;
            if (extras != null) {
                for (Question.Extra extra : extras) {
                    if (Question.ExtraKey.end.name().equals(extra.name)) {
                        try {
                            return Integer.valueOf(extra.value);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        return end;
    }

    @Override
    public ViewModelObservable.Range getRange() {
        return new ViewModelObservable.Range(R.layout.list_item_form_input_rating, BindingVariables.ratingInputViewModelStarList);
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        starList.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public SurveySubmission.SurveyQuestion getSubmission() {
        int r = rating;
        // A rating of 0 means no star was picked, so the base submission is used.
        if (r > 0) {
            return new SurveySubmission.SurveyQuestion(question.id, question.typeId
                    , String.valueOf(r), null, null);
        } else {
            return super.getSubmission();
        }
    }

    /**
     * Counts every drawable in the row, selected or not, so it returns the total number of stars.
     */
    public int getSelectedCount() {
        List<Drawable> stars = starLiveData.getValue();
        return stars != null ? stars.size() : 0;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    /**
     * Sets the rating to start and rebuilds the existing list in place, so observers get the same
     * list instance back. For start 3 and end 5 the row is three selected stars followed by two
     * default stars.
     */
    public void renderStars(int start, int end) {
        setRating(start);
        List<Drawable> stars = starLiveData.getValue();
        if (stars == null) {
            stars = new ArrayList<>();
        } else {
            stars.clear();
        }
        for (int i = 0; i < end; i++) {
            stars.add(ContextCompat.getDrawable(getApplication(), i < start ? R.drawable.ic_star_selected : R.drawable.ic_star_default));
        }
        starLiveData.setValue(stars);
    }

    public static class RatingLiveListViewModel extends LiveListViewModel {

        public RatingLiveListViewModel(@NonNull Application application) {
            super(application);
        }

        @Override
        public RecyclerView.LayoutManager getLayoutManager() {
            // A one-row horizontal grid keeps all the stars on a single line.
            return new GridLayoutManager(getApplication(), 1, LinearLayoutManager.HORIZONTAL, false);
        }
    }
}
