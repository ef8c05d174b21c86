/*
 * Shows the phone's current address and the user's sign records for today, and signs in or out at
 * that address. The Baidu LocationClient is started in initData; each fix it reports is stored in
 * location and its address is shown. loadLogs fetches today's records and sets the button label
 * from signedIn. sign posts a SignDTO whose type follows the same test, and after it succeeds
 * loadLogs runs again, which updates the label. onDestroy unregisters the listener and stops the
 * client.
 */
package com.syrorix.pms.view.activity.sign;

import android.os.Bundle;
import android.text.format.DateFormat;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.syrorix.base.adapter.CommonRVAdapter;
import com.syrorix.base.adapter.CommonRVViewHolder;
import com.syrorix.net.http.ExceptionHandler;
import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.net.model.Result;
import com.syrorix.pms.R;
import com.syrorix.pms.core.SchoolBaseActivity;
import com.syrorix.pms.core.api.SchoolApiService;
import com.syrorix.pms.core.model.sign.SignDTO;
import com.syrorix.pms.core.model.sign.SignInfo;
import com.syrorix.pms.core.model.sign.SignResult;
import com.syrorix.util.DoubleClickUtils;
import com.syrorix.util.SnackBarUtils;

import java.util.ArrayList;
import java.util.Date;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Teacher attendance: shows where the phone is and today's records; the button signs in (type
 * "0") or, once signed in today, signs out (type "1") at that place.
 */
public class SignActivity extends SchoolBaseActivity {
    public TextView addressView;
    public Button signButton;
    /**
     * The adapter is built on this list, so loadLogs clears it and fills it in place instead of
     * replacing it.
     */
    public final ArrayList<SignInfo> logs = new ArrayList<>();
    public CommonRVAdapter<SignInfo> adapter;
    public LocationClient locationClient;
    /**
     * Stays null until the first fix arrives, and sign() refuses to send while it is null.
     */
    public BDLocation location;

    private final BDAbstractLocationListener locationListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // Each new fix replaces the previous one, so a sign always uses the latest position
            // and address.
            location = bdLocation;
            addressView.setText(bdLocation.getAddrStr());
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sign_activity_sign);
        setTitle(getString(R.string.school_sign_title));
        initView();
        initData();
    }

    @Override
    public void initView() {
        addressView = findViewById(R.id.sign_address);
        signButton = findViewById(R.id.sign_button);
        signButton.setOnClickListener(v -> {
            if (!DoubleClickUtils.isDoubleClick()) {
                sign();
            }
        });
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommonRVAdapter<SignInfo>(this, logs, R.layout.sign_activity_sign_item) {
            @Override
            public void convert(int position, CommonRVViewHolder holder, SignInfo item) {
                // Type "1" is shown as a sign-out. Any other type is shown as a sign-in, followed
                // by the record's time as HH:mm:ss.
                holder.setText(R.id.textView1, getString("1".equals(item.getType()) ? R.string.school_sign_out : R.string.school_sign_in)
                        + "  " + DateFormat.format("HH:mm:ss", item.getCreateTime()));
                holder.setText(R.id.textView2, item.getAddress());
            }
        };
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        super.initData();
        // The application context is used, so the location client does not hold a reference to
        // this activity.
        locationClient = new LocationClient(getApplicationContext());
        locationClient.registerLocationListener(locationListener);
        // the address is given only when asked for; it is shown and signed with
        LocationClientOption option = new LocationClientOption();
        // Without this option the fix has no address string, and the address field and dto.address
        // would have nothing to use.
        option.setIsNeedAddress(true);
        locationClient.setLocOption(option);
        // start() begins delivering fixes to locationListener, and they keep coming until
        // onDestroy stops the client.
        locationClient.start();
        loadLogs();
    }

    public void loadLogs() {
        // Today's date in yyyy-MM-dd form, taken from the device clock. Adding 00:00:00 and
        // 23:59:59 makes the query cover that whole calendar day.
        String today = DateFormat.format("yyyy-MM-dd", new Date()).toString();
        markDisposable(RetrofitClient.getInstance().create(SchoolApiService.class)
                .signLogs(schoolId, userId, today + " 00:00:00", today + " 23:59:59", "", 1, -1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Because && binds tighter than ||, this accepts a 200 with data, or any 404.
                    // A 404 leaves the list empty. A 200 with null data goes to the error
                    // snackbar.
                    if (result.getRet() == 200 && result.getData() != null || result.getRet() == 404) {
                        logs.clear();
                        if (result.getRet() == 200) {
                            logs.addAll(result.getData());
                        }
                        adapter.notifyDataSetChanged();
                        // The label matches what the next tap will send: "sign out" once a sign-in
                        // record exists today, "sign in" before that.
                        signButton.setText(signedIn() ? R.string.school_sign_out : R.string.school_sign_in);
                    } else {
                        SnackBarUtils.errorShort(signButton, result.getMsg());
                    }
                }, e -> SnackBarUtils.errorShort(signButton, ExceptionHandler.handle(e))));
    }

    /**
     * Returns true when any of today's records has type "0". After one sign-in, every later tap
     * that day sends a sign-out.
     */
    private boolean signedIn() {
        for (SignInfo info : logs) {
            if ("0".equals(info.getType())) {
                return true;
            }
        }
        return false;
    }

    public void sign() {
        // No fix yet means there is no position to send, so the user is told and nothing is
        // posted.
        if (location == null) {
            SnackBarUtils.errorShort(signButton, getString(R.string.school_sign_no_location));
            return;
        }
        SignDTO dto = new SignDTO();
        // Uses the same test as the button label, so the type sent matches the text the user saw.
        dto.type = signedIn() ? "1" : "0";
        dto.lat = location.getLatitude();
        dto.lon = location.getLongitude();
        dto.address = location.getAddrStr();
        dto.organizationId = schoolId;
        dto.departmentId = deptId;
        // The loading view is dismissed on the success path and on the error path alike.
        showLoadingProgress();
        markDisposable(RetrofitClient.getInstance().create(SchoolApiService.class)
                .addSign(dto)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Result<SignResult> result) -> {
                    loadingProgressDone();
                    if (result.getRet() == 200) {
                        SnackBarUtils.successShort(signButton, getString(R.string.school_sign_done,
                                DateFormat.format("HH:mm:ss", result.getData().getSignTime())));
                        // Reloading adds the new record to the list and may flip the button label.
                        loadLogs();
                    } else {
                        SnackBarUtils.errorShort(signButton, result.getMsg());
                    }
                }, e -> {
                    loadingProgressDone();
                    SnackBarUtils.errorShort(signButton, ExceptionHandler.handle(e));
                }));
    }

    @Override
    public void onDestroy() {
        // The client is created only in initData, so the null check covers a destroy that comes
        // before the client exists.
        if (locationClient != null) {
            locationClient.unRegisterLocationListener(locationListener);
            locationClient.stop();
        }
        super.onDestroy();
    }
}
