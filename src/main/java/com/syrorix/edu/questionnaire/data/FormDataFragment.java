/*
 * Reads a serialized Questionnaire from the fragment arguments and pivots the respondents of every
 * question into a grid. The grid has one row per respondent, one column per question and the
 * answer text in each cell, and it is passed to FormDataViewModel.loadTables. Three RecyclerViews
 * and one nested scroll view show the row labels, column labels and data. Scroll listeners record
 * in scrollSource which view started the current gesture, and only that view's movement is copied
 * to its linked view. An options menu item exports the table through FormDataViewModel.shareFile.
 */
package com.syrorix.edu.questionnaire.data;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.syrorix.commontools.ui.IFragment;
import com.syrorix.commontools.ui.INestedScrollView;
import com.syrorix.edu.questionnaire.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.BindingVariables;
import unnamed.Question;
import unnamed.Questionnaire;
import unnamed.Respondent;
import unnamed.ViewModelBinder;

public class FormDataFragment extends IFragment {
    /**
     * Assigned only inside the binding callback, so it stays null until that callback has run;
     * onOptionsItemSelected reads it.
     */
    public FormDataViewModel viewModel;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Without this call the fragment's onCreateOptionsMenu is not invoked, and the export item
        // never appears.
        setHasOptionsMenu(true);
        View view = inflater.inflate(R.layout.fragment_form_data, container, false);
        ViewModelBinder.bindFragment(this, view, BindingVariables.viewModel, FormDataViewModel.class, viewModel -> {
            this.viewModel = viewModel;
            Bundle data = getArguments();
            Questionnaire formData = null;
            if (data != null) {
                formData = (Questionnaire) data.getSerializable("extra_data");
            }
            // With no arguments, no questionnaire or an empty question list, loadTables is never
            // called and the tables stay unpopulated.
            if (formData != null && formData.questions != null && formData.questions.size() > 0) {
                // Maps respondent id to display name, so a respondent who answered several
                // questions still gets a single row; a repeated id keeps the last name seen.
                Map<String, String> users = new HashMap<>();
                // Two-level index: respondent id, then question id, then every Respondent entry
                // that person produced for that question.
                Map<String, Map<String, List<Respondent>>> answers = new HashMap<>();
                // Each entry is {question id, question text}, kept in question order; it later
                // supplies the column labels and the lookup key for each column.
                List<String[]> rowHeaders = new ArrayList<>();
                for (Question item : formData.questions) {
                    rowHeaders.add(new String[]{item.id, item.content});
                    // Choice questions list their respondents under each option, so the option
                    // text is written into the respondent as the answer. A multi-choice respondent
                    // ends up with one entry per chosen option.
                    if ("single-choice".equals(item.typeId) || "multi-choice".equals(item.typeId)) {
                        if (item.options != null) {
                            for (Question.Option op : item.options) {
                                if (op.users != null) {
                                    for (Respondent answer : op.users) {
                                        users.put(answer.id, answer.name);
                                        answer.answer = op.content;
                                        getOrCreateUserList(answers, answer.id, item.id).add(answer);
                                    }
                                }
                            }
                        }
                    } else {
                        // Every other question type lists respondents directly, and their answer
                        // field is used as already set.
                        if (item.users != null) {
                            for (Respondent answer : item.users) {
                                users.put(answer.id, answer.name);
                                getOrCreateUserList(answers, answer.id, item.id).add(answer);
                            }
                        }
                    }
                }
                List<String> rowLabels = new ArrayList<>();
                List<String> columnLabels = new ArrayList<>();
                List<String[]> cells = new ArrayList<>();
                // Row labels and row cells both iterate the same unchanged keySet, so the two
                // orders match even though the HashMap order itself is unspecified.
                for (String key : users.keySet()) {
                    rowLabels.add(users.get(key));
                }
                for (String[] item : rowHeaders) {
                    columnLabels.add(item[1]);
                }
                for (String key : users.keySet()) {
                    Map<String, List<Respondent>> userAnswers = answers.get(key);
                    // One slot per question; a question the respondent did not answer leaves its
                    // slot null.
                    String[] rowCells = new String[rowHeaders.size()];
                    for (int i = 0, len = rowCells.length; i < len; ++i) {
                        if (userAnswers != null) {
                            String id = rowHeaders.get(i)[0];
                            List<Respondent> uAnswers = userAnswers.get(id);
                            if (uAnswers != null && uAnswers.size() > 0) {
                                // Several entries for one question are joined with " | ", and null
                                // answers are skipped. For example, options "A" and "C" give "A |
                                // C".
                                if (uAnswers.size() > 1) {
                                    StringBuilder sb = new StringBuilder();
                                    boolean isFirst = true;
                                    for (Respondent answer : uAnswers) {
                                        if (answer.answer != null) {
                                            if (isFirst) {
                                                isFirst = false;
                                            } else {
                                                sb.append(" | ");
                                            }
                                            sb.append(answer.answer);
                                        }
                                    }
                                    rowCells[i] = sb.toString();
                                } else {
                                    // A single entry is used as is, even when its answer is null.
                                    rowCells[i] = uAnswers.get(0).answer;
                                }
                            }
                        }
                    }
                    cells.add(rowCells);
                }
                viewModel.loadTables(formData, rowLabels, columnLabels, cells);
            }
        });
        // These three lists hold the respondent labels, the question headers and the data columns;
        // the scroll view below wraps the data vertically.
        RecyclerView studentsList = view.findViewById(R.id.list_form_count_students);
        RecyclerView questionList = view.findViewById(R.id.list_form_count_questions);
        RecyclerView dataList = view.findViewById(R.id.list_form_count_datas);
        INestedScrollView dataScrollView = view.findViewById(R.id.scroll_form_count_datas);

        // The view that started the current gesture drives the scrolling of its linked view.
        studentsList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // A state change marks this list as the gesture source. When it then forces
                // dataScrollView to move, the change listener there sees STUDENT rather than
                // DATA_V and does not echo the movement back.
                scrollSource = ScrollSource.STUDENT;
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (scrollSource == ScrollSource.STUDENT) {
                    // Copies the respondent list's vertical offset onto the data area so each data
                    // row stays level with its label.
                    dataScrollView.scrollBy(dx, dy);
                }
            }
        });
        dataList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                scrollSource = ScrollSource.DATA_H;
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (scrollSource == ScrollSource.DATA_H) {
                    // Horizontal movement of the data columns is copied to the question header
                    // list so the headers stay above their columns.
                    questionList.scrollBy(dx, dy);
                }
            }
        });
        questionList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                scrollSource = ScrollSource.QUESTION;
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (scrollSource == ScrollSource.QUESTION) {
                    // Scrolling the question headers moves the data columns by the same amount,
                    // the reverse of the listener above.
                    dataList.scrollBy(dx, dy);
                }
            }
        });

        // The nested scroll view reports no scroll-state changes, so a touch on it claims the
        // source role instead.
        dataScrollView.setOnTouchCallback(v -> scrollSource = ScrollSource.DATA_V);
        dataScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            if (scrollSource == ScrollSource.DATA_V) {
                // The change is applied as a delta, new position minus old, so the respondent list
                // moves by the same number of pixels.
                studentsList.scrollBy(scrollX - oldScrollX, scrollY - oldScrollY);
            }
        });
        return view;
    }

    /**
     * Creates missing levels of the respondent-to-question index on demand and returns the stored
     * list itself, so items added by the caller are kept in the map.
     */
    public final List<Respondent> getOrCreateUserList(Map<String, Map<String, List<Respondent>>> answers, String key, String id) {
        Map<String, List<Respondent>> list = answers.get(key);
        if (list == null) {
            list = new HashMap<>();
            answers.put(key, list);
        }
        List<Respondent> result = list.get(id);
        if (result == null) {
            result = new ArrayList<>();
            list.put(id, result);
        }
        return result;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        // SHARE matches the id given to the menu item in onCreateOptionsMenu; the item is still
        // passed on to the superclass afterwards.
        if (id == SHARE) {
            viewModel.shareFile(null);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Adds the export entry in group 0 with order 0, using the SHARE id that
        // onOptionsItemSelected checks.
        menu.add(0, SHARE, 0, R.string.export);
    }

    private static final int SHARE = 1;

    /**
     * STUDENT is the respondent list, QUESTION the header list, DATA_H the horizontal data list
     * and DATA_V the vertical data scroll view.
     */
    public enum ScrollSource {
        STUDENT, QUESTION, DATA_V, DATA_H;
    }

    /**
     * Null until the first gesture, so no scroll is forwarded before the user touches one of the
     * views.
     */
    public ScrollSource scrollSource;
}
