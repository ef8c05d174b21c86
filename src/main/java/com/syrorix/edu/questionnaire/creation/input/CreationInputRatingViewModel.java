/*
 * Configures rating questions whose sub-type is the number of levels, offered from 3 to 10 and
 * defaulting to 5. The type id is always "scale"; the level count is saved as start and end extras
 * and read back by loadItem. Each selection is passed to the embedded preview.
 */
package com.syrorix.edu.questionnaire.creation.input;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.syrorix.edu.questionnaire.input.BaseInputViewModel;
import com.syrorix.edu.questionnaire.input.RatingInputViewModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import unnamed.Question;

/**
 * 评分问题创建输入ViewModel，内部关联{@link RatingInputViewModel}，用于展示问题样式。
 * <p>
 * @see CreationInputWithSubTypeViewModel
 */
public class CreationInputRatingViewModel extends CreationInputWithSubTypeViewModel<Integer> {

    /**
     * 关联的输入ViewModel
     */
    public RatingInputViewModel ratingInput;

    public CreationInputRatingViewModel(@NonNull Application application) {
        super(application);
        ratingInput = new RatingInputViewModel(application, new Question(), BaseInputViewModel.InputState.CREATION_DETAIL);
        // selectSubType compares with ==, which matches here because boxed Integer values from
        // -128 to 127 are cached; it runs after ratingInput is assigned because applySubType uses
        // it.
        selectSubType(5);//默认为5级评分
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        ratingInput.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean fillExtras(Question result, Map<Question.ExtraKey, String> extras) {
        // Only guarantees result.extras is a list; the base save rebuilds its contents from the
        // map.
        if (result.extras == null) {
            result.extras = new ArrayList<>();
        }
        extras.put(Question.ExtraKey.start, "0");//起始值固定为0
        // end is read from the preview rather than from the selector.
        extras.put(Question.ExtraKey.end, String.valueOf(ratingInput.getSelectedCount()));
        return true;
    }

    @Override
    public void loadItem(Question item) {
        super.loadItem(item);
        int scale = RatingInputViewModel.parseRatingExtra(item);
        // -1 means no usable scale, so the default selection stays; a scale outside 3 to 10
        // matches no item and changes nothing either.
        if (scale != -1) {
            selectSubType(scale);
        }
    }

    @NonNull
    @Override
    public LinkedHashMap<Integer, String> getBoundLabels() {
        LinkedHashMap<Integer, String> map = new LinkedHashMap<>();
        // Keys 3 to 10 in ascending order, each labelled with its own number.
        for (int i = 3; i <= 10; i++) {
            map.put(i, String.valueOf(i));
        }
        return map;
    }

    public RatingInputViewModel getRatingInput() {
        return ratingInput;
    }

    @NonNull
    @Override
    public String toTypeId(Integer subType) {
        // The sub-type never affects the type id.
        return getTypeId();
    }

    @Override
    public void applySubType(Integer subType) {
        super.applySubType(subType);
        ratingInput.renderStars(0, subType);
    }

    @NonNull
    @Override
    public String getTypeId() {//强制指定typeId
        return "scale";
    }
}
