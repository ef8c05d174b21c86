/*
 * Lets the user edit the remark of one sign record, received as the data extra, and submit it. The
 * text watcher copies every edit into the record, so onReportClicked sends the current text with
 * the record id, and getRxBusData hands the same edited record to the base class.
 */
package com.syrorix.pms.view.activity.sign;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.pms.R;
import com.syrorix.pms.core.SchoolBaseActivity;
import com.syrorix.pms.core.api.SchoolApiService;
import com.syrorix.pms.core.model.sign.SignInfo;
import com.syrorix.util.DoubleClickUtils;

public class SubmitRemarkActivity extends SchoolBaseActivity {
    private SignInfo  signInfo;

    private EditText reasonEdit = null;
    private Button reportButton = null;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pms_sign_activity_submit_remark);
        setTitle("报告原因");
        // initView must run before initData, because initData writes into reasonEdit.
        initView();
        initData();
    }

    @Override
    public void initData() {
        super.initData();
        signInfo = (SignInfo) getIntent().getSerializableExtra("data");
        // Without a record there is nothing to edit, so the screen closes before touching the
        // editor.
        if (signInfo == null) {
            finish();
            return;
        }
        // setText runs the watcher, which writes the same remark back into signInfo, and the
        // 100-character filter from initView also applies to this text.
        reasonEdit.setText(signInfo.getRemark());
        reasonEdit.setSelection(reasonEdit.length());
    }

    @Override
    public void initView() {
        reasonEdit = findViewById(R.id.et_reason);
        reportButton = findViewById(R.id.btn_report);

        //addTextChangedListener监听EditText
        reasonEdit.addTextChangedListener(remarkWatcher);

        //设置文本可输入最大长度
        reasonEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});

        reportButton.setOnClickListener(this::onReportClicked);
    }

    private void onReportClicked(View v) {
        // Repeat taps flagged by the utility are ignored. The remark sent is the one the watcher
        // keeps in signInfo.
        if (DoubleClickUtils.isDoubleClick()) {
            return;
        }

        subSubscribe(RetrofitClient.getInstance().create(SchoolApiService.class)
                .sign(signInfo.getId(), signInfo.getRemark()), false);
    }

    @Override
    public Object getRxBusData(String TAG) {
        return signInfo;
    }

    @Override
    public void onDestroy() {
        // Detaches the watcher before destruction so no late text change reaches signInfo.
        reasonEdit.removeTextChangedListener(remarkWatcher);
        remarkWatcher = null;
        super.onDestroy();
    }

    private TextWatcher remarkWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            signInfo.setRemark(s.toString());
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
}
