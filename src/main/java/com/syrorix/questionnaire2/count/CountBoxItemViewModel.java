/*
 * Statistics item for multiple-choice questions. The constructor merges the answers of every
 * option into one answer list, tagging each answer with its option's content. It also builds one
 * CountOptionItemViewModel per option. Those rows, with a header row placed first, go out through
 * optionItemVMLiveList into the answersVM list binding. For survey forms, getBarData draws one bar
 * per option from the option counts, and getHeight sizes the chart by the number of options.
 */
package com.syrorix.questionnaire2.count;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.github.mikephil.charting.data.BarEntry;
import com.syrorix.databindingtools.LiveListViewModel;
import com.syrorix.databindingtools.OnItemClickListener;
import com.syrorix.databindingtools.ViewModelObservable;
import com.syrorix.questionnaire2.BR;
import com.syrorix.questionnaire2.R;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.FormAnswer;
import unnamed.FormQuestion;
import unnamed.FormResponseData;
import com.annimon.stream.function.Function;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.annimon.stream.Stream;

public class CountBoxItemViewModel extends BaseCountItemViewModel implements OnItemClickListener {
    public final LiveListViewModel answersVM;
    /**
     * Holds the header row at position 0 followed by the option rows; optionItemVMList holds the
     * option rows only.
     */
    public final MutableLiveData<List<CountOptionItemViewModel>> optionItemVMLiveList = new MutableLiveData<>();
    public List<CountOptionItemViewModel> optionItemVMList;

    public CountBoxItemViewModel(@NonNull Application application, FormQuestion formQuestion, FormResponseData formResponseData) {
        this(application, formQuestion, formQuestion.options,formResponseData);
    }

    public CountBoxItemViewModel(@NonNull Application application, FormQuestion formQuestion, List<FormQuestion.OptionInfo> options, FormResponseData formResponseData) {
        // Stream.ofNullable makes a null option list or a null choices list add no answers.
        // applyOptionContent changes the answer objects in place.
        super(application, formQuestion, new ArrayList<>(Stream.ofNullable(options)
                .flatMap((option) -> Stream.ofNullable(option.choices)
                        .map(choice -> applyOptionContent(option, choice)))
                .toList()), formResponseData);
        if (options != null) {
            this.optionItemVMList = Stream.of(options)
                    .map((o) -> new CountOptionItemViewModel(getApplication(), o.content, FormQuestion.getListSize(o.choices),o.percentage, isShowChart()))
                    .toList();
        } else {
            this.optionItemVMList = new ArrayList<>();
        }
        List<CountOptionItemViewModel> data = new ArrayList<>(optionItemVMList);
        // The header row goes only into the bound list, so chart code working from
        // optionItemVMList never sees it.
        data.add(0, new CountOptionItemViewModel(application,isShowChart()));
        optionItemVMLiveList.setValue(data);
        answersVM = new LiveListViewModel(application);
        answersVM.bindData(BR.optionItemVM, R.layout.ques_list_item_count_option, optionItemVMLiveList, null);
        answersVM.setDecorationType(LiveListViewModel.DecorationType.CUSTOM);
        answersVM.setItemClickListener(this);
        attachChildren(answersVM);
    }

    // Tags an answer with the content of the option it was given for
    public static FormAnswer applyOptionContent(FormQuestion.OptionInfo option, FormAnswer answer) {
        answer.content = option.content;
        return answer;
    }

    @Override
    public String getAnswerCount() {
        // Uses the answer count stored on the question, not the size of the merged answer list.
        return String.valueOf(data.answerCount);
    }

    public BarData getBarData() {
        if (isShowChart()) {
            final int size = optionItemVMList.size();
            // Option i gets x = size - i - 1, and Reverse then sorts the entries by rising x. With
            // three options, the x values 2, 1, 0 become the order 0, 1, 2, so the last option
            // comes first. Each count text must parse as an int.
            List<BarEntry> barEntries = Stream.of(optionItemVMList).mapIndexed((index, value) -> new BarEntry(size - index - 1, Integer.parseInt(value.getCount()), value.getLimitContent()))
                    .custom(new Reverse())
                    .toList();
            // Every bar uses the single first chart color instead of the palette.
            return BaseCountItemViewModel.getBarData(getApplication(), barEntries, ContextCompat.getColor(getApplication(),R.color.ques_chart_1));
        }
        // Non-survey forms get a bar chart with an empty data set.
        return new BarData(new BarDataSet(new ArrayList<>(),""));
    }

    public int getHeight() {
        // The height is 2.5 text heights per row, counting one extra row, but never less than
        // getMinHeight. For example, 3 options with a 12-pixel text size give 2.5 × 4 × 12 = 120.
        return Math.max((int) (2.5 * (optionItemVMList.size() + 1)* getApplication().getResources().getDimension(R.dimen.small_less_text_size)),getMinHeight());
    }

    @Override
    public BindHolder getListItemBindHolder() {
        return new BindHolder(R.layout.ques_list_item_count_box, BR.countBoxItemVM);
    }

    public int getMinHeight() {
        return getApplication().getResources().getDimensionPixelOffset(R.dimen.ques_chart_bar_size);
    }

    @Override
    public void onItemClick(View view, int position) {
        view.getContext();
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }

    /**
     * Animates the parent while the option list toggles. The control turns to 180 degrees when the
     * list is hidden and back to 0 when it is shown.
     */
    public void tableVisibleSwitchClicked(View tableControl, View optionList) {
        ViewGroup parent = (ViewGroup) optionList.getParent();
        TransitionManager.beginDelayedTransition(parent, new AutoTransition());
        if (optionList.getVisibility() == View.VISIBLE) {
            optionList.setVisibility(View.GONE);
            tableControl.animate().rotation(180).start();
        } else {
            optionList.setVisibility(View.VISIBLE);
            tableControl.animate().rotation(0).start();
        }
    }

    // Reverses the order of the stream's elements
    public static final class Reverse implements Function<Stream<BarEntry>, Stream<BarEntry>> {
        @Override
        public Stream<BarEntry> apply(Stream<BarEntry> stream) {
            // Reads the whole stream into memory. addFirst puts each element in front, so a, b, c
            // comes out as c, b, a.
            Iterator<? extends BarEntry> iterator = stream.iterator();
            ArrayDeque<BarEntry> deque = new ArrayDeque<>();
            while (iterator.hasNext()) {
                deque.addFirst(iterator.next());
            }
            return Stream.of(deque.iterator());
        }
    }
}
