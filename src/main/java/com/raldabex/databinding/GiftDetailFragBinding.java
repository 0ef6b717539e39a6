/*
 * Binds the gift detail page from five variables, each stored by its setter, which raises the one
 * dirty bit and requests a rebind. executeBindings pushes the title into the included title bar
 * and fills the icon and four texts from the gift. It then sets the state button's image, tag and
 * the fragment's click listener, and finally runs the title bar's own pending bindings.
 * setVariable maps ids 38, 75, 19, 26 and 71 to those setters, and bind accepts only a root tagged
 * for this layout.
 */
package com.raldabex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import com.raldabex.R;
import io.github.bunnyblue.droidfix.AntilazyLoad;

/**
 * Binds the gift detail page under an included title_bar: the gift's game, name, content, rule and
 * code, and a state button that carries the Gift as its tag and calls the fragment's
 * clickListener. Variable 38 (lefticon) is accepted and not shown.
 */
public class GiftDetailFragBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new IncludedLayouts(8);
        // The title_bar include sits under the root and takes slot 7, after the six id-mapped
        // views in slots 1 to 6, giving the 8 slots passed to mapBindings.
        sIncludes.setIncludes(0, new String[] {"title_bar"}, new int[] {7}, new int[] {R.layout.title_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.gift_detail_icon, 1);
        sViewsWithIds.put(R.id.gift_detail_name, 2);
        sViewsWithIds.put(R.id.gift_detail_content, 3);
        sViewsWithIds.put(R.id.gift_detail_rule, 4);
        sViewsWithIds.put(R.id.gift_detail_code, 5);
        sViewsWithIds.put(R.id.gift_detail_state, 6);
    }

    // views
    private final android.widget.ImageView iconView;
    private final android.widget.TextView nameText;
    private final android.widget.TextView contentText;
    private final android.widget.TextView ruleText;
    private final android.widget.TextView codeText;
    public final android.widget.ImageView stateButton;
    private final TitleBarBinding titleBarBinding;
    // variables
    private int lefticon;
    private String title;
    private com.raldabex.module.details.GiftDetailFragment frag;
    private com.raldabex.module.common.Gift gift;
    private int stateRes;
    // runtime
    private long mDirtyFlags = -1;
    private final android.widget.LinearLayout rootLayout;

    public GiftDetailFragBinding(DataBindingComponent bindingComponent, View root) {
        // Registers no observable fields, so onFieldChange always returns false.
        super(bindingComponent, root, 0);
        // never runs; only references AntilazyLoad
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.iconView = (android.widget.ImageView) bindings[1];
        this.nameText = (android.widget.TextView) bindings[2];
        this.contentText = (android.widget.TextView) bindings[3];
        this.ruleText = (android.widget.TextView) bindings[4];
        this.codeText = (android.widget.TextView) bindings[5];
        this.stateButton = (android.widget.ImageView) bindings[6];
        this.titleBarBinding = (TitleBarBinding) bindings[7];
        // Registers the included title bar as this binding's child.
        setContainedBinding(this.titleBarBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Resetting to 0x1 is enough for a full pass, because every setter and every view
            // share that bit.
            mDirtyFlags = 0x1L;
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
        // A wrong type throws ClassCastException, and null for id 38 or 71 throws
        // NullPointerException on unboxing.
        switch (variableId) {
            case 38:
                setLefticon((Integer) variable);
                return true;
            case 75:
                setTitle((String) variable);
                return true;
            case 19:
                setFrag((com.raldabex.module.details.GiftDetailFragment) variable);
                return true;
            case 26:
                setGift((com.raldabex.module.common.Gift) variable);
                return true;
            case 71:
                setStateRes((Integer) variable);
                return true;
            default:
                return false;
        }
    }

    public void setLefticon(int lefticon) {
        this.lefticon = lefticon;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    public void setTitle(String title) {
        this.title = title;
        // Any setter, the title included, marks the whole page dirty, so one pass rewrites every
        // view.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    public void setFrag(com.raldabex.module.details.GiftDetailFragment frag) {
        this.frag = frag;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    public void setGift(com.raldabex.module.common.Gift gift) {
        this.gift = gift;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    public void setStateRes(int stateRes) {
        this.stateRes = stateRes;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copy and clear under the lock, so a setter called during the pass re-marks the
            // binding and schedules another rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every variable shares one flag, so any change rebinds all views.
        if (dirtyFlags == 0) {
            return;
        }
        int lefticon = this.lefticon;
        String title = this.title;
        com.raldabex.module.details.GiftDetailFragment frag = this.frag;
        com.raldabex.module.common.Gift gift = this.gift;
        int stateRes = this.stateRes;
        String icon = null;
        String name = null;
        String content = null;
        String rule = null;
        String code = null;
        // A null gift leaves the icon and all four texts null, so the image adapter gets null and
        // the texts are cleared.
        if (gift != null) {
            icon = gift.getGameIcon();
            name = gift.getGiftName();
            content = gift.getGiftContent();
            rule = gift.getUseRule();
            code = gift.getGiftCode();
        }
        // The title goes into the child binding here and is applied by executeBindingsOn at the
        // end of this pass.
        this.titleBarBinding.setTitle(title);
        com.raldabex.widget.ImageViewAttrAdapter.getInternetImage(this.iconView, icon);
        android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, name);
        android.databinding.adapters.TextViewBindingAdapter.setText(this.contentText, content);
        android.databinding.adapters.TextViewBindingAdapter.setText(this.ruleText, rule);
        android.databinding.adapters.TextViewBindingAdapter.setText(this.codeText, code);
        // 0 names no resource, so the button keeps its current image.
        if (stateRes != 0) {
            this.stateButton.setImageResource(stateRes);
        }
        // Setting the tag on every pass keeps it on the gift now shown, and a null gift clears it.
        this.stateButton.setTag(gift);
        // Without a fragment the click listener is cleared.
        this.stateButton.setOnClickListener(frag == null ? null : frag.clickListener);
        executeBindingsOn(titleBarBinding);
    }

    public static GiftDetailFragBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any other tag, null included, throws instead of binding an unrelated root.
        if (!"layout/gift_detail_frag_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new GiftDetailFragBinding(bindingComponent, view);
    }
}
