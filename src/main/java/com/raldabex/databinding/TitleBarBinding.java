/*
 * Binds a title bar layout: a root FrameLayout with an icon, a title text, a subtitle text inside
 * its own container, and a button reached by id. setTitle, setIcon and setSubtitle set dirty bits
 * 0x1, 0x2 and 0x4, and invalidateAll sets 0x8. executeBindings tests each group against its own
 * bit plus 0x8. A null icon falls back to a drawable resource. A null subtitle hides the whole
 * subtitle container, and a subtitle equal to "0" hides only the subtitle text.
 */
package com.raldabex.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.raldabex.R;

public class TitleBarBinding extends ViewDataBinding {
    
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // This id's view goes to slot 5 and is exposed as downFlagButton. No value is bound to it.
        sViewsWithIds.put(com.raldabex.R.id.game_detail_down_flag_btn, 5);
    }
    // views
    public final android.widget.ImageView downFlagButton;
    private final android.widget.FrameLayout mboundView0;
    public final android.widget.FrameLayout subtitleContainer;
    public final android.widget.TextView subtitleText;
    public final android.widget.TextView titleText;
    public final android.widget.ImageView iconView;
    // variables
    private android.graphics.drawable.Drawable mIcon;
    private java.lang.String mSubtitle;
    private java.lang.String mTitle;
    private long mDirtyFlags = -1l;
    public TitleBarBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);

        if (Boolean.FALSE) {
            // never taken; only keeps a reference to AntilazyLoad
            System.out.println(io.github.bunnyblue.droidfix.AntilazyLoad.class);
        }

        // Six slots: 0 is the root, 1 to 4 are bound views whose tags are cleared below, and 5 is
        // the button reached by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.downFlagButton = (android.widget.ImageView) bindings[5];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.iconView = (android.widget.ImageView) bindings[1];
        this.iconView.setTag(null);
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
                // 0x8 appears in every mask that executeBindings tests, so this one bit forces a
                // full rewrite.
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
            // Each id goes to its own setter. A value of the wrong type throws ClassCastException,
            // and an unknown id returns false.
            if (75 == variableId) {
                setTitle((java.lang.String) variable);
            }
            else if (30 == variableId) {
                setIcon((android.graphics.drawable.Drawable) variable);
            }
            else if (17 == variableId) {
                setSubtitle((java.lang.String) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setTitle(java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(75);
        super.requestRebind();
    }
    public void setIcon(android.graphics.drawable.Drawable Icon) {
        this.mIcon = Icon;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(30);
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
        android.graphics.drawable.Drawable iconNullIconViewRIdDrawableIconBackIcon = null;
        int subtitleNullVISIBLEGONEVISIBLE = 0;
        java.lang.String subtitle = mSubtitle;
        boolean subtitleNull = false;
        android.graphics.drawable.Drawable icon = mIcon;
        boolean subtitle0 = false;
        android.graphics.drawable.Drawable iconNullIconDrawableViewRIdDrawableIconBack = null;
        java.lang.String title = mTitle;
        boolean iconNull = false;
        int subtitle0GONEVISIBLE = 0;

        // 0xa is the icon bit plus the invalidate bit.
        if ((dirtyFlags & 0xaL) != 0) {

            if ((dirtyFlags & 0xaL) != 0) {
                if(icon == null) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


            // read icon == null
            iconNull = (icon) == (null);

                if (iconNull) {
                    // The fallback drawable is loaded through iconView only when no icon is set,
                    // so a supplied icon never triggers a resource lookup.
                    iconNullIconDrawableViewRIdDrawableIconBack = getDrawableFromResource(this.iconView, R.drawable.icon_back);
                }

            // With icon null, the view gets the icon_back drawable; with any non-null drawable, it
            // gets that drawable unchanged.
            iconNullIconViewRIdDrawableIconBackIcon = ((iconNull) ? (iconNullIconDrawableViewRIdDrawableIconBack) : (icon));
        }
        // 0xc is the subtitle bit plus the invalidate bit.
        if ((dirtyFlags & 0xcL) != 0) {

            // read subtitle.equals("0")
            subtitle0 = ((subtitle) != null) ? (subtitle.equals("0")) : (false);
            // read subtitle == null
            subtitleNull = (subtitle) == (null);

            if ((dirtyFlags & 0xcL) != 0) {
                if(subtitle0) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if ((dirtyFlags & 0xcL) != 0) {
                if(subtitleNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

            // Worked cases: with null, the container is GONE (the text is VISIBLE but unseen);
            // with "0", the container is VISIBLE but the text is GONE; with "3", both are VISIBLE.
            // Only the exact string "0" hides the text; "00" or " 0" does not.
            subtitleNullVISIBLEGONEVISIBLE = ((subtitleNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));

            subtitle0GONEVISIBLE = ((subtitle0) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // The text is written even when it is hidden, so it is already current if the
            // visibility changes later.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, subtitle);
            this.subtitleText.setVisibility(subtitle0GONEVISIBLE);
            this.subtitleContainer.setVisibility(subtitleNullVISIBLEGONEVISIBLE);
        }
        // 0x9 is the title bit plus the invalidate bit. A null title sets null text.
        if ((dirtyFlags & 0x9L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, title);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.iconView, iconNullIconViewRIdDrawableIconBackIcon);
        }
    }
    public static TitleBarBinding bind(View view, android.databinding.DataBindingComponent component) {
        final Object tag = view.getTag();
        // Only a root tagged with this layout's marker is accepted; any other tag throws.
        if(!"layout/title_bar_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new TitleBarBinding(component, view);
    }
}
