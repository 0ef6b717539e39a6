/*
 * Connects a service screen's list and four buttons to two values. The click-actions object is
 * wrapped once per button in a listener that knows which of its methods to call, and the list
 * adapter is set straight onto the RecyclerView. Setters mark a bit and request a rebind;
 * executeBindings reads and clears the bits under the lock and rebuilds only the listeners, only
 * the adapter, or both. All six views are found by their binding tags, so no id table is kept.
 */
package com.raldabex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.raldabex.R;

import io.github.bunnyblue.droidfix.AntilazyLoad;

/**
 * Customer service screen: the list (slot 1, a two-column grid) showing variable 1, and the QQ,
 * WeChat, game feedback and platform feedback buttons (slots 2 to 5), whose taps go to the
 * matching methods of variable 13.
 */
public class ServiceActViewBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Both null: no includes and no id-mapped views, so every slot comes from a binding tag.
        sViewsWithIds = null;
    }
    // views
    private final android.widget.LinearLayout rootView;
    public final android.support.v7.widget.RecyclerView recyclerView;
    public final android.widget.TextView qqButton;
    public final android.widget.TextView wechatButton;
    public final android.widget.TextView feedbackButton;
    public final android.widget.TextView swFeedbackButton;
    // variables
    private com.raldabex.module.my.ServiceActivity.ServiceClickActions click;
    private android.support.v7.widget.RecyclerView.Adapter adapter;

    /**
     * 0x1 click, 0x2 adapter, 0x4 everything.
     */
    private long mDirtyFlags = -1L;

    public ServiceActViewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        // Six slots: root, list, then the four buttons, whose listener codes 0 to 3 follow the
        // same order as slots 2 to 5.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.rootView = (android.widget.LinearLayout) bindings[0];
        this.rootView.setTag(null);
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[1];
        this.recyclerView.setTag(null);
        this.qqButton = (android.widget.TextView) bindings[2];
        this.qqButton.setTag(null);
        this.wechatButton = (android.widget.TextView) bindings[3];
        this.wechatButton.setTag(null);
        this.feedbackButton = (android.widget.TextView) bindings[4];
        this.feedbackButton.setTag(null);
        this.swFeedbackButton = (android.widget.TextView) bindings[5];
        this.swFeedbackButton.setTag(null);
        setRootTag(root);
        // Starts fully dirty so the first pass sets the adapter and all four listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is in both masks in executeBindings, so this alone redoes everything.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 1 here is an adapter of type RecyclerView.Adapter; ids other than 13 and 1 return
        // false, and an object of the wrong type throws ClassCastException.
        boolean variableSet = true;
        if (13 == variableId) {
            setClick((com.raldabex.module.my.ServiceActivity.ServiceClickActions) variable);
        }
        else if (1 == variableId) {
            setAdapter((android.support.v7.widget.RecyclerView.Adapter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setClick(com.raldabex.module.my.ServiceActivity.ServiceClickActions click) {
        this.click = click;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // The field is written before its bit is set, so the next pass reads the new actions.
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    public void setAdapter(android.support.v7.widget.RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing inside the lock means a setter running after this gets a fresh pass instead
            // of being lost.
            mDirtyFlags = 0;
        }
        com.raldabex.module.my.ServiceActivity.ServiceClickActions click = this.click;
        android.support.v7.widget.RecyclerView.Adapter adapter = this.adapter;
        // 0x5 means click or full refresh. Each pass builds four new listener objects, and a null
        // click removes all four listeners.
        if ((dirtyFlags & 0x5L) != 0) {
            qqButton.setOnClickListener(click == null ? null : new ClickListenerImpl(click, 0));
            wechatButton.setOnClickListener(click == null ? null : new ClickListenerImpl(click, 1));
            feedbackButton.setOnClickListener(click == null ? null : new ClickListenerImpl(click, 2));
            swFeedbackButton.setOnClickListener(click == null ? null : new ClickListenerImpl(click, 3));
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // With no adapter set this passes null, which detaches whatever adapter the list had.
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * Hands a tap to one of the four methods of the click actions: 0 QQ, 1 WeChat, 2 game feedback,
     * 3 platform feedback.
     */
    public static class ClickListenerImpl implements View.OnClickListener {
        private final com.raldabex.module.my.ServiceActivity.ServiceClickActions value;
        /**
         * Fixed at construction; it picks the method onClick calls.
         */
        private final int which;

        public ClickListenerImpl(com.raldabex.module.my.ServiceActivity.ServiceClickActions value, int which) {
            this.value = value;
            this.which = which;
        }

        @Override
        public void onClick(View view) {
            switch (which) {
                case 0:
                    // value is never null here, because executeBindings creates a listener only
                    // when click is not null.
                    value.onQqClick(view);
                    break;
                case 1:
                    value.onWechatClick(view);
                    break;
                case 2:
                    value.onFeedbackClick(view);
                    break;
                // Any code other than 0, 1 or 2 goes to the platform feedback method.
                default:
                    value.onSwFeedbackClick(view);
                    break;
            }
        }
    }

    public static ServiceActViewBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout's marker is accepted; any other tag throws.
        if (!"layout/service_act_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ServiceActViewBinding(bindingComponent, view);
    }
}
