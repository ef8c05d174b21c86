/*
 * Data binding adapters for the chat screens. bindChips fills a ChipGroup from a list, either
 * rebuilding every chip or applying one change reported by a LiveDataHolder.ListChangedAction.
 * createOrUpdateChipItem inflates or refreshes a single chip and styles it further when the item
 * is a SimpleChipData. The other adapters pass attribute values on to custom views, Glide loading
 * helpers or LiveGroupPhotoAsyncTask.
 */
package com.syrorix.edu.im;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.BindingAdapter;

import cn.com.syrorix.edu.repository2.entity.DiscussProfile;
import cn.com.syrorix.edu.repository2.entity.UserProfile;

import com.cpiz.android.bubbleview.BubbleFrameLayout;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.syrorix.databindingtools.LiveDataHolder;
import com.syrorix.edu.base.GlideBindAdapter;
import com.syrorix.edu.base.glide.IGlideOptions;
import com.syrorix.edu.im.model.SimpleChipData;
import com.syrorix.edu.im.task.LiveGroupPhotoAsyncTask;
import com.syrorix.edu.im.ui.view.LoadingImageView;
import com.syrorix.edu.im.ui.view.LoadingView;
import com.syrorix.edu.im.util.Typefaces;

import java.util.List;

public class BindAdapterConstants {

    /**
     * Every attribute is optional. With no listChangedAction the group is rebuilt from list;
     * otherwise list must already hold the changed items at the reported positions, and the group
     * must match the list as it was before the change.
     */
    @BindingAdapter(requireAll = false, value = {"bindChips", "checkedPosition", "chipItemResId", "chipSmall", "chipBackgroundColorResId", "listChangedAction"})
    public static void bindChips(final ChipGroup chipGroup, List<?> list, Integer checkedPosition, int chipItemResId, boolean chipSmall, int chipBackgroundColorResId, LiveDataHolder.ListChangedAction listChangedAction) {
        // A missing checkedPosition becomes -1, which the range check at the end skips, so the
        // current selection is left untouched.
        if (checkedPosition == null) {
            checkedPosition = -1;
        }
        if (listChangedAction == null) {
            chipGroup.removeAllViews();
            if (list != null) {
                for (Object o : list) {
                    chipGroup.addView(createOrUpdateChipItem(chipGroup, null, o, chipItemResId, chipBackgroundColorResId, chipSmall));
                }
            }
        } else {
            switch (listChangedAction.type) {
                case CHANGE:
                    // Reuses the existing chips at the changed positions and rewrites only their
                    // content.
                    for (int i = listChangedAction.positionStart; i < listChangedAction.positionStart + listChangedAction.itemCount; i++) {
                        Chip chip = (Chip) chipGroup.getChildAt(i);
                        createOrUpdateChipItem(chipGroup, chip, list.get(i), chipItemResId, chipBackgroundColorResId, chipSmall);
                    }
                    break;
                case INSERT:
                    // Inserting at index i in ascending order places the new chips next to each
                    // other, starting at positionStart.
                    for (int i = listChangedAction.positionStart; i < listChangedAction.positionStart + listChangedAction.itemCount; i++) {
                        chipGroup.addView(createOrUpdateChipItem(chipGroup, null, list.get(i), chipItemResId, chipBackgroundColorResId, chipSmall), i);
                    }

                    break;
                case MOVE:
                    // MOVE swaps the two chips rather than shifting the ones between them. For
                    // [A,B,C,D,E] with positions 1 and 3, B and D are removed leaving [A,C,E], D
                    // goes in at 1 and B at 3, giving [A,D,C,B,E]; either order of the two
                    // positions gives the same result.
                    View vStart = chipGroup.getChildAt(listChangedAction.positionStart);
                    View vEnd = chipGroup.getChildAt(listChangedAction.positionEnd);
                    if (vStart != vEnd) {
                        chipGroup.removeView(vStart);
                        chipGroup.removeView(vEnd);
                        int first = Math.min(listChangedAction.positionStart, listChangedAction.positionEnd);
                        int last = Math.max(listChangedAction.positionStart, listChangedAction.positionEnd);
                        chipGroup.addView(first == listChangedAction.positionStart ? vEnd : vStart, first);
                        chipGroup.addView(first == listChangedAction.positionStart ? vStart : vEnd, last);
                    }
                    break;
                case REMOVE:
                    chipGroup.removeViews(listChangedAction.positionStart, listChangedAction.itemCount);
                    break;
            }
        }
        // The selection is applied after both the full and the incremental path, and only when
        // that position exists in the group.
        if (checkedPosition >= 0 && checkedPosition < chipGroup.getChildCount()) {
            chipGroup.check(chipGroup.getChildAt(checkedPosition).getId());
        }
    }

    /**
     * Pass null to inflate a new chip from chipItemResId, or from the default choice-chip layout
     * when that id is 0 or less; a chip that is passed in is updated and returned. Items must be
     * non-null, since the label comes from their toString, and the item itself is stored as the
     * chip's tag_obj tag.
     */
    public static Chip createOrUpdateChipItem(final ChipGroup chipGroup, Chip chip, Object o, int chipItemResId, int chipBackgroundColorResId, boolean chipSmall) {
        if (chip == null) {
            chip = (Chip) LayoutInflater.from(chipGroup.getContext()).inflate(chipItemResId > 0 ? chipItemResId : R.layout.layout_choice_chip, chipGroup, false);
        }
        chip.setText(o.toString());
        chip.setTag(R.id.tag_obj, o);
        if (chipSmall) {
            chip.setChipMinHeightResource(R.dimen.big_padding);
            chip.setChipStartPaddingResource(R.dimen.small_padding);
            chip.setChipEndPaddingResource(R.dimen.small_padding);
            chip.setCloseIconEndPadding(0);
            chip.setIconStartPadding(0);
        }
        // A resource id of 0 or less keeps the layout's own background color.
        if (chipBackgroundColorResId > 0) {
            chip.setChipBackgroundColorResource(chipBackgroundColorResId);
        }
        if (o instanceof SimpleChipData) {
            SimpleChipData simpleChipData = (SimpleChipData) o;
            Drawable icon = simpleChipData.getIcon();
            // The same size resource is applied to the chip icon and, when it is shown, to the
            // close icon.
            int iconSizeResId = simpleChipData.getIconSizeResId();
            if (icon != null) {
                chip.setChipIcon(icon);
                if (iconSizeResId > 0) {
                    chip.setChipIconSizeResource(iconSizeResId);
                }
            }
            // Close icon settings are applied only when the item asks for the close icon, and a
            // custom tint is used only together with a custom close icon.
            if (simpleChipData.isCloseIconVisible()) {
                chip.setCloseIconVisible(true);
                chip.setOnCloseIconClickListener(simpleChipData.getCloseIconClickListener());
                if (iconSizeResId > 0) {
                    chip.setCloseIconSizeResource(iconSizeResId);
                }

                Drawable closeIcon = simpleChipData.getCloseIcon();
                if (closeIcon != null) {
                    chip.setCloseIcon(closeIcon);
                    int closeIconTintResId = simpleChipData.getCloseIconTintResId();
                    if (closeIconTintResId > 0) {
                        chip.setCloseIconTintResource(closeIconTintResId);
                    }
                }
            }
        }
        return chip;
    }


    @BindingAdapter("emojiEnable")
    public static void setEmojiEnable(TextView textView, boolean enable) {
        // Passing false does nothing, so it does not undo an earlier enable on the same view.
        if (enable) {
            Typefaces.setEmojiEnable(textView);
        }
    }

    @BindingAdapter("loadingSrc")
    public static void loadingSrc(LoadingImageView loadingImageView, int srcResId) {
        // When no drawable comes back, the view keeps the one it already has.
        Drawable drawable = ContextCompat.getDrawable(loadingImageView.getContext(), srcResId);
        if (drawable != null) {
            loadingImageView.setDrawable(drawable);
        }
    }

    /**
     * Two overloads share the progress attribute, and data binding picks one by the view's type.
     */
    @BindingAdapter("progress")
    public static void setLoadingViewProgress(LoadingImageView loadingView, int percent) {
        loadingView.setProgress(percent);
    }

    @BindingAdapter("progress")
    public static void setLoadingViewProgress(LoadingView loadingView, int percent) {
        loadingView.setProgress(percent);
    }

    /**
     * Because requireAll is false, a color left out of the layout is passed as 0, which is fully
     * transparent.
     */
    @BindingAdapter(requireAll = false, value = {"bb_fillColor", "bb_borderColor"})
    public static void setBubbleParams(BubbleFrameLayout bubbleFrameLayout, int fillColor, int borderColor) {
        bubbleFrameLayout.setFillColor(fillColor);
        bubbleFrameLayout.setBorderColor(borderColor);
    }

    @BindingAdapter("avatarDiscuss")
    public static void loadDiscussImage(ImageView imageView, DiscussProfile discussProfile) {
        LiveGroupPhotoAsyncTask.updateTask(discussProfile, imageView);
    }

    @BindingAdapter(requireAll = false, value = {"avatarObject", "avatarType", "avatarRound"})
    public static void loadDiscussImage(ImageView imageView, Object avatarObject, String avatarType, boolean round) {
        // The discuss tag is cleared on every bind before a loader is chosen. No type loads
        // avatarObject as a center-cropped image with the avatar corner radius, "discuss" loads a
        // group photo, and any other type loads a user avatar using round; an object of the wrong
        // class is passed on as null.
        imageView.setTag(com.syrorix.edu.base.R.id.tag_discuss, null);
        if (avatarType == null) {
            GlideBindAdapter.loadImage(imageView, avatarObject, new IGlideOptions().centerCrop(true).radius(imageView.getResources().getDimensionPixelOffset(com.syrorix.edu.base.R.dimen.avatar_radius)));
        } else if (TextUtils.equals("discuss", avatarType)) {
            loadDiscussImage(imageView, avatarObject instanceof DiscussProfile ? (DiscussProfile) avatarObject : null);
        } else {
            GlideBindAdapter.loadAvatarImageByProfile(imageView, avatarObject instanceof UserProfile ? (UserProfile) avatarObject : null, round);
        }
    }
}
