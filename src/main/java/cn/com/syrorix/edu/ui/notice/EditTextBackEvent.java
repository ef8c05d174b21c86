/*
 * Reports a released Back key to a listener before the input method handles it, passing along the
 * field's full text. This lets a caller react when the user dismisses the keyboard.
 */
package cn.com.syrorix.edu.ui.notice;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

/*
 * 自定义 EditText ，重写 onKeyPreIme
 * 在 Key 事件传递到 ime 前触发监听 ime 收缩事件
 *
 * */

public class EditTextBackEvent extends AppCompatEditText {
    public OnImeBackListener imeBackListener;

    public EditTextBackEvent(Context context) {
        super(context);
    }
    public EditTextBackEvent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public EditTextBackEvent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    //监听 ime 收起事件
    public interface OnImeBackListener {
        void onImeBack(EditTextBackEvent ctrl, String text);
    }

    //重写监听 key 事件
    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {

        // Only ACTION_UP is matched, so one press of Back notifies the listener once, not on both
        // down and up.
        if(event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP){

            //返回全部内容
            if (imeBackListener != null) {
                imeBackListener.onImeBack(this,this.getText().toString());
            }
        }
        // The super result is returned whatever the listener did, so the listener cannot consume
        // the key and the normal Back handling still runs.
        return super.onKeyPreIme(keyCode, event);
    }

    public void setOnEditTextImeBackListener(OnImeBackListener listener){
        imeBackListener = listener;
    }
}
