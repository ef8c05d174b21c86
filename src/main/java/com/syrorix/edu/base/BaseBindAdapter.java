/*
 * Static data-binding adapters that turn layout attributes into view setup: compound drawables,
 * tab and pager wiring, sizes from dimension resources, listeners, tints, a rotate animation, a
 * gray filter and an auto-advancing pager. Most methods act once per binding and hold no state of
 * their own; the pager-repeat group keeps its state in view tags. There, setPagerAdapter advances
 * one page and installs a page-change listener. Each page selection stores the index in the
 * LiveData and has postNextPage schedule NextPageRunnable on a per-pager Handler five seconds
 * later, which calls setPagerAdapter again. Binding a null LiveData cancels the pending run and
 * removes the listener.
 */
package com.syrorix.edu.base;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.method.MovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.DimenRes;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;
import androidx.databinding.BindingAdapter;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.chip.ChipGroup;
import com.google.android.material.tabs.TabLayout;
import com.syrorix.commontools.CommonUtils;
import com.syrorix.commontools.helper.MovablePictureHelper;
import com.syrorix.commontools.ui.PageIndicator;
import com.syrorix.commontools.ui.ViewPagerAdapter;
import com.syrorix.commontools.ui.swipe.ItemTouchHelperAdapter;
import com.syrorix.databindingtools.BindingConstants;

import java.lang.ref.WeakReference;

public class BaseBindAdapter {


    @BindingAdapter("drawableStart")
    public static void setDrawableStart(TextView textView, int id) {
        // The int is a drawable resource id; bounds are handled before setCompoundDrawables
        // because that method draws each drawable with whatever bounds it already has.
        Drawable leftDrawable = ContextCompat.getDrawable(textView.getContext(), id);
        BindingConstants.setIntrinsicBounds(leftDrawable);
        Drawable[] drawables = textView.getCompoundDrawables();
        // Only slot 0 (left) is replaced; top, right and bottom are read back from the TextView,
        // so existing drawables survive.
        textView.setCompoundDrawables(leftDrawable, drawables[1], drawables[2], drawables[3]);
    }

    @BindingAdapter("tabItemTexts")
    public static void tabItemText(TabLayout tabLayout, String[] titles) {
        // A null array leaves the tabs alone; title i goes to tab i, and getTabAt returns null
        // past the last tab, so extra titles are dropped and tabs without a title keep their text.
        if (titles != null) {
            for (int i = 0; i < titles.length; i++) {
                String title = titles[i];
                TabLayout.Tab tab = tabLayout.getTabAt(i);
                if (tab != null) {
                    tab.setText(title);
                }
            }
        }
    }

    @BindingAdapter({"tabPager", "tabPagerFragmentManager", "tabPagerFragments", "tabPagerPageTitles"})
    public static void tabPager(TabLayout tabLayout, ViewPager viewPager, FragmentManager fm, Fragment[] fragments, String[] titles) {
        // Nothing is wired without a FragmentManager. The page count comes from fragments, so
        // titles must be at least as long or getPageTitle throws ArrayIndexOutOfBoundsException.
        if (fm != null) {
            viewPager.setAdapter(new FragmentPagerAdapter(fm) {
                @Override
                public int getCount() {
                    return fragments.length;
                }

                @Override
                public Fragment getItem(int position) {
                    return fragments[position];
                }

                @Override
                public CharSequence getPageTitle(int position) {
                    return titles[position];
                }
            });
            // Runs after setAdapter so the TabLayout builds its tabs from this adapter's page
            // titles.
            tabLayout.setupWithViewPager(viewPager);
        }
    }

    @BindingAdapter({"picturesMovable", "itemPadding", "itemTouchHelperAdapter"})
    public static void setPictureMovable(RecyclerView recyclerView, TextView deleteTextView, int itemPadding, ItemTouchHelperAdapter itemTouchHelperAdapter) {
        // The picturesMovable value is the TextView handed to the helper, not a flag; a null view
        // skips attaching the helper.
        if (deleteTextView != null) {
            MovablePictureHelper helper = new MovablePictureHelper(itemPadding, deleteTextView);
            helper.attachRecyclerView(recyclerView, itemTouchHelperAdapter);
        }
    }

    @BindingAdapter("android:layout_height")
    public static void setAndroidViewHeight(View view, @DimenRes int dimenRes) {
        // The value is a dimension resource id converted to pixels, not a pixel size;
        // getLayoutParams must be non-null, so the view needs layout params before this runs.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = view.getContext().getResources().getDimensionPixelSize(dimenRes);
        view.setLayoutParams(params);
    }

    @BindingAdapter("android:layout_width")
    public static void setAndroidViewWidth(View view, @DimenRes int dimenRes) {
        // Same contract as the height adapter: a dimension resource id, and the view must already
        // have layout params.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = view.getContext().getResources().getDimensionPixelSize(dimenRes);
        view.setLayoutParams(params);
    }

    /**
     * sizes[0] is the width, sizes[1] the height.
     */
    @BindingAdapter("layout_size")
    public static void setAndroidViewSize(View view, int[] sizes) {
        if (sizes != null) {
            // Values are used as raw pixels without conversion, and the array needs at least two
            // entries.
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.width = sizes[0];
            params.height = sizes[1];
            view.setLayoutParams(params);
        }
    }

    @BindingAdapter("onLongClickListener")
    public static void setLongClickListener(View view, View.OnLongClickListener listener) {
        view.setOnLongClickListener(listener);
    }

    @BindingAdapter("bindViewVisibilityByFocusChange")
    public static void bindViewVisibilityByFocusChanged(View editView, View targetView) {
        // Each focus change of editView toggles targetView: VISIBLE on gain, GONE on loss.
        editView.setOnFocusChangeListener((v, hasFocus) -> {
            TransitionSet transition = new AutoTransition();
            transition.setOrdering(TransitionSet.ORDERING_TOGETHER);
            // The delayed transition must begin before the visibility change so the parent
            // animates it; the target's parent must be a ViewGroup or the cast fails.
            TransitionManager.beginDelayedTransition((ViewGroup) targetView.getParent(),
                    transition);
            targetView.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
        });
    }

    @BindingAdapter("backgroundTintBinding")
    public static void backgroundTintBinding(Button button, int color) {
        // color is a color int, not a resource id, and it tints every state alike.
        button.setBackgroundTintList(ColorStateList.valueOf(color));
    }

    @BindingAdapter("strokeColorBinding")
    public static void strokeColor(Button button, int color) {
        Drawable background = button.getBackground();
        // Only GradientDrawable backgrounds get a stroke, 0.5dp converted to pixels; any other
        // background is left untouched.
        if (background instanceof GradientDrawable) {
            ((GradientDrawable) background).setStroke(CommonUtils.dp2px(button.getContext(), 0.5f), color);
        }
    }

    @BindingAdapter("selected")
    public static void setSelected(View view, boolean b) {
        view.setSelected(b);
    }

    @BindingAdapter("onSearchInSoftKeyboard")
    public static void setOnSearchInSoftKeyboardListener(TextView view, View.OnClickListener listener) {
        // A null listener removes any previous editor-action listener.
        if (listener == null) {
            view.setOnEditorActionListener(null);
            return;
        }
        view.setOnEditorActionListener((v, actionId, event) -> {
            // Only the search action calls the listener, passing the TextView itself; returning
            // false reports the action as unhandled, so default processing continues.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                listener.onClick(view);
            }
            return false;
        });
    }

    @BindingAdapter(requireAll = false, value = {"fragmentPagerAdapter", "bindIndicator"})
    public static void setPagerAdapter(ViewPager viewPager, FragmentPagerAdapter fragmentPagerAdapter, PageIndicator pageIndicator) {
        // Shares the bindIndicator key with the View[] overload; the adapter is set before the
        // indicator is attached, and a null adapter skips both.
        if (fragmentPagerAdapter != null) {
            viewPager.setAdapter(fragmentPagerAdapter);
            if(pageIndicator != null) {
                pageIndicator.setViewPager(viewPager);
            }
        }
    }

    @BindingAdapter(requireAll = false, value = {"pagerAdapter", "bindIndicator"})
    public static void setPagerAdapter(ViewPager viewPager, View[] views, PageIndicator pageIndicator) {
        // Wraps the raw views in a ViewPagerAdapter; with a null array nothing changes and the
        // indicator is not bound.
        if (views != null) {
            viewPager.setAdapter(new ViewPagerAdapter(views));
            if (pageIndicator != null) {
                pageIndicator.setViewPager(viewPager);
            }
        }
    }

    public static class PictureMovableHolder {
        public ItemTouchHelperAdapter itemTouchHelperAdapter;
    }

    /**
     * on starts or keeps the refresh rotation and off clears it; setVisible also toggles VISIBLE
     * or GONE along with it.
     */
    public static void setAnimation(View view, boolean on, boolean setVisible) {
        if (view != null) {
            if (on) {
                if(setVisible) {
                    view.setVisibility(View.VISIBLE);
                }
                Animation animation = view.getAnimation();
                // A view that already has an animation attached gets no new one; it is only
                // started if it has not begun, so repeated on-binds do not reset a running spin.
                if (animation == null) {
                    view.startAnimation(
                            AnimationUtils.loadAnimation(view.getContext(), R.anim.anim_refresh_rotate));
                } else {
                    if (!animation.hasStarted()) {
                        animation.start();
                    }
                }
            } else {
                // clearAnimation detaches the animation, so the next on-bind loads a fresh one.
                view.clearAnimation();
                if(setVisible) {
                    view.setVisibility(View.GONE);
                }
            }
        }
    }

    @BindingAdapter("rotateAnimation")
    public static void setAnimation(View view, boolean on) {
        setAnimation(view, on, false);
    }

    @BindingAdapter("rotateAnimationAndVisibility")
    public static void setAnimationAndVisibility(View view, boolean on) {
        setAnimation(view, on, true);
    }

    @BindingAdapter({"switcherDisplay"})
    public static void setSwitcherDisplay(ViewSwitcher viewSwitcher, int displayedChild) {
        // displayedChild is the child index the switcher shows.
        viewSwitcher.setDisplayedChild(displayedChild);
    }

    @BindingAdapter({"android:minHeight"})
    public static void setMinHeight(View view, int minHeight) {
        view.setMinimumHeight(minHeight);
    }

    @BindingAdapter({"imageGray"})
    public static void setImageGray(ImageView imageView, boolean grayFilter) {
        if (grayFilter) {
            ColorMatrix dst = new ColorMatrix();
            // Saturation 0 turns the image grayscale; false clears every color filter, including
            // one set elsewhere.
            dst.setSaturation(0);
            ColorMatrixColorFilter colorMatrixColorFilter = new ColorMatrixColorFilter(dst);
            imageView.setColorFilter(colorMatrixColorFilter);
        } else {
            imageView.setColorFilter(null);
        }
    }

    public static class NextPageRunnable implements Runnable {
        /**
         * The weak reference means a pending delayed post does not keep the pager alive.
         */
        public final WeakReference<ViewPager> pagerRef;
        public final MutableLiveData<Integer> selectedLiveIndex;

        public NextPageRunnable(ViewPager pager, MutableLiveData<Integer> selectedLiveIndex) {
            this.pagerRef = new WeakReference<>(pager);
            this.selectedLiveIndex = selectedLiveIndex;
        }

        @Override
        public void run() {
            ViewPager pager = pagerRef.get();
            if(pager != null) {
                Context context = pager.getContext();
                // Skips the advance when the pager's context is a destroyed FragmentActivity;
                // other context types are not checked.
                if(context instanceof FragmentActivity) {
                    FragmentActivity activity = (FragmentActivity) context;
                    if(activity.isDestroyed()) {
                        return;
                    }
                }

                // Advances one page through the pagerRepeat adapter; the page selection this
                // causes schedules the next run.
                setPagerAdapter(pager, selectedLiveIndex);
            }
        }
    }

    /**
     * 播放reapt任务
     */
    public static void postNextPage(ViewPager pager, MutableLiveData<Integer> selectedLiveIndex) {
        // One runnable and one Handler are cached per pager in view tags; a runnable created
        // earlier keeps the LiveData it was built with.
        Runnable tag = (Runnable) pager.getTag(R.id.tag_obj);
        if(tag == null) {
            tag = new NextPageRunnable(pager, selectedLiveIndex);
            pager.setTag(R.id.tag_obj, tag);
        }
        Handler handler = (Handler) pager.getTag(R.id.extra_tag);
        if(handler == null) {
            // The no-argument Handler binds to the calling thread's Looper, so this must run on a
            // Looper thread such as the main thread.
            handler = new Handler();
            pager.setTag(R.id.extra_tag, handler);
        }

        // Removing before posting keeps at most one pending advance per pager, so every call
        // restarts the 5000 ms countdown.
        handler.removeCallbacks(tag);
        handler.postDelayed(tag, 5000);
    }

    /**
     * @param selectedLiveIndex it's parameter is selected value.
     */
    @BindingAdapter(value = "pagerRepeat")
    public static void setPagerAdapter(ViewPager pager, MutableLiveData<Integer> selectedLiveIndex) {
        // A non-null LiveData starts or continues auto-advance; null tears it down in the else
        // branch.
        if(selectedLiveIndex != null) {
            int currentItem = pager.getCurrentItem();
            PagerAdapter adapter = pager.getAdapter();
            if(adapter != null) {
                int count = adapter.getCount();
                // Wraps to the first page: with 3 pages and current item 2, currentItem becomes 3,
                // which is >= 3, so it resets to 0.
                currentItem++;
                if(currentItem >= count) {
                    currentItem = 0;
                }

                // Smooth scroll; once the listener below is installed, the selection it fires
                // stores the index and reschedules.
                pager.setCurrentItem(currentItem, true);
                // On the first bind the page listener is not there yet to schedule the next advance.
                if(pager.getTag(R.id.tag_callback) == null) {
                    postNextPage(pager, selectedLiveIndex);
                }
            }else {
                // With no adapter yet, it waits for one: an adapter change resets the index to 0
                // and starts the timer only if the new adapter has pages.
                pager.addOnAdapterChangeListener((viewPager, oldAdapter, newAdapter) -> {
                    selectedLiveIndex.setValue(0);
                    if(newAdapter != null && newAdapter.getCount() > 0) {
                        postNextPage(pager, selectedLiveIndex);
                    }
                });
            }

            Object tag = pager.getTag(R.id.tag_callback);
            // The tag_callback tag marks the listener as installed, so later binds reuse it.
            if(tag == null) {
                ViewPager.OnPageChangeListener listener = new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Every selection, swiped or automatic, publishes the index and restarts
                        // the five-second countdown.
                        selectedLiveIndex.setValue(position);
                        postNextPage(pager, selectedLiveIndex);
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                };

                // Removes every page-change listener on the pager, not only ones added by this
                // method, before adding this one.
                pager.clearOnPageChangeListeners();
                pager.addOnPageChangeListener(listener);
                pager.setTag(R.id.tag_callback, listener);
            }
        }else {
            // Teardown: drop the cached runnable and cancel its pending post; the Handler tag
            // stays in place for reuse.
            Runnable tag = (Runnable) pager.getTag(R.id.tag_obj);
            if(tag != null) {
                pager.setTag(R.id.tag_obj, null);
                Handler handler = (Handler) pager.getTag(R.id.extra_tag);
                if(handler != null) {
                    handler.removeCallbacks(tag);
                }
            }

            // Removing the listener and clearing its tag lets a later non-null bind install a
            // fresh one.
            ViewPager.OnPageChangeListener callback = (ViewPager.OnPageChangeListener) pager.getTag(R.id.tag_callback);
            if(callback != null) {
                pager.removeOnPageChangeListener(callback);
                pager.setTag(R.id.tag_callback, null);
            }
        }
    }

    @BindingAdapter({"android:button"})
    public static void setCheckboxButton(AppCompatCheckBox checkBox, Drawable drawable) {
        checkBox.setButtonDrawable(drawable);
    }

    @BindingAdapter({"android:layout_gravity"})
    public static void setLayoutGravity(View view, int layout_gravity) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Only LinearLayout params are handled, and other layout params ignore the value;
        // setLayoutParams requests a new layout with the changed gravity.
        if (layoutParams instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) layoutParams).gravity = layout_gravity;
            view.setLayoutParams(view.getLayoutParams());
        }
    }

    @BindingAdapter("movementMethod")
    public static void setMovementMethod(TextView view, MovementMethod movementMethod) {
        view.setMovementMethod(movementMethod);
    }

    @BindingAdapter("android:src")
    public static void setSrc(ImageView imageView, int resid) {
        // resid is a drawable resource id, not a Drawable.
        imageView.setImageResource(resid);
    }

    @BindingAdapter("bitmap")
    public static void setBitmap(ImageView imageView, Bitmap bitmap) {
        // A null or recycled bitmap leaves the current image in place.
        if (bitmap != null && !bitmap.isRecycled()) {
            imageView.setImageBitmap(bitmap);
        }
    }

    @BindingAdapter(value = "tabChangedListener")
    public static void tabChangedListener(TabLayout tabLayout, TabLayout.OnTabSelectedListener onTabSelectedListener) {
        // Adds rather than replaces, so each bind registers one more listener alongside the
        // earlier ones.
        tabLayout.addOnTabSelectedListener(onTabSelectedListener);
    }

    @BindingAdapter("editSelection")
    public static void editSelection(EditText editText, int selection) {
        // setSelection throws when the index lies outside the text; the exception is printed and
        // the cursor stays where it was.
        try {
            editText.setSelection(selection);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @BindingAdapter("android:onCheckedChanged")
    public static void onCheckedChanged(ChipGroup chipGroup, ChipGroup.OnCheckedChangeListener checkedChangedListener) {
        chipGroup.setOnCheckedChangeListener(checkedChangedListener);
    }

    @BindingAdapter("voiceAnim")
    public static void setVoiceAnimation(View view, Drawable background) {
        if (view != null) {
            view.setBackground(background);
            // An AnimationDrawable background starts playing at once; other drawables are only
            // shown.
            if (background instanceof AnimationDrawable) {
                ((AnimationDrawable) background).start();
            }

        }
    }
}
