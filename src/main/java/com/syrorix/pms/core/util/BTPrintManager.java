/*
 * Connects to a Bluetooth receipt printer and sends print jobs to it through one shared instance.
 * That instance holds the Bluetooth adapter, the open RFCOMM socket and the last device used.
 * Discovery runs for a 20-second timer, and the static receiver passes found printers and bond
 * changes to the registered listeners. A connection is opened on an IO thread and its result is
 * reported on the main thread. startPrint writes a note's byte chunks to the socket, so
 * connectBTPrinter must have left an open socket first, and onDestroy closes it.
 */
package com.syrorix.pms.core.util;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.syrorix.pms.core.model.books.PrintNote;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
public class BTPrintManager {

    /**
     * Single shared instance, created lazily by getInstance; getConnectedDevices reads the adapter
     * through it directly.
     */
    public static BTPrintManager BM = null;
    public BluetoothAdapter mBluetoothAdapter;
    /**
     * Service UUID that connectBTPrinter passes to createRfcommSocketToServiceRecord.
     */
    public  static final UUID SERIAL_UUID = UUID.fromString("");
    /**
     * Socket reused across connectBTPrinter calls while the device stays the same; set to null
     * after a close or a failed connect, so the next connect builds a fresh one.
     */
    public BluetoothSocket mSocket;
    /**
     * Last device given to connectBTPrinter; it is compared by reference to decide whether the old
     * socket must be closed.
     */
    public BluetoothDevice bluetoothDevice;
    public OnBTBondStateChangedListener onBTBondStateChangedListener;
    public OnBTPrinterAddListener onBTPrinterAddListener;
    /**
     * Handle of the running 20-second discovery timer, kept so a new searchDevices can cancel the
     * previous one.
     */
    public Disposable disposable;

    /**
     * Creates the instance on first use and fills the adapter whenever it is still null;
     * getDefaultAdapter returns null on hardware without Bluetooth, so the adapter can stay null.
     */
    public static BTPrintManager getInstance(){
        if(BM == null) BM = new BTPrintManager();
        if(BM.mBluetoothAdapter == null)BM.mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        return BM;
    }

    /**
     * Only reports state: true when an adapter exists and is switched on; it turns nothing on.
     */
    public boolean enableBluetooth() {
        return (mBluetoothAdapter != null && mBluetoothAdapter.isEnabled());
    }

    /**
     * Shows a dialog whose positive button opens the system Bluetooth settings screen; nothing
     * here waits for the user to enable Bluetooth.
     */
    public void openBluetooth(Context context) {
        new AlertDialog.Builder(context)
                .setMessage("")
                .setPositiveButton("", (dialog, which) -> {
                    Intent intent = new Intent(android.provider.Settings.ACTION_BLUETOOTH_SETTINGS);
                    context.startActivity(intent);
                }).show();
    }

    /**
     * Writes the note's chunks in list order; on the first IOException it returns false, and
     * chunks written before that point have already been sent.
     */
    public boolean startPrint(PrintNote note) {
        try {
            OutputStream stream = mSocket.getOutputStream();
            for (byte[] bytes : note.getArrayList()) {
                stream.write(bytes);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }


    /*------------ some listener ----------------*/
    public interface OnBTBondStateChangedListener {
        void bondStateChanged(BluetoothDevice device);
    }

    public interface OnBTPrinterAddListener {
        void addBTPrinter(BluetoothDevice device, boolean isPaired);
    }

    /**
     * Static receiver that the caller registers for the actions handled below; listeners are
     * looked up through getInstance on each event, so listeners set after registration are still
     * reached.
     */
    public static final BroadcastReceiver BROADCAST_RECEIVER = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                final BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // A found device is passed on only if it is non-null, has a non-empty name and
                // that name starts with one of the accepted prefixes; isPaired is true when its
                // bond state is BOND_BONDED.
                if(device == null) return;
                String name = device.getName();
                if(TextUtils.isEmpty(name)) return;
                if(name.startsWith("") || name.startsWith("") ||
                        name.startsWith("") || name.startsWith("")) {

                    if (BTPrintManager.getInstance().onBTPrinterAddListener != null) {
                        BTPrintManager.getInstance().onBTPrinterAddListener.addBTPrinter(device,device.getBondState() == BluetoothDevice.BOND_BONDED);
                    }
                }
            }else if(BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {

            }else if(BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)){
                // Bond changes are forwarded for any device, with no name filter.
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                if(device != null && BTPrintManager.getInstance().onBTBondStateChangedListener != null){
                    BTPrintManager.getInstance().onBTBondStateChangedListener.bondStateChanged(device);
                }
            }
        }
    };


    /**
     * Needs a non-null adapter; it cancels only when discovery is actually running.
     */
    public void cancelDiscovery(){
        if(mBluetoothAdapter.isDiscovering()){
            mBluetoothAdapter.cancelDiscovery();
        }
    }

    public interface BTConnectCallBack{
        void isConnected(boolean isConnected);
    }



    /**
     * Closes only a connected socket, then clears both the socket and the device so the next
     * connect starts fresh; if close throws, both fields keep their values.
     */
    public void onDestroy() {
        if(mSocket != null && mSocket.isConnected()){
            try {
                mSocket.close();
                mSocket = null;
                bluetoothDevice = null;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A previous timer is disposed and its discovery cancelled, so calling this again restarts the
     * 20-second window.
     */
    public void  searchDevices(){
        if(disposable != null){
            disposable.dispose();
            disposable = null;
            cancelDiscovery();
        }
        // Found devices arrive later through BROADCAST_RECEIVER's ACTION_FOUND branch, not through
        // this return value.
        boolean isStartDiscovery = mBluetoothAdapter.startDiscovery();
        System.out.println(isStartDiscovery);
        // stop the discovery after 20 seconds
        Observable.timer(20, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Stored so that the next searchDevices call can dispose this timer.
                        disposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // The timer emits once, after 20 seconds, and stops discovery from the IO
                        // thread.
                        cancelDiscovery();
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Returns this so the listener setters can be chained.
     */
    public BTPrintManager setOnBTBondStateChangedListener(OnBTBondStateChangedListener onBTBondStateChangedListener) {
        this.onBTBondStateChangedListener = onBTBondStateChangedListener;
        return this;
    }

    public BTPrintManager setOnBTPrinterAddListener(OnBTPrinterAddListener onBTPrinterAddListener) {
        this.onBTPrinterAddListener = onBTPrinterAddListener;
        return this;
    }

    /**
     * A null callback makes this a no-op. The work runs on an IO thread and the result comes back
     * on the main thread: the socket's connected state on success, false on any exception.
     */
    public void connectBTPrinter(BluetoothDevice device, BTConnectCallBack callBack){

        if(callBack == null) return;

        Observable.fromCallable(() ->{
            // Discovery slows down a Bluetooth connection, so it is stopped before connecting.
            cancelDiscovery();
            // Compared by reference: a different BluetoothDevice object, even one with the same
            // address, closes the old socket and a new one is made.
            if(bluetoothDevice != device){
                bluetoothDevice = device;
                if(mSocket !=  null){
                    mSocket.close();
                    mSocket = null;
                }
            }
            if(mSocket == null){
                mSocket = device.createRfcommSocketToServiceRecord(SERIAL_UUID);
            }
            if(!mSocket.isConnected()){
                try {
                    mSocket.connect();
                } catch (IOException e) {
                    // a failed socket can't connect again: a retry makes a new one
                    mSocket.close();
                    mSocket = null;
                    throw e;
                }
            }
            // connect blocks until it succeeds or throws, so reaching this line normally yields
            // true.
            return mSocket.isConnected();
        })   .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Boolean isConnected) {
                        callBack.isConnected(isConnected);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure, including socket creation or the rethrown connect error, is
                        // reported as false.
                        callBack.isConnected(false);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Returns bonded (paired) devices, not devices with an open connection; returns null when
     * there is no adapter.
     */
    public Set<BluetoothDevice> getConnectedDevices() {
        if (BM.mBluetoothAdapter == null) return null;
        return BM.mBluetoothAdapter.getBondedDevices();
    }

}
