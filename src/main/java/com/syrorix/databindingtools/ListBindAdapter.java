/*
 * Backs an AdapterView with data-binding item layouts: each new row inflates the item layout once
 * and keeps its binding in a holder under the row's extra_tag, and every getView binds the list
 * element to the given variable id. The adapter copies the list it is given, so changes to the
 * caller's list show only after resetList. Elements that are ViewModelObservable get the context
 * as lifecycle owner when the context is one, such as an activity.
 */
package com.syrorix.databindingtools;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.List;

public class ListBindAdapter extends BaseAdapter {
    public List<Object> mList;
    public int mVariableId;
    public int mResourceId;
    public Context mContext;

    public ListBindAdapter(Context context, int variableId, int resourceId, List<?> list) {
        mContext = context;
        mVariableId = variableId;
        mResourceId = resourceId;
        mList = new ArrayList<>();
        // The copy separates the adapter's contents from the caller's list; a null list throws
        // here.
        mList.addAll(list);
    }

    @Override
    public int getCount() {
        return mList != null ? mList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseViewHolder holder;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, mResourceId, parent, false);
            holder = new BaseViewHolder(binding);
            convertView = holder.binding.getRoot();
            convertView.setTag(R.id.extra_tag, holder);
        } else {
            // A recycled row reuses its stored holder and skips inflation.
            holder = (BaseViewHolder) convertView.getTag(R.id.extra_tag);
        }
        Object model = mList.get(position);
        holder.binding.setVariable(mVariableId, model);
        if (mContext instanceof LifecycleOwner && model instanceof ViewModelObservable) {
            ((ViewModelObservable) model).setLifecycleOwner((LifecycleOwner) mContext);
        }
        // Applies the new bindings now, before the row is measured, instead of on the next frame.
        holder.binding.executePendingBindings();
        return convertView;
    }

    /**
     * Copies newList into the existing list; passing the adapter's own list is skipped because
     * clearing it first would lose the items. It does not notify observers, so
     * notifyDataSetChanged is needed afterwards.
     */
    public void resetList(List<?> newList) {
        if (mList != newList) {
            mList.clear();
            mList.addAll(newList);
        }
    }

    public static class BaseViewHolder {
        public final ViewDataBinding binding;

        public BaseViewHolder(@NonNull ViewDataBinding viewDataBinding) {
            binding = viewDataBinding;
        }
    }
}
