/*
 * Binds the register screen. A RegisterFragment handler supplies the click listeners, an int type
 * picks which of two form layouts is visible, a title feeds the included title bar, and showIcon
 * controls the back icon's visibility. Each setter stores its value, ORs its bit into dirtyBits
 * (0x1 handler, 0x4 type, 0x8 title, 0x10 showIcon) and requests a rebind, while invalidateAll
 * sets 0x20. executeBindings snapshots and clears those bits, derives listeners and visibilities
 * only for the groups whose bits are set, applies them, then runs the title bar's own bindings.
 */
package com.raldabex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raldabex.R;
import com.raldabex.module.register_login.RegisterFragment;

import io.github.bunnyblue.droidfix.AntilazyLoad;

public class RegisteredActBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final TextView loginText;
    private final TitleBarBinding titleBar;
    private final LinearLayout rootLayout;
    public final LinearLayout typeOneLayout;
    private final LinearLayout headerLayout;
    private final ImageView backIcon;
    private final TextView loginTab;
    private final TextView registerTab;
    private final TextView forgotTab;
    public final EditText codeEdit;
    public final EditText passwordEdit;
    public final EditText mobileEdit;
    public final CheckBox readmeCheckBox;
    public final LinearLayout typeTwoLayout;
    private RegisterFragment handler;
    private int index;
    private int type;
    private String title;
    private Boolean showIcon;
    static {
        sIncludes = new IncludedLayouts(14);
        // Slot 0 includes title_bar, whose binding fills slot 9.
        sIncludes.setIncludes(0, new String[]{"title_bar"}, new int[]{9}, new int[]{R.layout.title_bar});
        sViewsWithIds = new SparseIntArray();
        // The four input views are found by resource id into slots 10 to 13, after the eight
        // tagged views and the include.
        sViewsWithIds.put(R.id.register_mobile_et, 10);
        sViewsWithIds.put(R.id.register_code_et, 11);
        sViewsWithIds.put(R.id.register_input_pwd_et, 12);
        sViewsWithIds.put(R.id.register_readme_cb, 13);
    }

    public RegisteredActBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // There are fourteen slots: 0 is the root; 1 and 6 are the two type layouts; 2 is the
        // header; 3 is the back icon; 4, 5, 7 and 8 are the clickable texts; 9 is the title bar;
        // 10 to 13 are the inputs located by id.
        Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        if(Boolean.FALSE)
            System.out.println(AntilazyLoad.class);
        this.loginText = (TextView) bindings[4];
        this.loginText.setTag((Object) null);
        this.titleBar = (TitleBarBinding) bindings[9];
        this.setContainedBinding(this.titleBar);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        this.headerLayout = (LinearLayout) bindings[2];
        this.headerLayout.setTag((Object) null);
        this.backIcon = (ImageView) bindings[3];
        this.backIcon.setTag((Object) null);
        this.loginTab = (TextView) bindings[5];
        this.loginTab.setTag((Object) null);
        this.registerTab = (TextView) bindings[7];
        this.registerTab.setTag((Object) null);
        this.forgotTab = (TextView) bindings[8];
        this.forgotTab.setTag((Object) null);
        // Views found by id carry no binding tag, so unlike the tagged views above they need no
        // setTag(null).
        this.codeEdit = (EditText) bindings[11];
        this.passwordEdit = (EditText) bindings[12];
        this.mobileEdit = (EditText) bindings[10];
        this.readmeCheckBox = (CheckBox) bindings[13];
        this.typeOneLayout = (LinearLayout) bindings[1];
        this.typeOneLayout.setTag((Object) null);
        this.typeTwoLayout = (LinearLayout) bindings[6];
        this.typeTwoLayout.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }
    private long dirtyBits = -1L;

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the full-invalidation bit. It is part of every mask in executeBindings
                // (0x21, 0x24, 0x28 and 0x30), so one invalidate refreshes all views.
                this.dirtyBits = 0x20L;
        }
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyBits != 0) {
                return true;
            }
        }
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids map 19 to handler, 38 to index, 73 to type, 75 to title and 35 to showIcon, and an
        // unknown id returns false. The int casts unbox an Integer, so a null there throws
        // NullPointerException and another type throws ClassCastException.
        if (19 == variableId) {
            setHandler((RegisterFragment) variable);
        }
        else if (38 == variableId) {
            setIndex((int) variable);
        }
        else if (73 == variableId) {
            setType((int) variable);
        }
        else if (75 == variableId) {
            setTitle((String) variable);
        }
        else if (35 == variableId) {
            setShowIcon((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHandler(RegisterFragment handler) {
        this.handler = handler;
        synchronized(this) {
            // Bit 0x1 makes the next pass re-read the handler's listeners. Rebinds are only
            // scheduled, so several setters called before the pass share one executeBindings run.
            dirtyBits |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    public void setIndex(int index) {
        this.index = index;
        }
    public void setType(int type) {
        this.type = type;
        synchronized(this) {
            // Bit 0x4 makes the next pass recompute both type layout visibilities.
            dirtyBits |= 0x4L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }
    public void setTitle(String title) {
        this.title = title;
        synchronized(this) {
            // Bit 0x8 only re-sends the title to the title bar.
            dirtyBits |= 0x8L;
        }
        notifyPropertyChanged(75);
        super.requestRebind();
    }
    public void setShowIcon(Boolean showIcon) {
        this.showIcon = showIcon;
        synchronized(this) {
            // Bit 0x10 only recomputes the back icon's visibility.
            dirtyBits |= 0x10L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return false;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so bits set by a setter during this pass survive
            // for the next one.
            dirtyFlags = dirtyBits;
            dirtyBits = 0;
        }
        com.raldabex.module.register_login.RegisterFragment handler = this.handler;
        int type = this.type;
        java.lang.String title = this.title;
        java.lang.Boolean showIcon = this.showIcon;
        int typeTwoVisibility = 0;
        int backIconVisibility = 0;
        int typeOneVisibility = 0;
        android.view.View.OnClickListener handlerSubmitClick = null;
        android.view.View.OnClickListener handlerGetCodeClick = null;
        android.view.View.OnClickListener handlerAgreementClick = null;
        android.view.View.OnClickListener handlerClearClick = null;
        boolean typeEqual0 = false;
        boolean safeUnboxShowIcon = false;
        android.view.View.OnClickListener handlerRegisterClick = null;
        boolean typeEqual1 = false;

        // 8 and 0 are the values of View.GONE and View.VISIBLE.
        int dataBindingInt8 = 8;
        int dataBindingInt0 = 0;

        // With a null handler every listener stays null, so the views below receive null listeners
        // and no longer react to clicks.
        if ((dirtyFlags & 0x21L) != 0) {
            if (handler != null) {
                // read handler::getCodeClick
                handlerGetCodeClick = handler.getCodeClick;
                    // read handler::submitClick
                handlerSubmitClick = handler.submitClick;
                    // read handler::clearClick
                handlerClearClick = handler.clearClick;
                    // read handler::registerClick
                handlerRegisterClick = handler.registerClick;
                    // read handler::agreementClick
                handlerAgreementClick = handler.agreementClick;
            }
        }
        // At most one of typeEqual0 and typeEqual1 can hold. Type 0 shows typeOneLayout and hides
        // typeTwoLayout, type 1 does the reverse, and any other value, such as 2, hides both.
        if ((dirtyFlags & 0x24L) != 0) {


            typeEqual0 = (type) == (0);
            typeEqual1 = (type) == (1);
            // mark which branch of each visibility condition was taken
            if((dirtyFlags & 0x24L) != 0) {
                // These branch markers go only into the local dirtyFlags copy, never back into
                // dirtyBits.
                dirtyFlags |= typeEqual0 ? 0x200L : 0x100L;
            }
            if((dirtyFlags & 0x24L) != 0) {
                dirtyFlags |= typeEqual1 ? 0x800L : 0x400L;
            }
                typeOneVisibility = typeEqual0 ? dataBindingInt0 : dataBindingInt8;
                typeTwoVisibility = typeEqual1 ? dataBindingInt0 : dataBindingInt8;
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // A null showIcon unboxes to false. RegisterFragment sets it true while the phone field
            // is empty, so true hides the clear icon, while false or null shows it.
            safeUnboxShowIcon = DynamicUtil.safeUnbox(showIcon);
            if((dirtyFlags & 0x30L) != 0) {
                dirtyFlags |= safeUnboxShowIcon ? 0x80L : 0x40L;
            }
                backIconVisibility = safeUnboxShowIcon ? dataBindingInt8 : dataBindingInt0;
        }
        // The pairing is fixed here: loginText gets getCodeClick, backIcon gets clearClick,
        // loginTab gets submitClick, registerTab gets registerClick and forgotTab gets
        // agreementClick.
        if ((dirtyFlags & 0x21L) != 0) {
            this.loginText.setOnClickListener(handlerGetCodeClick);
            this.backIcon.setOnClickListener(handlerClearClick);
            this.loginTab.setOnClickListener(handlerSubmitClick);
            this.registerTab.setOnClickListener(handlerRegisterClick);
            this.forgotTab.setOnClickListener(handlerAgreementClick);
        }
        // Mask 0x28 fires on the title bit or on a full invalidate. For example, after setType
        // alone (0x4) the title bar is left untouched.
        if ((dirtyFlags & 0x28L) != 0) {
            this.titleBar.setTitle(title);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            this.backIcon.setVisibility(backIconVisibility);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            this.typeOneLayout.setVisibility(typeOneVisibility);
            this.typeTwoLayout.setVisibility(typeTwoVisibility);
        }
        // The included title bar's pending work, including the title just set, runs last.
        executeBindingsOn(titleBar);
    }
    public static RegisteredActBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; otherwise a RuntimeException names the tag it
        // found.
        if (!"layout/registered_act_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RegisteredActBinding(bindingComponent, view);
    }
}
