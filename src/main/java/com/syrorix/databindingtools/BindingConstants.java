/*
 * Collects static data-binding adapters that let layout attributes drive Android widgets: spinner
 * lists and two-way selected values, refresh layouts driven by an int flag, RecyclerView setup,
 * list updates, scrolling and load-more, and small view tweaks such as margins, drawables,
 * phone-number formatting and progress views. Adapters that must find their own state again later
 * keep it under the view tag key tag_obj: the hide/show state, the load-more scroll listener and
 * the phone-number watcher all use that one key. The RecyclerView setup adapters act only while no
 * layout manager is set, so the first binding decides the manager and decorations.
 */
package com.syrorix.databindingtools;

import android.animation.Animator;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.telephony.PhoneNumberUtils;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.BindingAdapter;
import androidx.databinding.InverseBindingAdapter;
import androidx.databinding.InverseBindingListener;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.syrorix.commontools.SimpleAnimatorListener;
import com.syrorix.commontools.ui.CircleProgressView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.List;

public class BindingConstants {

    // States of a view that is hidden or shown while a RecyclerView scrolls
    private static final int SHOWN = 1;
    private static final int SHOWING = 2;
    /**
     * Negative values mark the hidden side, so onScrolled treats HIDDEN and HIDING alike when a
     * scroll back (dy < 0) asks to show the view.
     */
    private static final int HIDDEN = -1;
    private static final int HIDING = -2;

    /**
     * Both attributes are required. Builds a fresh ArrayAdapter on every call and then selects the
     * first element equal to obj by equals(). Example: list [A, B, C] and obj B selects index 1.
     */
    @BindingAdapter(value = {"adapter", "selectedValue"})
    public static void setAdapter(Spinner spinner, List<?> list, Object obj) {
        // A null list keeps whatever adapter the spinner already has.
        if (list == null) return;
        ArrayAdapter<?> adapter = new ArrayAdapter<>(spinner.getContext(), R.layout.list_item_simple_text, list);
        adapter.setDropDownViewResource(R.layout.list_item_simple_text_dropdown);
        spinner.setAdapter(adapter);
        if (obj == null) return;
        // Linear scan; with duplicates the first match wins, and no match leaves the spinner's own
        // default selection.
        for (int i = 0; i < list.size(); i++)
            if (obj.equals(list.get(i))) {
                spinner.setSelection(i);
                break;
            }
    }

    /**
     * Either attribute may be absent. Replaces the item-selected listener on each call so
     * selection changes fire the inverse listener, which then reads the value through an
     * InverseBindingAdapter; then selects newSelectedValue if the current adapter holds an equal
     * item.
     */
    @BindingAdapter(requireAll = false, value = {"selectedValue", "selectedValueAttrChanged"})
    public static void bindSpinnerData(Spinner spinner, Object newSelectedValue, InverseBindingListener newTextAttrChanged) {
        // onItemSelected only signals data binding; the value itself is read back by the inverse
        // adapters below.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (newTextAttrChanged != null) {
                    newTextAttrChanged.onChange();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        if (newSelectedValue != null) {
            // Expects the spinner to already have an adapter, for example from setAdapter,
            // whenever a non-null value arrives.
            SpinnerAdapter adapter = spinner.getAdapter();
            int n = adapter.getCount();
            for (int i = 0; i < n; i++) {
                Object item = adapter.getItem(i);
                if (newSelectedValue.equals(item)) {
                    // Second argument true animates the change.
                    spinner.setSelection(i, true);
                    break;
                }
            }

        }
    }

    /**
     * Returns the selected item's toString, so a bound String field receives the text form; a
     * selected item must exist because it is dereferenced directly.
     */
    @InverseBindingAdapter(attribute = "selectedValue", event = "selectedValueAttrChanged")
    public static String captureSelectedValue(Spinner spinner) {
        //noinspection ConstantConditions
        return spinner.getSelectedItem().toString();
    }

    /**
     * Same attribute but returns the raw item; data binding picks between this and the String
     * version by the type of the bound field.
     */
    @InverseBindingAdapter(attribute = "selectedValue")
    public static Object getSelectedValue(Spinner spinner) {
        return spinner.getSelectedItem();
    }

    /**
     * Int flag: 1 starts a refresh with its animation, -1 finishes the current one, and any other
     * value such as 0 does nothing, so the field can be reset without side effects.
     */
    @BindingAdapter("cancelRefresh")
    public static void cancelRefresh(SmartRefreshLayout smartRefreshLayout, int cancelRefresh) {
        if (cancelRefresh == 1) {
            smartRefreshLayout.autoRefresh();
        } else if (cancelRefresh == -1) {
            smartRefreshLayout.finishRefresh();
        }
    }

    /**
     * Same flag for SwipeRefreshLayout: 1 shows the refresh indicator, -1 hides it, other values
     * leave it as is.
     */
    @BindingAdapter("cancelRefresh")
    public static void cancelRefresh(SwipeRefreshLayout smartRefreshLayout, int cancelRefresh) {
        if (cancelRefresh == 1) {
            smartRefreshLayout.setRefreshing(true);
        } else if (cancelRefresh == -1) {
            smartRefreshLayout.setRefreshing(false);
        }
    }

    @BindingAdapter("onRefreshListener")
    public static void setRefreshListener(SwipeRefreshLayout smartRefreshLayout, SwipeRefreshLayout.OnRefreshListener onRefreshListener) {
        smartRefreshLayout.setOnRefreshListener(onRefreshListener);
    }

    /**
     * Wraps the SwipeRefreshLayout listener type so one listener type binds to either refresh
     * widget; the refreshLayout argument is dropped. Null clears the listener.
     */
    @BindingAdapter("onRefreshListener")
    public static void setRefreshListener(SmartRefreshLayout smartRefreshLayout, SwipeRefreshLayout.OnRefreshListener onRefreshListener) {
        if (onRefreshListener == null) {
            smartRefreshLayout.setOnRefreshListener(null);
        } else {
            smartRefreshLayout.setOnRefreshListener(refreshLayout -> onRefreshListener.onRefresh());
        }
    }

    /**
     * Both attributes are required. Acts only while the RecyclerView has no layout manager, so
     * later rebinds leave the first setup alone: it clears existing decorations, orients the given
     * decoration to a linear manager, adds it, and sets the manager last.
     */
    @BindingAdapter({"bindLayoutManager", "decoration"})
    public static void setDecoration(RecyclerView recyclerView, RecyclerView.LayoutManager layoutManager,
                                     RecyclerView.ItemDecoration itemDecoration) {
        Context context = recyclerView.getContext();
        // A null manager becomes a vertical LinearLayoutManager.
        if (layoutManager == null) {
            layoutManager = new LinearLayoutManager(context);
            ((LinearLayoutManager) layoutManager).setOrientation(RecyclerView.VERTICAL);
        }
        if (recyclerView.getLayoutManager() == null) {
            int itemDecorationCount = recyclerView.getItemDecorationCount();
            if (itemDecorationCount > 0) {
                // Removing index 0 count times clears every decoration because the list shifts
                // after each removal; e.g. 3 decorations give three removeItemDecorationAt(0)
                // calls.
                for (int i = 0; i < itemDecorationCount; i++) {
                    recyclerView.removeItemDecorationAt(0);
                }
            }
            if (itemDecoration != null) {
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    // The divider orientation follows the manager, so a horizontal list gets
                    // dividers between columns rather than rows.
                    if (itemDecoration instanceof DividerItemDecoration) {
                        ((DividerItemDecoration) itemDecoration).setOrientation(linearLayoutManager.getOrientation());
                    } else if (itemDecoration instanceof CustomDividerItemDecoration) {
                        ((CustomDividerItemDecoration) itemDecoration).setOrientation(linearLayoutManager.getOrientation());
                    }
                }
                recyclerView.addItemDecoration(itemDecoration);
            }
            // A failure to set the manager, such as one already attached to another RecyclerView,
            // is only printed, and the decoration stays added.
            try {
                recyclerView.setLayoutManager(layoutManager);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Pushes a LiveDataHolder's list into the RecyclerView. The first call creates a
     * BaseBindAdapter from the holder's variable id, item layout, list and footer; later calls
     * update the existing BaseBindAdapter's listener, lifecycle owner and list, then notify either
     * the exact range in listChangedAction or the whole data set. A null holder is ignored, and an
     * adapter of any other type is left untouched.
     */
    @BindingAdapter("bindList")
    @SuppressWarnings("unchecked")
    public static void bindView(RecyclerView recyclerView, final LiveDataHolder liveDataHolder) {
        if (liveDataHolder == null) return;
        List newList = liveDataHolder.listResource;
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter == null) {
            // A new adapter needs no notify call because setAdapter lays the list out from
            // scratch.
            BaseBindAdapter newAdapter = new BaseBindAdapter(recyclerView.getContext(), liveDataHolder.bindVariableId,
                    liveDataHolder.bindResourceId, newList, liveDataHolder.footerViewModel);
            newAdapter.setItemClickListener(liveDataHolder.listener);
            newAdapter.setLifecycleOwner(liveDataHolder.lifecycleOwner);
            recyclerView.setAdapter(newAdapter);
        } else {
            if (adapter instanceof BaseBindAdapter) {
                BaseBindAdapter bindAdapter = (BaseBindAdapter) adapter;
                bindAdapter.setItemClickListener(liveDataHolder.listener);
                bindAdapter.setLifecycleOwner(liveDataHolder.lifecycleOwner);
                // The items are replaced before notifying so the RecyclerView reads the new size
                // and contents.
                bindAdapter.setItems(newList);
                LiveDataHolder.ListChangedAction changedAction = liveDataHolder.listChangedAction;// 精细化更新
                if (changedAction != null) {
                    int positionStart = changedAction.positionStart;
                    int positionEnd = changedAction.positionEnd;
                    int itemCount = changedAction.itemCount;
                    // Example: INSERT with positionStart 5 and itemCount 3 calls
                    // notifyItemRangeInserted(5, 3); an itemCount of 1 uses the single-item call.
                    switch (changedAction.type) {
                        case INSERT:
                            if (itemCount == 1) {
                                adapter.notifyItemInserted(positionStart);
                            } else {
                                adapter.notifyItemRangeInserted(positionStart, itemCount);
                            }
                            break;
                        case REMOVE:
                            if (itemCount == 1) {
                                adapter.notifyItemRemoved(positionStart);
                            } else {
                                adapter.notifyItemRangeRemoved(positionStart, itemCount);
                            }
                            break;
                        case CHANGE:
                            if (itemCount == 1) {
                                adapter.notifyItemChanged(positionStart);
                            } else {
                                adapter.notifyItemRangeChanged(positionStart, itemCount);
                            }
                            break;
                        case MOVE:
                            // MOVE treats positionStart as the source and positionEnd as the
                            // target; itemCount is not read.
                            adapter.notifyItemMoved(positionStart, positionEnd);
                            break;
                    }
                } else {
                    // Without an action the whole list is rebound and no item animations run.
                    adapter.notifyDataSetChanged();
                }
            }

        }
    }

    /**
     * Negative positions are ignored, so a field reset to -1 does nothing. The layout manager is
     * cast directly and must be a LinearLayoutManager. After starting a smooth scroll it brings
     * the target to the top: a target at or above the first visible item jumps there, a visible
     * one is scrolled by its child's top offset, and one below the screen jumps and is aligned on
     * the next scroll event.
     */
    @BindingAdapter("scrollToPosition")
    public static void scrollToPosition(RecyclerView recyclerView, int position) {
        if (position < 0) {
            return;
        }
        recyclerView.smoothScrollToPosition(position);
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (layoutManager != null) {
            int firstItemPosition = layoutManager.findFirstVisibleItemPosition();
            int lastItemPosition = layoutManager.findLastVisibleItemPosition();
            if (position <= firstItemPosition) {
                recyclerView.scrollToPosition(position);
            } else if (position <= lastItemPosition) {
                // The child index is the adapter position minus the first visible position; e.g.
                // first visible 4 and target 6 give child 2, and scrolling by its top moves it to
                // the top edge.
                int movePosition = position - firstItemPosition;
                int top = recyclerView.getChildAt(movePosition).getTop();
                recyclerView.scrollBy(0, top);
            } else {
                // scrollToPosition only makes a lower item visible, near the bottom; the one-shot
                // listener then moves it to the top once the new layout produces a scroll event.
                recyclerView.scrollToPosition(position);
                recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        int movePosition = position - layoutManager.findFirstVisibleItemPosition();
                        // Guards the child index in case the target is not laid out; the listener
                        // removes itself either way, so it runs once.
                        if (movePosition >= 0 && movePosition < recyclerView.getChildCount()) {
                            int top = recyclerView.getChildAt(movePosition).getTop();
                            recyclerView.scrollBy(0, top);
                        }
                        recyclerView.removeOnScrollListener(this);
                    }
                });
            }
        }
    }

    /**
     * GridView version only smooth-scrolls and passes the position straight through.
     */
    @BindingAdapter("scrollToPosition")
    public static void scrollToPosition(GridView gridView, int position) {
        gridView.smoothScrollToPosition(position);
    }

    /**
     * Replaces only the top compound drawable and keeps left, right and bottom; an id of 0 or less
     * clears the top one.
     */
    @BindingAdapter({"android:drawableTop"})
    public static void setDrawableTop(TextView textView, @DrawableRes int drawableId) {
        if (drawableId > 0) {
            Drawable drawable = ContextCompat.getDrawable(textView.getContext(), drawableId);
            // setCompoundDrawables uses the drawable's existing bounds, so they are set from its
            // intrinsic size first.
            setIntrinsicBounds(drawable);
            Drawable[] compoundDrawables = textView.getCompoundDrawables();
            textView.setCompoundDrawables(compoundDrawables[0], drawable, compoundDrawables[2], compoundDrawables[3]);
        } else {
            Drawable[] compoundDrawables = textView.getCompoundDrawables();
            textView.setCompoundDrawables(compoundDrawables[0], null, compoundDrawables[2], compoundDrawables[3]);
        }
    }

    /**
     * The value is in pixels or a LayoutParams constant such as MATCH_PARENT (-1); the view must
     * already have layout params.
     */
    @BindingAdapter(value = {"layout_width"})
    public static void setViewWidth(View view, int width) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width;
        view.setLayoutParams(params);
    }

    @BindingAdapter(value = {"layout_height"})
    public static void setViewHeight(View view, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = height;
        view.setLayoutParams(params);
    }

    /**
     * Only MarginLayoutParams carry margins; other params are left unchanged.
     */
    @BindingAdapter(value = {"android:layout_marginTop"})
    public static void setLayoutMarginTop(View view, int margin) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).topMargin = margin;
            view.setLayoutParams(params);
        }
    }

    /**
     * Only RecyclerView and LinearLayout params are handled; a view in any other layout keeps its
     * bottom margin.
     */
    @BindingAdapter(value = {"android:layout_marginBottom"})
    public static void setLayoutMarginBottom(View view, int margin) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof RecyclerView.LayoutParams) {
            ((RecyclerView.LayoutParams) params).bottomMargin = margin;
            view.setLayoutParams(params);
        } else if (params instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) params).bottomMargin = margin;
            view.setLayoutParams(params);
        }
    }

    /**
     * Slides a view off the bottom while the RecyclerView scrolls down and back when it scrolls
     * up, with the state kept in the view's tag_obj starting at SHOWN. Scroll views other than
     * RecyclerView are ignored.
     */
    @BindingAdapter(value = {"hideShowByScrollView"})
    public static void setHideShowByScrollView(final View view, View scrollView) {
        if (!(scrollView instanceof RecyclerView)) return;
        view.setTag(R.id.tag_obj, SHOWN);
        ((RecyclerView) scrollView).addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Object tag = view.getTag(R.id.tag_obj);
                int type = (int) tag;
                // Scrolling down from SHOWN marks HIDING at once so further scroll events don't
                // restart the animation, then moves the view by its height plus bottom margin so
                // it clears the edge; e.g. 56 px tall with a 16 px margin moves 72 px.
                if (dy > 0 && type == SHOWN) {
                    view.setTag(R.id.tag_obj, HIDING);
                    int margin = 0;
                    ViewGroup.LayoutParams params = view.getLayoutParams();
                    if (params instanceof ViewGroup.MarginLayoutParams) {
                        margin = ((ViewGroup.MarginLayoutParams) params).bottomMargin;
                    }
                    float translationY = view.getHeight() + margin;
                    view.animate().setListener(new SimpleAnimatorListener() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            view.setTag(R.id.tag_obj, HIDDEN);
                        }
                    }).translationY(translationY).start();
                } else if (dy < 0 && (type == HIDDEN || type == HIDING)) {
                    view.setTag(R.id.tag_obj, SHOWING);
                    view.animate().setListener(new SimpleAnimatorListener() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            view.setTag(R.id.tag_obj, SHOWN);
                        }
                    }).translationY(0).start();
                }
            }
        });
    }

    /**
     * Sets the bounds to the drawable's own width and height; null is ignored.
     */
    public static void setIntrinsicBounds(Drawable drawable) {
        if (drawable == null) return;
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
    }

    /**
     * The context argument is not read; the colours are always colorPrimary then colorGrayDark.
     */
    @BindingAdapter("schemeColors")
    public static void setColorSchemeColors(SwipeRefreshLayout swipeRefreshLayout, Context context) {
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.colorGrayDark);
    }

    /**
     * getPageSize is the minimum item count before loading more is tried, so a list shorter than
     * one page never triggers onLoadMore.
     */
    public interface OnLoadMoreListener {
        void onLoadMore();

        int getPageSize();
    }

    /**
     * Removes the scroll listener stored in tag_obj by an earlier call before adding a new one, so
     * rebinding does not stack listeners. When scrolling stops with a linear manager it loads more
     * if the list holds at least a page and its last item is visible; e.g. page size 20, 20 items,
     * last visible index 19 gives 20 <= 20, so onLoadMore runs.
     */
    @BindingAdapter("loadMore")
    public static void setOnLoadMoreListener(RecyclerView recyclerView, final OnLoadMoreListener listener) {
        Object oldListener = recyclerView.getTag(R.id.tag_obj);
        if (oldListener instanceof RecyclerView.OnScrollListener) {
            recyclerView.removeOnScrollListener((RecyclerView.OnScrollListener) oldListener);
        }
        RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState != RecyclerView.SCROLL_STATE_IDLE) return;
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    int totalItemCount = linearLayoutManager.getItemCount();
                    // Adding 1 turns the last visible index into a count comparable with the item
                    // count.
                    int lastItemPosition = linearLayoutManager.findLastVisibleItemPosition() + 1;
                    if (totalItemCount >= listener.getPageSize() && totalItemCount <= lastItemPosition) {
                        listener.onLoadMore();
                    }
                }
            }
        };
        recyclerView.addOnScrollListener(scrollListener);
        recyclerView.setTag(R.id.tag_obj, scrollListener);
    }

    /**
     * Null clears the listener. Only the Done action reaches the listener, which gets the bound
     * view; returning false keeps the TextView's own Done handling.
     */
    @BindingAdapter("onOkInSoftKeyboard")
    public static void setOnOkInSoftKeyboardListener(TextView view, final OnOkInSoftKeyboardListener listener) {
        if (listener == null)
            view.setOnEditorActionListener(null);
        else view.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE)
                listener.onOkInSoftKeyboard(view);
            return false;
        });
    }

    /**
     * Groups digits as 3, 4 and the rest, separated by spaces. For example, "12345678901" becomes
     * "123 4567 8901". The watcher is kept in tag_obj while in use; false removes it.
     */
    @BindingAdapter("splitPhoneNumber")
    public static void splitPhoneNumber(final TextView view, boolean use) {
        if (use) {
            Object tag = view.getTag(R.id.tag_obj);
            if (tag == null) {
                TextWatcher watcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Skips deletions (count 0) and texts under 3 characters, so removing
                        // characters never triggers reformatting.
                        if (count <= 0 || s.length() < 3) return;
                        String phoneNumber = s.toString();
                        // Keeps only dialable characters, dropping the spaces added on earlier
                        // passes, so formatting always starts from the bare digits.
                        phoneNumber = PhoneNumberUtils.stripSeparators(phoneNumber);
                        // The watcher is detached while calling setText, which would otherwise
                        // re-enter onTextChanged and recurse.
                        view.removeTextChangedListener(this);
                        int length = phoneNumber.length();
                        // Fewer than 3 characters left after stripping, e.g. "1 2" becoming "12",
                        // are written back without spaces.
                        if (length < 3) {
                            view.setText(phoneNumber);
                        } else {
                            StringBuilder builder = new StringBuilder(phoneNumber.substring(0, 3));
                            builder.append(' ');
                            // Examples: "12345" gives "123 45"; "1234567" gives "123 4567 " with a
                            // trailing space, since the second space is added whenever 7 or more
                            // digits exist.
                            if (length < 7) {
                                builder.append(phoneNumber.substring(3));
                            } else {
                                builder.append(phoneNumber.substring(3, 7));
                                builder.append(' ');
                                if (length > 7) {
                                    builder.append(phoneNumber.substring(7));
                                }
                            }
                            view.setText(builder.toString());
                        }
                        // setText resets the cursor, so it is put back at the end of the text.
                        if (view instanceof EditText) {
                            ((EditText) view).setSelection(view.length());
                        }
                        view.addTextChangedListener(this);
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                };
                view.addTextChangedListener(watcher);
                // The tag marks the watcher as installed, so a repeated true does nothing.
                view.setTag(R.id.tag_obj, watcher);
                CharSequence text = view.getText();
                if (!TextUtils.isEmpty(text)) {
                    // Setting the existing text again runs the new watcher once, so text bound
                    // before it was added gets formatted.
                    view.setText(text);
                }
            }
        } else {
            Object tag = view.getTag(R.id.tag_obj);
            // Only a TextWatcher is removed, so other values under the same tag stay in place.
            if (tag instanceof TextWatcher) {
                view.removeTextChangedListener((TextWatcher) tag);
                view.setTag(R.id.tag_obj, null);
            }
        }
    }

    /**
     * A ColorDrawable, such as one from a colour literal in the layout, supplies its colour; any
     * other drawable or null falls back to the white colour resource.
     */
    @BindingAdapter("srlPrimaryColor")
    public static void setSrlPrimaryColor(ClassicsHeader classicsHeader, Drawable background) {
        if (background instanceof ColorDrawable) {
            classicsHeader.setPrimaryColor(((ColorDrawable) background).getColor());
        } else {
            //noinspection ResourceAsColor
            classicsHeader.setPrimaryColorId(R.color.colorWhite);
        }
    }

    /**
     * Replaces all children on each bind; null just empties the group. Each view must have no
     * parent yet, as addView requires.
     */
    @BindingAdapter("childViews")
    public static void setChildViews(ViewGroup viewGroup, View[] views) {
        viewGroup.removeAllViews();
        if (views != null) {
            for (View view : views) {
                viewGroup.addView(view);
            }
        }
    }

    /**
     * Acts only while no layout manager is set: installs a vertical LinearLayoutManager and, when
     * a drawable is given, a vertical divider drawn with it.
     */
    @BindingAdapter("divider")
    public static void setDivider(RecyclerView recyclerView, Drawable drawable) {
        Context context = recyclerView.getContext();
        if (recyclerView.getLayoutManager() == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            if (drawable != null) {
                DividerItemDecoration itemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
                itemDecoration.setDrawable(drawable);
                recyclerView.addItemDecoration(itemDecoration);
            }
        }
    }

    /**
     * Both attributes are required. The listener is detached while setting the state so this
     * programmatic change does not reach it, then reattached for user changes.
     */
    @BindingAdapter({"checkedWithoutListener", "checkBoxListener"})
    public static void setCheckBoxChecked(CheckBox checkBox, boolean checked, CompoundButton.OnCheckedChangeListener listener) {
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(checked);
        checkBox.setOnCheckedChangeListener(listener);
    }

    /**
     * True animates to the new progress, false jumps straight to it.
     */
    @BindingAdapter({"cpvProgress", "cpvProgressAnim"})
    public static void cpvProgress(CircleProgressView circleProgressView, int progress, boolean animation) {
        if (animation) {
            circleProgressView.showAnimation(progress);
        } else {
            circleProgressView.setProgress(progress);
        }
    }

    @BindingAdapter("cpvChangingView")
    public static void cpvChangingView(CircleProgressView circleProgressView, TextView textView) {
        circleProgressView.setOnChangeListener((progress, maxProgress) -> {
            // The int cast truncates, e.g. 42.9 shows "42%".
            int i = (int) progress;
            textView.setText(i + "%");
        });
    }

    /**
     * Delegates with the arguments in the other order, so the cover view hides and shows as this
     * list scrolls; null does nothing.
     */
    @BindingAdapter("coverView")
    public static void setCoverView(RecyclerView recyclerView, View coverView) {
        if (coverView != null) {
            BindingConstants.setHideShowByScrollView(coverView, recyclerView);
        }
    }

    @BindingAdapter("editError")
    public static void setEditError(EditText editText, String error) {
        // Null clears the error shown on the field.
        editText.setError(error);
    }
}
