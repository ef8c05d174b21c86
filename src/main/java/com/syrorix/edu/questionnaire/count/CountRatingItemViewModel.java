/*
 * Gives statistics for a rating question. Respondents are grouped by their answer string into
 * usersByRating, which backs rows for star levels 1 to ratingCount, a bar chart of counts per
 * level and a pie of each answered level's share. The radio rows built by the parent constructor
 * are replaced.
 */
package com.syrorix.edu.questionnaire.count;

import android.app.Application;

import androidx.annotation.NonNull;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.PieEntry;
import com.syrorix.edu.questionnaire.R;
import com.syrorix.edu.questionnaire.input.RatingInputViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import com.github.mikephil.charting.data.BarData;
import unnamed.BindingVariables;
import unnamed.ChartColors;
import com.github.mikephil.charting.data.PieData;
import unnamed.CountRadioAnswerItemViewModel;
import com.syrorix.databindingtools.OnItemClickListener;
import unnamed.Question;
import unnamed.Respondent;

public class CountRatingItemViewModel extends CountRadioItemViewModel implements OnItemClickListener {
    public int ratingCount;
    public final Map<String, ArrayList<Respondent>> usersByRating = new HashMap<>();

    public CountRatingItemViewModel(@NonNull Application application, Question item) {
        super(application, item);
        ratingCount = RatingInputViewModel.parseRatingExtra(item);
        // Only the rows are replaced here; the parent's other state stays.
        answerItems.clear(); // super的作用
        if (item.users != null && item.users.size() > 0) {
            // 将答案按星级进行分类
            for (Respondent answer : item.users) {
                // Groups by the raw answer string, so a key such as "3" is a star level. Each
                // respondent's answer is then cleared, which leaves the level only as the map key.
                ArrayList<Respondent> usersList = usersByRating.get(answer.answer);
                if (usersList == null) {
                    usersList = new ArrayList<>();
                    usersByRating.put(answer.answer, usersList);
                }
                usersList.add(answer);
                answer.answer = null;
            }
        }

        if (item.options != null) {
            // One row per level, even for levels nobody chose; those rows get a null users list.
            // No rows are made when the question has no options.
            for (int i = 1; i <= ratingCount; i++) {
                answerItems.add(new CountRadioAnswerItemViewModel(i + application.getString(R.string.star), false,
                        usersByRating.get(String.valueOf(i))));
            }
        }
        answerItemsLive.setValue(answerItems);
    }

    @Override
    public Range getRange() {
        return new Range(R.layout.list_item_form_count_rating, BindingVariables.ratingItem);
    }

    @Override
    public BarData createBarChartData() {
        List<BarEntry> entries = new ArrayList<>();
        // Bar i stands for level i + 1. With 5 levels and two answers of "4", the bar at x = 3 has
        // height 2 and the others 0.
        for (int i = 0; i < ratingCount; i++) {
            ArrayList<Respondent> answerers = usersByRating.get(String.valueOf(i + 1));
            entries.add(new BarEntry(i, (float) (answerers != null ? answerers.size() : 0),
                    (i + 1) + getApplication().getString(R.string.star)));
        }
        return BaseCountItemViewModel.createBarData(getApplication(), entries, ChartColors.DEFAULT);
    }

    @Override
    public PieData buildPieData() {
        List<PieEntry> entries = new ArrayList<>();
        if (usersByRating != null && usersByRating.size() > 0) {
            // The map is filled only from item.users, so a non-empty map means users is non-null.
            // Slices exist only for levels that were answered, in HashMap order, not star order.
            // For example, 3 of 4 users at "5" give 0.75, labelled 5 plus the star string, with
            // data "3人".
            int totalCount = item.users.size();
            if (totalCount > 0) {
                for (String rating : usersByRating.keySet()) {
                    List<Respondent> userAnswerList = usersByRating.get(rating);
                    if (userAnswerList != null) {
                        PieEntry entry = new PieEntry((float) userAnswerList.size() / (float) totalCount,
                                Integer.parseInt(rating) + getApplication().getString(R.string.star),
                                String.format(Locale.getDefault(), "%.0f人", (float) userAnswerList.size()));
                        entries.add(entry);
                    }
                }
            }
        }

        return BaseCountItemViewModel.createPieData(getApplication(), entries);

    }

}
