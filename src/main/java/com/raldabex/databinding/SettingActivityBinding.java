/*
 * Binds the settings screen: a root LinearLayout that holds an included title bar, clickable rows
 * and text fields. The setters store a value, OR in their own dirty bit and request a rebind:
 * nickname 0x1, phone 0x2, hide-password-hint 0x4, title 0x10, activity 0x20, subtitle 0x40.
 * invalidateAll sets 0x80, which is in every mask that executeBindings tests, and also invalidates
 * the included TitleBarBinding. executeBindings takes a snapshot of the flags and derives
 * visibilities and click listeners. It writes only the groups whose bits are set, passes the title
 * to the included binding, and then runs that binding's pending work in the same pass.
 */
package com.raldabex.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

public class SettingActivityBinding extends ViewDataBinding {
    
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are 21 slots. Slot 0, the root, includes the title_bar layout, whose binding lands
        // in slot 14.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(21);
        sIncludes.setIncludes(0, 
            new String[] {"title_bar"},
            new int[] {14},
            new int[] {com.raldabex.R.layout.title_bar});
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 15 to 20 hold views that are reached only by id. No value is bound to them, so
        // their tags are never cleared in the constructor.
        sViewsWithIds.put(com.raldabex.R.id.avater_right_arrow, 15);
        sViewsWithIds.put(com.raldabex.R.id.avatar_imageview, 16);
        sViewsWithIds.put(com.raldabex.R.id.edit_nickname, 17);
        sViewsWithIds.put(com.raldabex.R.id.unedit_nickname_arrow, 18);
        sViewsWithIds.put(com.raldabex.R.id.edit_password, 19);
        sViewsWithIds.put(com.raldabex.R.id.right_arrow, 20);
    }
    // views
    public final com.raldabex.widget.CircleImageView avatarImage;
    public final android.widget.ImageView avatarRightArrow;
    public final android.widget.TextView editNicknameText;
    public final android.widget.TextView editPasswordText;
    private final android.widget.LinearLayout mboundView0;
    private final com.raldabex.databinding.TitleBarBinding mboundView1;
    private final android.widget.RelativeLayout mboundView1Layout;
    private final android.widget.RelativeLayout mboundView10;
    private final android.widget.RelativeLayout mboundView11;
    private final android.widget.TextView mboundView12;
    private final android.widget.TextView mboundView13;
    private final android.widget.RelativeLayout mboundView2;
    private final android.widget.TextView mboundView4;
    private final android.widget.RelativeLayout mboundView5;
    private final android.widget.RelativeLayout mboundView7;
    private final android.widget.RelativeLayout mboundView8;
    private final android.widget.TextView mboundView9;
    public final android.widget.ImageView rightArrow;
    public final android.widget.ImageView uneditNicknameArrow;
    public final android.widget.TextView placeholderText;
    public final android.widget.TextView hintText;
    // variables
    private com.raldabex.module.my.SettingActivity mActivity;
    private boolean mHidePasswordHint;
    private int mIndex;
    private java.lang.String mNickname;
    private java.lang.String mPhone;
    private java.lang.String mSubtitle;
    private java.lang.String mTitleText;
    private long mDirtyFlags = -1l;
    public SettingActivityBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);

        if (Boolean.FALSE) {
            // never taken; only keeps a reference to AntilazyLoad
            System.out.println(io.github.bunnyblue.droidfix.AntilazyLoad.class);
        }

        // The array is indexed by slot. Views are cast by position, so the slot numbers here must
        // match the include and id tables above.
        final Object[] bindings = mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds);
        this.avatarImage = (com.raldabex.widget.CircleImageView) bindings[16];
        this.avatarRightArrow = (android.widget.ImageView) bindings[15];
        this.editNicknameText = (android.widget.TextView) bindings[17];
        this.editPasswordText = (android.widget.TextView) bindings[19];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Slot 14 holds the included layout's binding object, not a view. setContainedBinding
        // registers it as a child of this binding.
        this.mboundView1 = (com.raldabex.databinding.TitleBarBinding) bindings[14];
        setContainedBinding(this.mboundView1);
        // mboundView1Layout is the row in slot 1 and is separate from mboundView1, the title bar
        // binding in slot 14.
        this.mboundView1Layout = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1Layout.setTag(null);
        this.mboundView10 = (android.widget.RelativeLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.RelativeLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView2 = (android.widget.RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.RelativeLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (android.widget.RelativeLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.RelativeLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.rightArrow = (android.widget.ImageView) bindings[20];
        this.uneditNicknameArrow = (android.widget.ImageView) bindings[18];
        // Slots 3 and 6 are bound views exposed under public names. Their visibility is driven by
        // the phone and hide-password-hint values.
        this.placeholderText = (android.widget.TextView) bindings[3];
        this.placeholderText.setTag(null);
        this.hintText = (android.widget.TextView) bindings[6];
        this.hintText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is the invalidate bit; every mask in executeBindings includes it, so this
                // single bit rewrites every group.
                mDirtyFlags = 0x80L;
        }
        // The included title bar is invalidated too, so a full refresh also repaints it.
        mboundView1.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work still pending in the included binding also counts as pending here.
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // The ids are matched in turn. setIndex casts to Integer and unboxes it, and the
            // boolean cast unboxes a Boolean, so a null value for id 38 or id 32 throws
            // NullPointerException. A value of the wrong type throws ClassCastException, and an
            // unknown id returns false.
            if (69 == variableId) {
                setActivity((com.raldabex.module.my.SettingActivity) variable);
            }
            else if (38 == variableId) {
                setIndex((java.lang.Integer) variable);
            }
            else if (75 == variableId) {
                setTitleText((java.lang.String) variable);
            }
            else if (11 == variableId) {
                setNickname((java.lang.String) variable);
            }
            else if (32 == variableId) {
                setHidePasswordHint((boolean) variable);
            }
            else if (54 == variableId) {
                setPhone((java.lang.String) variable);
            }
            else if (81 == variableId) {
                setSubtitle((java.lang.String) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setActivity(com.raldabex.module.my.SettingActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    public void setHidePasswordHint(boolean HidePasswordHint) {
        this.mHidePasswordHint = HidePasswordHint;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }
    public void setIndex(int Index) {
        this.mIndex = Index;
    }
    public void setNickname(java.lang.String Nickname) {
        this.mNickname = Nickname;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    public void setPhone(java.lang.String Phone) {
        this.mPhone = Phone;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }
    public void setSubtitle(java.lang.String Subtitle) {
        this.mSubtitle = Subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(81);
        super.requestRebind();
    }
    public void setTitleText(java.lang.String TitleText) {
        this.mTitleText = TitleText;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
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
            // The flags are taken and zeroed under the lock, so a setter that runs during this
            // pass schedules its own pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String nickname = mNickname;
        java.lang.String phone = mPhone;
        boolean hidePasswordHint = mHidePasswordHint;
        java.lang.String titleText = mTitleText;
        com.raldabex.module.my.SettingActivity activity = mActivity;
        // Every listener starts as null. When the activity is null, the rows get null listeners
        // and any earlier click handling is removed.
        android.view.View.OnClickListener activityChangePwdClick = null;
        android.view.View.OnClickListener activityAboutClick = null;
        android.view.View.OnClickListener activityLogoutClick = null;
        android.view.View.OnClickListener activityDebugClick = null;
        android.view.View.OnClickListener activityEditNickClick = null;
        android.view.View.OnClickListener activityAvatarClick = null;
        android.view.View.OnClickListener activityClearCacheClick = null;
        int phoneEmptyPhoneGONEVISIBLE = 0;
        java.lang.String subtitle = mSubtitle;
        int hidePasswordHintBooleanGONEVISIBLE = 0;
        int phoneEmptyPhoneViewVISIBLE = 0;
        android.view.View.OnClickListener activityDownloadClick = null;

        // 0x82 is the phone bit plus the invalidate bit.
        if ((dirtyFlags & 0x82L) != 0) {

            if ((dirtyFlags & 0x82L) != 0) {
                if(phone == null) {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                }
            }


            // Only null counts as no phone. With phone null, the phone text is GONE and the
            // placeholder is VISIBLE; with "123", or even "", this is reversed, so an empty string
            // still shows the blank phone view.
            phoneEmptyPhoneGONEVISIBLE = (((phone == null)) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            phoneEmptyPhoneViewVISIBLE = (((phone == null)) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // 0xa0 is the activity bit plus the invalidate bit. The eight listener fields are read
        // from the activity once, at bind time. If the activity later replaces one of them, that
        // change shows only after setActivity or invalidateAll starts another pass.
        if ((dirtyFlags & 0xa0L) != 0) {

            if (activity != null) {
                // read activity::changePwdClick
                activityChangePwdClick = activity.changePwdClick;
                // read activity::aboutClick
                activityAboutClick = activity.aboutClick;
                // read activity::logoutClick
                activityLogoutClick = activity.logoutClick;
                // read activity::debugClick
                activityDebugClick = activity.debugClick;
                // read activity::editNickClick
                activityEditNickClick = activity.editNickClick;
                // read activity::avatarClick
                activityAvatarClick = activity.avatarClick;
                // read activity::clearCacheClick
                activityClearCacheClick = activity.clearCacheClick;
                // read activity::downloadClick
                activityDownloadClick = activity.downloadClick;
            }
        }
        if ((dirtyFlags & 0x84L) != 0) {

            if ((dirtyFlags & 0x84L) != 0) {
                if(hidePasswordHint) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }


            // true hides the hint (GONE); false shows it (VISIBLE).
            hidePasswordHintBooleanGONEVISIBLE = ((hidePasswordHint) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0xa0L) != 0) {

               this.mboundView10.setOnClickListener(activityAboutClick);
               this.mboundView11.setOnClickListener(activityDebugClick);
               this.mboundView13.setOnClickListener(activityLogoutClick);
               this.mboundView2.setOnClickListener(activityEditNickClick);
               this.mboundView5.setOnClickListener(activityAvatarClick);
               this.mboundView7.setOnClickListener(activityChangePwdClick);
               this.mboundView8.setOnClickListener(activityDownloadClick);
               // The slot 1 row gets the clear-cache listener.
               this.mboundView1Layout.setOnClickListener(activityClearCacheClick);
        }
        if ((dirtyFlags & 0x90L) != 0) {

            // 0x90 is the title bit plus the invalidate bit. setTitle only marks the included
            // binding dirty; its TextView is written by the executeBindingsOn call at the end, so
            // this call must come before it.
            this.mboundView1.setTitle(titleText);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            // 0xc0 is the subtitle bit plus the invalidate bit.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, subtitle);
        }
        if ((dirtyFlags & 0x82L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, phone);
            // The phone view and the placeholder always get opposite visibilities, so exactly one
            // of them shows.
            this.mboundView4.setVisibility(phoneEmptyPhoneGONEVISIBLE);
            this.placeholderText.setVisibility(phoneEmptyPhoneViewVISIBLE);
        }
        // 0x81 is the nickname bit plus the invalidate bit. A null nickname sets null text.
        if ((dirtyFlags & 0x81L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, nickname);
        }
        if ((dirtyFlags & 0x84L) != 0) {

            this.hintText.setVisibility(hidePasswordHintBooleanGONEVISIBLE);
        }
        // This runs the included title bar's pending bindings now, so a title change and this
        // screen's changes show in the same pass.
        executeBindingsOn(mboundView1);
    }
    public static SettingActivityBinding bind(View view, android.databinding.DataBindingComponent component) {
        final Object tag = view.getTag();
        // Only a root tagged with this layout's marker is accepted; any other tag throws.
        if(!"layout/setting_act_view_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new SettingActivityBinding(component, view);
    }
}
