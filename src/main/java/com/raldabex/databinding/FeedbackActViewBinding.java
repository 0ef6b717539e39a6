/*
 * Binds the game feedback screen, whose only bound values are an icon resource and a title passed
 * into the included title bar. Setters mark a dirty bit and request a rebind. executeBindings
 * clears the bits, forwards whichever values changed, and then has the title bar apply them. The
 * game, district, content, counter and QQ views and the send button are exposed as fields and
 * receive nothing from this binding.
 */
package com.raldabex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.raldabex.R;

import io.github.bunnyblue.droidfix.AntilazyLoad;

/**
 * Game feedback screen: title_bar (slot 1) and the game, district, more-districts, text, counter, QQ
 * and send views (slots 2 to 8).
 */
public class FeedbackActViewBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nine slots: the root at 0, the title_bar include at 1, and seven id views at 2 to 8.
        sIncludes = new IncludedLayouts(9);
        sIncludes.setIncludes(0, new String[] {"title_bar"}, new int[] {1}, new int[] {R.layout.title_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.game_edittext, 2);
        sViewsWithIds.put(R.id.district_edittext, 3);
        sViewsWithIds.put(R.id.feedback_more_district, 4);
        sViewsWithIds.put(R.id.feedback_content, 5);
        sViewsWithIds.put(R.id.content_num, 6);
        sViewsWithIds.put(R.id.qq_edittext, 7);
        sViewsWithIds.put(R.id.send_textview, 8);
    }
    // views
    private final android.widget.LinearLayout rootView;
    private final TitleBarBinding titleBar;
    public final android.widget.EditText gameEdit;
    public final android.widget.EditText districtEdit;
    public final android.widget.ImageView moreDistrict;
    public final android.widget.EditText feedbackContent;
    public final android.widget.TextView contentNum;
    public final android.widget.EditText qqEdit;
    public final android.widget.TextView sendText;
    // variables
    private int icon;
    private String title;

    /**
     * 0x1 icon, 0x2 title, 0x4 everything.
     */
    private long mDirtyFlags = -1L;

    public FeedbackActViewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        // The include table and the id map above decide each view's slot. Only the root is located
        // by its tag, and its tag is then cleared.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.rootView = (android.widget.LinearLayout) bindings[0];
        this.rootView.setTag(null);
        this.titleBar = (TitleBarBinding) bindings[1];
        // Routes the title bar's rebind requests through this binding.
        setContainedBinding(this.titleBar);
        this.gameEdit = (android.widget.EditText) bindings[2];
        this.districtEdit = (android.widget.EditText) bindings[3];
        this.moreDistrict = (android.widget.ImageView) bindings[4];
        this.feedbackContent = (android.widget.EditText) bindings[5];
        this.contentNum = (android.widget.TextView) bindings[6];
        this.qqEdit = (android.widget.EditText) bindings[7];
        this.sendText = (android.widget.TextView) bindings[8];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the full-rebind bit 0x4 and also invalidates the title bar, so both rewrite everything
     * on the next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        titleBar.invalidateAll();
        requestRebind();
    }

    /**
     * True while either this binding or the title bar has bindings waiting.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Takes ids 38 and 75 only. A null icon throws when unboxed, a non-String title throws
     * ClassCastException, and any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (38 == variableId) {
            setIcon((Integer) variable);
        }
        else if (75 == variableId) {
            setTitle((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Only marks the change. The drawable lookup happens in executeBindings.
     */
    public void setIcon(int icon) {
        this.icon = icon;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    public void setTitle(String title) {
        this.title = title;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(75);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Zeroes the flags before any view work, so changes made during this pass are kept for the
     * following one.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int icon = this.icon;
        String title = this.title;
        if ((dirtyFlags & 0x5L) != 0) {
            // Example: with icon 0 and bit 0x1 set the test passes but nothing is sent, so the
            // title bar keeps its earlier icon.
            if (icon != 0) {
                titleBar.setIcon(android.support.v4.content.ContextCompat.getDrawable(getRoot().getContext(), icon));
            }
        }
        // Reached by a title change or a full rebind. A null title is forwarded as is.
        if ((dirtyFlags & 0x6L) != 0) {
            titleBar.setTitle(title);
        }
        // Flushes the title bar last, after it has received this pass's values.
        executeBindingsOn(titleBar);
    }

    public static FeedbackActViewBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout's marker is accepted; any other tag throws.
        if (!"layout/feedback_act_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FeedbackActViewBinding(bindingComponent, view);
    }
}
