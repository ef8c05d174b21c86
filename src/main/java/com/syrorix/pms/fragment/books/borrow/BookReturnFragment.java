package com.syrorix.pms.fragment.books.borrow;

import com.syrorix.pms.core.model.books.BookBorrowDTO;

/** 还书 (BookBorrowActivity's second tab): the copies' codes only; each goes back to its borrower's record. */
public class BookReturnFragment extends BookBorrowFragment {

    public static BookReturnFragment newInstance() {
        return new BookReturnFragment();
    }

    @Override
    public String type() {
        return BookBorrowDTO.BORROW_RETURN;
    }
}
