/*
 * Feeds a list of arbitrary objects into a RecyclerView through data binding, with an optional
 * footer row after the last item. getItemViewType returns a layout resource id as the view type:
 * the item's range.min for a ViewModelObservable that has a range, otherwise defaultViewType, and
 * 0 for the footer. onCreateViewHolder inflates that id directly and tries to attach a binding.
 * onBindViewHolder then sets the item on a binding variable, tags the root view and wires the
 * click listener. setItems and setLifecycleOwner only change fields and do not notify the
 * RecyclerView, so the caller has to trigger a refresh.
 */
package com.syrorix.databindingtools;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.syrorix.databindingtools.databinding.LayoutRecyclerFooterBinding;

import java.util.ArrayList;
import java.util.List;

import com.syrorix.databindingtools.OnItemClickListener;
import unnamed.Tagged;

public class BaseBindAdapter extends RecyclerView.Adapter<BaseBindAdapter.BindingViewHolder> {
    public Context context;
    public int variableId, defaultViewType;
    public OnItemClickListener clickListener;
    public LifecycleOwner lifecycleOwner;
    /**
     * Owned copy of the caller's list; getItems returns this live list, so edits through it change
     * what the adapter shows.
     */
    public List<Object> items;
    public FooterViewModel footer;

    public BaseBindAdapter(Context context, int variableId, int defaultViewType, List<?> items, FooterViewModel footer) {
        this.context = context;
        this.variableId = variableId;
        this.defaultViewType = defaultViewType;
        this.items = new ArrayList<>();
        // A null list gives an empty adapter rather than a null field.
        if (items != null) this.items.addAll(items);
        this.footer = footer;
    }
    public List<Object> getItems() {
        return items;
    }

    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder holder, int position) {
        // View type 0 marks the footer. Real layout resource ids are never 0, so this value cannot
        // clash with an item layout.
        if (getItemViewType(position) == 0) {
            // A lifecycle owner set through setLifecycleOwner wins; the context is used only when
            // that is null and the context is itself a LifecycleOwner.
            if (lifecycleOwner != null) footer.setLifecycleOwner(lifecycleOwner);
            else if (context instanceof LifecycleOwner) footer.setLifecycleOwner((LifecycleOwner) context);
            holder.footerBinding.setViewModel(footer);
        } else {
            Object item = items.get(position);
            ViewModelObservable.Range range = null;
            if (item instanceof ViewModelObservable){
                ViewModelObservable viewModel = (ViewModelObservable) item;
                if (lifecycleOwner != null) viewModel.setLifecycleOwner(lifecycleOwner);
                else if (context instanceof LifecycleOwner) viewModel.setLifecycleOwner((LifecycleOwner) context);
                // For a ranged view model, min is the layout id used as the view type and max is
                // the binding variable id used below.
                range = viewModel.getRange();
            }
            // 绑定view tag
            View viewRoot = holder.itemView;
            if (item instanceof Tagged) {
                Object extraTag = ((Tagged) item).getTag();
                viewRoot.setTag(R.id.extra_tag, extraTag);
            }else {
                viewRoot.setTag(R.id.extra_tag, null);
            }
            // True only at the adapter's last position. With a footer, for example 3 items give a
            // count of 4, so item 2 gets 3 == 4, false; the footer holds the last slot.
            viewRoot.setTag(R.id.extra_tag_last, (position + 1) == getItemCount());
            // 绑定显示
            if (holder.binding != null) {
                holder.binding.setVariable(range != null ? range.max : variableId, item);
                holder.binding.executePendingBindings();
            }
            if (clickListener != null) {
                // The index is looked up at click time, not captured from position, so it follows
                // later moves. It returns the first equal element, or -1 once the item is gone.
                viewRoot.setOnClickListener(v -> clickListener.onItemClick(v, items.indexOf(item)));
                viewRoot.setOnLongClickListener(v -> {
                    clickListener.onItemLongClick(v, items.indexOf(item));
                    // Returning true consumes the long press, so the plain click does not fire as
                    // well.
                    return true;
                });
            }
        }
    }

    @NonNull
    @Override
    public BindingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == 0) {
            LayoutRecyclerFooterBinding footerBinding = DataBindingUtil.inflate(inflater, R.layout.layout_recycler_footer, parent, false);
            return new BindingViewHolder(footerBinding, 1);
        }
        // viewType is a layout resource id, which is why it can be inflated as is.
        View view = inflater.inflate(viewType, parent, false);
        ViewDataBinding binding = null;
        try {
            // If binding the view throws, the error is only printed and the holder keeps a plain
            // view; onBindViewHolder then skips setVariable for it.
            binding = DataBindingUtil.bind(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return binding != null ? new BindingViewHolder(binding) : new BindingViewHolder(view);
    }

    public void setItems(List<?> items) {
        // Guard for passing back getItems(): clearing the same list before addAll would leave it
        // empty.
        if (this.items != items) {
            this.items.clear();
            if (items != null) this.items.addAll(items);
        }
    }

    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }

    /**
     * At most one of binding and footerBinding is non-null. Both are null for views that could not
     * be bound.
     */
    public static class BindingViewHolder extends RecyclerView.ViewHolder {
        public final ViewDataBinding binding;
        public final LayoutRecyclerFooterBinding footerBinding;

        public BindingViewHolder(@NonNull ViewDataBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
            footerBinding = null;
        }

        public BindingViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = null;
            footerBinding = null;
        }

        public BindingViewHolder(@NonNull LayoutRecyclerFooterBinding itemView, int flag) {
            super(itemView.getRoot());
            binding = null;
            footerBinding = itemView;
        }
    }

    @Override
    public int getItemCount() {
        int size = items.size();
        // The footer counts only when at least one item exists, so an empty list shows no rows and
        // no footer.
        if (size > 0) return footer != null ? size + 1 : size;
        return 0;
    }

    @Override public int getItemViewType(int position) {
        // The footer sits one past the last item, e.g. position 3 when there are 3 items.
        if (footer != null && items.size() > 0 && position == items.size()) return 0; // 最后一个位置为footer
        Object item = items.get(position);
        if (item instanceof ViewModelObservable) {
            ViewModelObservable.Range range = ((ViewModelObservable) item).getRange();
            if (range != null) return range.min;
        }
        return defaultViewType;
    }

    public void setItemClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
