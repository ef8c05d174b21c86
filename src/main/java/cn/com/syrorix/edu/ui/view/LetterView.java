/*
 * Vertical index bar of 28 equal slots: an up arrow, A to Z, and #. Each slot's text is centred in
 * its band, with the touched slot in black and the rest in dark grey. A touch maps its y position
 * to a slot, shows that slot's text in the optional hint view set by setLetter, and tints the
 * background. Lifting or cancelling the touch, or calling reset, clears the selection, hides the
 * hint and restores a transparent background.
 */
package cn.com.syrorix.edu.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.com.syrorix.edu.R;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LetterView extends View {
    public List<String> letters;
    public float baseline;
    public int selectedIndex = -1;
    public Paint paint;
    public TextView hintView;

    public LetterView(Context context) {
        this(context, null);
    }

    public LetterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LetterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        letters = new ArrayList<>();
        letters.add("↑");
        char letter = 'A';
        for (int i = 0; i < 26; i++) {
            // The post-increment formats the current char and then advances it, giving A through Z
            // over the 26 passes.
            letters.add(String.format(Locale.CHINA, "%c", letter++));
        }
        letters.add("#");
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextSize(context.getResources().getDimension(R.dimen.micro_text_size));
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // Gives the offset from a slot's centre line to a baseline that centres the glyphs. With
        // ascent -12 and descent 4 it is (4 + 12) / 2 - 4 = 4.
        baseline = (fontMetrics.descent - fontMetrics.ascent) / 2 - fontMetrics.descent;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        int lettersSize = letters.size();
        for (int i = 0; i < lettersSize; i++) {
            float textWidth = paint.measureText(letters.get(i));
            // Uses integer division: a height of 570 with 28 slots gives 20 px bands, and the
            // remaining 10 px at the bottom stay blank.
            int itemHeight = height / lettersSize;
            if (selectedIndex == i) {
                paint.setColor(Color.BLACK);
            } else {
                paint.setColor(Color.DKGRAY);
            }
            canvas.drawText(letters.get(i), (width - textWidth) / 2, i * itemHeight + itemHeight / 2 + baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Uses the same integer band height as onDraw. A touch more than one band above the top
        // gives a negative index, and one below the last band gives 28 or more, which is why the
        // hint text is set only inside the range check.
        int selected = (int) (event.getY() / (getMeasuredHeight() / letters.size()));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // An out-of-range index is stored as well, and then onDraw highlights no slot,
                // because its loop covers only 0 to 27.
                selectedIndex = selected;
                if (hintView != null) {
                    hintView.setVisibility(View.VISIBLE);
                    if (selected < letters.size() && selected >= 0) {
                        hintView.setText(letters.get(selected));
                    }

                }
                setBackgroundColor(ContextCompat.getColor(getContext(), R.color.letter_bg));
                invalidate();
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                selectedIndex = -1;
                if (hintView != null) {
                    hintView.setVisibility(GONE);
                }
                setBackgroundColor(Color.TRANSPARENT);
                invalidate();
                break;
            default:
                invalidate();
                break;
        }
        // Returns true for every event, so the view keeps receiving the move and up events of a
        // gesture that started on it.
        return true;
    }
    public void setLetter(TextView t) {
        // The hint view is optional. Without one, touches still highlight the slot and tint the
        // background.
        hintView = t;
    }

    /** Clears a highlight left by a touch that never ended, as on ACTION_UP. */
    public void reset() {
        selectedIndex = -1;
        if (hintView != null) {
            hintView.setVisibility(GONE);
        }
        setBackgroundColor(Color.TRANSPARENT);
        invalidate();
    }
}
