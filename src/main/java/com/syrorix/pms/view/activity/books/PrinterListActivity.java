/*
 * Lists nearby Bluetooth devices so the user can pick a printer, and returns the chosen bonded
 * device through an RxBus ACTION_SELECT event before closing. onCreate registers the shared
 * BTPrintManager receiver for found, discovery-finished and bond-state broadcasts and installs two
 * listeners that lead into addOrReplaceDevice and onBondStateChanged. onDestroy unregisters the
 * receiver and clears both listeners. Tapping a bonded device selects it at once. Tapping an
 * unbonded one only starts pairing, and the selection is made later in onBondStateChanged when the
 * state reaches BOND_BONDED.
 */
package com.syrorix.pms.view.activity.books;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syrorix.base.adapter.CommonRVAdapter;
import com.syrorix.base.adapter.CommonRVViewHolder;
import com.syrorix.base.manager.RxBus;
import com.syrorix.pms.R;
import com.syrorix.pms.core.SchoolBaseActivity;
import com.syrorix.pms.core.model.RxBusPostInfo;
import com.syrorix.pms.core.util.BTPrintManager;
import com.syrorix.util.DoubleClickUtils;

public class PrinterListActivity extends SchoolBaseActivity<BluetoothDevice> {

    @Override
    public void initData() {
        super.initData();
        // searchDevices is called only when enableBluetooth() reports true; otherwise
        // openBluetooth(this) is called instead, and no search starts in this pass.
        if (BTPrintManager.getInstance().enableBluetooth()) {
            BTPrintManager.getInstance().searchDevices();
        } else {
            BTPrintManager.getInstance().openBluetooth(this);
        }
    }

    @Override
    public void initView() {
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        // The adapter is built over the activity's data list; addOrReplaceDevice finds a position
        // in data and then edits through mAdapter at that position.
        mAdapter = new CommonRVAdapter<BluetoothDevice>(this, data, R.layout.school_activity_printer_list_item) {
            @Override
            public void convert(int position, CommonRVViewHolder holder, final BluetoothDevice printer) {
                holder.setText(R.id.name, printer.getName() + "\n" + printer.getAddress());
                // INVISIBLE rather than GONE keeps the marker's space, so bonded and unbonded rows
                // line up.
                holder.setVisibility(R.id.status, printer.getBondState() == BluetoothDevice.BOND_BONDED ? View.VISIBLE : View.INVISIBLE);
                holder.setOnClickListener(v -> handleItemClick(printer, v));
            }

            private void handleItemClick(BluetoothDevice printer, View v) {
                if (DoubleClickUtils.isDoubleClick())
                    return;
                // A bonded device is selected immediately. An unbonded one goes through
                // createBond, and the bond-state listener set in onCreate finishes the selection.
                if (printer.getBondState() == BluetoothDevice.BOND_BONDED) {
                    RxBus.get().post(new RxBusPostInfo()
                            .setTag(PrinterListActivity.this.tag)
                            .setAction("ACTION_SELECT")
                            .setData(printer));
                    PrinterListActivity.this.finish();
                } else {
                    printer.createBond();
                }
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.school_activity_printer_list);


        setTitle("选择打印机");

        // Covers the three events the list reacts to: a device found, discovery finished, and a
        // bond-state change during pairing.
        IntentFilter intent = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        intent.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        intent.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        registerReceiver(BTPrintManager.BROADCAST_RECEIVER, intent);

        BTPrintManager.getInstance().setOnBTPrinterAddListener((printer, replace) -> addOrReplaceDevice(printer, replace));
        BTPrintManager.getInstance().setOnBTBondStateChangedListener(printer -> onBondStateChanged(printer));

        // initView must run first, because the search that initData may start adds devices through
        // mAdapter.
        initView();
        initData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.school_shift_group_refresh, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(BTPrintManager.BROADCAST_RECEIVER);
        BTPrintManager.getInstance().setOnBTPrinterAddListener(null);
        BTPrintManager.getInstance().setOnBTBondStateChangedListener(null);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (DoubleClickUtils.isDoubleClick())
            return false;
        if (item.getItemId() == R.id.action_refresh) {
            // The list is emptied before a new search, so devices from the last scan do not
            // linger.
            mAdapter.clear();
            if (BTPrintManager.getInstance().enableBluetooth()) {
                BTPrintManager.getInstance().searchDevices();
            } else {
                BTPrintManager.getInstance().openBluetooth(this);
            }
            return true;
        }
        return false;
    }


    private void addOrReplaceDevice(BluetoothDevice printer, boolean replace) {
        // BluetoothDevice equality compares hardware addresses, so a device reported again is
        // found at its old position. Removing and inserting at that same index updates the row in
        // place: a device at index 2 that is reported again stays at index 2.
        int index = data.indexOf(printer);
        if (index >= 0) {
            mAdapter.remove(index);
            mAdapter.add(index, printer);
        } else {
            mAdapter.add(printer);
        }
    }

    private void onBondStateChanged(BluetoothDevice printer) {
        // BOND_BONDING shows the progress dialog. BOND_BONDED closes it and selects the device.
        // Any other state, such as BOND_NONE after a failed pairing, only closes the dialog, and
        // the list stays open.
        switch (printer.getBondState()) {
            case BluetoothDevice.BOND_BONDING:
                showLoadingProgress();
                break;
            case BluetoothDevice.BOND_BONDED:
                loadingProgressDismiss();
                RxBus.get().post(new RxBusPostInfo()
                        .setTag(tag)
                        .setAction("ACTION_SELECT")
                        .setData(printer));
                finish();
                break;
            default:
                loadingProgressDismiss();
                break;
        }
    }
}
