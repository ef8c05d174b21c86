/*
 * Collects a free-text reason of up to 100 characters and, when the report button is tapped, posts
 * it as a String on RxBus and closes. textWatcher enables the button only while the input is
 * non-empty. onDestroy removes the watcher from the input.
 */
package com.syrorix.pms.view.activity.sign;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.syrorix.base.activity.ToolbarActivity;
import com.syrorix.base.manager.RxBus;
import com.syrorix.pms.R;

public class ReasonReporterActivity extends ToolbarActivity {

    public EditText reasonInput = null; //理由输入框
    public Button reportButton = null; //报告按钮

    /**
     * 理由输入框监听函数
     */
    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Length counts every character, so input of only spaces still enables the button; for
            // example, two spaces give length 2.
            if (reasonInput.getText().length() == 0) {
                reportButton.setEnabled(false);
            } else {
                reportButton.setEnabled(true);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * 初始化ToolBar
     */
    public final void initToolbar() {
        getToolBar().setVisibility(View.GONE);
        toolbar = findViewById(R.id.toolbar_base);
        setSupportActionBar(toolbar);
        TextView tv = (TextView) findViewById(R.id.toolbar_title);
        tv.setText("报告原因");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pms_sign_activity_reason_reporter);
        // The action bar title is left empty because initToolbar writes the visible title into
        // toolbar_title.
        setTitle("");
        //初始化ToolBar
        initToolbar();
        setDisplayHomeAsUpEnabled(true);

        //读取视图
        reasonInput = findViewById(R.id.et_reason);
        // Both views must be bound before the watcher is attached, because its callback reads
        // reasonInput and reportButton.
        reportButton = findViewById(R.id.btn_report);
        //设置监听器
        reasonInput.addTextChangedListener(textWatcher);
        //限制最多输入100个字符
        reasonInput.setFilters(new InputFilter[] {
                new InputFilter.LengthFilter(100)
        });
        reportButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Subscribers for String events get the raw text exactly as typed, including
                // leading or trailing spaces.
                RxBus.get().post(reasonInput.getText().toString());
                finish();
            }
        });
    }

    @Override
    public void onDestroy() {
        //将监听函数由输入框中解除
        reasonInput.removeTextChangedListener(textWatcher);
        textWatcher = null;
        super.onDestroy();
    }
}
