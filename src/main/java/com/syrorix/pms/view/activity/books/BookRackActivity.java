/*
 * Creates, edits or deletes one book rack for the current school. onCreate runs initView before
 * initData, because initData writes text and visibility into the views that initView looks up. The
 * rack comes in as a serialized "data" extra; when there is none, a blank rack is made and the
 * delete button is hidden. The room is picked from a popup filled by a server call, which stores
 * the room id and name on the held rack. save() then builds a DTO from the inputs and that room,
 * and sends an add request when the rack has no id or an update when it has one.
 */
package com.syrorix.pms.view.activity.books;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;

import com.google.android.material.button.MaterialButton;
import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.net.model.Result;
import com.syrorix.pms.R;
import com.syrorix.pms.core.SchoolBaseActivity;
import com.syrorix.pms.core.api.SchoolApiService;
import com.syrorix.pms.core.model.books.BookAddressInfo;
import com.syrorix.pms.core.model.books.BookRackDTO;
import com.syrorix.pms.core.model.books.BookRackInfo;
import com.syrorix.util.DoubleClickUtils;

import java.util.ArrayList;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
import com.annimon.stream.Stream;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
public class BookRackActivity extends SchoolBaseActivity {

    /**
     * Rack being edited. It carries the chosen room id and name from showRoomMenu to save(), and
     * its id decides between add and update. initData never leaves it null.
     */
    public BookRackInfo bookRack;

    public TextView roomText;
    public EditText nameText;
    public EditText columnsText;
    public EditText rowsText;
    public MaterialButton deleteButton;

    @Override
    public void initData() {
        super.initData();

        // A missing extra means a new rack. A passed rack fills the form, with X shown as columns
        // and Y as rows.
        bookRack = (BookRackInfo) getIntent().getSerializableExtra("data");
        if (bookRack == null) {
            bookRack = new BookRackInfo();
            setTitle("新增书架");
            deleteButton.setVisibility(View.GONE);
        } else {
            setTitle("修改书架");
            roomText.setText(bookRack.getRoomName());
            nameText.setText(bookRack.getName());
            columnsText.setText(String.valueOf(bookRack.getX()));
            rowsText.setText(String.valueOf(bookRack.getY()));
            deleteButton.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void initView() {
        roomText = findViewById(R.id.room);
        nameText = findViewById(R.id.name);
        // The y field holds rows and the x field holds columns, matching how save() writes them
        // into the DTO.
        rowsText = findViewById(R.id.y);
        columnsText = findViewById(R.id.x);
        findViewById(R.id.subButton).setOnClickListener(this::onSubmitClick);
        deleteButton = findViewById(R.id.delButton);

        roomText.setOnClickListener(this::onRoomClick);
        deleteButton.setOnClickListener(this::onDeleteClick);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.school_activity_book_rack);
        // Must run before initData, which sets text and visibility on the views found here.
        initView();
        initData();
    }

    private void onSubmitClick(View view) {
        save();
    }

    private void onRoomClick(View view) {
        showRoomMenu();
    }

    private void onDeleteClick(View view) {
        delete();
    }

    /**
     * Checks run in order and stop at the first failure: room, name, rows, then columns. For
     * example, an empty rows field that leaves Y at 0 shows the rows message even if the columns
     * field is empty too.
     */
    private void save() {
        //防止重复点击
        if (DoubleClickUtils.isDoubleClick()) {
            return;
        }
        BookRackDTO dto = new BookRackDTO();
        dto.setName(nameText.getText().toString());
        // Each field is parsed on its own. A failure in one field leaves that value in the DTO as
        // it was before this block.
        try {
            dto.setX(Integer.parseInt(columnsText.getText().toString()));
        }catch (Exception e){

        }
        try {
            dto.setY(Integer.parseInt(rowsText.getText().toString()));
        }catch (Exception e){

        }
        // The room is read from the held rack, not the DTO, because only the room menu sets it.
        if (TextUtils.isEmpty(bookRack.getRoomId())) {
            showError("请选择阅览室");
            return;
        } else if (TextUtils.isEmpty(dto.getName())) {
            showError("请输入书架名称");
            return;
        } else if (dto.getY() == 0) {
            showError("行数需大于0");
            return;

        } else if (dto.getX() == 0) {
            showError("列数需大于0");
            return;
        }
        dto.setOrganizationId(schoolId);
        dto.setRoomId(bookRack.getRoomId());
        // An empty id means the rack is new. An edit copies the id into the DTO so the update
        // targets that record.
        if (TextUtils.isEmpty(bookRack.getId()))
            subSubscribe(RetrofitClient.getInstance().create(SchoolApiService.class).addBookRack(dto));
        else {
            dto.setId(bookRack.getId());
            subSubscribe(RetrofitClient.getInstance().create(SchoolApiService.class).updateBookRack(dto));
        }

    }

    private void delete() {

        // Uses the id of the rack passed in. The delete button is shown only when a rack was
        // supplied.
        subSubscribe(RetrofitClient.getInstance().create(SchoolApiService.class).deleteBookRack(bookRack.getId()), true);
    }

    /**
     * Fetches room locations for the school on every tap, ignoring double taps, and shows them as
     * a popup anchored to the room field.
     */
    private void showRoomMenu() {
        if (DoubleClickUtils.isDoubleClick()) {
            return;
        }

        RetrofitClient.getInstance().create(SchoolApiService.class)
                .bookAddress(schoolId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result<ArrayList<BookAddressInfo>>>() {
                    @Override
                    public void onSubscribe(Disposable c) {
                        markDisposable(c);
                    }

                    @Override
                    public void onNext(Result<ArrayList<BookAddressInfo>> result) {
                        if (result.getRet() == 200) {
                            PopupMenu menu = new PopupMenu(BookRackActivity.this, roomText);
                            // Each entry's item id and order are its index in the result list; for
                            // example, the third room gets id 2.
                            Stream.of(result.getData()).forEachIndexed((integer, itemBean) -> menu.getMenu().add(0, integer, integer, itemBean.getName()));

                            menu.setOnMenuItemClickListener(item -> {
                                // The item id maps straight back to the list index, so the chosen
                                // room's id and name land on the held rack for save().
                                bookRack.setRoomId(result.getData().get(item.getItemId()).getId());
                                bookRack.setRoomName(result.getData().get(item.getItemId()).getName());
                                roomText.setText(item.getTitle().toString());
                                return true;
                            });
                            menu.show();
                        } else if (result.getRet() == 404)  {
                            showError("没有图书藏书位置信息");
                        }else {
                            showError(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Falls back to a generic message when the error carries no text.
                        if (TextUtils.isEmpty(e.getMessage())) {
                            showError("未知异常");
                        } else {
                            showError(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
