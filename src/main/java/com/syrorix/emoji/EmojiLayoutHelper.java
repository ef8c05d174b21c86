/*
 * Swaps a chat input between the soft keyboard and a paged emoji grid that sits in the keyboard's
 * place. The constructor wires everything in one pass: an emoji filter and touch hook on the
 * EditText, a one-time measurement that sizes the grid to the keyboard's height, one GridView page
 * per block of emojis with a delete key in the last cell, and the toggle button. Each swap first
 * switches the window to ADJUST_NOTHING and, 300 ms later, finishes the swap and restores
 * ADJUST_RESIZE, so the layout does not resize mid-swap. The host calls hideEmojiLayout to close
 * the grid on demand.
 */
package com.syrorix.emoji;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.syrorix.commontools.ui.CirclePageIndicator;
import com.syrorix.commontools.ui.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class EmojiLayoutHelper {
    /**
     * Inclusive range of code points the grid offers: 0x1F637 - 0x1F600 + 1 = 56 emojis.
     */
    public static final int EMOJI_START_UNICODE = 0x1F600;// 表情起始unicode
    public static final int EMOJI_END_UNICODE = 0x1F637;// 表情结束unicode
    /**
     * Each page has 3 × 7 = 21 cells: 20 emojis plus the delete key.
     */
    public static final int EMOJI_ROWS = 3; // 表情行数
    public static final int EMOJI_COLS = 7; // 表情列数
    public Window window;
    public View emojiGridLayout;
    public ImageView switchIconView;
    public EditText inputView;
    /**
     * Visible-frame bottom from the first layout pass; 0 means not yet recorded.
     */
    public int initViewBottom;
    public Context context;
    public InputMethodManager inputMethodManager;
    /**
     * Bound to the constructing thread's Looper, so the helper must be built on a thread that has
     * one, normally the main thread; every delayed step runs there.
     */
    public Handler handler = new Handler();

    public EmojiLayoutHelper(Window window, View brotherInitLayoutView, View emojiGridLayout, final EditText inputView, final ImageView switchIconView) {
        Context context = emojiGridLayout.getContext();
        this.context = context;
        this.window = window;
        this.emojiGridLayout = emojiGridLayout;
        this.inputView = inputView;
        this.switchIconView = switchIconView;
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

        initInputView();
        initLayoutHeight(brotherInitLayoutView);
        initEmojiAdapter();
        bindSwitchIconView();
    }

    private void bindSwitchIconView() {
        switchIconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Visibility before the click decides the direction: visible means switching to
                // the keyboard, hidden means switching to emojis; the icon then shows what the
                // next click would switch to.
                final boolean isShowEmoji = emojiGridLayout.getVisibility() == View.VISIBLE;
                switchIconView.setImageResource(isShowEmoji ? R.drawable.ic_chat_expression : R.drawable.ic_chat_keyboard);
                // ADJUST_NOTHING keeps the window from resizing while the keyboard and grid trade
                // places; the grid is only hidden after the 300 ms delay, so the space stays
                // filled while the keyboard comes up.
                setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING, new Runnable() {
                    @Override
                    public void run() {
                        if (isShowEmoji) {
                            emojiGridLayout.setVisibility(View.GONE);
                        }
                    }
                });
                if (isShowEmoji) {
                    inputView.requestFocus();
                    showSoftInput();
                } else {
                    emojiGridLayout.setVisibility(View.VISIBLE);
                    // need debounce click here
                    v.setEnabled(false);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            v.setEnabled(true);
                        }
                    }, 300);
                    // The grid is shown before the keyboard is hidden, so the grid, sized to the
                    // keyboard height, takes the space the keyboard frees.
                    inputMethodManager.hideSoftInputFromWindow(emojiGridLayout.getWindowToken(), 0);
                }
            }
        });
    }

    private void initEmojiAdapter() {
        ViewPager pager = emojiGridLayout.findViewById(R.id.pager_emojicons);
        CirclePageIndicator indicator = emojiGridLayout.findViewById(R.id.page_indicator_emojicons);
        List<Emoji> emojiList = new ArrayList<>();
        for (int i = EMOJI_START_UNICODE; i <= EMOJI_END_UNICODE; i++) {
            Emoji entity = new Emoji();
            entity.unicode = i;
            emojiList.add(entity);
        }
        int size = emojiList.size();
        // 每页最后一格留给删除键
        int eachPageCount = EMOJI_ROWS * EMOJI_COLS - 1;
        // Ceiling division: 56 emojis / 20 per page = 2 remainder 16, so 3 pages, the last holding
        // 16 emojis and 4 empty cells.
        int pageCount = size / eachPageCount + (size % eachPageCount == 0 ? 0 : 1);
        final View[] views = new View[pageCount];
        for (int i = 0; i < pageCount; i++) {
            GridView gridView = new GridView(context);
            gridView.setNumColumns(EMOJI_COLS);
            // Slots past the end of the list and the final slot stay null; the adapter draws nulls
            // blank and puts the delete icon on the last index.
            Emoji[] emojis = new Emoji[eachPageCount + 1];// +1 delect
            for (int j = 0; j < eachPageCount; j++) {
                int position = i * eachPageCount + j;
                if (position < emojiList.size()) {
                    emojis[j] = emojiList.get(position);
                }
            }
            gridView.setAdapter(new EduEmojiconAdapter(context, emojis));
            gridView.setOnItemClickListener(new EmojiItemClickListener(eachPageCount, inputView, i,
                    emojiList));

            views[i] = gridView;
        }
        pager.setAdapter(new ViewPagerAdapter(views));
        indicator.setViewPager(pager);
    }

    private void initInputView() {
        Typefaces.setEmojiFilter(inputView);
        inputView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (emojiGridLayout.getVisibility() == View.VISIBLE) {
                    showSoftInputAndScroll();
                }
                // Returning false lets the EditText still handle the touch, so the cursor moves
                // and focus is taken as usual.
                return false;
            }
        });
    }

    private void initLayoutHeight(final View brotherInitLayoutView) {
        brotherInitLayoutView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop,
                                       int oldRight, int oldBottom) {
                Rect rect = new Rect();
                v.getWindowVisibleDisplayFrame(rect);
                // 第一次初始化会存一下原始bottom
                if (initViewBottom == 0) {
                    // The first call records the full-screen bottom; later calls measure how far
                    // the visible frame shrank from it.
                    initViewBottom = rect.bottom;
                }
                int offset = initViewBottom - rect.bottom;
                // A positive shrink is taken as the keyboard's height, e.g. bottom 1920 then 1180
                // gives a 740-pixel grid; the listener is then removed, so the height is fixed
                // after the first shrink.
                if (offset > 0) {
                    emojiGridLayout.getLayoutParams().height = offset;
                    v.removeOnLayoutChangeListener(this);
                }
            }
        });
    }

    private void showSoftInput() {
        inputMethodManager.showSoftInput(inputView, 0);
        switchIconView.setImageResource(R.drawable.ic_chat_expression);
    }

    /**
     * Returns true only when it closed the grid, so a caller can tell whether anything changed;
     * the window mode is left as it is.
     */
    public boolean hideEmojiLayout() {
        if (emojiGridLayout.getVisibility() == View.VISIBLE) {
            emojiGridLayout.setVisibility(View.GONE);
            switchIconView.setImageResource(R.drawable.ic_chat_expression);
            return true;
        }
        return false;
    }

    private void showSoftInputAndScroll() {
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING, new Runnable() {
            @Override
            public void run() {
                emojiGridLayout.setVisibility(View.GONE);
            }
        });
        inputView.requestFocus();
        showSoftInput();
    }

    public void setSoftInputMode(final int mode, final Runnable onDone) {
        // Applies mode now and, 300 ms later on the handler, runs onDone and then sets
        // ALWAYS_HIDDEN | ADJUST_RESIZE; onDone going first means the grid is gone before resizing
        // resumes. A null onDone only restores the mode.
        window.setSoftInputMode(mode);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (onDone != null) {
                    onDone.run();
                }
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                        | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            }
        }, 300);
    }

    public static class EmojiItemClickListener implements AdapterView.OnItemClickListener {
        public int eachPageCount;
        public EditText inputEdit;
        public int pageIndex;
        public List<Emoji> emojiList;

        public EmojiItemClickListener(int eachPageCount, EditText inputEdit, int pageIndex,
                               List<Emoji> emojiList) {
            this.eachPageCount = eachPageCount;
            this.inputEdit = inputEdit;
            this.pageIndex = pageIndex;
            this.emojiList = emojiList;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (position == eachPageCount) {
                // The delete cell sends a KEYCODE_DEL down and up pair straight to the EditText,
                // so it deletes like a hardware backspace, before the cursor or the selection.
                KeyEvent deleteKeyDownEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                KeyEvent deleteKeyUpEvent = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL);
                inputEdit.onKeyDown(KeyEvent.KEYCODE_DEL, deleteKeyDownEvent);
                inputEdit.onKeyUp(KeyEvent.KEYCODE_DEL, deleteKeyUpEvent);
            } else {
                // Maps the cell back to the list: page 2, position 5 gives 2 × 20 + 5 = 45; empty
                // cells on the last page land at 56 or above and are ignored.
                int itemIndex = pageIndex * eachPageCount + position;
                if (itemIndex < emojiList.size()) {
                    // toChars turns the code point into its surrogate pair, which is inserted at
                    // the selection end without replacing any selected text.
                    inputEdit.getText().insert(inputEdit.getSelectionEnd(), new String(Character.toChars(emojiList.get(itemIndex).unicode)));
                }
            }
        }
    }

    public static class Emoji {
        public int unicode;
        public String name;
    }

    public static class EduEmojiconAdapter extends ArrayAdapter<Emoji> {

        public EduEmojiconAdapter(Context context, Emoji[] data) {
            super(context, R.layout.grid_item_emojicon, data);
        }

        @NonNull
        @Override
        public View getView(int position, View convertView, @NonNull ViewGroup parent) {
            ViewHolder holder;
            // Views are inflated once and reused through a ViewHolder tag; the emoji filter is
            // installed only on new views, so each setText below goes through it.
            if (convertView == null) {
                convertView = View.inflate(getContext(), R.layout.grid_item_emojicon, null);
                holder = new ViewHolder();
                holder.icon = convertView.findViewById(R.id.emojicon_item_icon);
                Typefaces.setEmojiFilter(holder.icon);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            Emoji item = getItem(position);
            if (item != null) {
                String unicode = new String(Character.toChars(item.unicode));
                holder.icon.setText(unicode);
            } else {// delect
                holder.icon.setText("");
                // Only the last cell of a page gets the delete drawable, sized square to the emoji
                // text size; other null cells stay blank.
                if (position == getCount() - 1) {
                    Resources res = getContext().getResources();
                    Drawable deleteDrawable = res.getDrawable(R.drawable.chat_delect);
                    int deleteImagePixel = res.getDimensionPixelOffset(R.dimen.text_size_emoji);
                    deleteDrawable.setBounds(0, 0, deleteImagePixel, deleteImagePixel);
                    holder.icon.setCompoundDrawables(deleteDrawable, null, null, null);
                }
            }
            return convertView;
        }

        public static class ViewHolder {
            public TextView icon;
        }
    }

}
