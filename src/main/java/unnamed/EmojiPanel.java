/*
 * Switches a chat input between the soft keyboard and a paged grid of emoji. The constructor first
 * wires a touch listener on the edit text, then a one-shot layout listener that sizes the panel
 * from the measured keyboard height, then the emoji pages, then the toggle button. Each switch
 * sets the window to adjust-nothing so the layout does not jump. After 300 ms, through the shared
 * handler, it hides the panel if needed and restores adjust-resize with the keyboard always
 * hidden. The toggle's image alternates between two drawables according to which input is showing.
 */
package unnamed;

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
import com.syrorix.emoji.R;
import com.syrorix.commontools.ui.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class EmojiPanel {
    public View panelView;
    public EditText editText;
    public ImageView emojiToggle;

    public Context context;
    public InputMethodManager inputMethodManager;
    public Window window;
    /**
     * Zero until the first layout pass stores that pass's visible frame bottom as the baseline;
     * later layouts are measured against it.
     */
    public int keyboardHeight;
    /**
     * Built with no looper argument, so it posts to the constructing thread's looper; the 300 ms
     * re-enable and the soft input restore both use it.
     */
    public Handler handler = new Handler();

    /**
     * The setup calls below read context, the views and inputMethodManager, so these assignments
     * must come first.
     */
    public EmojiPanel(Window window, View rootView, View panelView, EditText editText, ImageView emojiToggle) {
        this.context = panelView.getContext();
        this.window = window;
        this.panelView = panelView;
        this.editText = editText;
        this.emojiToggle = emojiToggle;
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

        setupEditTextListener();
        setupLayoutListener(rootView);
        setupEmojiPager();
        setupToggleListener();
    }

    public final void setupToggleListener() {
        emojiToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // True when the panel is showing, meaning this tap returns to the keyboard.
                final boolean restore = panelView.getVisibility() == View.VISIBLE;
                emojiToggle.setImageResource(restore ?
                        R.drawable.ic_chat_expression :
                        R.drawable.ic_chat_keyboard
                );
                // Adjust-nothing is applied in both directions. Only on the way back to the
                // keyboard does the delayed callback hide the panel, so the panel keeps its space
                // while the keyboard has 300 ms to appear.
                setSoftInputModeDelayed(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING, new Runnable() {
                    @Override
                    public void run() {
                        if (restore) {
                            panelView.setVisibility(View.GONE);
                        }
                    }
                });
                if (restore) {
                    // switch to softInput
                    editText.requestFocus();
                    showKeyboard();
                } else {
                    // switch to emoji panel
                    panelView.setVisibility(View.VISIBLE);
                    // Only the panel-opening path disables the toggle; it comes back after 300 ms,
                    // so rapid taps cannot start a second switch before the first restore is
                    // posted.
                    view.setEnabled(false);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            view.setEnabled(true);
                        }
                    }, 300);
                    // Runs after the panel is made visible, so the panel takes over the area the
                    // keyboard gives up.
                    inputMethodManager.hideSoftInputFromWindow(panelView.getWindowToken(), 0);
                }
            }
        });
    }

    /**
     * Returns true only when it actually hid the panel, so callers can tell whether anything
     * closed; a hidden or gone panel returns false and is left unchanged.
     */
    public boolean hideEmojiPanel() {
        // close emoji panel if it is visible
        if (panelView.getVisibility() == View.VISIBLE) {
            panelView.setVisibility(View.GONE);
            emojiToggle.setImageResource(R.drawable.ic_chat_expression);
            return true;
        }
        return false;
    }

    /**
     * Builds the pages from the code points U+1F600 through U+1F637, which is 0x37 + 1 = 56 emoji.
     */
    public final void setupEmojiPager() {
        ViewPager pager = panelView.findViewById(R.id.pager_emojicons);
        CirclePageIndicator pageIndicator = panelView.findViewById(R.id.page_indicator_emojicons);

        List<EmojiItem> emojis = new ArrayList<EmojiItem>();
        for (int i = 0x1F600; i <= 0x1F637; i++) {
            EmojiItem emojiItem = new EmojiItem();
            emojiItem.codePoint = i;
            emojis.add(emojiItem);
        }

        // number of emojis in each page
        final int pageSize = 20;
        int size = emojis.size();

        // Ceiling division: 56 / 20 = 2 with remainder 16, so 3 pages.
        int pageCount = size / pageSize;
        if (size % pageSize != 0) {
            pageCount += 1;
        }
        View[] views = new View[pageCount];
        // add pages
        for (int i = 0; i < pageCount; i++) {
            // init view
            GridView gridView = new GridView(context);
            gridView.setNumColumns(7);
            // One slot more than the page size: index 20 stays null and the adapter draws it as
            // the delete cell. Slots past the end of the list also stay null, so the third page
            // holds 16 emoji, 4 blank cells, then delete.
            EmojiItem[] itemArray = new EmojiItem[pageSize + 1];
            for (int k = 0; k < pageSize; k++) {
                int index = i * pageSize + k;
                if (index < emojis.size()) {
                    itemArray[k] = emojis.get(index);
                }
            }
            gridView.setAdapter(new EmojiGridAdapter(context, itemArray));
            // Each page gets its own listener carrying its page index, so a grid position can be
            // mapped back into the full list.
            gridView.setOnItemClickListener(new EmojiClickListener(pageSize, editText, i, emojis));
            views[i] = gridView;
        }
        pager.setAdapter(new ViewPagerAdapter(views));
        pageIndicator.setViewPager(pager);
    }

    public final void setupEditTextListener() {
        EmojiHelper.install(editText);

        // click editText whether the panel is VISIBLE
        // switch to softInput
        editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touching the field while the panel is up switches to the keyboard. Returning
                // false leaves the touch unconsumed, so the edit text still handles it.
                if (panelView.getVisibility() == View.VISIBLE) {
                    hidePanelAndShowKeyboard();
                }
                return false;
            }
        });
    }

    public final void setupLayoutListener(View rootView) {
        // auto-measure keyboard height
        rootView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                Rect visibleFrame = new Rect();
                // get activity's visible height
                v.getWindowVisibleDisplayFrame(visibleFrame);
                // The first layout's visible bottom becomes the baseline.
                if (keyboardHeight == 0) {
                    keyboardHeight = visibleFrame.bottom;
                }
                int diff;
                // A later, smaller visible bottom is taken as the keyboard showing; for example, a
                // baseline of 1920 and a bottom of 1100 make the panel 820 px tall.
                if (visibleFrame.bottom < keyboardHeight) {
                    diff = keyboardHeight - visibleFrame.bottom;
                    ViewGroup.LayoutParams layoutParams = panelView.getLayoutParams();
                    layoutParams.height = diff;
                    // Removes itself after the first measurement, so the panel height is set once
                    // and not updated on later layout changes.
                    v.removeOnLayoutChangeListener(this);
                }
            }
        });
    }

    /**
     * Only asks for the keyboard; both callers give the edit text focus first.
     */
    public final void showKeyboard() {
        inputMethodManager.showSoftInput(editText, 0);
        emojiToggle.setImageResource(R.drawable.ic_chat_expression);
    }

    /**
     * Same switch as the toggle's return path, used from the edit text touch listener; the panel
     * is hidden only in the delayed callback.
     */
    public final void hidePanelAndShowKeyboard() {
        setSoftInputModeDelayed(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING, new Runnable() {
            @Override
            public void run() {
                // hide the panel
                panelView.setVisibility(View.GONE);
            }
        });
        editText.requestFocus();
        showKeyboard();
    }

    // applies the given mode, then after 300 ms runs the callback and restores the default mode
    public void setSoftInputModeDelayed(int softInputMode, final Runnable onDelayed) {
        window.setSoftInputMode(softInputMode);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (onDelayed != null) {
                    onDelayed.run();
                }
                // Restores this fixed combination rather than the window's previous mode, so any
                // mode set elsewhere is replaced after every switch.
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            }
        }, 300);
    }

    /**
     * A null slot in a page array stands for a blank cell or the delete cell.
     */
    public static class EmojiItem {
        public int codePoint;
    }

    /**
     * Cells are rendered as text built from each code point; null cells render blank, and the null
     * in the final position also gets the delete drawable.
     */
    public static class EmojiGridAdapter extends ArrayAdapter<EmojiItem> {
        public EmojiGridAdapter(Context context, EmojiItem[] emojiList) {
            super(context, R.layout.grid_item_emojicon, emojiList);
        }

        @NonNull
        @Override
        public View getView(int position, View convertView, @NonNull ViewGroup parent) {
            // Inflates only when no recycled view is given; the holder stored as the tag saves
            // repeated lookups.
            if (convertView == null) {
                convertView = View.inflate(getContext(), R.layout.grid_item_emojicon, null);
                ViewHolder vh = new ViewHolder();
                vh.emojiIcon = convertView.findViewById(R.id.emojicon_item_icon);
                EmojiHelper.install(vh.emojiIcon);
                convertView.setTag(vh);
            }
            ViewHolder vh = (ViewHolder) convertView.getTag();
            EmojiItem emojiItem = getItem(position);
            if (emojiItem != null) {
                // Character.toChars turns these code points above U+FFFF into a surrogate pair.
                String emojiString = new String(Character.toChars(emojiItem.codePoint));
                vh.emojiIcon.setText(emojiString);
            } else {
                vh.emojiIcon.setText("");
                if (position == getCount() - 1) {
                    Resources resources = getContext().getResources();
                    Drawable deleteDrawable = resources.getDrawable(R.drawable.chat_delect);
                    int textSize = resources.getDimensionPixelOffset(R.dimen.text_size_emoji);
                    // setCompoundDrawables draws using the drawable's bounds, so they must be set;
                    // sizing them to the emoji text size matches the icon to the glyphs.
                    deleteDrawable.setBounds(0, 0, textSize, textSize);
                    vh.emojiIcon.setCompoundDrawables(deleteDrawable, null, null, null);
                }
            }
            return convertView;
        }

        public static class ViewHolder {
            public TextView emojiIcon;
        }
    }

    public static class EmojiClickListener implements AdapterView.OnItemClickListener {
        public int pageSize;
        public EditText editText;
        public int pageIndex;
        public List<EmojiItem> emojis;

        public EmojiClickListener(int pageSize, EditText editText, int pageIndex, List<EmojiItem> emojis) {
            this.pageSize = pageSize;
            this.editText = editText;
            this.pageIndex = pageIndex;
            this.emojis = emojis;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Position 20 is the extra last cell. It sends a delete key down and up to the edit
            // text, as if the key had been pressed.
            if (position == pageSize) {
                KeyEvent downEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                KeyEvent upEvent = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL);
                editText.onKeyDown(KeyEvent.KEYCODE_DEL, downEvent);
                editText.onKeyUp(KeyEvent.KEYCODE_DEL, upEvent);
            } else {
                // Maps back into the full list: page 2, position 5 gives 2 * 20 + 5 = 45. The
                // blank cells on the last page give 56 to 59 and are ignored.
                int realPosition = pageIndex * pageSize + position;
                if (realPosition < emojis.size()) {
                    // Inserts at the selection end, so with a selected range the emoji goes after
                    // it instead of replacing it.
                    editText.getText().insert(editText.getSelectionEnd(),
                            new String(Character.toChars(emojis.get(realPosition).codePoint)));
                }
            }
        }
    }
}
