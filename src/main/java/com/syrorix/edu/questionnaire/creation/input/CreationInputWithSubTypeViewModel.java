/*
 * Base for question settings that offer a choice of sub-types. The subclass supplies ordered
 * labels, the constructor wraps them in SubTypeItem entries held by a selector, and each selection
 * re-announces selectedLabel and calls applySubType so the subclass can reconfigure its preview.
 * getTypeId is derived from the current selection through toTypeId, and selectSubType lets
 * loadItem restore a stored choice.
 */
package com.syrorix.edu.questionnaire.creation.input;

import android.app.Application;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;

import com.syrorix.edu.questionnaire.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.BindingVariables;
import com.syrorix.commontools.util.ActivityUtils;
import unnamed.Selector;

/**
 * 多类型问题创建时初始界面ViewModel，内部维护了{@link #selector}管理多种子类型之间的切换。
 * <p>
 * {@link #selector}以{@link SubTypeItem}为元素，对应地，{@link #subTypes}也为该类型的链表，
 * 每次切换选中元素时将{@link SubTypeItem#value}回调到子类的{@link #applySubType}进行相应类型输入框的渲染。
 * <p>
 * {@link #getSelectedLabel}优先判断{@link #getSelectedSubType()}返回值是否为null，为空去取{@link #labels}的第一个值。
 * @param <T> 多类型问题的子类型
 * @see CreationInputViewModel
 * @see Selector
 */
public abstract class CreationInputWithSubTypeViewModel<T> extends CreationInputViewModel {

    /**
     * 类型列表选择器
     * @see #getBoundLabels
     */
    public final Selector<SubTypeItem<T>, List<SubTypeItem<T>>> selector;
    /**
     * 选择器内容，与{@link #selector}进行关联
     */
    public List<SubTypeItem<T>> subTypes;
    /**
     * 标签数据键值对
     */
    public final Map<T, String> labels;

    public CreationInputWithSubTypeViewModel(@NonNull Application application) {
        super(application);
        // getBoundLabels runs inside this constructor, before subclass field initialisers and
        // constructor bodies, so implementations may use the application but not their own fields.
        labels = getBoundLabels();
        selector = new Selector<>(item -> {
            notifyPropertyChanged(BindingVariables.selectedLabel);
            applySubType(item.value);
        });
        // Entries follow the labels' key order, the LinkedHashMap insertion order, so the first
        // label is the first choice.
        subTypes = new ArrayList<>(labels.size());
        for (T key : labels.keySet()) {
            subTypes.add(new SubTypeItem<>(key, labels.get(key)));
        }
        selector.setItems(subTypes);//与subTypes进行关联
    }

    /**
     * 根据选中的子类型返回TypeId
     */
    @NonNull
    @Override
    public String getTypeId() {
        SubTypeItem<T> selected = getSelectedSubType();
        // With nothing selected toTypeId receives null and must return its default id.
        return toTypeId(selected == null ? null : selected.value);
    }

    public SubTypeItem<T> getSelectedSubType() {
        return selector.getSelected();
    }

    /**
     * Falls back to the first label in insertion order when nothing is selected, and to the
     * not_limit string when there are no labels.
     */
    @Bindable
    public String getSelectedLabel() {
        SubTypeItem<T> selected = getSelectedSubType();
        if (selected != null) {
            return selected.toString();
        } else {
            if (labels.size() > 0) {
                return labels.values().iterator().next();
            } else return getApplication().getString(R.string.not_limit);
        }
    }

    public void selectSubType(T subType) {
        for (SubTypeItem<T> item : subTypes) {
            // Compares by identity: enum constants match, Integer keys only within the boxed cache
            // range, and when nothing matches the selection stays unchanged.
            if (item.value == subType) {
                selector.select(item);
            }
        }
    }

    public void onSubTypeClick(View view) {
        // The soft keyboard is hidden before the selector handles the click.
        ActivityUtils.hideSoftInput(view);
        selector.onClick(view);
    }

    /**
     * 返回子类型与子类型标签键值对，用于创建子类型选择器
     * @return {@link #labels}变量
     */
    @NonNull
    public abstract LinkedHashMap<T, String> getBoundLabels();

    /**
     * 将指定子类型转化为typeId，用于{@link #getTypeId}
     */
    @NonNull
    public abstract String toTypeId(T subType);

    /**
     * 子类型切换时回调
     */
    public void applySubType(T subType) {
        //为扩展预留接口，为该类型输入框所对应的ViewModel指派正确的参数
    }

    /**
     * 子类型与其显示标签的封装
     */
    public static class SubTypeItem<E> {
        public final E value;
        public final String label;

        public SubTypeItem(E value, String label) {
            this.value = value;
            this.label = label;
        }

        @NonNull
        @Override
        public String toString() {
            // The label returned here is what getSelectedLabel shows.
            return label;
        }
    }
}
