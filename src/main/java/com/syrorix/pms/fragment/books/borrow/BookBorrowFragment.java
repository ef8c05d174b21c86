/*
 * Builds a list of book copies by code, then sends them in one request and replaces the list with
 * the server's per-copy results. type() picks the mode: it decides whether the borrower field
 * shows, the button text, the status wording and the action sent. A subclass overrides type() to
 * reuse this screen for returns. Every request goes through request, which shows the loading
 * dialog and passes only ret 200 results on.
 */
package com.syrorix.pms.fragment.books.borrow;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syrorix.base.adapter.CommonRVAdapter;
import com.syrorix.base.adapter.CommonRVViewHolder;
import com.syrorix.net.http.ExceptionHandler;
import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.net.model.Result;
import com.syrorix.pms.R;
import com.syrorix.pms.core.api.SchoolApiService;
import com.syrorix.pms.core.fragment.AppBaseFragment;
import com.syrorix.pms.core.model.books.BookBorrowDTO;
import com.syrorix.pms.core.model.books.BookBorrowInfo;

import java.util.ArrayList;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 借书 (BookBorrowActivity's first tab): the borrower's account and the copies' codes, each
 * looked up as it is added, then lent together; the list then shows each copy's result.
 */
public class BookBorrowFragment extends AppBaseFragment {
    public EditText userEdit;
    public EditText codeEdit;

    public static BookBorrowFragment newInstance() {
        return new BookBorrowFragment();
    }

    /** The action sent for every copy (BookBorrowDTO.BORROW_*). */
    public String type() {
        return BookBorrowDTO.BORROW_BORROW;
    }

    @Override
    public int getLayoutResID() {
        return R.layout.school_fragment_book_borrow;
    }

    @Override
    public void initView() {
        userEdit = rootView.findViewById(R.id.userEdit);
        codeEdit = rootView.findViewById(R.id.codeEdit);
        Button submit = rootView.findViewById(R.id.submitButton);
        // This is computed once here and captured by the adapter, so type() must not change after
        // the view is built.
        boolean borrow = BookBorrowDTO.BORROW_BORROW.equals(type());
        userEdit.setVisibility(borrow ? View.VISIBLE : View.GONE);
        submit.setText(borrow ? "借书" : "还书");
        RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
        mAdapter = new CommonRVAdapter<BookBorrowInfo>(getContext(), data, R.layout.school_fragment_book_borrow_item) {
            @Override
            public void convert(int position, CommonRVViewHolder holder, BookBorrowInfo item) {
                holder.setText(R.id.title, item.getTitle());
                holder.setText(R.id.code, item.getCode());
                // A copy's error message comes first. Otherwise a success shows lent or returned
                // according to the mode, and anything else shows a blank state.
                holder.setText(R.id.state, !TextUtils.isEmpty(item.getErrorMsg()) ? item.getErrorMsg()
                        : item.isSuccess() ? (borrow ? "已借出" : "已归还") : "");
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mAdapter);
        // The code is trimmed, so a code made only of spaces counts as empty.
        rootView.findViewById(R.id.addButton).setOnClickListener(v -> addCopy(codeEdit.getText().toString().trim()));
        submit.setOnClickListener(v -> submit());
        showContent();
    }

    /** Looks the copy up by its code and lists it once. */
    public void addCopy(String code) {
        if (TextUtils.isEmpty(code)) {
            showError("请输入图书条码");
            return;
        }
        request(RetrofitClient.getInstance().create(SchoolApiService.class).bookInventory(code, schoolId), result -> {
            BookBorrowInfo info = (BookBorrowInfo) result.getData();
            // The results of the last lending make way for the next one.
            if (!data.isEmpty() && !TextUtils.isEmpty(((BookBorrowInfo) data.get(0)).getBorrowType())) {
                mAdapter.clear();
            }
            for (Object o : data) {
                // Copies match by inventory id, so scanning one copy twice leaves one row. The
                // early return also skips the clearing below, so the code field keeps its text.
                if (((BookBorrowInfo) o).getInventoryId().equals(info.getInventoryId())) {
                    return;
                }
            }
            mAdapter.add(info);
            // The code field is cleared only after a new copy is listed, ready for the next scan.
            codeEdit.setText("");
        });
    }

    public void submit() {
        String user = userEdit.getText().toString().trim();
        // Only lending needs a borrower. In return mode the empty user text is still sent as
        // userId.
        if (BookBorrowDTO.BORROW_BORROW.equals(type()) && TextUtils.isEmpty(user)) {
            showError("请输入借书人账号");
            return;
        }
        if (data.isEmpty()) {
            showError("请添加图书");
            return;
        }
        BookBorrowDTO dto = new BookBorrowDTO().setUserId(user);
        for (Object o : data) {
            // Every copy gets the same action, taken from type().
            dto.getBooks().add(new BookBorrowDTO.Book().setInventoryId(((BookBorrowInfo) o).getInventoryId()).setType(type()));
        }
        request(RetrofitClient.getInstance().create(SchoolApiService.class).borrowBooks(dto), result -> {
            // The reply's list replaces the added copies. addCopy tells these result rows apart
            // from fresh copies by their non-empty borrow type and clears them before the next
            // copy is added.
            mAdapter.clear();
            // The data is cast to ArrayList; any other shape throws ClassCastException, which
            // request catches and shows.
            for (Object o : (ArrayList<?>) result.getData()) {
                mAdapter.add(o);
            }
        });
    }

    /** Runs a request with the loading dialog; ret 200 goes to done, anything else shows its message. */
    public void request(Observable<? extends Result> observable, Consumer<Result> done) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is handed to markDisposable, and the dialog is shown
                        // before the request starts.
                        markDisposable(d);
                        showLoadingProgress();
                    }

                    @Override
                    public void onNext(Result result) {
                        loadingProgressDismiss();
                        // Any ret other than 200 shows the server's message and skips done.
                        if (result.getRet() == 200) {
                            try {
                                done.accept(result);
                            } catch (Exception e) {
                                // Failures inside done, such as a bad cast of the result data,
                                // show a message instead of reaching RxJava's error path.
                                showError(ExceptionHandler.handle(e));
                            }
                        } else {
                            showError(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parse errors close the dialog as well, so it does not stay up
                        // after a failed request.
                        loadingProgressDismiss();
                        showError(ExceptionHandler.handle(e));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
