/*
 * Edit text that also draws a fixed label at its left edge, vertically centred, on top of the
 * normal content. The label comes from the first LabelEditText styleable attribute, and nothing
 * extra is drawn when that attribute is absent or empty.
 */
package cn.com.syrorix.edu.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import cn.com.syrorix.edu.R;

public class LabelEditText extends AppCompatEditText {
    public String label;
    public LabelEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.LabelEditText);
        label = array.getString(0);

        array.recycle();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!TextUtils.isEmpty(label)) {
            Paint.FontMetrics fontMetrics = getPaint().getFontMetrics();
            // Gives the offset from the vertical centre to the baseline. With top -20 and bottom 5
            // it is (20 - 5) / 2 = 7.5, so the label is drawn at height / 2 + 7.5.
            float baseline = (-fontMetrics.top - fontMetrics.bottom) / 2;
            float height = getMeasuredHeight();
            canvas.drawText(label, 0, (baseline + height / 2), getPaint());

        }
    }
}
