/*
 * Binds the password-reset screen: an icon resource and a title go to the included title bar, and
 * a boolean decides whether the clear button beside the phone field is shown. Setters mark a bit
 * and request a rebind. executeBindings clears the bits, applies only the changed values, then
 * runs the title bar's pending bindings. The phone, code and password fields and the code and
 * submit buttons are exposed as fields without bound values.
 */
package com.raldabex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.raldabex.R;

import io.github.bunnyblue.droidfix.AntilazyLoad;

/**
 * Password screen: title_bar (slot 1), phone, clear button, code, code button, password and submit
 * (slots 2 to 7). Variable 35 is true while the phone field is empty and then hides the clear button.
 */
public class EditPasswordActViewBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eight slots: the root at 0, the included title_bar at 1, and the six id views at 2 to 7.
        sIncludes = new IncludedLayouts(8);
        sIncludes.setIncludes(0, new String[] {"title_bar"}, new int[] {1}, new int[] {R.layout.title_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.reset_pwd_mobile_et, 2);
        sViewsWithIds.put(R.id.reset_pwd_clear_btn, 3);
        sViewsWithIds.put(R.id.reset_pwd_code_et, 4);
        sViewsWithIds.put(R.id.reset_pwd_code_btn, 5);
        sViewsWithIds.put(R.id.reset_pwd_pwd_et, 6);
        sViewsWithIds.put(R.id.reset_pwd_submit_btn, 7);
    }
    // views
    private final android.widget.LinearLayout rootView;
    private final TitleBarBinding titleBar;
    public final android.widget.EditText phoneEdit;
    public final android.widget.ImageView clearButton;
    public final android.widget.EditText codeEdit;
    public final android.widget.TextView codeButton;
    public final android.widget.EditText passwordEdit;
    public final android.widget.TextView submitButton;
    // variables
    private int icon;
    private String title;
    /**
     * True hides the clear button. False, the default, shows it.
     */
    private boolean iscancle;

    /**
     * 0x1 icon, 0x2 title, 0x4 iscancle, 0x8 everything.
     */
    private long mDirtyFlags = -1L;

    public EditPasswordActViewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.rootView = (android.widget.LinearLayout) bindings[0];
        this.rootView.setTag(null);
        this.titleBar = (TitleBarBinding) bindings[1];
        // Routes the title bar's rebind requests through this binding.
        setContainedBinding(this.titleBar);
        this.phoneEdit = (android.widget.EditText) bindings[2];
        this.clearButton = (android.widget.ImageView) bindings[3];
        this.codeEdit = (android.widget.EditText) bindings[4];
        this.codeButton = (android.widget.TextView) bindings[5];
        this.passwordEdit = (android.widget.EditText) bindings[6];
        this.submitButton = (android.widget.TextView) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the full-rebind bit 0x8, which all three tests in executeBindings include, and
     * invalidates the title bar too.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        titleBar.invalidateAll();
        requestRebind();
    }

    /**
     * Checks this binding's own bits first, then the nested title bar.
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
     * Id 35 carries the flag, and a null there throws when unboxed. Ids other than 38, 75 and 35
     * return false.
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
        else if (35 == variableId) {
            setIscancle((Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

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

    /**
     * Notifies id 35 and sets bit 0x4. The visibility change waits for the next pass.
     */
    public void setIscancle(boolean iscancle) {
        this.iscancle = iscancle;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Snapshot and reset happen under one lock, so bits set while views are being updated survive
     * for the next pass.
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
        boolean iscancle = this.iscancle;
        if ((dirtyFlags & 0x9L) != 0) {
            // An id of 0 sends nothing, leaving the title bar's current icon. Other ids are loaded
            // as drawables from the root's context.
            if (icon != 0) {
                titleBar.setIcon(android.support.v4.content.ContextCompat.getDrawable(getRoot().getContext(), icon));
            }
        }
        // The title, null included, is forwarded whenever bit 0x2 or 0x8 is set.
        if ((dirtyFlags & 0xaL) != 0) {
            titleBar.setTitle(title);
        }
        // Worked case: setIscancle(true) leaves bit 0x4, which the mask 0xc catches, so the clear
        // button becomes GONE. A full rebind (0x8) also reaches here and applies the current flag,
        // which is VISIBLE by default.
        if ((dirtyFlags & 0xcL) != 0) {
            clearButton.setVisibility(iscancle ? View.GONE : View.VISIBLE);
        }
        // Runs the title bar's own pass after it has been given this pass's values.
        executeBindingsOn(titleBar);
    }

    public static EditPasswordActViewBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout's marker is accepted; any other tag throws.
        if (!"layout/edit_password_act_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new EditPasswordActViewBinding(bindingComponent, view);
    }
}
