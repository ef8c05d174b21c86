/*
 * Text sticker that lays out an IMGText into a wrapped StaticLayout and draws it inside the
 * sticker frame. The constructor prepares a 22sp anti-aliased paint before calling setText,
 * because setText colors that paint and builds the layout with it. setText reports the measured
 * text size to onMeasure so the inherited frame matches the text. onDraw draws the base sticker
 * first and then the text at the frame's top-left corner.
 */
package com.syrorix.component.image.editor.view;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;

import com.syrorix.component.image.editor.core.IMGText;
import com.syrorix.component.image.editor.core.sticker.IMGStickerX;

public class IMGStickerXText extends IMGStickerX {

    public IMGText mText;
    public StaticLayout mTextLayout;

    public TextPaint mTextPaint;

    public IMGStickerXText(IMGText text) {
        mTextPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        // The 22sp size is converted with the system display metrics, so no Context is needed.
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 22,
            Resources.getSystem().getDisplayMetrics()));

        setText(text);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Save and restore keep the translation from leaking into whatever the canvas draws next.
        canvas.save();
        RectF frame = mFrame;
        canvas.translate(frame.left, frame.top);
        mTextLayout.draw(canvas);
        canvas.restore();
    }

    public void setText(IMGText text) {
        this.mText = text;

        mTextPaint.setColor(text.getColor());

        // Lines wrap at 80% of the screen width, so on a 1080px wide screen text breaks at 864px.
        int contentWidth = Math.round(
            Resources.getSystem().getDisplayMetrics().widthPixels * 0.8f);
        mTextLayout = new StaticLayout(text.getText(), mTextPaint,
            contentWidth, Layout.Alignment.ALIGN_NORMAL,
            1.0F, 0.0F, false);

        // The widest real line is measured rather than the wrap width, so short text gets a narrow
        // frame; for lines of 120px and 300px the width passed on is 300.
        float maxWidth = 0;
        for (int i = 0; i < mTextLayout.getLineCount(); i++) {
            maxWidth = Math.max(maxWidth, mTextLayout.getLineWidth(i));
        }
        onMeasure(maxWidth, mTextLayout.getHeight());
    }

}
