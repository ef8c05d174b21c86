/*
 * An on-screen keyboard for plate numbers that edits the text of an attached EditText. Each
 * constructor fills the list of plate prefix characters and then inflates the plate_keyboard
 * layout, registering this view as click listener on every key and as long-click listener on the
 * two delete keys. onClick routes by view id: mode keys swap between plate_layout and
 * alpha_layout, delete removes the character before the cursor, prefix keys place their label at
 * the start of the text, and the remaining keys insert their label at the cursor. setEditText must
 * be called before any key is pressed, and setPlateEditText lets the done key remove the keyboard
 * from its host.
 */
package cn.com.obmenix.input;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click and long-click listener, so all key handling lives in onClick and
 * onLongClick.
 */
public class PlateKeyboardView extends LinearLayout implements View.OnClickListener,View.OnLongClickListener{
     /**
      * The inflated plate_keyboard layout, the only child added to this LinearLayout; every key
      * lookup goes through it.
      */
     public  View rootView= null;
          /**
           * Target of all edits; onClick and onLongClick dereference it without a null check.
           */
          public EditText editText  = null;
          /**
           * May stay null, in which case the done key does nothing.
           */
          public PlateEditText plateEditText;
          /**
           * Prefixes compared with the first character of the text; it ends up with 37 entries,
           * the same count as the keys textView1 to textView37.
           */
          public List<String> provinces = new ArrayList<>();


	public PlateKeyboardView(Context context) {
        super(context);
         // The field initializer has already created the list before this body runs, and the
         // clear() inside keeps repeated calls from duplicating entries.
         fillProvinces();
        inflateKeyboard();
	}
 
	public PlateKeyboardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        fillProvinces();
        inflateKeyboard();
	}
 
	public PlateKeyboardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
        fillProvinces();
        inflateKeyboard();
	}


    /**
     * 绑定按键
     */
    public final void bindKeyListeners()
    {
        // Every id here must exist in plate_keyboard, because findViewById's result is used
        // without a null check.
        rootView.findViewById(R.id.textView1).setOnClickListener(this);
        rootView.findViewById(R.id.textView2).setOnClickListener(this);
        rootView.findViewById(R.id.textView3).setOnClickListener(this);
        rootView.findViewById(R.id.textView4).setOnClickListener(this);
        rootView.findViewById(R.id.textView5).setOnClickListener(this);
        rootView.findViewById(R.id.textView6).setOnClickListener(this);
        rootView.findViewById(R.id.textView7).setOnClickListener(this);
        rootView.findViewById(R.id.textView8).setOnClickListener(this);
        rootView.findViewById(R.id.textView9).setOnClickListener(this);
        rootView.findViewById(R.id.textView10).setOnClickListener(this);
        rootView.findViewById(R.id.textView11).setOnClickListener(this);
        rootView.findViewById(R.id.textView12).setOnClickListener(this);
        rootView.findViewById(R.id.textView13).setOnClickListener(this);
        rootView.findViewById(R.id.textView14).setOnClickListener(this);
        rootView.findViewById(R.id.textView15).setOnClickListener(this);
        rootView.findViewById(R.id.textView16).setOnClickListener(this);
        rootView.findViewById(R.id.textView17).setOnClickListener(this);
        rootView.findViewById(R.id.textView18).setOnClickListener(this);
        rootView.findViewById(R.id.textView19).setOnClickListener(this);
        rootView.findViewById(R.id.textView20).setOnClickListener(this);
        rootView.findViewById(R.id.textView21).setOnClickListener(this);
        rootView.findViewById(R.id.textView22).setOnClickListener(this);
        rootView.findViewById(R.id.textView23).setOnClickListener(this);
        rootView.findViewById(R.id.textView24).setOnClickListener(this);
        rootView.findViewById(R.id.textView25).setOnClickListener(this);
        rootView.findViewById(R.id.textView26).setOnClickListener(this);
        rootView.findViewById(R.id.textView27).setOnClickListener(this);
        rootView.findViewById(R.id.textView28).setOnClickListener(this);
        rootView.findViewById(R.id.textView29).setOnClickListener(this);
        rootView.findViewById(R.id.textView30).setOnClickListener(this);
        rootView.findViewById(R.id.textView31).setOnClickListener(this);
        rootView.findViewById(R.id.textView32).setOnClickListener(this);
        rootView.findViewById(R.id.textView33).setOnClickListener(this);
        rootView.findViewById(R.id.textView34).setOnClickListener(this);
        rootView.findViewById(R.id.textView35).setOnClickListener(this);
        rootView.findViewById(R.id.textView36).setOnClickListener(this);
        rootView.findViewById(R.id.textView37).setOnClickListener(this);
        // Ids textView51 to textView79 and textView81 to textView87 are not matched by name in
        // onClick, so they reach its last branch and insert their label at the cursor.
        rootView.findViewById(R.id.textView51).setOnClickListener(this);
        rootView.findViewById(R.id.textView52).setOnClickListener(this);
        rootView.findViewById(R.id.textView53).setOnClickListener(this);
        rootView.findViewById(R.id.textView54).setOnClickListener(this);
        rootView.findViewById(R.id.textView55).setOnClickListener(this);
        rootView.findViewById(R.id.textView56).setOnClickListener(this);
        rootView.findViewById(R.id.textView57).setOnClickListener(this);
        rootView.findViewById(R.id.textView58).setOnClickListener(this);
        rootView.findViewById(R.id.textView59).setOnClickListener(this);
        rootView.findViewById(R.id.textView60).setOnClickListener(this);
        rootView.findViewById(R.id.textView61).setOnClickListener(this);
        rootView.findViewById(R.id.textView62).setOnClickListener(this);
        rootView.findViewById(R.id.textView63).setOnClickListener(this);
        rootView.findViewById(R.id.textView64).setOnClickListener(this);
        rootView.findViewById(R.id.textView65).setOnClickListener(this);
        rootView.findViewById(R.id.textView66).setOnClickListener(this);
        rootView.findViewById(R.id.textView67).setOnClickListener(this);
        rootView.findViewById(R.id.textView68).setOnClickListener(this);
        rootView.findViewById(R.id.textView69).setOnClickListener(this);
        rootView.findViewById(R.id.textView70).setOnClickListener(this);
        rootView.findViewById(R.id.textView71).setOnClickListener(this);
        rootView.findViewById(R.id.textView72).setOnClickListener(this);
        rootView.findViewById(R.id.textView73).setOnClickListener(this);
        rootView.findViewById(R.id.textView74).setOnClickListener(this);
        rootView.findViewById(R.id.textView75).setOnClickListener(this);
        rootView.findViewById(R.id.textView76).setOnClickListener(this);
        rootView.findViewById(R.id.textView77).setOnClickListener(this);
        rootView.findViewById(R.id.textView78).setOnClickListener(this);
        rootView.findViewById(R.id.textView79).setOnClickListener(this);
        rootView.findViewById(R.id.textView81).setOnClickListener(this);
        rootView.findViewById(R.id.textView82).setOnClickListener(this);
        rootView.findViewById(R.id.textView83).setOnClickListener(this);
        rootView.findViewById(R.id.textView84).setOnClickListener(this);
        rootView.findViewById(R.id.textView85).setOnClickListener(this);
        rootView.findViewById(R.id.textView86).setOnClickListener(this);
        rootView.findViewById(R.id.textView87).setOnClickListener(this);

        rootView.findViewById(R.id.abc).setOnClickListener(this);
        rootView.findViewById(R.id.back).setOnClickListener(this);
        rootView.findViewById(R.id.done).setOnClickListener(this);
        rootView.findViewById(R.id.del1).setOnClickListener(this);
        rootView.findViewById(R.id.del2).setOnClickListener(this);

        // A long click on either delete key clears the whole text; see onLongClick.
        rootView.findViewById(R.id.del1).setOnLongClickListener(this);
        rootView.findViewById(R.id.del2).setOnLongClickListener(this);

    }


    /**
     * 车牌首字：省份简称及特殊字头
     */

    public final void fillProvinces(){
        provinces.clear();
        provinces.add("京");
        provinces.add("津");
        provinces.add("渝");
        provinces.add("沪");
        provinces.add("冀");
        provinces.add("晋");
        provinces.add("辽");
        provinces.add("吉");
        provinces.add("黑");
        provinces.add("苏");
        provinces.add("浙");
        provinces.add("皖");
        provinces.add("闽");
        provinces.add("赣");
        provinces.add("鲁");
        provinces.add("豫");
        provinces.add("鄂");
        provinces.add("湘");
        provinces.add("粤");
        provinces.add("琼");
        provinces.add("川");
        provinces.add("贵");
        provinces.add("云");
        provinces.add("陕");
        provinces.add("甘");
        provinces.add("青");
        provinces.add("蒙");
        provinces.add("桂");
        provinces.add("宁");
        provinces.add("新");
        provinces.add("藏");
        provinces.add("使");
        provinces.add("领");
        provinces.add("警");
        provinces.add("学");
        provinces.add("港");
        provinces.add("澳");
    }

    /**
     * 加载自定义车牌键盘布局
     */
    public final void inflateKeyboard()
    {
        // These params match the parent by default; PlateEditText replaces them with
        // bottom-gravity params of keyboardHeight after construction.
        setLayoutParams(new LayoutParams (LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));
        // Inflating with a null root ignores the root layout params from the XML, so explicit
        // MATCH_PARENT params are supplied when the view is added below.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.plate_keyboard,null);
        setOrientation(VERTICAL);
        addView(rootView,new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));
        // Must follow inflation, since binding looks every key up in rootView.
        bindKeyListeners();
    }

    /**
     * 传递键盘布局对应的EditText,
     * @param editText
     */
    public void setEditText(EditText editText)
    {
        this.editText = editText;
    }

    public void setPlateEditText(PlateEditText plateEditText){
        this.plateEditText = plateEditText;
    }

    @Override
    public void onClick(View v) {
        // The buffer and the cursor are read before dispatch; end is the selection start, where
        // inserts and deletes happen.
        Editable editable = editText.getText();
        int end = editText.getSelectionStart();
        int id = v.getId();
        // abc and back only toggle which key panel is visible and leave the text unchanged.
        if (id == R.id.abc) {
                rootView.findViewById(R.id.plate_layout).setVisibility(View.GONE);
                rootView.findViewById(R.id.alpha_layout).setVisibility(View.VISIBLE);
        } else if (id == R.id.back) {
                rootView.findViewById(R.id.plate_layout).setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.alpha_layout).setVisibility(View.GONE);
        } else if (id == R.id.done) {
                if(plateEditText!=null){
                    plateEditText.detachKeyboard();
                }
        } else if (id == R.id.del1 || id == R.id.del2) {
                // Deletes the single character before the cursor, e.g. "京A1" with the cursor at 3
                // becomes "京A"; at position 0 nothing precedes the cursor, so it returns.
                if(end == 0)return;
                editable.delete(end-1,end);
        } else if (id == R.id.textView1 || id == R.id.textView2 || id == R.id.textView3 || id == R.id.textView4
                || id == R.id.textView5 || id == R.id.textView6 || id == R.id.textView7 || id == R.id.textView8
                || id == R.id.textView9 || id == R.id.textView10 || id == R.id.textView11 || id == R.id.textView12
                || id == R.id.textView13 || id == R.id.textView14 || id == R.id.textView15 || id == R.id.textView16
                || id == R.id.textView17 || id == R.id.textView18 || id == R.id.textView19 || id == R.id.textView20
                || id == R.id.textView21 || id == R.id.textView22 || id == R.id.textView23 || id == R.id.textView24
                || id == R.id.textView25 || id == R.id.textView26 || id == R.id.textView27 || id == R.id.textView28
                || id == R.id.textView29 || id == R.id.textView30 || id == R.id.textView31 || id == R.id.textView32
                || id == R.id.textView33 || id == R.id.textView34 || id == R.id.textView35 || id == R.id.textView36
                || id == R.id.textView37) {
                    // Pressing a prefix key always switches to the alpha panel, even when no text
                    // is changed.
                    rootView.findViewById(R.id.plate_layout).setVisibility(View.GONE);
                    rootView.findViewById(R.id.alpha_layout).setVisibility(View.VISIBLE);
                    String plate = editText.getText().toString();
                    // With non-empty text the prefix always goes to position 0 whatever the cursor
                    // position: a key labelled 沪 turns "京A12" into "沪A12" by replacing the listed
                    // first character, and turns "A12" into "沪A12" by insertion alone.
                    if(plate.length()>0&&v instanceof TextView){
                        String firstWord = plate.substring(0,1);
                        if(provinces.contains(firstWord)){
                            editable.delete(0,1);
                            editable.insert(0,((TextView) v).getText().toString());

                        }else {
                            editable.insert(0,((TextView) v).getText().toString());
                        }
                    }else if(v instanceof TextView){
                        // On empty text the label is inserted at the cursor instead.
                        editable.insert(end,((TextView) v).getText().toString());
                    }
        } else {
                    // Every other registered key that is a TextView inserts its label at the
                    // cursor; views of other types are ignored.
                    if(v instanceof TextView) {
                        editable.insert(end,((TextView) v).getText().toString());
                    }
        }

    }

    @Override
    public boolean onLongClick(View v) {
        int id = v.getId();
        // Returning false for other ids leaves the long click unconsumed so default handling
        // continues.
        if (id != R.id.del1 && id != R.id.del2) {
            return false;
        }
        // Returning true consumes the long click, so no ordinary click, and thus no
        // single-character delete, follows on release.
        editText.setText("");
        return true;

    }
}
