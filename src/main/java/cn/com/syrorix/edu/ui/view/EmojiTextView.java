/*
 * Text view that passes its transformation method, all-caps setting and input filters through an
 * emoji2 EmojiTextViewHelper. The helper is created lazily by its getter, so setAllCaps or
 * setFilters, if the superclass constructor calls them before this constructor body runs, still
 * find a helper.
 */
package cn.com.syrorix.edu.ui.view;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.emoji2.viewsintegration.EmojiTextViewHelper;

public class EmojiTextView extends AppCompatTextView {

    public EmojiTextViewHelper emojiHelper;

    public EmojiTextView(Context context) {
        this(context, null);
    }

    public EmojiTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmojiTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getEmojiTextViewHelper().updateTransformationMethod();
    }

    private EmojiTextViewHelper getEmojiTextViewHelper() {
        if (emojiHelper == null) {
            emojiHelper = new EmojiTextViewHelper(this);
        }
        return emojiHelper;
    }

    @Override
    public void setAllCaps(boolean allCaps) {
        super.setAllCaps(allCaps);
        getEmojiTextViewHelper().setAllCaps(allCaps);
    }

    @Override
    public void setFilters(InputFilter[] filters) {
        // The filters go through the helper first, so the base class stores the helper's version
        // of the array.
        super.setFilters(getEmojiTextViewHelper().getFilters(filters));
    }
}
