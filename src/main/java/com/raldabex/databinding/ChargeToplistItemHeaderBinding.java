/*
 * Binds a header for the charge toplist: a title, subtitle and value text, plus a name and an
 * avatar for each of three places. Each of the nine string setters stores its value, sets its own
 * dirty bit (0x1 through 0x100), notifies its variable id and requests a rebind. executeBindings
 * then updates only the views whose mask shares a bit with the collected flags. Bit 0x200, set by
 * invalidateAll, is part of every mask and forces a full refresh. Names and titles go to
 * TextViews; the three avatar URLs go to ImageViewAttrAdapter.getInternetImage.
 */
package com.raldabex.databinding;

import android.view.View;

import com.raldabex.R;

import io.github.bunnyblue.droidfix.AntilazyLoad;

public class ChargeToplistItemHeaderBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts. Every view is found by its tag except the three stage
        // frames, which are found by id.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The stage frames take slots 10 to 12, after the ten tagged views in slots 0 to 9.
        sViewsWithIds.put(R.id.charge_toplist_stage1, 10);
        sViewsWithIds.put(R.id.charge_toplist_stage2, 11);
        sViewsWithIds.put(R.id.charge_toplist_stage3, 12);
    }
    // views
    public final android.widget.TextView headerValueView;
    public final android.widget.TextView headerSubtitleView;
    public final android.widget.TextView headerTitleView;
    public final android.widget.FrameLayout stage1Layout;
    public final android.widget.FrameLayout stage2Layout;
    public final android.widget.FrameLayout stage3Layout;
    private final android.widget.RelativeLayout rootLayout;
    private final android.widget.TextView firstNameView;
    private final com.raldabex.widget.CircleImageView firstAvatarView;
    private final android.widget.TextView secondNameView;
    private final com.raldabex.widget.CircleImageView secondAvatarView;
    private final android.widget.TextView thirdNameView;
    private final com.raldabex.widget.CircleImageView thirdAvatarView;
    // variables
    private java.lang.String thirdAvatarUrl;
    private java.lang.String firstName;
    private java.lang.String secondAvatarUrl;
    private java.lang.String secondName;
    private java.lang.String thirdName;
    private java.lang.String headerTitle;
    private java.lang.String firstAvatarUrl;
    private java.lang.String headerValue;
    private java.lang.String headerSubtitle;

    public ChargeToplistItemHeaderBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // never runs; only keeps a reference to AntilazyLoad
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        // Fills 13 slots. Each index cast below must match the tag or id mapping of the layout, or
        // the cast fails.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.headerValueView = (android.widget.TextView) bindings[2];
        // Clears the tag mapBindings used to locate this view; the same step follows each tagged
        // view below.
        this.headerValueView.setTag(null);
        this.headerSubtitleView = (android.widget.TextView) bindings[5];
        this.headerSubtitleView.setTag(null);
        this.headerTitleView = (android.widget.TextView) bindings[8];
        this.headerTitleView.setTag(null);
        // The stage frames are exposed but never written by executeBindings.
        this.stage1Layout = (android.widget.FrameLayout) bindings[10];
        this.stage2Layout = (android.widget.FrameLayout) bindings[11];
        this.stage3Layout = (android.widget.FrameLayout) bindings[12];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.firstNameView = (android.widget.TextView) bindings[1];
        this.firstNameView.setTag(null);
        this.firstAvatarView = (com.raldabex.widget.CircleImageView) bindings[3];
        this.firstAvatarView.setTag(null);
        this.secondNameView = (android.widget.TextView) bindings[4];
        this.secondNameView.setTag(null);
        this.secondAvatarView = (com.raldabex.widget.CircleImageView) bindings[6];
        this.secondAvatarView.setTag(null);
        this.thirdNameView = (android.widget.TextView) bindings[7];
        this.thirdNameView.setTag(null);
        this.thirdAvatarView = (com.raldabex.widget.CircleImageView) bindings[9];
        this.thirdAvatarView.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass fills all nine views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x200 alone forces a full refresh, because every mask in executeBindings
                // contains it.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // With no included bindings, only this binding's own flags count.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids are compared one by one. An unlisted id returns false and changes nothing, and a
        // non-String value throws ClassCastException.
        if (4 == variableId) {
            setThirdAvatarUrl((java.lang.String) variable);
        }
        else if (78 == variableId) {
            setFirstName((java.lang.String) variable);
        }
        else if (3 == variableId) {
            setSecondAvatarUrl((java.lang.String) variable);
        }
        else if (79 == variableId) {
            setSecondName((java.lang.String) variable);
        }
        else if (80 == variableId) {
            setThirdName((java.lang.String) variable);
        }
        else if (53 == variableId) {
            setHeaderTitle((java.lang.String) variable);
        }
        else if (2 == variableId) {
            setFirstAvatarUrl((java.lang.String) variable);
        }
        else if (51 == variableId) {
            setHeaderValue((java.lang.String) variable);
        }
        else if (52 == variableId) {
            setHeaderSubtitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each setter follows the same order: store, set its own bit under the lock, notify observers
     * of its variable id, then schedule a rebind. thirdAvatarUrl uses bit 0x1.
     */
    public void setThirdAvatarUrl(java.lang.String thirdAvatarUrl) {
        this.thirdAvatarUrl = thirdAvatarUrl;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    /**
     * firstName uses bit 0x2, which only the firstNameView mask 0x202 tests.
     */
    public void setFirstName(java.lang.String firstName) {
        this.firstName = firstName;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(78);
        super.requestRebind();
    }
    /**
     * secondAvatarUrl uses bit 0x4, tested only by the second avatar's mask 0x204.
     */
    public void setSecondAvatarUrl(java.lang.String secondAvatarUrl) {
        this.secondAvatarUrl = secondAvatarUrl;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    /**
     * secondName uses bit 0x8, tested only by mask 0x208.
     */
    public void setSecondName(java.lang.String secondName) {
        this.secondName = secondName;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(79);
        super.requestRebind();
    }
    /**
     * thirdName uses bit 0x10, tested only by mask 0x210.
     */
    public void setThirdName(java.lang.String thirdName) {
        this.thirdName = thirdName;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(80);
        super.requestRebind();
    }
    /**
     * headerTitle uses bit 0x20, tested only by mask 0x220.
     */
    public void setHeaderTitle(java.lang.String headerTitle) {
        this.headerTitle = headerTitle;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }
    /**
     * firstAvatarUrl uses bit 0x40, tested only by the first avatar's mask 0x240.
     */
    public void setFirstAvatarUrl(java.lang.String firstAvatarUrl) {
        this.firstAvatarUrl = firstAvatarUrl;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    /**
     * headerValue uses bit 0x80, tested only by mask 0x280.
     */
    public void setHeaderValue(java.lang.String headerValue) {
        this.headerValue = headerValue;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    /**
     * headerSubtitle uses bit 0x100, tested only by mask 0x300.
     */
    public void setHeaderSubtitle(java.lang.String headerSubtitle) {
        this.headerSubtitle = headerSubtitle;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags under the lock, so setters called during this pass
            // schedule another one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // All nine fields are read after the lock is released. Only those whose bit is set are
        // written to views.
        java.lang.String thirdAvatarUrl = this.thirdAvatarUrl;
        java.lang.String firstName = this.firstName;
        java.lang.String secondAvatarUrl = this.secondAvatarUrl;
        java.lang.String secondName = this.secondName;
        java.lang.String thirdName = this.thirdName;
        java.lang.String headerTitle = this.headerTitle;
        java.lang.String firstAvatarUrl = this.firstAvatarUrl;
        java.lang.String headerValue = this.headerValue;
        java.lang.String headerSubtitle = this.headerSubtitle;

        // 0x280 is the headerValue bit (0x80) plus full refresh (0x200). After only setFirstName
        // the flags are 0x2, so this test gives 0 and headerValueView keeps its text.
        if ((dirtyFlags & 0x280L) != 0) {
                    android.databinding.adapters.TextViewBindingAdapter.setText(this.headerValueView, headerValue);
        }
        if ((dirtyFlags & 0x300L) != 0) {
                    android.databinding.adapters.TextViewBindingAdapter.setText(this.headerSubtitleView, headerSubtitle);
        }
        if ((dirtyFlags & 0x220L) != 0) {
                    android.databinding.adapters.TextViewBindingAdapter.setText(this.headerTitleView, headerTitle);
        }
        if ((dirtyFlags & 0x202L) != 0) {
                    android.databinding.adapters.TextViewBindingAdapter.setText(this.firstNameView, firstName);
        }
        if ((dirtyFlags & 0x240L) != 0) {
                    // A null URL is still passed through when its bit or the full-refresh bit is
                    // set.
                    com.raldabex.widget.ImageViewAttrAdapter.getInternetImage(this.firstAvatarView, firstAvatarUrl);
        }
        if ((dirtyFlags & 0x208L) != 0) {
                    android.databinding.adapters.TextViewBindingAdapter.setText(this.secondNameView, secondName);
        }
        if ((dirtyFlags & 0x204L) != 0) {
                    com.raldabex.widget.ImageViewAttrAdapter.getInternetImage(this.secondAvatarView, secondAvatarUrl);
        }
        if ((dirtyFlags & 0x210L) != 0) {
                    android.databinding.adapters.TextViewBindingAdapter.setText(this.thirdNameView, thirdName);
        }
        // 0x201 is the thirdAvatarUrl bit (0x1) plus full refresh.
        if ((dirtyFlags & 0x201L) != 0) {
                    com.raldabex.widget.ImageViewAttrAdapter.getInternetImage(this.thirdAvatarView, thirdAvatarUrl);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): thirdAvatarUrl
        flag 1 (0x2L): firstName
        flag 2 (0x4L): secondAvatarUrl
        flag 3 (0x8L): secondName
        flag 4 (0x10L): thirdName
        flag 5 (0x20L): headerTitle
        flag 6 (0x40L): firstAvatarUrl
        flag 7 (0x80L): headerValue
        flag 8 (0x100L): headerSubtitle
        flag 9 (0x200L): null
    flag mapping end*/
    public static ChargeToplistItemHeaderBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's tag, throwing with the tag it found.
        if (!"layout/charge_toplist_item_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ChargeToplistItemHeaderBinding(bindingComponent, view);
    }
}
