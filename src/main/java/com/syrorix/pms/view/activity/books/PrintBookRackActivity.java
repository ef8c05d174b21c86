/*
 * Builds one barcode label for each cell of a book rack, using the row and column counts of the
 * BookRackInfo in the intent. The user ticks the labels to print, and the ticked ones go to a
 * Bluetooth printer. The printer is restored from the address and name saved in shared
 * preferences: first among connected devices, otherwise by a search that reports to onDeviceFound.
 * RxBus ACTION_SELECT events replace the printer and save it. Item checkboxes and the select-all
 * box update each other with listeners detached during programmatic changes, so neither side loops
 * back into the other. Printing connects to selectedDevice asynchronously, sends the ticked labels
 * as one PrintNote and leaves the screen open afterwards.
 */
package com.syrorix.pms.view.activity.books;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.IntentFilter;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syrorix.base.adapter.CommonRVAdapter;
import com.syrorix.base.adapter.CommonRVViewHolder;
import com.syrorix.base.manager.RxBus;
import com.syrorix.pms.R;
import com.syrorix.pms.core.SchoolBaseActivity;
import com.syrorix.pms.core.model.RxBusPostInfo;
import com.syrorix.pms.core.model.books.BookRackInfo;
import com.syrorix.pms.core.model.books.BookRackPrintInfo;
import com.syrorix.pms.core.model.books.PrintNote;
import com.syrorix.pms.core.util.BTPrintManager;
import com.syrorix.pms.core.util.PrintHelper;
import com.syrorix.pms.core.util.QRCodeUtil;
import com.syrorix.util.DoubleClickUtils;
import com.syrorix.util.SharedPreferenceUtils;
import com.syrorix.util.SnackBarUtils;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.annimon.stream.Stream;
import com.bumptech.glide.Glide;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observer;
public class PrintBookRackActivity extends SchoolBaseActivity<BookRackPrintInfo> {

    public TextView printerText;
    /**
     * Its state is recomputed from the items in onItemChecked, and tapping it sets every item;
     * code that sets it removes its listener first.
     */
    public CheckBox selectAllBox;
    /**
     * Null until matched, found or delivered by ACTION_SELECT; connectAndPrint refuses to print
     * while it is null.
     */
    public BluetoothDevice selectedDevice;
    /**
     * The rack from the intent. getX is the column count and getY the row count, and its code
     * prefixes every label barcode.
     */
    public BookRackInfo rackInfo;

    @Override
    public void initData() {
        super.initData();
        rackInfo = (BookRackInfo) getIntent().getSerializableExtra("data");
        // A missing extra closes the screen before any item is built or the receiver is
        // registered.
        if (rackInfo == null) {
            finish();
            return;
        }

        // Rows 1 to Y are emitted synchronously, so all items exist before the Bluetooth setup
        // below. Y of 0 gives an empty list, and a negative Y makes Observable.range throw
        // IllegalArgumentException.
        Observable.range(1, rackInfo.getY()).forEach(this::loadRackItems);

        if (BTPrintManager.getInstance().enableBluetooth()) {
            IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
            filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
            // Registered only on this branch; with Bluetooth off nothing is registered here.
            registerReceiver(BTPrintManager.BROADCAST_RECEIVER, filter);

            String selectedAddress = SharedPreferenceUtils.get(this, "PRINTER_ADDRESS", "");
            String selectedName = SharedPreferenceUtils.get(this, "PRINTER_NAME", "");

            if (!TextUtils.isEmpty(selectedAddress)) {
                // This match ignores case, while onDeviceFound compares exactly; with no match the
                // search below starts.
                selectedDevice = Stream.of(BTPrintManager.getInstance().getConnectedDevices())
                        .filter(it -> selectedAddress.equalsIgnoreCase(it.getAddress()))
                        .findFirst().orElse(null);
            }

            if (selectedDevice == null) {
                //搜索蓝牙设备
                BTPrintManager.getInstance()
                        .setOnBTPrinterAddListener(this::onDeviceFound)
                        .searchDevices();
            } else {
                printerText.setText(selectedName);
            }
        } else {
            // No search starts here, so selectedDevice can then be set only by ACTION_SELECT.
            BTPrintManager.getInstance().openBluetooth(PrintBookRackActivity.this);
        }
    }

    private void loadRackItems(int row) {
        // Columns 1 to X for one row, giving row-major order: with Y = 2 and X = 3 the list is
        // (1,1), (1,2), (1,3), (2,1), (2,2), (2,3).
        Observable.range(1, rackInfo.getX()).forEach(col -> addRackItem(row, col));
    }

    private void addRackItem(int row, int col) {
        // X holds the column and Y the row. The barcode joins rack code, row and column with '#':
        // code A1, row 2, column 3 gives "A1#2#3".
        BookRackPrintInfo it = new BookRackPrintInfo()
                .setRoomName(rackInfo.getRoomName())
                .setName(rackInfo.getName())
                .setBarCode(String.format(Locale.CHINA, "%s#%d#%d", rackInfo.getCode(), row, col))
                .setX(col)
                .setY(row)
                .setCode(rackInfo.getCode());
        mAdapter.add(it);
    }


    @Override
    public void initView() {
        printerText = findViewById(R.id.printer);
        selectAllBox = findViewById(R.id.all);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        printerText.setOnClickListener(this::onPrinterClick);
        // Bound before the adapter exists; the listener only reaches data and mAdapter once the
        // box changes.
        bindSelectAllListener();
        findViewById(R.id.printBtn).setOnClickListener(this::onPrintClick);

        mAdapter = new CommonRVAdapter<BookRackPrintInfo>(this, data, R.layout.school_activity_print_rack_item) {

            @Override
            public void convert(int position, CommonRVViewHolder helper, BookRackPrintInfo item) {
                Point point = new Point();
                getWindow().getWindowManager().getDefaultDisplay().getRealSize(point);

                helper.setText(R.id.roomName, shortenText(item.getRoomName()));
                helper.setText(R.id.name, shortenText(item.getName()));
                // Row comes first (from Y), then column (from X), matching the printed location
                // line.
                helper.setText(R.id.location, String.format(Locale.CHINA, "%d行,%d列", item.getY(), item.getX()));

                // Bitmap size follows the physical screen width: 1080 px gives a 360 px by 43 px
                // barcode.
                Glide.with(PrintBookRackActivity.this).load(
                        QRCodeUtil.createBarCodeBitmap(item.getBarCode(), point.x / 3, point.x / 25)
                ).transition(DrawableTransitionOptions.withCrossFade()).into((ImageView) helper.getView(R.id.imageView));

                CheckBox checkBox = (CheckBox) helper.getView(R.id.checkbox);
                // Rows are recycled, so the listener still bound to a previous item is removed
                // before setChecked; otherwise restoring this item's state would be written into
                // that other item.
                checkBox.setOnCheckedChangeListener(null);
                checkBox.setChecked(item.isChecked());
                checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    onItemChecked(item, buttonView, isChecked);
                });

                // Tapping anywhere on the row toggles the box, which runs the listener above and
                // so updates the item and select-all.
                helper.setOnClickListener(v -> checkBox.setChecked(!checkBox.isChecked()));
            }

            private void onItemChecked(BookRackPrintInfo item, CompoundButton buttonView, boolean isChecked) {
                item.setChecked(isChecked);

                //按是否全部选中更新全选框，更新期间解除其监听
                selectAllBox.setOnCheckedChangeListener(null);
                // With items present, one unchecked item leaves the box unchecked; an empty list
                // counts as all checked. Without the detach, unticking one item would fire
                // onSelectAllChanged(false) and clear every item.
                selectAllBox.setChecked(Stream.of(PrintBookRackActivity.this.data).allMatch(BookRackPrintInfo::isChecked));
                bindSelectAllListener();
            }
        };

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
    }

    public static String shortenText(String roomName) {
        return truncateText(roomName);
    }

    // 按GBK字节长度截断，超过22个字节时加省略号
    public static String truncateText(String roomName) {
        StringBuilder out = new StringBuilder();

        int length = 0;
        // Text must not be null. Example: 13 Chinese characters reach 24 GBK bytes at the 12th, so
        // 12 characters plus "..." are returned.
        for (char element: roomName.toCharArray()) {
            length += gbkLength(String.valueOf(element));
            out = out.append(element);

            if (length > 22) {
                return out + "...";
            }
        }

        // Text of 22 bytes or fewer comes back unchanged.
        return roomName;
    }


    public static int gbkLength(String s) {
        try {
            // ISO-8859-1 maps each GBK byte to one char, so the length is the byte count; if GBK
            // is unsupported, the plain char count is returned.
            s = new String(s.getBytes("GBK"), StandardCharsets.ISO_8859_1);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return s.length();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.school_activity_print_rack);
        setTitle("书架打印预览");

        // initView must come first because initData adds items to mAdapter and writes to
        // printerText.
        initView();
        initData();

        // Observed on the main thread because onNext updates printerText.
        RxBus.get()
                .toObservable(RxBusPostInfo.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RxBusPostInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        markDisposable(d);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable t) {

                    }

                    @Override
                    public void onNext(RxBusPostInfo rxBusPostInfo) {
                        // Only events carrying this activity's TAG and ACTION_SELECT (any case)
                        // are applied; the payload is cast straight to BluetoothDevice.
                        if (TAG.equals(rxBusPostInfo.getTag())
                                && "ACTION_SELECT".equalsIgnoreCase(rxBusPostInfo.action)) {
                            selectedDevice = (BluetoothDevice) rxBusPostInfo.getData();
                            printerText.setText(selectedDevice.getName());
                            // Both keys are read back by initData and onDeviceFound when the
                            // screen next opens.
                            SharedPreferenceUtils.put(PrintBookRackActivity.this, "PRINTER_ADDRESS", selectedDevice.getAddress());
                            SharedPreferenceUtils.put(PrintBookRackActivity.this, "PRINTER_NAME", selectedDevice.getName());
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Receiver may be missing if Bluetooth was off or a match already unregistered it;
        // unregisterPrintReceiver absorbs that.
        unregisterPrintReceiver();
        BTPrintManager.getInstance().onDestroy();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Asked on every resume; Android ties Bluetooth discovery results to location permission
        // on many versions.
        requestPermissions(() -> {

        }, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION});
    }

    private void onPrintClick(View view) {
        connectAndPrint();
    }

    private void connectAndPrint() {
        // Guards run in order: repeated tap, Bluetooth off, no printer, then no ticked item.
        if (DoubleClickUtils.isDoubleClick()) {
            return;
        }

        if (!BTPrintManager.getInstance().enableBluetooth()) {
            BTPrintManager.getInstance().openBluetooth(PrintBookRackActivity.this);
            return;
        }

        if (selectedDevice == null) {
            showError("请选择打印机");
            return;
        }

        if (Stream.of(data).filter(BookRackPrintInfo::isChecked).count() == 0) {
            showError("请选择要打印的条码");
            return;
        }

        showLoadingProgress();
        // Result arrives asynchronously in onPrinterConnected, which dismisses this progress.
        BTPrintManager.getInstance().connectBTPrinter(selectedDevice, this::onPrinterConnected);
    }

    private void onPrinterConnected(boolean success) {
        // Dismissed before the result check so the progress closes on both paths.
        loadingProgressDismiss();

        if (!success) {
            showError("连接打印机失败");
            return;
        }

        PrintNote note = new PrintNote();
        PrintHelper.narrowMode(note);
        // Only ticked items are printed, in row-major list order, in one job; room name and name
        // are each cut to 22 GBK bytes as in the preview.
        Stream.of(data).filter(BookRackPrintInfo::isChecked).forEach(it -> {
            //打印标题
            PrintHelper.wrap(note, 5);
            PrintHelper.centerText(note, truncateText(it.getRoomName()));

            PrintHelper.centerText(note, truncateText(it.getName()));

            //打印二维码
            PrintHelper.addYRCode(note, it.getBarCode(), false);

            //打印位置
            PrintHelper.centerText(note, String.format(Locale.CHINA, "%d行,%d列", it.getY(), it.getX()));

            PrintHelper.gotoBreakLine(note);
            PrintHelper.wrap(note, 6);
        });

        boolean ok = BTPrintManager.getInstance().startPrint(note);
        if (ok) {
            // The activity stays open with its ticks kept.
            SnackBarUtils.infoShort(printerText, "正在打印");
        } else {
            showError("打印失败");
        }
    }

    private void unregisterPrintReceiver() {
        try {
            // unregisterReceiver throws IllegalArgumentException when the receiver is not
            // registered; the catch ignores it, so repeated calls are harmless.
            unregisterReceiver(BTPrintManager.BROADCAST_RECEIVER);
        } catch (Exception ignored) {
        }
    }

    private void bindSelectAllListener() {
        selectAllBox.setOnCheckedChangeListener((buttonView, isChecked) -> onSelectAllChanged(isChecked));
    }

    private void onSelectAllChanged(boolean isChecked) {
        // Each item is set, then its row is refreshed by index; rebinding runs convert, which
        // detaches the item listener before setChecked, so onItemChecked is not called back.
        Stream.of(data).forEachIndexed((index, it) -> applyCheckedToItem(isChecked, index, it));
    }

    private void applyCheckedToItem(boolean isChecked, int index, BookRackPrintInfo it) {
        it.setChecked(isChecked);
        mAdapter.notifyItemChanged(index);
    }

    private void onDeviceFound(BluetoothDevice device, boolean added) {
        // Only devices reported with added set to true are considered.
        if (!added) {
            return;
        }

        String selectedAddress = SharedPreferenceUtils.get(this, "PRINTER_ADDRESS", "");
        String selectedName = SharedPreferenceUtils.get(this, "PRINTER_NAME", "");

        // Exact, case-sensitive match; on success the receiver is unregistered and no further
        // ACTION_FOUND broadcasts reach this activity.
        if (selectedAddress.equals(device.getAddress())) {
            selectedDevice = device;
            printerText.setText(selectedName);
            unregisterPrintReceiver();
        }
    }

    private void onPrinterClick(View view) {
        if (DoubleClickUtils.isDoubleClick()) {
            return;
        }
        // Discovery broadcasts stop before the printer list opens; a new printer then arrives only
        // through ACTION_SELECT.
        unregisterPrintReceiver();
        startActivity(PrinterListActivity.class);
    }
}
