/*
 * Binds a toolbar layout: a root RelativeLayout with an icon ImageView, a title text, a subtitle
 * text inside a container, and an action button reached by id. setIconResId, setTitle and
 * setSubtitle set dirty bits 0x1, 0x2 and 0x4, and invalidateAll sets 0x8. executeBindings writes
 * each group only when its bit or 0x8 is set. The subtitle follows the same rules as the title
 * bar: null hides the container and "0" hides only the text. The icon is given as an int resource
 * id and is passed to ImageViewAttrAdapter.setSrc.
 */
package com.raldabex.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

public class TitleToolbarBinding extends ViewDataBinding {
    
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // This id's view goes to slot 5 and is exposed as actionButton. No value is bound to it.
        sViewsWithIds.put(com.raldabex.R.id.game_detail_down_flag_btn, 5);
    }
    // views
    public final android.widget.ImageView actionButton;
    private final android.widget.RelativeLayout mboundView0;
    public final android.widget.FrameLayout subtitleContainer;
    public final android.widget.TextView subtitleText;
    public final android.widget.TextView titleText;
    public final android.widget.ImageView mboundView1;
    // variables
    private int mIconResId;
    private java.lang.String mSubtitle;
    private java.lang.String mTitle;
    private long mDirtyFlags = -1l;
    public TitleToolbarBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);

        if (Boolean.FALSE) {
            // never taken; only keeps a reference to AntilazyLoad
            System.out.println(io.github.bunnyblue.droidfix.AntilazyLoad.class);
        }

        // Six slots: 0 is the root, 1 to 4 are bound views whose tags are cleared below, and 5 is
        // the button reached by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.actionButton = (android.widget.ImageView) bindings[5];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.subtitleContainer = (android.widget.FrameLayout) bindings[3];
        this.subtitleContainer.setTag(null);
        this.subtitleText = (android.widget.TextView) bindings[4];
        this.subtitleText.setTag(null);
        this.titleText = (android.widget.TextView) bindings[2];
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is in every mask tested in executeBindings, so the constructor's call makes
                // the first pass write all views.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // setIconResId takes the (int) cast, which unboxes an Integer, so null throws
            // NullPointerException. The String ids throw ClassCastException on other types, and an
            // unknown id returns false.
            if (38 == variableId) {
                setIconResId((int) variable);
            }
            else if (75 == variableId) {
                setTitle((java.lang.String) variable);
            }
            else if (17 == variableId) {
                setSubtitle((java.lang.String) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setIconResId(int IconResId) {
        this.mIconResId = IconResId;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    public void setTitle(java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(75);
        super.requestRebind();
    }
    public void setSubtitle(java.lang.String Subtitle) {
        this.mSubtitle = Subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(17);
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
        int iconResId = mIconResId;
        int subtitleNullVISIBLEGONEVISIBLE = 0;
        java.lang.String subtitle = mSubtitle;
        boolean subtitleNull = false;
        boolean subtitle0 = false;
        java.lang.String title = mTitle;
        int subtitle0GONEVISIBLE = 0;

        // 0xc is the subtitle bit plus the invalidate bit.
        if ((dirtyFlags & 0xcL) != 0) {

            // read subtitle.equals("0")
            subtitle0 = ((subtitle) != null) ? (subtitle.equals("0")) : (false);

            if ((dirtyFlags & 0xcL) != 0) {
                if(subtitle0) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            // read subtitle == null
            subtitleNull = (subtitle) == (null);

            if ((dirtyFlags & 0xcL) != 0) {
                if(subtitleNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

            subtitleNullVISIBLEGONEVISIBLE = ((subtitleNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));

            // Worked cases: with null, the container is GONE; with "0", the container stays
            // VISIBLE and the text is GONE; with "Beta", both are VISIBLE. The equals check is
            // exact, so "00" still shows.
            subtitle0GONEVISIBLE = ((subtitle0) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0xcL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, subtitle);
            this.subtitleText.setVisibility(subtitle0GONEVISIBLE);
            this.subtitleContainer.setVisibility(subtitleNullVISIBLEGONEVISIBLE);
        }
        // 0xa is the title bit plus the invalidate bit.
        if ((dirtyFlags & 0xaL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, title);
        }
        // 0x9 is the icon-id bit plus the invalidate bit. If setIconResId was never called, the
        // first pass passes the default 0.
        if ((dirtyFlags & 0x9L) != 0) {

            com.raldabex.widget.ImageViewAttrAdapter.setSrc(this.mboundView1, iconResId);
            // The resource id is saved as the view's tag, replacing the null set in the
            // constructor, so code holding only the view can read which id it was given.
            this.mboundView1.setTag(iconResId);

        }
    }
    public static TitleToolbarBinding bind(View view, android.databinding.DataBindingComponent component) {
        final Object tag = view.getTag();
        // Only a root tagged with this layout's marker is accepted; any other tag throws.
        if(!"layout/title_toolbar_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new TitleToolbarBinding(component, view);
    }
}
