/*
 * Shows one repair record passed in the launching intent under "DATA": its target names as chips,
 * type, remark, reporter, time and photos, plus a handling card when the record already has a
 * confirm. onCreate runs initView, which binds the views and builds both photo adapters, and then
 * initData, which fills them. This order matters, because initData writes into those views and
 * adapters. A record without a confirm id is shown as pending with a submit button. That button
 * starts a QR scan, and a scan that matches the record's point opens RepairConfirmActivity. An
 * RxBus event carrying this screen's TAG then either switches the screen to the handled state or
 * closes it.
 */
package com.syrorix.patrol.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.zxing.client.android.CaptureActivity;
import com.syrorix.base.adapter.CommonRVAdapter;
import com.syrorix.base.adapter.CommonRVViewHolder;
import com.syrorix.base.manager.RxBus;
import com.syrorix.patrol.R;
import com.syrorix.patrol.core.activity.AppBaseActivity;
import com.syrorix.patrol.core.model.ConfirmInfo;
import com.syrorix.patrol.core.model.PhotoInfo;
import com.syrorix.patrol.core.model.RepairInfo;
import com.syrorix.patrol.core.model.RxBusPostInfo;
import com.syrorix.patrol.core.model.TargetInfo;
import com.syrorix.patrol.core.util.AppUtil;
import com.syrorix.patrol.view.activity.weixiu.RepairConfirmActivity;
import com.syrorix.photo.activity.ImageActivity;
import com.syrorix.util.DensityUtils;
import com.syrorix.util.DoubleClickUtils;
import com.syrorix.util.SnackBarUtils;

import java.util.ArrayList;
import java.util.Objects;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class RepairDetailActivity extends AppBaseActivity {

    /**
     * Holds one disabled chip per target name. initData hides it when the record has no targets.
     */
    public ChipGroup chipGroup;
    public TextView type;
    public TextView remark;
    public TextView status;
    public TextView name;
    public TextView phoneNumber;
    public TextView time;
    public View cardView;
    public View line;
    public ImageView imageView;
    public TextView chuliren;
    public TextView chulineirong;
    public TextView chulishijian;
    public TextView chulirenPhoneNumber;
    /**
     * Set once in initData from the intent. The scan result handler reads its point, and the bus
     * handler replaces its confirm.
     */
    public RepairInfo repairInfo;
    /**
     * Both adapters stay null until initView builds them. initData and the bus handler call add on
     * them, so they must not run before initView.
     */
    public CommonRVAdapter<String> repairAdapter = null;
    public CommonRVAdapter<String> repairConfirmAdapter = null;
    /**
     * These lists back the two adapters. previewPhoto copies the whole list into an array, so the
     * viewer gets every URL of that strip and starts at the tapped index.
     */
    public ArrayList<String> repairData = new ArrayList<>();
    public ArrayList<String> repairConfirmData = new ArrayList<>();
    public MaterialButton subButton;

    /**
     * Builds a 36dp-high chip that is checked and disabled, so it reads as a selected tag the user
     * cannot toggle. The chip is then added to chipGroup and marked checked in the group by its
     * id.
     */
    private void addChip(String content) {
        Chip chip = new Chip(this);
        chip.setText(content);
        chip.setChecked(true);
        chip.setEnabled(false);
        chip.setLayoutParams(new ChipGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(this, 36)));
        chip.setTextSize(12);
        chip.setTextColor(ContextCompat.getColorStateList(this, R.color.patrol_chip_textcolor));
        chip.setCheckedIconVisible(false);
        chip.setCloseIconVisible(false);
        chip.setChipBackgroundColorResource(R.color.patrol_chip_background);
        chip.setChipStrokeColorResource(R.color.patrol_textColor_sign_history_SubTitle);
        chip.setChipStrokeWidth(2);
        chip.setRippleColorResource(R.color.patrol_textColor_sign_history_SubTitle);
        chip.setCheckable(true);
        chip.setChipStartPadding(0);
        chip.setChipEndPadding(0);
        chipGroup.addView(chip);
        chipGroup.check(chip.getId());
    }


    @Override
    public void initData() {
        super.initData();
        // A missing record closes the screen. The return stops the lines below, which all
        // dereference repairInfo.
        this.repairInfo = (RepairInfo) getIntent().getSerializableExtra("DATA");
        if (null == repairInfo) {
            finish();
            return;
        }
        // An empty target list hides the chip group. Otherwise one chip is added per target, in
        // list order.
        if (repairInfo.getTargets().size() == 0) {
            chipGroup.setVisibility(View.GONE);
        } else {
            chipGroup.setVisibility(View.VISIBLE);
            for (TargetInfo ti : repairInfo.getTargets()) {
                addChip(ti.getName());
            }
        }
        type.setText(repairInfo.getTypeName());
        remark.setText(repairInfo.getRemark());
        // The record counts as pending when there is no confirm or its id is empty. For example, a
        // confirm object whose id is "" is still treated as unhandled.
        if (repairInfo.getConfirm() == null || TextUtils.isEmpty(repairInfo.getConfirm().getId())) {
            // Only these two level strings are shown as the badge text, each with its own
            // background color. Any other level, including null, shows the fixed pending text on
            // the not-active color.
            if ("普通".equals(repairInfo.getLevel())) {
                status.setText(repairInfo.getLevel());
                status.setBackgroundResource(R.color.patrol_tp_status_not_active);
            } else if ("紧急".equals(repairInfo.getLevel())) {
                status.setText(repairInfo.getLevel());
                status.setBackgroundResource(R.color.patrol_tp_status_refuse);
            } else {
                status.setText("待处理");
                status.setBackgroundResource(R.color.patrol_tp_status_not_active);
            }
            // The pending state hides the handling card, its divider and image, and shows the
            // submit button so the record can be confirmed.
            cardView.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
            imageView.setVisibility(View.GONE);
            subButton.setVisibility(View.VISIBLE);
        } else {
            status.setText("已处理");
            status.setBackgroundResource(R.color.patrol_tp_status_ok);
            cardView.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.VISIBLE);
            chuliren.setText(String.format("%s", repairInfo.getConfirm().getCreateByName()));
            chulineirong.setText(repairInfo.getConfirm().getRemark());
            // The handling time is the date part from AppUtil.getDateStr followed by a 24-hour
            // clock, for example "<date> 14:05".
            chulishijian.setText(String.format("%s %s", AppUtil.getDateStr(repairInfo.getConfirm().getCreateTime()), DateFormat.format("HH:mm", repairInfo.getConfirm().getCreateTime()).toString()));
            chulirenPhoneNumber.setText(repairInfo.getConfirm().getCreateByPhoneNumber());
            subButton.setVisibility(View.GONE);
            // The confirm photos are added through the adapter that initView built over
            // repairConfirmData.
            for (PhotoInfo pi : repairInfo.getConfirm().getPhotos()) {
                repairConfirmAdapter.add(pi.getUrl());
            }
        }
        name.setText(repairInfo.getCreateByName());
        phoneNumber.setText(repairInfo.getCreateByPhoneNumber());
        time.setText(String.format("%s %s", AppUtil.getDateStr(repairInfo.getCreateTime()), DateFormat.format("HH:mm", repairInfo.getCreateTime()).toString()));
        // The report's own photos fill the first strip whether or not the record is handled.
        for (PhotoInfo pi : repairInfo.getPhotos()) {
            repairAdapter.add(pi.getUrl());
        }
    }

    @Override
    public void initView() {
        chipGroup = findViewById(R.id.chipGroup);
        type = findViewById(R.id.type);
        remark = findViewById(R.id.remark);
        status = findViewById(R.id.status);
        name = findViewById(R.id.name);
        phoneNumber = findViewById(R.id.phoneNumber);
        time = findViewById(R.id.time);
        cardView = findViewById(R.id.cardView);
        line = findViewById(R.id.line);
        imageView = findViewById(R.id.imageView);
        chuliren = findViewById(R.id.chuliren);
        chulineirong = findViewById(R.id.chulineirong);
        chulishijian = findViewById(R.id.chulishijian);
        chulirenPhoneNumber = findViewById(R.id.chulirenPhoneNumber);
        RecyclerView repairPhotos = findViewById(R.id.repairPhotos);
        RecyclerView repairConfirmPhotos = findViewById(R.id.repairConfirmPhotos);
        subButton = findViewById(R.id.subButton);
        // The button only forwards to startScan, where the double-click guard applies.
        subButton.setOnClickListener(v -> {
            this.startScan(v);
        });
        this.repairAdapter = new CommonRVAdapter<String>(this, repairData, R.layout.patrol_activity_repair_detail_photo_item) {
            @Override
            public void convert(final int position, CommonRVViewHolder vh, String obj) {
                // Each cell loads its URL with Glide, center-cropping where that is possible, and
                // shows the error drawable when loading fails.
                Glide.with(RepairDetailActivity.this).load(obj).apply(new RequestOptions().optionalCenterCrop()).error(R.drawable.base_ic_img_load_error).into(
                        (ImageView) vh.getView(R.id.imageView));
                // The click captures the position passed to this bind, which becomes the start
                // index in the image viewer.
                vh.setOnClickListener(v -> {
                    previewPhoto(position, v);
                });
            }

            private void previewPhoto(int position, View v) {
                // A second tap inside the double-click window is dropped, so only one viewer
                // opens.
                if (DoubleClickUtils.isDoubleClick()) {
                    return;
                }
                ImageActivity.newInstance(RepairDetailActivity.this, position, repairData.toArray(new String[0]));
            }
        };
        this.repairConfirmAdapter = new CommonRVAdapter<String>(this, repairConfirmData, R.layout.patrol_activity_repair_detail_photo_item) {
            @Override
            public void convert(final int position, CommonRVViewHolder vh, String obj) {
                Glide.with(RepairDetailActivity.this).load(obj).apply(new RequestOptions().optionalCenterCrop()).error(R.drawable.base_ic_img_load_error).into(
                        (ImageView) vh.getView(R.id.imageView));
                vh.setOnClickListener(v -> {
                    previewPhoto(position, v);
                });
            }

            private void previewPhoto(int position, View v) {
                if (DoubleClickUtils.isDoubleClick()) {
                    return;
                }
                ImageActivity.newInstance(RepairDetailActivity.this, position, repairConfirmData.toArray(new String[0]));
            }
        };
        // Both strips scroll horizontally, in normal order.
        repairPhotos.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        repairConfirmPhotos.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        repairPhotos.setAdapter(repairAdapter);
        repairConfirmPhotos.setAdapter(repairConfirmAdapter);
    }

    // Scans the point's QR code before the repair can be confirmed
    private void startScan(View v) {
        if (DoubleClickUtils.isDoubleClick()) {
            return;
        }
        // Request code 10080 must match the check in onActivityResult, or the scan result is
        // ignored.
        startActivityForResult(new Intent(this, CaptureActivity.class), 10080);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this screen's scan request with RESULT_OK is handled. A cancelled scan does
        // nothing.
        if (requestCode == 10080 && resultCode == Activity.RESULT_OK) {
            // The raw scanned text under "ENCODE_DATA" is reduced to a point code by
            // AppUtil.getPointCode. An empty result means the scan was not a point code.
            String qrCode = AppUtil.getPointCode(data.getStringExtra("ENCODE_DATA"));
            if (TextUtils.isEmpty(qrCode)) {
                this.showError("请扫描点位二维码");
            } else if (Objects.equals(qrCode, repairInfo.getPoint().getQrCode())) {
                Intent intent = new Intent(this, RepairConfirmActivity.class);
                intent.putExtra("TAG", TAG);
                intent.putExtra("DATA", repairInfo);
                startActivity(intent);
            } else {
                // On a mismatch, the message names the point the record belongs to.
                this.showError(String.format("请扫描%s的二维码", repairInfo.getPoint().getName()));
            }
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.patrol_activity_repair_detail);
        setTitle("维修详情");
        // initView must come first, because initData uses the views and adapters it assigns.
        initView();
        initData();
        // The subscription runs on the io scheduler and delivers events on the main thread, so
        // onNext can touch views. Its Disposable is passed to markDisposable in onSubscribe.
        RxBus.get().toObservable(RxBusPostInfo.class).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<RxBusPostInfo>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                markDisposable(d);
            }

            @Override
            public void onNext(@NonNull RxBusPostInfo res) {
                try {
                    // Events for other tags or other actions are ignored.
                    if (TAG.equalsIgnoreCase(res.tag)) {
                        if ("ACTION_REFRESH".equalsIgnoreCase(res.action)) {
                            // A new ACTION_REFRESH event carrying tag is posted before the payload
                            // is handled.
                            RxBus.get().post(new RxBusPostInfo().setTag(tag).setAction("ACTION_REFRESH"));
                            // A ConfirmInfo payload becomes the record's confirm and applies the
                            // same handled state as initData: badge, card, handler details, hidden
                            // button and confirm photos. Any other payload closes the screen.
                            if (res.getData() instanceof ConfirmInfo) {
                                repairInfo.setConfirm((ConfirmInfo) res.getData());
                                status.setText("已处理");
                                status.setBackgroundResource(R.color.patrol_tp_status_ok);
                                cardView.setVisibility(View.VISIBLE);
                                line.setVisibility(View.VISIBLE);
                                imageView.setVisibility(View.VISIBLE);
                                chuliren.setText(String.format("%s", repairInfo.getConfirm().getCreateByName()));
                                chulineirong.setText(repairInfo.getConfirm().getRemark());
                                chulishijian.setText(String.format("%s %s", AppUtil.getDateStr(repairInfo.getConfirm().getCreateTime()), DateFormat.format("HH:mm", repairInfo.getConfirm().getCreateTime()).toString()));
                                chulirenPhoneNumber.setText(repairInfo.getConfirm().getCreateByPhoneNumber());
                                subButton.setVisibility(View.GONE);
                                for (PhotoInfo pi : repairInfo.getConfirm().getPhotos()) {
                                    repairConfirmAdapter.add(pi.getUrl());
                                }
                            } else {
                                RepairDetailActivity.this.finish();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void showError(final String message) {
        // Errors show as a short snackbar anchored on the type view.
        SnackBarUtils.errorShort(type, message);
    }
}
