/*
 * Shows a ServiceQuestion's title and content in two text views of the activity_question_detail
 * layout. The question arrives through setQuestion or through setVariable with id 61, which marks
 * bit 0x1 and asks for a rebind; invalidateAll marks 0x2. executeBindings takes and clears the
 * bits under the lock. When either bit is set, it copies both strings from the current question
 * into the views.
 */
package com.raldabex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.raldabex.R;

import io.github.bunnyblue.droidfix.AntilazyLoad;

/**
 * Question detail: the title and the content (slots 1, 2) of variable 61.
 */
public class ActivityQuestionDetailBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is looked up by id; the two text views reach slots 1 and 2 through mapBindings
        // alone.
        sViewsWithIds = null;
    }
    // views
    private final android.widget.LinearLayout rootView;
    public final android.widget.TextView titleText;
    public final android.widget.TextView contentText;
    // variables
    private com.raldabex.module.my.data.bean.ServiceQuestion question;

    /**
     * 0x1 question, 0x2 everything.
     */
    private long mDirtyFlags = -1L;

    public ActivityQuestionDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        // Once mapped, the root's tag and both text views' tags are set to null below.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootView = (android.widget.LinearLayout) bindings[0];
        this.rootView.setTag(null);
        this.titleText = (android.widget.TextView) bindings[1];
        this.titleText.setTag(null);
        this.contentText = (android.widget.TextView) bindings[2];
        this.contentText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the initial -1 with the full-refresh bit; 0x2 on its own still passes the
            // 0x3 test in executeBindings.
            mDirtyFlags = 0x2L;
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
        // Id 61 is the only one taken. The cast throws ClassCastException for anything that is not
        // a ServiceQuestion, and any other id returns false.
        boolean variableSet = true;
        if (61 == variableId) {
            setQuestion((com.raldabex.module.my.data.bean.ServiceQuestion) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setQuestion(com.raldabex.module.my.data.bean.ServiceQuestion question) {
        this.question = question;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners of property 61 hear of the change before the rebind is requested.
        notifyPropertyChanged(61);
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
            mDirtyFlags = 0;
        }
        com.raldabex.module.my.data.bean.ServiceQuestion question = this.question;
        // Example: after setQuestion(q) the flags are 0x1, and 0x1 & 0x3 is nonzero, so both texts
        // are rewritten; with flags 0 nothing is touched. A null question writes null to both
        // views.
        if ((dirtyFlags & 0x3L) != 0) {
            String title = null, content = null;
            if (question != null) {
                title = question.getTitle();
                content = question.getContent();
            }
            android.databinding.adapters.TextViewBindingAdapter.setText(titleText, title);
            android.databinding.adapters.TextViewBindingAdapter.setText(contentText, content);
        }
    }

    public static ActivityQuestionDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout's marker is accepted; any other tag throws.
        if (!"layout/activity_question_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityQuestionDetailBinding(bindingComponent, view);
    }
}
