/*
 * Builds and shows a themed dialog from one inflated layout that holds a title, a message, an
 * optional edit box and up to three bottom buttons. The constructor inflates the layout, looks up
 * the views and wires each button to a handler. That handler closes the keyboard, runs the
 * button's listener and dismisses the dialog. The chained setters only store text, icon, color and
 * listener state in fields, apart from message gravity and the edit-box setup, which touch views
 * at once. show() reads the stored state, arranges the buttons and separators by how many labels
 * are non-empty, then creates and shows a new dialog, so every setter must run before show().
 */
package com.syrorix.pms.core.util;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.syrorix.pms.R;
import com.syrorix.util.KeyBoardUtils;

//弹框控件
public class DialogUtil {
    /**
     * Assigned on each show() call; the button handlers dismiss whichever dialog this holds at
     * click time.
     */
    public AlertDialog dialog;
    /**
     * Button callbacks; each is kept only while its label is non-empty, as enforced in
     * setButton1/2/3.
     */
    public OnClickListener onClickListener1;
    public OnClickListener onClickListener2;
    public OnClickListener onClickListener3;

    /**
     * Button labels; whether each one is empty decides which buttons show() displays and which
     * rounded background each gets.
     */
    public CharSequence buttonText1;
    public CharSequence buttonText2;
    public CharSequence buttonText3;

    public View view;
    public View constraintLayout;
    public View linearLayout;
    public TextView titleTv;
    public TextView contentTv;
    public EditText editText;

    /**
     * In show(), line1 is visible when button1 sits next to another button, line2 only when
     * buttons 2 and 3 are both visible, and line3 is hidden only when there are no buttons.
     */
    public View line1, line2, line3;

    public TextView button1;
    public TextView button2;
    public TextView button3;

    public OnTextChangListener onTextChangListener;
    /**
     * Left icon resource for the title; 0 means no icon.
     */
    public int drawableLeftResId;
    public AlertDialog.Builder builder;
    public CharSequence title;
    public CharSequence message;

    /**
     * Color values passed straight to setTextColor in show(); 0 means keep the layout's color, so
     * a color value of 0 is never applied.
     */
    public int buttonColor1;
    public int buttonColor2;
    public int buttonColor3;

    /**
     * Creates an instance with no builder or views; only the Context constructor sets them up.
     */
    public DialogUtil() {
    }

    /**
     * Inflates with a null parent, so the view has no parent until show() hands it to the dialog;
     * the context is captured by the click lambdas for closing the keyboard.
     */
    public DialogUtil(final Context context) {
        builder = new AlertDialog.Builder(context, R.style.PmsDialogTheme);
        view = LayoutInflater.from(context).inflate(R.layout.pms_dialog_layout, null);
        constraintLayout = view.findViewById(R.id.constraintLayout);
        linearLayout = view.findViewById(R.id.linearLayout);
        titleTv = (TextView) view.findViewById(R.id.textView1);
        contentTv = (TextView) view.findViewById(R.id.textView2);
        editText = (EditText) view.findViewById(R.id.editText);
        line1 = view.findViewById(R.id.line1);
        line2 = view.findViewById(R.id.line2);
        line3 = view.findViewById(R.id.line3);

        button1 = (TextView) view.findViewById(R.id.button1);
        button2 = (TextView) view.findViewById(R.id.button2);
        button3 = (TextView) view.findViewById(R.id.button3);

        button1.setOnClickListener(v -> {
            handleButton1Click(context, v);
        });
        button2.setOnClickListener(v -> {
            handleButton2Click(context, v);
        });
        button3.setOnClickListener(v -> {
            handleButton3Click(context, v);
        });

        // By default the back key does not close the dialog; setCancelable can change this before
        // show().
        builder.setCancelable(false);
    }

    /**
     * The keyboard is closed before the listener runs and the dialog is dismissed after it, so the
     * listener still sees the open dialog and the current edit text.
     */
    private void handleButton1Click(Context context, View v) {
        KeyBoardUtils.closeKeyboard(context, editText);
        if (onClickListener1 != null) {
            onClickListener1.onClick();
        }
        dialog.dismiss();
    }

    private void handleButton2Click(Context context, View v) {
        KeyBoardUtils.closeKeyboard(context, editText);
        if (onClickListener2 != null) {
            onClickListener2.onClick();
        }
        dialog.dismiss();
    }

    private void handleButton3Click(Context context, View v) {
        KeyBoardUtils.closeKeyboard(context, editText);
        if (onClickListener3 != null) {
            onClickListener3.onClick();
        }
        dialog.dismiss();
    }

    /**
     * Counts non-empty labels by testing each empty/non-empty combination; for example "OK", "",
     * "Cancel" matches the case where only the second label is empty and gives 2.
     */
    private int checkBtnCount() {
        if (TextUtils.isEmpty(buttonText1) && TextUtils.isEmpty(buttonText2) && TextUtils.isEmpty(buttonText3)) {
            return 0;
        }
        if (!TextUtils.isEmpty(buttonText1) && !TextUtils.isEmpty(buttonText2) && !TextUtils.isEmpty(buttonText3)) {
            return 3;
        }
        if (TextUtils.isEmpty(buttonText1) && !TextUtils.isEmpty(buttonText2) && !TextUtils.isEmpty(buttonText3)) {
            return 2;
        }
        if (!TextUtils.isEmpty(buttonText1) && TextUtils.isEmpty(buttonText2) && !TextUtils.isEmpty(buttonText3)) {
            return 2;
        }
        if (!TextUtils.isEmpty(buttonText1) && !TextUtils.isEmpty(buttonText2) && TextUtils.isEmpty(buttonText3)) {
            return 2;
        }
        if (!TextUtils.isEmpty(buttonText1) && TextUtils.isEmpty(buttonText2) && TextUtils.isEmpty(buttonText3)) {
            return 1;
        }
        if (TextUtils.isEmpty(buttonText1) && !TextUtils.isEmpty(buttonText2) && TextUtils.isEmpty(buttonText3)) {
            return 1;
        }
        if (TextUtils.isEmpty(buttonText1) && TextUtils.isEmpty(buttonText2) && !TextUtils.isEmpty(buttonText3)) {
            return 1;
        }
        return -1;
    }

    public static DialogUtil create(Context context) {
        return new DialogUtil(context);
    }

    /**
     * Empty or null text also clears the listener, so an empty label both hides the button in
     * show() and drops its callback.
     */
    public DialogUtil setButton1(CharSequence text, OnClickListener listener) {
        buttonText1 = text;
        if (!TextUtils.isEmpty(buttonText1)) {
            onClickListener1 = listener;
        } else {
            onClickListener1 = null;
        }
        return this;
    }

    public DialogUtil setButton2(CharSequence text, OnClickListener listener) {
        buttonText2 = text;
        if (!TextUtils.isEmpty(buttonText2)) {
            onClickListener2 = listener;
        } else {
            onClickListener2 = null;
        }
        return this;
    }

    public DialogUtil setButton3(CharSequence text, OnClickListener listener) {
        buttonText3 = text;
        if (!TextUtils.isEmpty(buttonText3)) {
            onClickListener3 = listener;
        } else {
            onClickListener3 = null;
        }
        return this;
    }

    /**
     * textColorId is stored before delegating; show() later passes it to setTextColor as a color
     * value, not as a resource id.
     */
    public DialogUtil setButton1(CharSequence text, int textColorId, OnClickListener listener) {
        buttonColor1 = textColorId;
        return setButton1(text, listener);
    }

    public DialogUtil setButton2(CharSequence text, int textColorId, OnClickListener listener) {
        buttonColor2 = textColorId;
        return setButton2(text, listener);
    }

    public DialogUtil setButton3(CharSequence text, int textColorId, OnClickListener listener) {
        buttonColor3 = textColorId;
        return setButton3(text, listener);
    }

    public DialogUtil setCancelable(boolean cancelable) {
        builder.setCancelable(cancelable);
        return this;
    }

    /**
     * Gravity is applied to the message view at once, while the text is only applied in show().
     */
    public DialogUtil setMessage(CharSequence message, int gravity) {
        contentTv.setGravity(gravity);
        this.message = message;
        return this;
    }

    public DialogUtil setMessage(CharSequence message) {
        this.message = message;
        return this;
    }

    /**
     * Stores the icon for the type alongside the text; a later one-argument setTitle resets the
     * icon to none, so the last title setter called wins.
     */
    public DialogUtil setTitle(CharSequence desc, DialogTitleType type) {
        switch (type) {
            case ERROR:
                this.drawableLeftResId = R.drawable.pms_util_ic_error_circle;
                break;
            case INFO:
                this.drawableLeftResId = R.drawable.pms_util_ic_info_circle;
                break;
            case SUCCESS:
                this.drawableLeftResId = R.drawable.pms_util_ic_success_circle;
                break;
            case WARNING:
                this.drawableLeftResId = R.drawable.pms_util_ic_warnning_circle;
                break;
            default:
                this.drawableLeftResId = 0;
                break;
        }
        this.title = desc;
        return this;
    }

    public DialogUtil setTitle(CharSequence title) {
        this.drawableLeftResId = 0;
        this.title = title;
        return this;
    }

    /**
     * Applies the stored state to the views on every call, so calling it again builds a fresh
     * dialog around the same view.
     */
    public void show() {

        // An empty or null title hides the title view entirely, including its icon.
        if (TextUtils.isEmpty(title)) {
            titleTv.setVisibility(View.GONE);
        } else {
            titleTv.setVisibility(View.VISIBLE);
            titleTv.setText(title);
            titleTv.setCompoundDrawablesWithIntrinsicBounds(drawableLeftResId, 0, 0, 0);
        }

        if (TextUtils.isEmpty(message)) {
            contentTv.setVisibility(View.GONE);
        } else {
            contentTv.setVisibility(View.VISIBLE);
            contentTv.setText(message);
        }

        // Buttons are arranged by count: the leftmost visible button gets a left-rounded
        // background, the rightmost a right-rounded one, and a lone button the bottom-rounded one.
        // For example, labels "OK", "", "Cancel" give 2 and take the branch where buttonText2 is
        // empty, which shows button1 left-rounded and button3 right-rounded with only line1
        // between them.
        int btnCount = checkBtnCount();
        switch (btnCount) {
            // With no buttons, the whole container gets the fully rounded background, because no
            // button row closes off its bottom.
            case 0: {//无按钮时
                constraintLayout.setBackgroundResource(R.drawable.pms_dialog_round_bg);
                linearLayout.setVisibility(View.GONE);
                line3.setVisibility(View.GONE);
                break;
            }
            case 1: {//一个按钮时
                if (!TextUtils.isEmpty(buttonText1)) {
                    button1.setText(buttonText1);
                    button1.setBackgroundResource(R.drawable.pms_dialog_bottom_round_bg);

                    button1.setVisibility(View.VISIBLE);
                    button2.setVisibility(View.GONE);
                    button3.setVisibility(View.GONE);

                    line1.setVisibility(View.GONE);
                    line2.setVisibility(View.GONE);

                } else if (!TextUtils.isEmpty(buttonText2)) {
                    button2.setText(buttonText2);
                    button2.setBackgroundResource(R.drawable.pms_dialog_bottom_round_bg);

                    button1.setVisibility(View.GONE);
                    button2.setVisibility(View.VISIBLE);
                    button3.setVisibility(View.GONE);

                    line1.setVisibility(View.GONE);
                    line2.setVisibility(View.GONE);

                } else if (!TextUtils.isEmpty(buttonText3)) {
                    button3.setText(buttonText3);
                    button3.setBackgroundResource(R.drawable.pms_dialog_bottom_round_bg);

                    button1.setVisibility(View.GONE);
                    button2.setVisibility(View.GONE);
                    button3.setVisibility(View.VISIBLE);

                    line1.setVisibility(View.GONE);
                    line2.setVisibility(View.GONE);
                }
                break;
            }
            case 2: {//两个按钮时
                if (TextUtils.isEmpty(buttonText1)) {
                    button2.setText(buttonText2);
                    button3.setText(buttonText3);

                    button2.setBackgroundResource(R.drawable.pms_dialog_bottom_left_round_bg);
                    button3.setBackgroundResource(R.drawable.pms_dialog_bottom_right_round_bg);

                    button1.setVisibility(View.GONE);
                    button2.setVisibility(View.VISIBLE);
                    button3.setVisibility(View.VISIBLE);

                    line1.setVisibility(View.GONE);
                    line2.setVisibility(View.VISIBLE);

                } else if (TextUtils.isEmpty(buttonText2)) {
                    button1.setText(buttonText1);
                    button3.setText(buttonText3);

                    button1.setBackgroundResource(R.drawable.pms_dialog_bottom_left_round_bg);
                    button3.setBackgroundResource(R.drawable.pms_dialog_bottom_right_round_bg);

                    button1.setVisibility(View.VISIBLE);
                    button2.setVisibility(View.GONE);
                    button3.setVisibility(View.VISIBLE);

                    line1.setVisibility(View.VISIBLE);
                    line2.setVisibility(View.GONE);

                } else if (TextUtils.isEmpty(buttonText3)) {
                    button1.setText(buttonText1);
                    button2.setText(buttonText2);

                    button1.setBackgroundResource(R.drawable.pms_dialog_bottom_left_round_bg);
                    button2.setBackgroundResource(R.drawable.pms_dialog_bottom_right_round_bg);

                    button1.setVisibility(View.VISIBLE);
                    button2.setVisibility(View.VISIBLE);
                    button3.setVisibility(View.GONE);

                    line1.setVisibility(View.VISIBLE);
                    line2.setVisibility(View.GONE);
                }
                break;
            }
            case 3: {//三个按钮时
                button1.setText(buttonText1);
                button2.setText(buttonText2);
                button3.setText(buttonText3);

                button1.setBackgroundResource(R.drawable.pms_dialog_bottom_left_round_bg);
                button2.setBackgroundResource(R.drawable.pms_dialog_bottom_center_round_bg);
                button3.setBackgroundResource(R.drawable.pms_dialog_bottom_right_round_bg);

                button1.setVisibility(View.VISIBLE);
                button2.setVisibility(View.VISIBLE);
                button3.setVisibility(View.VISIBLE);

                line1.setVisibility(View.VISIBLE);
                line2.setVisibility(View.VISIBLE);
                break;
            }
        }

        // Colors are applied after the layout step whether or not the button is visible; a button
        // whose color stays 0 keeps its layout color.
        if (buttonColor1 != 0) {
            button1.setTextColor(buttonColor1);
        }
        if (buttonColor2 != 0) {
            button2.setTextColor(buttonColor2);
        }
        if (buttonColor3 != 0) {
            button3.setTextColor(buttonColor3);
        }

        // The same view is reused across show() calls, so it is detached from the previous
        // dialog's container first; Android refuses to add a view that already has a parent.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        builder.setView(view);
        dialog = builder.create();
        dialog.show();

        // Focus is requested after the dialog is shown, and only when showEditText made the edit
        // box visible beforehand.
        if (editText.getVisibility() == View.VISIBLE) {
            editText.requestFocus();
        }
    }

    /**
     * A positive maxLength replaces any existing input filters with a length limit; 0 or less
     * leaves the filters unchanged.
     */
    public DialogUtil showEditText(CharSequence hint, CharSequence text, int maxLength, @NonNull OnTextChangListener listener) {
        if (maxLength > 0) {
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
        showEditText(hint, text, listener);
        return this;
    }

    /**
     * Must be called before show() for the edit box to appear focused. The watcher is added after
     * setText, so the initial text does not reach the listener, and each call adds one more
     * watcher.
     */
    public DialogUtil showEditText(CharSequence hint, CharSequence text, @NonNull OnTextChangListener listener) {
        editText.setVisibility(View.VISIBLE);
        editText.setHint(hint);
        editText.setText(text);
        onTextChangListener = listener;
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the field on every change rather than the listener passed in, so a later
                // showEditText call redirects earlier watchers as well.
                onTextChangListener.OnTextChanged(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        return this;
    }

    /**
     * Callback for a button press; it runs before the dialog is dismissed.
     */
    public interface OnClickListener {
        void onClick();
    }

    /**
     * Receives the whole current text after each edit.
     */
    public interface OnTextChangListener {
        void OnTextChanged(CharSequence s);
    }

    /**
     * Selects the title icon in setTitle(CharSequence, DialogTitleType).
     */
    public enum DialogTitleType {
        SUCCESS, INFO, WARNING, ERROR
    }
}
