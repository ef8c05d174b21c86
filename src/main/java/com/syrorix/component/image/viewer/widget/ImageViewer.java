/*
 * Holds the sources, the optional per-page ViewData and the listeners, all set before show(). show
 * installs a new inner Adapter, which makes ScaleImageView pages on demand through createPage and
 * keeps the live ones in pages, so findPage maps a position to its page. The pager's page listener
 * and show() both refresh the index text and pass the current page to the page-changed listener.
 * destroyItem recycles a page's image and drops the page from pages, so only pages the pager still
 * holds can be found.
 */
package com.syrorix.component.image.viewer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.github.piasy.biv.BigImageViewer;
import com.github.piasy.biv.loader.glide.GlideImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.ImageBinder;
import unnamed.ItemLongClickListener;
import unnamed.OnPageChangedListener;
import unnamed.ViewClickListener2;
import unnamed.ViewData;

/**
 * Pages through a list of images, one zoomable ScaleImageView a page, with an optional "3/10"
 * index. The binder loads each page when it is created; show() fills the pager.
 */
public class ImageViewer extends FrameLayout {
    public final ViewPager viewPager;
    public final TextView indexView;
    /**
     * setSources copies the caller's list into this one.
     */
    public final List<String> sources = new ArrayList<>();
    /**
     * setViewData keeps the caller's list itself, so later changes to that list show through on
     * pages created afterwards.
     */
    public List<ViewData> viewData = new ArrayList<>();
    public ImageBinder<String> imageBinder;
    public ViewClickListener2 itemClickListener;
    public ItemLongClickListener itemLongClickListener;
    public OnPageChangedListener pageChangedListener;
    public boolean showIndex = true;
    public boolean dragEnabled;
    public boolean enterAnimEnabled;
    public boolean exitAnimEnabled;
    public int startPosition;
    /**
     * There is at most one page per position, because both show() and instantiateItem check
     * findPage before calling createPage.
     */
    public final List<ScaleImageView> pages = new ArrayList<>();

    public ImageViewer(Context context) {
        this(context, null);
    }

    public ImageViewer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageViewer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initImageLoader(context);
        viewPager = new ViewPager(context);
        // A unique id lets the pager save and restore its state through the view hierarchy.
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indexView = new TextView(context);
        indexView.setTextColor(0xFFFFFFFF);
        // 12 dp is truncated to pixels, for example 33 at density 2.75.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        indexView.setPadding(pad, pad, pad, pad);
        addView(indexView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        // When the user pages, the index text and the listener are updated. The listener is
        // skipped when the selected position has no live page.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndex(position);
                ScaleImageView view = findPage(position);
                if (pageChangedListener != null && view != null) {
                    pageChangedListener.onPageChanged(position, view);
                }
            }
        });
    }

    /**
     * The pages are BigImageViews, which load through BigImageViewer's loader: Glide's, set up once.
     */
    public static synchronized void initImageLoader(Context context) {
        // Asking for the loader and initializing only when it throws IllegalStateException sets up
        // Glide once per process. Because the method is synchronized, two viewers built at the
        // same time cannot both initialize.
        try {
            BigImageViewer.imageLoader();
        } catch (IllegalStateException notInitialized) {
            // The application context keeps the loader from holding on to this view's activity.
            BigImageViewer.initialize(GlideImageLoader.with(context.getApplicationContext()));
        }
    }

    public void setSources(List<String> sources) {
        this.sources.clear();
        if (sources != null) {
            this.sources.addAll(sources);
        }
    }

    public void setImageBinder(ImageBinder<String> imageBinder) {
        this.imageBinder = imageBinder;
    }

    public void setViewData(List<ViewData> viewData) {
        this.viewData = viewData == null ? new ArrayList<>() : viewData;
    }

    public void setOnItemClickListener(ViewClickListener2 listener) {
        this.itemClickListener = listener;
    }

    public void setItemLongClickListener(ItemLongClickListener listener) {
        this.itemLongClickListener = listener;
    }

    public void setOnPageChangedListener(OnPageChangedListener listener) {
        this.pageChangedListener = listener;
    }

    public void setShowIndex(boolean showIndex) {
        this.showIndex = showIndex;
        // updateIndex recomputes this visibility and also hides the index when there are no
        // sources.
        indexView.setVisibility(showIndex ? VISIBLE : GONE);
    }

    /**
     * Dragging a page down to close the viewer; the picker screens turn it off.
     */
    public void setDragEnabled(boolean dragEnabled) {
        this.dragEnabled = dragEnabled;
    }

    public void setEnterAnimEnabled(boolean enterAnimEnabled) {
        this.enterAnimEnabled = enterAnimEnabled;
    }

    public void setExitAnimEnabled(boolean exitAnimEnabled) {
        this.exitAnimEnabled = exitAnimEnabled;
    }

    public void setStartPosition(int startPosition) {
        this.startPosition = startPosition;
    }

    /**
     * Fills the pager from the sources and opens the start page; the page-changed listener hears
     * about the start page too.
     */
    public void show() {
        // Old pages are forgotten before the new adapter takes over, so findPage cannot return a
        // page from an earlier show().
        pages.clear();
        viewPager.setAdapter(new Adapter());
        // The start position is clamped to the sources. Example: startPosition 12 with 10 sources
        // opens page 9, a negative value opens 0, and no sources gives max(0, -1) = 0.
        int position = Math.max(0, Math.min(startPosition, sources.size() - 1));
        viewPager.setCurrentItem(position, false);
        // The pager creates its pages only once attached to a window; the start page is made now
        // so that getCurrentView works right after show(), and the pager takes it over.
        if (!sources.isEmpty() && findPage(position) == null) {
            createPage(position);
        }
        updateIndex(position);
        // This is posted so it runs after the pager has laid out. The current item is read again
        // at run time, in case it moved in the meantime.
        post(() -> {
            ScaleImageView view = findPage(viewPager.getCurrentItem());
            if (pageChangedListener != null && view != null) {
                pageChangedListener.onPageChanged(viewPager.getCurrentItem(), view);
            }
        });
    }

    public int getCurrentPosition() {
        return viewPager.getCurrentItem();
    }

    public void setCurrentPosition(int position) {
        viewPager.setCurrentItem(position, false);
    }

    public View getCurrentView() {
        return findPage(viewPager.getCurrentItem());
    }

    public ScaleImageView findPage(int position) {
        for (ScaleImageView page : pages) {
            // This is a linear scan, kept short because pages holds only the pages the pager keeps
            // alive.
            if (page.getPosition() == position) {
                return page;
            }
        }
        return null;
    }

    /**
     * A page for the source at position, bound by the image binder.
     */
    public ScaleImageView createPage(int position) {
        ScaleImageView page = new ScaleImageView(getContext());
        page.setPosition(position);
        // When viewData is shorter than sources, later pages get no ViewData.
        if (position < viewData.size()) {
            page.setViewData(viewData.get(position));
        }
        page.setOnViewClickListener(itemClickListener);
        page.setOnItemLongClickListener(itemLongClickListener);
        page.bindClickListeners();
        pages.add(page);
        if (imageBinder != null) {
            // position is always below sources.size(): the pager only asks for positions under
            // getCount, and show() creates a page only after clamping the position and checking
            // for an empty list.
            imageBinder.bind(position, sources.get(position), page);
        }
        return page;
    }

    public void updateIndex(int position) {
        // Example: position 2 with 10 sources reads "3/10".
        indexView.setText(String.format(Locale.getDefault(), "%d/%d", position + 1, sources.size()));
        // The index stays hidden with no sources, even when showIndex is true.
        indexView.setVisibility(showIndex && !sources.isEmpty() ? VISIBLE : GONE);
    }

    public class Adapter extends PagerAdapter {
        @Override
        public int getCount() {
            // The count is read live from sources.
            return sources.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ScaleImageView page = findPage(position);
            if (page == null) {
                page = createPage(position);
            }
            // A page created by show() before the viewer was attached has no parent, so the pager
            // adds it here.
            if (page.getParent() == null) {
                container.addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            ScaleImageView page = (ScaleImageView) object;
            // Removing the page from pages makes findPage return null for that position until the
            // pager creates it again, and getCurrentView then returns null too.
            pages.remove(page);
            page.recycleImage();
            container.removeView(page);
        }
    }
}
