/*
 * Shows a preview list of the book barcodes passed in through the intent and prints every one of
 * them on a Bluetooth printer. onCreate builds the views first and then loads the data. Loading
 * also tries to restore the printer saved in shared preferences: first among connected devices,
 * otherwise through a device search whose results arrive in onDeviceFound. A printer chosen on the
 * printer list arrives as an RxBus ACTION_SELECT event and is saved under the same preference
 * keys. Printing connects to selectedDevice asynchronously, builds one PrintNote covering all
 * items and closes the activity when startPrint reports success.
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
import com.syrorix.pms.core.model.books.BookPrintInfo;
import com.syrorix.pms.core.model.books.PrintNote;
import com.syrorix.pms.core.util.BTPrintManager;
import com.syrorix.pms.core.util.PrintHelper;
import com.syrorix.pms.core.util.QRCodeUtil;
import com.syrorix.util.DoubleClickUtils;
import com.syrorix.util.SharedPreferenceUtils;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.annimon.stream.Stream;
import com.bumptech.glide.Glide;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observer;
public class PrintBarCodeActivity extends SchoolBaseActivity<BookPrintInfo> {

    /**
     * Shows the restored or chosen printer name, and opens the printer list when tapped.
     */
    public TextView printerText;
    /**
     * Null until a printer is matched from the saved address, found by the search or delivered by
     * ACTION_SELECT; connectAndPrint refuses to print while it is null.
     */
    public BluetoothDevice selectedDevice;

    @Override
    public void initData() {
        super.initData();

        ArrayList<BookPrintInfo> barCodeData = (ArrayList<BookPrintInfo>) getIntent().getSerializableExtra("barCodeData");
        // A missing extra closes the screen before the receiver is registered, so the later
        // unregister in onDestroy relies on the catch in unregisterPrintReceiver.
        if (barCodeData == null) {
            finish();
            return;
        }

        // Needs mAdapter from initView, which onCreate guarantees by calling initView first.
        Stream.of(barCodeData).forEach(this::addItem);

        if (BTPrintManager.getInstance().enableBluetooth()) {
            IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
            filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
            // Registered only on this branch; with Bluetooth off nothing is registered here.
            registerReceiver(BTPrintManager.BROADCAST_RECEIVER, filter);

            String selectedAddress = SharedPreferenceUtils.get(this, "PRINTER_ADDRESS", "");
            String selectedName = SharedPreferenceUtils.get(this, "PRINTER_NAME", "");

            if (!TextUtils.isEmpty(selectedAddress)) {
                // This match ignores case, while onDeviceFound compares addresses exactly. With no
                // match, selectedDevice stays null and the search below starts.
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
                // The saved name is shown, not the name the device currently reports.
                printerText.setText(selectedName);
            }
        } else {
            // No search starts on this path, so selectedDevice can then be set only by an
            // ACTION_SELECT event.
            BTPrintManager.getInstance().openBluetooth(PrintBarCodeActivity.this);
        }
    }

    @Override
    public void initView() {
        printerText = findViewById(R.id.printer);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        printerText.setOnClickListener(this::onPrinterClick);
        findViewById(R.id.printBtn).setOnClickListener(this::onPrintClick);

        mAdapter = new CommonRVAdapter<BookPrintInfo>(this, data, R.layout.school_activity_print_bar_code_item) {

            @Override
            public void convert(int position, CommonRVViewHolder helper, BookPrintInfo item) {
                Point point = new Point();
                getWindow().getWindowManager().getDefaultDisplay().getRealSize(point);

                // Same 22-byte GBK rule as the printout, so the preview title matches the printed
                // one.
                helper.setText(R.id.title, shortenTitle(item.getTitle()));
                helper.setText(R.id.typeTv, item.getSubClass());
                helper.setText(R.id.barCodeTv, item.getCode());
                // Bitmap size follows the full physical screen width: on a 1080 px wide display
                // the barcode is 360 px wide and 43 px high (1080 / 25, integer division).
                Glide.with(PrintBarCodeActivity.this).load(
                        QRCodeUtil.createBarCodeBitmap(item.getCode(), point.x / 3, point.x / 25)
                ).transition(DrawableTransitionOptions.withCrossFade()).into((ImageView) helper.getView(R.id.imageView));
            }
        };

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
    }

    private void addItem(BookPrintInfo info) {
        mAdapter.add(info);
    }

    // 按GBK字节长度截断，超过22个字节时加省略号
    public static String truncateTitle(String title) {
        // Title must not be null. Example: 13 Chinese characters at 2 GBK bytes each reach 24
        // bytes at the 12th character, so those 12 characters plus "..." are returned.
        StringBuilder out = new StringBuilder();

        int length = 0;
        for (char element: title.toCharArray()) {
            length += gbkLength(String.valueOf(element));
            out = out.append(element);

            if (length > 22) {
                return out + "...";
            }
        }

        // Titles that never go past 22 bytes come back unchanged.
        return title;
    }

    public static int gbkLength(String s) {
        try {
            // Decoding GBK bytes as ISO-8859-1 maps each byte to exactly one char, so the length
            // equals the byte count: 1 per ASCII letter, 2 per Chinese character.
            s = new String(s.getBytes("GBK"), StandardCharsets.ISO_8859_1);
        } catch (UnsupportedEncodingException e) {
            // If GBK is unsupported, s stays as given and its char count is returned instead.
            e.printStackTrace();
        }
        return s.length();
    }

    public static String shortenTitle(String title) {
        return truncateTitle(title);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.school_activity_print_bar_code);
        setTitle("打印预览");

        // initView must come first because initData adds items to mAdapter and writes to
        // printerText.
        initView();
        initData();

        // Events are observed on the main thread because onNext updates printerText.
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
                        // Only events carrying this activity's TAG and the ACTION_SELECT action
                        // (any case) are applied; the payload is cast straight to BluetoothDevice.
                        if (TAG.equals(rxBusPostInfo.getTag())
                                && "ACTION_SELECT".equalsIgnoreCase(rxBusPostInfo.action)) {
                            selectedDevice = (BluetoothDevice) rxBusPostInfo.getData();
                            printerText.setText(selectedDevice.getName());
                            // Storing both keys lets initData and onDeviceFound restore this
                            // printer the next time the screen opens.
                            SharedPreferenceUtils.put(PrintBarCodeActivity.this, "PRINTER_ADDRESS", selectedDevice.getAddress());
                            SharedPreferenceUtils.put(PrintBarCodeActivity.this, "PRINTER_NAME", selectedDevice.getName());
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        // The receiver may never have been registered or may already be removed;
        // unregisterPrintReceiver absorbs that.
        unregisterPrintReceiver();
        BTPrintManager.getInstance().onDestroy();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume with an empty callback; Android ties Bluetooth discovery results to
        // location permission on many versions.
        requestPermissions(() -> {

        }, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION});
    }

    private void onDeviceFound(BluetoothDevice device, boolean added) {
        // Only devices reported with added set to true are considered.
        if (!added) {
            return;
        }

        String selectedAddress = SharedPreferenceUtils.get(this, "PRINTER_ADDRESS", "");
        String selectedName = SharedPreferenceUtils.get(this, "PRINTER_NAME", "");

        // Exact, case-sensitive comparison. On a match the receiver is unregistered, so this
        // activity gets no further ACTION_FOUND broadcasts.
        if (selectedAddress.equals(device.getAddress())) {
            selectedDevice = device;
            printerText.setText(selectedName);
            unregisterPrintReceiver();
        }
    }

    private void onPrintClick(View view) {
        connectAndPrint();
    }

    private void onPrinterClick(View view) {
        if (DoubleClickUtils.isDoubleClick()) {
            return;
        }
        // Discovery broadcasts stop before the printer list opens; a new selectedDevice can then
        // come only from ACTION_SELECT.
        unregisterPrintReceiver();
        startActivity(PrinterListActivity.class);
    }

    private void connectAndPrint() {
        // Guards run in order: repeated tap, Bluetooth off (asks to turn it on and stops), then no
        // printer chosen.
        if (DoubleClickUtils.isDoubleClick()) {
            return;
        }

        if (!BTPrintManager.getInstance().enableBluetooth()) {
            BTPrintManager.getInstance().openBluetooth(PrintBarCodeActivity.this);
            return;
        }

        if (selectedDevice == null) {
            showError("请选择打印机");
            return;
        }

        showLoadingProgress();
        // Connecting is asynchronous; success or failure arrives in onPrinterConnected, which
        // dismisses this progress.
        BTPrintManager.getInstance().connectBTPrinter(selectedDevice, this::onPrinterConnected);
    }

    private void onPrinterConnected(boolean success) {
        // Dismissed before checking the result so the progress closes on both paths.
        loadingProgressDismiss();

        if (!success) {
            showError("连接打印机失败");
            return;
        }

        PrintNote note = new PrintNote();
        PrintHelper.narrowMode(note);
        // All items in data are printed in list order, into one PrintNote sent as a single job.
        Stream.of(data).forEach(it -> {
            //打印标题
            PrintHelper.wrap(note, 5);
            PrintHelper.centerText(note, truncateTitle(it.getTitle()));

            PrintHelper.wrap(note, 5);
            //打印二维码
            PrintHelper.addYRCode(note, it.getCode(), true);
            //打印分类
            PrintHelper.centerText(note, it.getSubClass());
            //打印条码号
            PrintHelper.wrap(note, 20);
            PrintHelper.centerText(note, it.getCode());

            PrintHelper.gotoBreakLine(note);
            PrintHelper.wrap(note, 6);
        });

        // On failure the activity stays open with its list, so printing can be tried again.
        boolean ok = BTPrintManager.getInstance().startPrint(note);
        if (ok) {
            finish();
        } else {
            showError("打印失败");
        }
    }

    /**
     * Called from onDeviceFound, onPrinterClick and onDestroy, so the receiver may already be gone
     * or never registered; unregisterReceiver throws IllegalArgumentException then, and the catch
     * ignores it.
     */
    private void unregisterPrintReceiver() {
        try {
            unregisterReceiver(BTPrintManager.BROADCAST_RECEIVER);
        } catch (Exception ignored) {

        }
    }
}
