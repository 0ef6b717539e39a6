/*
 * Binds a feedback screen: a root LinearLayout whose included title bar sits in slot 1, plus an
 * input field, a counter text and a send text that are reached by id. The only value that reaches
 * a view is the feedback text. setFeedbackText sets bit 0x2, and executeBindings passes the string
 * to the included title bar's setTitle, then runs that binding. invalidateAll sets 0x4 and also
 * invalidates the title bar.
 */
package com.raldabex.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

public class SwFeedbackActBinding extends ViewDataBinding {
    
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five slots: 0 is the root, 1 the included title bar, and 2 to 4 the views mapped by id.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"title_bar"},
            new int[] {1},
            new int[] {com.raldabex.R.layout.title_bar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.raldabex.R.id.feedback_content, 2);
        sViewsWithIds.put(com.raldabex.R.id.content_num, 3);
        sViewsWithIds.put(com.raldabex.R.id.send_textview, 4);
    }
    // views
    public final android.widget.TextView contentNumText;
    public final android.widget.EditText feedbackContent;
    private final com.raldabex.databinding.TitleBarBinding mboundView0;
    private final android.widget.LinearLayout mboundView01;
    public final android.widget.TextView sendText;
    // variables
    private int mTextLimit;
    private java.lang.String mFeedbackText;
    private long mDirtyFlags = -1l;
    public SwFeedbackActBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);

        if (Boolean.FALSE) {
            // never taken; only keeps a reference to AntilazyLoad
            System.out.println(io.github.bunnyblue.droidfix.AntilazyLoad.class);
        }

        // Slots 2 to 4 are not bound to values, so only the root's tag is cleared below.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.contentNumText = (android.widget.TextView) bindings[3];
        this.feedbackContent = (android.widget.EditText) bindings[2];
        // The names run against the slots: mboundView0 is the included binding from slot 1, and
        // mboundView01 is the root layout from slot 0.
        this.mboundView0 = (com.raldabex.databinding.TitleBarBinding) bindings[1];
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        this.sendText = (android.widget.TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // The included binding is invalidated as well, so a full refresh repaints the title bar.
        mboundView0.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work still pending in the title bar also counts as pending here.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // The (int) cast on an Object unboxes an Integer, so null throws NullPointerException
            // and any other type throws ClassCastException. An unknown id returns false.
            if (38 == variableId) {
                setTextLimit((int) variable);
            }
            else if (75 == variableId) {
                setFeedbackText((java.lang.String) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setTextLimit(int TextLimit) {
        this.mTextLimit = TextLimit;
    }
    public void setFeedbackText(java.lang.String FeedbackText) {
        this.mFeedbackText = FeedbackText;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(75);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String feedbackText = mFeedbackText;

        // 0x6 is the feedback-text bit 0x2 plus the invalidate bit 0x4. A null string is passed on
        // to the title bar as it is.
        if ((dirtyFlags & 0x6L) != 0) {

            // setTitle only marks the title bar dirty; executeBindingsOn below writes its view in
            // this same pass.
            this.mboundView0.setTitle(feedbackText);
        }
        executeBindingsOn(mboundView0);
    }
    public static SwFeedbackActBinding bind(View view, android.databinding.DataBindingComponent component) {
        final Object tag = view.getTag();
        // Only a root tagged with this layout's marker is accepted; any other tag throws.
        if(!"layout/sw_feedback_act_view_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new SwFeedbackActBinding(component, view);
    }
}
