/*
 * Binds the login form. Four variables, a handler object and three Boolean switches, decide which
 * click listeners the views get and which of the mobile, password, clear and eye views are shown.
 * Each setter stores its value, ORs its own dirty bit (0x1 handler, 0x2 eye, 0x4 mobile layout,
 * 0x8 clear icon) and requests a rebind, and setVariable routes numeric variable ids to those
 * setters. executeBindings takes and clears the flags, recomputes only the groups whose bit or the
 * full-invalidate bit 0x10 is set, and writes the results to the views.
 */
package com.raldabex.databinding;

import android.databinding.DynamicUtil;
import android.view.View;

import com.raldabex.R;

import io.github.bunnyblue.droidfix.AntilazyLoad;

public class LoginFragViewBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 10 to 15 hold views that are only looked up by id. Slots 0 to 9 hold the views the
     * bindings write to, which are found through their layout tags, so the count of 16 covers them
     * all.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.login_mode, 10);
        sViewsWithIds.put(R.id.password_login, 11);
        sViewsWithIds.put(R.id.codes_login, 12);
        sViewsWithIds.put(R.id.login_frag_mobile_et, 13);
        sViewsWithIds.put(R.id.login_frag_code_et, 14);
        sViewsWithIds.put(R.id.login_frag_pwd_et, 15);
    }
    // views
    public final android.widget.RadioButton codesLoginButton;
    public final android.widget.TextView sendCodeText;
    public final android.widget.EditText codeEdit;
    public final android.widget.EditText mobileEdit;
    public final android.widget.EditText pwdEdit;
    public final android.widget.RadioGroup loginModeGroup;
    private final android.widget.ScrollView scrollRoot;
    private final android.widget.LinearLayout mobileLoginLayout;
    private final android.widget.ImageView clearIcon;
    private final android.widget.LinearLayout mobileLayout;
    private final android.widget.LinearLayout passwordLayout;
    private final android.widget.ImageView eyeIcon;
    private final android.widget.TextView codeLoginText;
    private final android.widget.TextView passwordLoginText;
    private final android.widget.LinearLayout wechatLoginLayout;
    public final android.widget.RadioButton passwordLoginButton;
    // variables
    private com.raldabex.module.register_login.LoginFragment mHandler;
    /**
     * A null value in any of these Boolean switches unboxes to false in executeBindings.
     */
    private java.lang.Boolean mShowEye;
    private java.lang.Boolean mShowMobileLayout;
    private java.lang.Boolean mShowClearIcon;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LoginFragViewBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // keeps a reference to the hotfix loader class; the branch never runs
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.codesLoginButton = (android.widget.RadioButton) bindings[12];
        this.sendCodeText = (android.widget.TextView) bindings[4];
        // A view that the bindings write to has its layout tag set to null once it has been
        // mapped.
        this.sendCodeText.setTag(null);
        this.codeEdit = (android.widget.EditText) bindings[14];
        this.mobileEdit = (android.widget.EditText) bindings[13];
        this.pwdEdit = (android.widget.EditText) bindings[15];
        this.loginModeGroup = (android.widget.RadioGroup) bindings[10];
        this.scrollRoot = (android.widget.ScrollView) bindings[0];
        this.scrollRoot.setTag(null);
        this.mobileLoginLayout = (android.widget.LinearLayout) bindings[1];
        this.mobileLoginLayout.setTag(null);
        this.clearIcon = (android.widget.ImageView) bindings[2];
        this.clearIcon.setTag(null);
        this.mobileLayout = (android.widget.LinearLayout) bindings[3];
        this.mobileLayout.setTag(null);
        this.passwordLayout = (android.widget.LinearLayout) bindings[5];
        this.passwordLayout.setTag(null);
        this.eyeIcon = (android.widget.ImageView) bindings[6];
        this.eyeIcon.setTag(null);
        this.codeLoginText = (android.widget.TextView) bindings[7];
        this.codeLoginText.setTag(null);
        this.passwordLoginText = (android.widget.TextView) bindings[8];
        this.passwordLoginText.setTag(null);
        this.wechatLoginLayout = (android.widget.LinearLayout) bindings[9];
        this.wechatLoginLayout.setTag(null);
        this.passwordLoginButton = (android.widget.RadioButton) bindings[11];
        // The root view is tagged with this binding before the first invalidate schedules a pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 belongs to none of the setters, and every mask in executeBindings
                // includes it (0x11, 0x12, 0x14, 0x18). A full invalidate therefore rebinds the
                // listeners and all four visibilities.
                mDirtyFlags = 0x10L;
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
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any id it does not own, so the caller can tell the variable was not
        // accepted. A value of the wrong type for a known id fails its cast with a
        // ClassCastException.
        boolean variableSet = true;
        if (35 == variableId) {
            setShowClearIcon((java.lang.Boolean) variable);
        }
        else if (36 == variableId) {
            setShowEye((java.lang.Boolean) variable);
        }
        else if (37 == variableId) {
            setShowMobileLayout((java.lang.Boolean) variable);
        }
        else if (39 == variableId) {
            setHandler((com.raldabex.module.register_login.LoginFragment) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    /**
     * All four setters follow one order: store the value, set the bit under the lock, notify the
     * id that setVariable maps to this setter, then request a rebind. Bits accumulate until the
     * next executeBindings takes them.
     */
    public void setHandler(com.raldabex.module.register_login.LoginFragment Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    public void setShowEye(java.lang.Boolean ShowEye) {
        this.mShowEye = ShowEye;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }
    public void setShowMobileLayout(java.lang.Boolean ShowMobileLayout) {
        this.mShowMobileLayout = ShowMobileLayout;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }
    public void setShowClearIcon(java.lang.Boolean ShowClearIcon) {
        this.mShowClearIcon = ShowClearIcon;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(35);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Variables are read into locals after the flags are taken. A setter that runs meanwhile
        // sets a fresh bit, and the following pass picks it up.
        com.raldabex.module.register_login.LoginFragment handler = mHandler;
        java.lang.Boolean isShowEye = mShowEye;
        java.lang.Boolean isShowMobileLayout = mShowMobileLayout;
        java.lang.Boolean isShowClearIcon = mShowClearIcon;
        android.view.View.OnClickListener handlerLoginListener = null;
        android.view.View.OnClickListener handlerClearPwdListener = null;
        int isShowEyeViewGONEViewVISIBLE = 0;
        int isShowMobileLayoutViewGONEViewVISIBLE = 0;
        int isShowMobileLayoutViewVISIBLEViewGONE = 0;
        int isShowClearIconViewGONEViewVISIBLE = 0;
        android.view.View.OnClickListener handlerEditPasswordListener = null;
        android.view.View.OnClickListener handlerGetCodeListener = null;
        android.view.View.OnClickListener handlerClearMobileListener = null;
        android.view.View.OnClickListener handlerRegisterListener = null;

        // Runs only for a new handler or a full invalidate. onFieldChange ignores changes, so a
        // handler that swaps one of its listener fields reaches the views only after setHandler or
        // invalidateAll runs again.
        if ((dirtyFlags & 0x11L) != 0) {


                // With a null handler every listener stays null, and setting null removes the
                // listeners the views held.
                if (handler != null) {
                    // read handler.clearPwdListener
                    handlerClearPwdListener = handler.clearPwdListener;
                    // read handler.clearMobileListener
                    handlerClearMobileListener = handler.clearMobileListener;
                    // read handler.editPasswordListener
                    handlerEditPasswordListener = handler.editPasswordListener;
                    // read handler.getCodeListener
                    handlerGetCodeListener = handler.getCodeListener;
                    // read handler.loginListener
                    handlerLoginListener = handler.loginListener;
                    // read handler.registerListener
                    handlerRegisterListener = handler.registerListener;
                }
        }
        // Example: calling setShowEye(true) alone leaves flags 0x2. Only the 0x12 group matches,
        // so the eye icon becomes GONE and no listener or other visibility is rewritten. A null
        // value unboxes to false and shows the icon.
        if ((dirtyFlags & 0x12L) != 0) {
            if((dirtyFlags & 0x12L) != 0) {
                if(DynamicUtil.safeUnbox(isShowEye)) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }


                // read show_eye ? View.GONE : View.VISIBLE

                isShowEyeViewGONEViewVISIBLE = DynamicUtil.safeUnbox(isShowEye) ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        // Both layouts derive from the same flag in opposite senses, so exactly one of them is
        // VISIBLE. A true value shows the password layout and hides the mobile layout; false or
        // null does the reverse.
        if ((dirtyFlags & 0x14L) != 0) {
            if((dirtyFlags & 0x14L) != 0) {
                if(DynamicUtil.safeUnbox(isShowMobileLayout)) {
                        dirtyFlags |= 0x100L | 0x1000L;
                }
                else {
                        dirtyFlags |= 0x80L | 0x800L;
                }
            }


                // read show_mobile_layout ? View.GONE : View.VISIBLE

                isShowMobileLayoutViewGONEViewVISIBLE = DynamicUtil.safeUnbox(isShowMobileLayout) ? android.view.View.GONE : android.view.View.VISIBLE;


                // read show_mobile_layout ? View.VISIBLE : View.GONE

                isShowMobileLayoutViewVISIBLEViewGONE = DynamicUtil.safeUnbox(isShowMobileLayout) ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // A true value hides the clear icon, and false or null shows it.
        if ((dirtyFlags & 0x18L) != 0) {
            if((dirtyFlags & 0x18L) != 0) {
                if(DynamicUtil.safeUnbox(isShowClearIcon)) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read show_clear_icon ? View.GONE : View.VISIBLE

                isShowClearIconViewGONEViewVISIBLE = DynamicUtil.safeUnbox(isShowClearIcon) ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        // batch finished
        if ((dirtyFlags & 0x11L) != 0) {

            // Each clickable view gets one listener field of the handler. All six are set together
            // because they share the 0x11 mask.
            this.sendCodeText.setOnClickListener(handlerGetCodeListener);
            this.clearIcon.setOnClickListener(handlerClearMobileListener);
            this.eyeIcon.setOnClickListener(handlerClearPwdListener);
            this.codeLoginText.setOnClickListener(handlerLoginListener);
            this.passwordLoginText.setOnClickListener(handlerEditPasswordListener);
            this.wechatLoginLayout.setOnClickListener(handlerRegisterListener);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // Visibility writes use the same masks as the computations above, so each view is
            // touched only when its source value may have changed.
            this.clearIcon.setVisibility(isShowClearIconViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            this.mobileLayout.setVisibility(isShowMobileLayoutViewGONEViewVISIBLE);
            this.passwordLayout.setVisibility(isShowMobileLayoutViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            this.eyeIcon.setVisibility(isShowEyeViewGONEViewVISIBLE);
        }
    }

    public static LoginFragViewBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {

        // Only a view tagged for this layout is accepted. Any other tag, including none, throws
        // before the constructor runs.
        if (!"layout/login_frag_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LoginFragViewBinding(bindingComponent, view);
    }

}
