/*
 * Data binding adapters that push values from layout expressions into Android views: bubble
 * colors, emoji, progress, pagers, text switchers, tabs, chip groups, Glide image and avatar
 * loads, layout sizes and a rotate animation. Auto-paging keeps its state in view tags: a
 * PagerRepeatTask under tag_obj, a Handler under extra_tag and a page-change listener under
 * tag_callback, and the listener reschedules the task after every selected page. Most image
 * adapters build an ImageRequestOptions and finish in loadImage, which skips destroyed activities.
 * For views with adjustViewBounds, setImageUrl first measures an image through ImageUrlTarget,
 * caches the computed thumbnail size in imageSizes and then reloads at that size.
 */
package unnamed;

import com.syrorix.commontools.helper.MovablePictureHelper;
import com.syrorix.commontools.ui.swipe.ItemTouchHelperAdapter;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.text.method.MovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.BindingAdapter;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.com.syrorix.edu.repository2.entity.DiscussProfile;
import cn.com.syrorix.edu.repository2.entity.UserProfile;

import com.cpiz.android.bubbleview.BubbleFrameLayout;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.tabs.TabLayout;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.syrorix.databindingtools.LiveDataHolder;
import com.syrorix.commontools.ui.CirclePageIndicator;
import com.syrorix.commontools.ui.ViewPagerAdapter;
import com.syrorix.edu.im.R;
import com.syrorix.edu.im.model.SimpleChipData;
import com.syrorix.edu.im.ui.view.LoadingImageView;
import com.syrorix.edu.im.ui.view.LoadingView;
import com.syrorix.im.chat.LTChatType;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ViewBindingAdapters {

    /**
     * Process-wide cache from image URL to the int[3] from computeThumbnailSize. ImageUrlTarget
     * fills it after a measuring load, and setImageUrl reads it so later binds of the same URL
     * skip measuring. Nothing here removes entries.
     */
    public static final Map<String, int[]> imageSizes = new HashMap<>();

    /**
     * Runnable that schedulePagerRepeat posts to advance a pager by one page. It holds the pager
     * through a WeakReference, so a pending post does not keep a discarded view reachable.
     */
    public static class PagerRepeatTask implements Runnable {
        public final WeakReference<ViewPager> pagerRef;
        public final MutableLiveData<Integer> liveData;

        public PagerRepeatTask(ViewPager viewPager, MutableLiveData<Integer> value) {
            this.pagerRef = new WeakReference<>(viewPager);
            this.liveData = value;
        }

        @Override
        public void run() {
            // A collected pager ends the chain, because nothing posts the task again.
            ViewPager viewPager = pagerRef.get();
            if (viewPager != null) {
                Context context = viewPager.getContext();
                // When the host activity is already destroyed, the task returns without advancing.
                // No further post happens, so paging stops for good.
                if (context instanceof FragmentActivity) {
                    FragmentActivity fragmentActivity = (FragmentActivity) context;
                    if (fragmentActivity.isDestroyed()) {
                        return;
                    }
                }
                // Rebinding with non-null data moves the pager one page. The listener installed
                // there then reschedules the next run from onPageSelected.
                bindPagerRepeat(viewPager, liveData);
            }
        }
    }

    /**
     * With requireAll false, a color that is not given in the layout arrives as 0 and is still
     * applied.
     */
    @BindingAdapter(value = {"bb_fillColor", "bb_borderColor"}, requireAll = false)
    public static void setBubbleColors(BubbleFrameLayout bubbleFrameLayout, int fillColor, int borderColor) {
        bubbleFrameLayout.setFillColor(fillColor);
        bubbleFrameLayout.setBorderColor(borderColor);
    }

    @BindingAdapter("emojiEnable")
    public static void setEmojiEnabled(TextView textView, boolean enabled) {
        // This adapter only turns emoji on. Binding false later leaves an earlier enable in place.
        if (enabled) {
            EmojiHelper.enableEmoji(textView);
        }
    }

    /**
     * Both progress adapters share one attribute name, and data binding picks between them by the
     * view's class.
     */
    @BindingAdapter("progress")
    public static void setLoadingImageProgress(LoadingImageView loadingImageView, int progress) {
        loadingImageView.setProgress(progress);
    }

    @BindingAdapter("progress")
    public static void setLoadingViewProgress(LoadingView loadingImageView, int progress) {
        loadingImageView.setProgress(progress);
    }

    @BindingAdapter("movementMethod")
    public static void setMovementMethod(TextView textView, MovementMethod movementMethod) {
        textView.setMovementMethod(movementMethod);
    }

    // Moves the pager to the next page and keeps paging every few seconds; a null value stops it.
    @BindingAdapter("pagerRepeat")
    public static void bindPagerRepeat(ViewPager viewPager, MutableLiveData<Integer> data) {
        // A null value tears down auto-paging: it removes the pending task and its tag, then the
        // page listener and its tag. The Handler stays in extra_tag for reuse.
        if (data == null) {
            Runnable runnable = (Runnable) viewPager.getTag(R.id.tag_obj);
            if (runnable != null) {
                viewPager.setTag(R.id.tag_obj, null);
                Handler handler = (Handler) viewPager.getTag(R.id.extra_tag);
                if (handler != null) {
                    handler.removeCallbacks(runnable);
                }
            }
            ViewPager.OnPageChangeListener pageChangeListener = (ViewPager.OnPageChangeListener) viewPager.getTag(R.id.tag_callback);
            if (pageChangeListener != null) {
                viewPager.removeOnPageChangeListener(pageChangeListener);
                viewPager.setTag(R.id.tag_callback, null);
            }
        } else {
            // Advances with wrap-around. For example, with 3 pages and current item 2, pos becomes
            // 3, which is at least count, so it goes back to 0.
            int pos = viewPager.getCurrentItem();
            PagerAdapter adapter = viewPager.getAdapter();
            if (adapter != null) {
                int count = adapter.getCount();
                pos += 1;
                if (pos >= count) {
                    pos = 0;
                }
                viewPager.setCurrentItem(pos, true);
                // On the first bind the page listener is not there yet to schedule the next run.
                if (viewPager.getTag(R.id.tag_callback) == null) {
                    schedulePagerRepeat(viewPager, data);
                }
            } else {
                // No adapter yet, so paging waits for one. When an adapter is set, the value is
                // reset to 0, and the timer starts only if the new adapter has at least one page.
                viewPager.addOnAdapterChangeListener((viewPager1, oldAdapter, newAdapter) -> {
                    data.setValue(0);
                    if (newAdapter != null && newAdapter.getCount() > 0) {
                        schedulePagerRepeat(viewPager, data);
                    }
                });
            }
            // The listener is created once per pager and found again through tag_callback on later
            // binds.
            ViewPager.OnPageChangeListener pageChangeListener = (ViewPager.OnPageChangeListener) viewPager.getTag(R.id.tag_callback);
            if (pageChangeListener == null) {
                pageChangeListener = new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Publishes the selected index, then pushes the next auto page 5 seconds
                        // out. A manual swipe therefore also delays the next automatic move.
                        data.setValue(position);
                        restartPagerRepeat(viewPager, data);
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                };
                // This removes every page-change listener on this pager, including any added
                // elsewhere, before adding this one.
                viewPager.clearOnPageChangeListeners();
                viewPager.addOnPageChangeListener(pageChangeListener);
                viewPager.setTag(R.id.tag_callback, pageChangeListener);
            }
        }
    }

    /**
     * Takes a raw MutableLiveData and passes it on unchanged to the typed scheduler.
     */
    public static void restartPagerRepeat(ViewPager viewPager, MutableLiveData data) {
        schedulePagerRepeat(viewPager, data);
    }

    /**
     * Keeps one task and one Handler per pager in view tags. Removing the callback before posting
     * leaves at most one run pending, so repeated calls move the deadline to 5000 ms after the
     * last call instead of stacking runs. The task keeps the LiveData from its first creation,
     * because later calls reuse it.
     */
    public static void schedulePagerRepeat(ViewPager viewPager, MutableLiveData<Integer> data) {
        Runnable runnable = (Runnable) viewPager.getTag(R.id.tag_obj);
        if (runnable == null) {
            runnable = new PagerRepeatTask(viewPager, data);
            viewPager.setTag(R.id.tag_obj, runnable);
        }
        Handler handler = (Handler) viewPager.getTag(R.id.extra_tag);
        if (handler == null) {
            // The no-argument Handler binds to the calling thread's Looper, so the first call must
            // come from a Looper thread, as binding calls on the main thread do.
            handler = new Handler();
            viewPager.setTag(R.id.extra_tag, handler);
        }
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 5000);
    }

    /**
     * A null items array leaves any current adapter in place. The indicator is linked only after
     * the new adapter is set.
     */
    @BindingAdapter(value = {"pagerAdapter", "bindIndicator"}, requireAll = false)
    public static void bindPagerAdapter(ViewPager viewPager, View[] items, CirclePageIndicator circlePageIndicator) {
        if (items != null) {
            viewPager.setAdapter(new ViewPagerAdapter(items));
            if (circlePageIndicator != null) {
                circlePageIndicator.setViewPager(viewPager);
            }
        }
    }

    /**
     * All three attributes are required. Each bind with a non-null TextView builds a new helper
     * and attaches it to the RecyclerView.
     */
    @BindingAdapter({"picturesMovable", "itemPadding", "itemTouchHelperAdapter"})
    public static void bindPicturesMovable(RecyclerView recyclerView, TextView textView, int padding, ItemTouchHelperAdapter itemTouchAdapter) {
        if (textView != null) {
            MovablePictureHelper helper = new MovablePictureHelper(padding, textView);
            helper.attachRecyclerView(recyclerView, itemTouchAdapter);
        }
    }

    /**
     * Lets android:src take an int resource id from an expression and apply it through
     * setImageResource.
     */
    @BindingAdapter("android:src")
    public static void setImageSource(ImageView imageView, int src) {
        imageView.setImageResource(src);
    }

    @BindingAdapter("switcherDisplay")
    public static void setSwitcherDisplayedChild(ViewSwitcher viewSwitcher, int child) {
        viewSwitcher.setDisplayedChild(child);
    }

    @BindingAdapter(value = {"switcherFactory", "switcherText"}, requireAll = false)
    public static void bindSwitcherText(TextSwitcher textSwitcher, ViewSwitcher.ViewFactory viewFactory, String text) {
        // setFactory creates the switcher's child views, so it runs only once per view. The
        // Boolean in tag_obj records that this has been done.
        if (viewFactory != null && textSwitcher.getTag(R.id.tag_obj) == null) {
            textSwitcher.setFactory(viewFactory);
            textSwitcher.setTag(R.id.tag_obj, true);
        }
        if (textSwitcher != null) {
            View nextView = textSwitcher.getNextView();
            // getNextView stays null until a factory has created children, so text bound before
            // then is dropped.
            if (nextView != null) {
                textSwitcher.setText(text);
            }
        }
    }

    @BindingAdapter("voiceAnim")
    public static void setVoiceAnimation(View view, Drawable drawable) {
        if (view != null) {
            view.setBackground(drawable);
            // Only an AnimationDrawable is started. Any other drawable is just set as the
            // background.
            if (drawable instanceof AnimationDrawable) {
                ((AnimationDrawable) drawable).start();
            }
        }
    }

    @BindingAdapter("tabChangedListener")
    public static void setTabChangedListener(TabLayout tabLayout, TabLayout.OnTabSelectedListener listener) {
        // Adds rather than replaces, so a listener from an earlier bind stays registered.
        tabLayout.addOnTabSelectedListener(listener);
    }

    @BindingAdapter("tabItemTexts")
    public static void setTabItemTexts(TabLayout tabLayout, String[] texts) {
        // Texts are matched to existing tabs by index. Extra texts are ignored, and tabs past the
        // array keep their current text.
        if (texts != null) {
            for (int i = 0; i < texts.length; i++) {
                TabLayout.Tab tab = tabLayout.getTabAt(i);
                if (tab != null) {
                    tab.setText(texts[i]);
                }
            }
        }
    }

    /**
     * Either rebuilds all chips or applies one list edit in place, then checks the chip at
     * checkedPosition. For the incremental path, the list must already hold its new contents,
     * because inserted and changed items are read from it by index.
     */
    @BindingAdapter(value = {"bindChips", "checkedPosition", "chipItemResId", "chipSmall", "chipBackgroundColorResId", "listChangedAction"}, requireAll = false)
    public static void bindChips(ChipGroup chipGroup, List<?> list, Integer checkedPosition,
                                       int chipItemResId, boolean chipSmall,
                                       int chipBackgroundColorResId,
                                       LiveDataHolder.ListChangedAction changeSet) {
        // A null position becomes -1, which skips the check at the end.
        int pos = (checkedPosition == null) ? -1 : checkedPosition;
        if (changeSet == null) {
            // With no change description, every chip is discarded and rebuilt from the list. A
            // null list leaves the group empty.
            chipGroup.removeAllViews();
            if (list != null) {
                for (Object o : list) {
                    Chip chip = bindChip(chipGroup, null, o, chipItemResId, chipBackgroundColorResId, chipSmall);
                    chipGroup.addView(chip);
                }
            }
        } else {
            switch (changeSet.type) {
                case REMOVE:
                    chipGroup.removeViews(changeSet.positionStart, changeSet.itemCount);
                    break;
                case INSERT:
                    // Inserts new chips at their list indices. For example, positionStart 2 and
                    // itemCount 2 create chips for list items 2 and 3 and place them at children 2
                    // and 3.
                    for (int index = changeSet.positionStart, count = index + changeSet.itemCount; index < count; ++index) {
                        Chip chip = bindChip(chipGroup, null, list.get(index), chipItemResId, chipBackgroundColorResId, chipSmall);
                        chipGroup.addView(chip, index);
                    }
                    break;
                case CHANGE:
                    // Rebinds the existing chip views in place, assuming the children are Chips at
                    // the same indices.
                    for (int index = changeSet.positionStart, count = index + changeSet.itemCount; index < count; ++index) {
                        Chip chip = (Chip) chipGroup.getChildAt(index);
                        final Object item = list.get(index);
                        bindChip(chipGroup, chip, item, chipItemResId, chipBackgroundColorResId, chipSmall);
                    }
                    break;
                case MOVE:
                    // Swaps the two chips at positionStart and positionEnd. With children A B C D
                    // E and positions 1 and 3, B and D are removed to leave A C E. D is added at
                    // 1, giving A D C E, then B at 3, giving A D C B E. Reversed positions give
                    // the same result, and equal positions do nothing.
                    View olderRemains = chipGroup.getChildAt(changeSet.positionStart);
                    View newerRemains = chipGroup.getChildAt(changeSet.positionEnd);
                    if (olderRemains != newerRemains) {
                        chipGroup.removeView(olderRemains);
                        chipGroup.removeView(newerRemains);
                        int first = Math.min(changeSet.positionStart, changeSet.positionEnd);
                        int last = Math.max(changeSet.positionStart, changeSet.positionEnd);
                        chipGroup.addView(first == changeSet.positionStart ? newerRemains : olderRemains, first);
                        chipGroup.addView(first == changeSet.positionStart ? olderRemains : newerRemains, last);
                    }
                    break;
            }
        }
        // The check runs after any rebuild or edit. An out-of-range position is ignored.
        if (pos >= 0 && pos < chipGroup.getChildCount()) {
            chipGroup.check(chipGroup.getChildAt(pos).getId());
        }
    }

    /**
     * Builds a new chip when chip is null, otherwise updates the given one. A chipItemResId of 0
     * or less falls back to layout_choice_chip, whose root must be a Chip for the cast to work.
     * The item itself is stored in tag_obj so listeners can read it back.
     */
    public static Chip bindChip(ChipGroup chipGroup, Chip chip, Object o, int chipItemResId, int chipBackgroundColorResId, boolean chipSmall) {
        if (chip == null) {
            if (chipItemResId <= 0) {
                chipItemResId = R.layout.layout_choice_chip;
            }
            chip = (Chip) LayoutInflater.from(chipGroup.getContext()).inflate(chipItemResId, chipGroup, false);
        }
        chip.setText(o.toString());
        chip.setTag(R.id.tag_obj, o);
        // The small style shrinks the height and side paddings and removes the icon paddings.
        if (chipSmall) {
            chip.setChipMinHeightResource(R.dimen.big_padding);
            chip.setChipStartPaddingResource(R.dimen.small_padding);
            chip.setChipEndPaddingResource(R.dimen.small_padding);
            chip.setCloseIconEndPadding(0.0F);
            chip.setIconStartPadding(0.0F);
        }
        if (chipBackgroundColorResId > 0) {
            chip.setChipBackgroundColorResource(chipBackgroundColorResId);
        }
        // Only SimpleChipData items get icons. One size resource is shared by the chip icon and
        // the close icon.
        if (o instanceof SimpleChipData) {
            SimpleChipData chipItem = (SimpleChipData) o;
            Drawable icon = chipItem.getIcon();
            int iconSizeResId = chipItem.getIconSizeResId();
            if (icon != null) {
                chip.setChipIcon(icon);
                if (iconSizeResId > 0) {
                    chip.setChipIconSizeResource(iconSizeResId);
                }
            }
            if (chipItem.isCloseIconVisible()) {
                chip.setCloseIconVisible(true);
                chip.setOnCloseIconClickListener(chipItem.getCloseIconClickListener());
                if (iconSizeResId > 0) {
                    chip.setCloseIconSizeResource(iconSizeResId);
                }
                Drawable closeIcon = chipItem.getCloseIcon();
                if (closeIcon != null) {
                    chip.setCloseIcon(closeIcon);
                    // The tint is applied only when a custom close icon is supplied.
                    int tintResId = chipItem.getCloseIconTintResId();
                    if (tintResId > 0) {
                        chip.setCloseIconTintResource(tintResId);
                    }
                }
            }
        }
        return chip;
    }

    // Fits an image size into the thumbnail bounds; the third element is -1 or 1 when a tall or
    // wide image was cut to a 3:1 ratio, otherwise 0.
    public static int[] computeThumbnailSize(int width, int height) {
        // The limits are converted from dp on every call, through the application context. The
        // ratio tests use integer division. For example, 1000x300 gives 3, which is not above 3,
        // so the image is not cut. 1200x300 gives 4, so the width becomes 900.
        int gif;
        Application application = AppManager.INSTANCE.getApplication();
        final int MIN_THUMBNAIL_SIZE = ContextUtils.dpToPx(application, 30.0F);
        final int MAX_THUMBNAIL_WIDTH = ContextUtils.dpToPx(application, 160.0F);
        final int MAX_THUMBNAIL_HEIGHT = ContextUtils.dpToPx(application, 120.0F);
        if (height > width) {
            if (height / width > 3) {
                height = width * 3;
                gif = -1;
            } else {
                gif = 0;
            }
            // Worked at density 1, where the limits are 30, 160 and 120: 100x500 is cut to 100x300
            // with flag -1, then scaled to height 120, giving width 100*120/300 = 40, so the
            // result is {40, 120, -1}.
            if (height > MAX_THUMBNAIL_HEIGHT) {
                width = width * MAX_THUMBNAIL_HEIGHT / height;
                height = MAX_THUMBNAIL_HEIGHT;
            } else if (width < MIN_THUMBNAIL_SIZE) {
                height = height * MIN_THUMBNAIL_SIZE / width;
                width = MIN_THUMBNAIL_SIZE;
            }
        } else if (height < width) {
            if (width / height > 3) {
                width = height * 3;
                gif = 1;
            } else {
                gif = 0;
            }
            // Worked at density 1: 1200x300 is cut to 900x300 with flag 1, then scaled to width
            // 160, giving height 300*160/900 = 53, so the result is {160, 53, 1}.
            if (width > MAX_THUMBNAIL_WIDTH) {
                height = height * MAX_THUMBNAIL_WIDTH / width;
                width = MAX_THUMBNAIL_WIDTH;
            } else if (height < MIN_THUMBNAIL_SIZE) {
                width = width * MIN_THUMBNAIL_SIZE / height;
                height = MIN_THUMBNAIL_SIZE;
            }
        } else {
            // Square images stay square. At density 1, 50x50 stays 50x50, 20x20 grows to the 30
            // minimum, and 500x500 shrinks to the smaller of the two maxima, 120x120.
            if (height <= MAX_THUMBNAIL_HEIGHT && width <= MAX_THUMBNAIL_WIDTH) {
                if (height < MIN_THUMBNAIL_SIZE || width < MIN_THUMBNAIL_SIZE) {
                    width = Math.max(MIN_THUMBNAIL_SIZE, MIN_THUMBNAIL_SIZE);
                } else {
                    width = height;
                }
            } else {
                width = Math.min(MAX_THUMBNAIL_HEIGHT, MAX_THUMBNAIL_WIDTH);
            }
            gif = 0;
            height = width;
        }
        return new int[]{width, height, gif};
    }

    @BindingAdapter("avatarUrlAndVisibility")
    public static void setAvatarUrlAndVisibility(ImageView avatarView, String userId) {
        boolean empty = TextUtils.isEmpty(userId);
        // INVISIBLE keeps the avatar's layout space when there is no id. A non-empty id is passed
        // on as the image model with rounded corners.
        avatarView.setVisibility(empty ? View.INVISIBLE : View.VISIBLE);
        if (!empty) {
            setAvatarUrl(avatarView, userId, false);
        }
    }

    @BindingAdapter(value = {"avatarChildUrl", "avatarRound"}, requireAll = false)
    public static void setAvatarChildUrl(ImageView imageView, String avatarUrl, boolean round) {
        ImageRequestOptions options = new ImageRequestOptions();
        options.setCenterCrop(true);
        // Round mode uses a circle crop and the round placeholder. Otherwise corners are rounded
        // by the avatar_radius dimension.
        if (round) {
            options.setPlaceholder(R.drawable.person_child_round);
            options.setCircleCrop();
        } else {
            options.setPlaceholder(R.drawable.person_child);
            options.setRadius(imageView.getResources().getDimensionPixelOffset(R.dimen.avatar_radius));
        }
        loadImage(imageView, avatarUrl, options);
    }

    @BindingAdapter("avatarProfile")
    public static void setAvatarProfile(ImageView avatarView, UserProfile profile) {
        // The placeholder comes from the profile even when the profile is null. A null profile
        // also yields a null model for the load.
        int placeholderRes = ChatUtils.getUserAvatarRes(profile);
        String userId = null;
        if (profile != null) {
            userId = profile.getPhotoUrl();
        }
        ImageRequestOptions options = new ImageRequestOptions();
        options.setCenterCrop(true);
        options.setPlaceholder(placeholderRes);
        options.setRadius(avatarView.getResources().getDimensionPixelOffset(R.dimen.avatar_radius));
        loadImage(avatarView, userId, options);
    }

    @BindingAdapter(value = {"avatarUrl", "avatarRound"}, requireAll = false)
    public static void setAvatarUrl(ImageView imageView, String userId, boolean round) {
        ImageRequestOptions options = new ImageRequestOptions();
        options.setCenterCrop(true);
        if (round) {
            options.setCircleCrop();
            options.setPlaceholder(R.drawable.person_male_round);
        } else {
            options.setRadius(imageView.getResources().getDimensionPixelOffset(R.dimen.avatar_radius));
            options.setPlaceholder(R.drawable.person_male);
        }
        loadImage(imageView, userId, options);
    }

    @BindingAdapter("avatarDiscuss")
    public static void setAvatarDiscuss(ImageView avatarView, DiscussProfile profile) {
        DiscussAvatarLoader.load(profile, avatarView);
    }

    @BindingAdapter(value = {"avatarObject", "avatarType"})
    public static void setAvatarObject(ImageView avatarView, Object user, String type) {
        // tag_discuss is cleared on every bind before any branch runs.
        avatarView.setTag(R.id.tag_discuss, null);
        // A null type loads the object directly with rounded corners and no placeholder. The
        // DISCUSS type goes to the discuss loader, and any other type is treated as a user
        // profile. An object of the wrong class is passed on as null.
        if (type == null) {
            ImageRequestOptions options = new ImageRequestOptions();
            options.setCenterCrop(true);
            options.setRadius(avatarView.getResources().getDimensionPixelOffset(R.dimen.avatar_radius));
            loadImage(avatarView, user, options);
        } else if (TextUtils.equals(LTChatType.DISCUSS.toString(), type)) {
            setAvatarDiscuss(avatarView, (user instanceof DiscussProfile) ? (DiscussProfile) user : null);
        } else {
            setAvatarProfile(avatarView, (user instanceof UserProfile) ? (UserProfile) user : null);
        }
    }

    /**
     * Shared end point of most image adapters. Glide rejects loads for a destroyed activity, so
     * such loads are skipped here. A context that is not an Activity itself, such as a wrapper, is
     * not checked.
     */
    public static void loadImage(ImageView imageView, Object userId, ImageRequestOptions options) {
        if (imageView != null) {
            Context context = imageView.getContext();
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                if (activity.isDestroyed()) {
                    return;
                }
            }
            Glide.with(imageView).load(ImageRequestOptions.toModel(userId)).apply(options).into(imageView);
        }
    }

    @BindingAdapter(value = {"imageUrl", "imageRadius"}, requireAll = false)
    public static void setImageUrl(ImageView imageView, String url, int imageRadius) {
        // A null URL also clears tag_uri, so a measuring load still in flight finds no match and
        // does not reload into this view.
        if (url == null) {
            imageView.setTag(R.id.tag_uri, null);
            Glide.with(imageView).clear(imageView);
            imageView.setImageResource(imageRadius > 0 ? R.drawable.ic_avatar_loading_radius : R.drawable.ic_avatar_loading);
        } else if (imageView.getAdjustViewBounds()) {
            int[] sizes = imageSizes.get(url);
            if (sizes == null) {
                Glide.with(imageView).load(ImageRequestOptions.toModel(url)).into(new ImageUrlTarget(imageView, url, imageRadius));
            } else {
                // Marks this URL as the latest request, so an older ImageUrlTarget for a different
                // URL finds a mismatch and leaves the view alone.
                imageView.setTag(R.id.tag_uri, url);
                ImageRequestOptions options = new ImageRequestOptions();
                options.setRadius(imageRadius);
                options.setCenterCrop(true);
                options.setOverrideSize(sizes[0], sizes[1]);
                loadImage(imageView, url, options);
            }
        } else {
            // Views without adjustViewBounds get a plain load with only the corner radius and no
            // center crop.
            ImageRequestOptions options = new ImageRequestOptions();
            options.setRadius(imageRadius);
            loadImage(imageView, url, options);
        }
    }

    @BindingAdapter(value = {"imageUrlCenterCrop", "imageRadius", "imagePlaceholder"}, requireAll = false)
    public static void setImageUrlCenterCrop(ImageView imageView, String url, int imageRadius, int imagePlaceholder) {
        // A placeholder of 0 or less is replaced by a loading drawable chosen by whether a radius
        // was given. With a URL, it is used only as the error image.
        if (imagePlaceholder <= 0) {
            if (imageRadius <= 0) {
                imagePlaceholder = R.drawable.ic_avatar_loading;
            } else {
                imagePlaceholder = R.drawable.ic_avatar_loading_radius;
            }
        }
        if (url == null) {
            Glide.with(imageView).clear(imageView);
            imageView.setImageResource(imagePlaceholder);
        } else {
            ImageRequestOptions options = new ImageRequestOptions();
            options.setCenterCrop(true);
            options.setErrorPlaceholder(imagePlaceholder);
            options.setRadius(imageRadius);
            loadImage(imageView, url, options);
        }
    }

    public static void loadImageIntoTarget(int placeholderRes, Object userId, BitmapTarget target) {
        Context context = AppManager.INSTANCE.getApplication();
        ImageRequestOptions options = new ImageRequestOptions();
        options.setCenterCrop(true);
        options.setPlaceholder(placeholderRes);
        options.setRadius(context.getResources().getDimensionPixelOffset(R.dimen.avatar_radius));
        // Loads through the application context, so the request follows the application's
        // lifecycle rather than any screen's.
        Glide.with(context).load(ImageRequestOptions.toModel(userId)).apply(options).into(target);
    }

    @BindingAdapter("videoUrlCenterCrop")
    public static void setVideoUrlCenterCrop(ImageView imageView, String url) {
        // The same default drawable serves for a null URL, while loading and on error.
        if (url == null) {
            Glide.with(imageView).clear(imageView);
            imageView.setImageResource(R.drawable.img_video_default);
        } else {
            ImageRequestOptions options = new ImageRequestOptions();
            options.setErrorPlaceholder(R.drawable.img_video_default);
            options.setPlaceholder(R.drawable.img_video_default);
            options.setCenterCrop(true);
            loadImage(imageView, url, options);
        }
    }

    @BindingAdapter("loadingSrc")
    public static void setLoadingSrc(LoadingImageView imageView, int srcRes) {
        Drawable drawable = ContextCompat.getDrawable(imageView.getContext(), srcRes);
        // A resource that resolves to no drawable leaves the current drawable unchanged.
        if (drawable != null) {
            imageView.setDrawable(drawable);
        }
    }

    @BindingAdapter("android:onCheckedChanged")
    public static void setOnCheckedChanged(ChipGroup chipGroup, ChipGroup.OnCheckedChangeListener onCheckedChangeListener) {
        // A setter, so it replaces any listener set before.
        chipGroup.setOnCheckedChangeListener(onCheckedChangeListener);
    }

    /**
     * Raw-typed access to the same imageSizes map, used by ImageUrlTarget.
     */
    public static Map getImageSizes() {
        return imageSizes;
    }

    /**
     * Target that forwards only bitmap-backed results to onBitmapReady. Other drawable types, such
     * as animated ones, produce no callback.
     */
    public static abstract class BitmapTarget extends CustomTarget<Drawable> {
        @Override
        public void onLoadCleared(@Nullable Drawable placeholder) {

        }

        @Override
        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
            if (resource instanceof BitmapDrawable) {
                Bitmap bitmap = ((BitmapDrawable) resource).getBitmap();
                onBitmapReady(bitmap);
            }
        }

        public abstract void onBitmapReady(@NonNull Bitmap bitmap);
    }

    /**
     * Target for the measuring load in setImageUrl. It never shows the measured drawable itself.
     * It caches the thumbnail size and then starts a second, sized load into the view.
     */
    public static class ImageUrlTarget extends CustomTarget<Drawable> {

        public final ImageView imageView;
        public final String imageUrl;
        public final int imageRadius;

        public ImageUrlTarget(ImageView imageView, String imageUrl, int imageRadius) {
            this.imageView = imageView;
            this.imageUrl = imageUrl;
            this.imageRadius = imageRadius;
            // Tags the view with this URL as soon as the request is made, marking it as the latest
            // request for the view.
            imageView.setTag(R.id.tag_uri, imageUrl);
        }

        @Override
        public void onLoadCleared(@Nullable Drawable placeholder) {

        }

        @Override
        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
            int[] sizes = computeThumbnailSize(resource.getIntrinsicWidth(), resource.getIntrinsicHeight());
            // The size is cached even if the view has since moved on to another URL, so a later
            // bind of this URL skips measuring.
            getImageSizes().put(imageUrl, sizes);
            String uri = (String) imageView.getTag(R.id.tag_uri);
            // Reloads only if the view still wants this URL. This keeps a slow result from
            // overwriting a view that has since been rebound to another URL or to null.
            if (uri != null && TextUtils.equals(imageUrl, uri)) {
                ImageRequestOptions options = new ImageRequestOptions();
                options.setRadius(imageRadius);
                options.setCenterCrop(true);
                options.setOverrideSize(sizes[0], sizes[1]);
                loadImage(imageView, imageUrl, options);
            }
        }
    }

    @BindingAdapter("bitmap")
    public static void setBitmap(ImageView imageView, Bitmap bitmap) {
        // A null or recycled bitmap leaves the current image in place.
        if (bitmap != null && !bitmap.isRecycled()) {
            imageView.setImageBitmap(bitmap);
        }
    }

    @BindingAdapter("android:layout_height")
    public static void setLayoutHeight(View view, @DimenRes int height) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = view.getContext().getResources().getDimensionPixelSize(height);
        view.setLayoutParams(layoutParams);
    }

    @BindingAdapter("android:layout_width")
    public static void setLayoutWidth(View view, @DimenRes int width) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = view.getContext().getResources().getDimensionPixelSize(width);
        view.setLayoutParams(layoutParams);
    }

    @BindingAdapter("rotateAnimation")
    public static void setRotateAnimation(View view, boolean rotating) {
        applyRotateAnimation(view, rotating, false);
    }

    @BindingAdapter("rotateAnimationAndVisibility")
    public static void setRotateAnimationAndVisibility(View view, boolean rotating) {
        applyRotateAnimation(view, rotating, true);
    }

    /**
     * An attached animation that is already running is left alone, and one that has not started
     * yet is started. Stopping clears the animation. Only the visibility variant hides the view.
     */
    public static void applyRotateAnimation(View view, boolean rotating, boolean visibility) {
        if (view != null) {
            if (rotating) {
                if (visibility) {
                    view.setVisibility(View.VISIBLE);
                }
                Animation animation = view.getAnimation();
                if (animation == null) {
                    animation = AnimationUtils.loadAnimation(view.getContext(), R.anim.anim_refresh_rotate);
                    view.startAnimation(animation);
                } else if (!animation.hasStarted()) {
                    animation.start();
                }
            } else {
                view.clearAnimation();
                if (visibility) {
                    view.setVisibility(View.GONE);
                }
            }
        }
    }
}
