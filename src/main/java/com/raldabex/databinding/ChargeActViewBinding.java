/*
 * Holds the views of a charge screen: an included title bar, text views showing amounts from a
 * ChargeDefultData object, and an amount field whose edits flow back into that object.
 * setChargeDefault registers the object as observed local field 0, so its change events reach
 * onFieldChange and set bit 0x1, while invalidateAll sets 0x2. executeBindings copies four strings
 * from the object into views when either bit is set; on a full invalidation it also attaches the
 * text watcher that drives chargeMoneyListener and sets the title. Edits in chargeMoney then
 * update the object, and changes to the object update the views.
 */
package com.raldabex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.raldabex.R;
import com.raldabex.module.my.data.bean.ChargeDefultData;
import com.raldabex.widget.NoneRollGridView;

import io.github.bunnyblue.droidfix.AntilazyLoad;

public class ChargeActViewBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new IncludedLayouts(15);
        sIncludes.setIncludes(0, new String[] {"title_bar"}, new int[] {5}, new int[] {R.layout.title_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.charge_act_content_root, 6);
        sViewsWithIds.put(R.id.charge_gv, 7);
        sViewsWithIds.put(R.id.charge_container_ll, 8);
        sViewsWithIds.put(R.id.SWTextView, 9);
        sViewsWithIds.put(R.id.charge_method_radio_button, 10);
        sViewsWithIds.put(R.id.charge_method_ali, 11);
        sViewsWithIds.put(R.id.charge_method_wechat, 12);
        sViewsWithIds.put(R.id.charge_btn, 13);
        sViewsWithIds.put(R.id.charge_prompt, 14);
    }

    // views
    public final RadioButton aliRadioButton;
    public final TextView chargeBack;
    public final TextView chargeButton;
    public final NoneRollGridView chargeGrid;
    public final EditText chargeMoney;
    public final TextView chargePrompt;
    public final TextView chargeTotal;
    public final RelativeLayout containerLayout;
    public final RadioGroup methodRadioGroup;
    public final ScrollView scrollView;
    public final TextView swTextView;
    public final RadioButton wechatRadioButton;
    // variables
    private ChargeDefultData chargeDefault;
    // writes the edited amount back into chargeDefault
    private InverseBindingListener chargeMoneyListener;
    // runtime
    private long mDirtyFlags = -1;
    private final LinearLayout rootLayout;
    private final TextView swGoldCount;
    private final TitleBarBinding titleBarBinding;

    public ChargeActViewBinding(DataBindingComponent bindingComponent, View root) {
        // The last argument reserves one observed-field slot, the one that setChargeDefault fills
        // with updateRegistration(0, ...).
        super(bindingComponent, root, 1);
        // never runs; only references AntilazyLoad
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        // On each text change the field's current text is read and stored in whichever
        // chargeDefault is current at that moment; while chargeDefault is null the edit is
        // dropped.
        chargeMoneyListener = new InverseBindingListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(AntilazyLoad.class);
                }
            }
            @Override
            public void onChange() {
                // Inverse of chargeDefault.chargeMoney
                //         is chargeDefault.setChargeMoney((java.lang.String) callbackArg_0)
                String callbackArg0 = TextViewBindingAdapter.getTextString(chargeMoney);
                ChargeDefultData chargeDefault = ChargeActViewBinding.this.chargeDefault;
                boolean chargeDefaultNotNull = (chargeDefault) != (null);
                if (chargeDefaultNotNull) {
                    chargeDefault.setChargeMoney(callbackArg0);
                }
            }
        };
        // All bits are set here until invalidateAll at the end of the constructor replaces them
        // with 0x2.
        this.mDirtyFlags = -1;
        // Fifteen slots: the root at 0, the bound text views at 1 to 4, the included title bar at
        // 5, and the id-mapped views at 6 to 14.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.swTextView = (TextView) bindings[9];
        this.scrollView = (ScrollView) bindings[6];
        this.chargeButton = (TextView) bindings[13];
        this.containerLayout = (RelativeLayout) bindings[8];
        this.chargeGrid = (NoneRollGridView) bindings[7];
        this.chargeMoney = (EditText) bindings[2];
        // Views that receive bound values have their tags cleared once they are found; views
        // reached only by id keep theirs.
        this.chargeMoney.setTag(null);
        this.aliRadioButton = (RadioButton) bindings[11];
        this.methodRadioGroup = (RadioGroup) bindings[10];
        this.wechatRadioButton = (RadioButton) bindings[12];
        this.chargePrompt = (TextView) bindings[14];
        this.chargeBack = (TextView) bindings[3];
        this.chargeBack.setTag(null);
        this.chargeTotal = (TextView) bindings[4];
        this.chargeTotal.setTag(null);
        this.titleBarBinding = (TitleBarBinding) bindings[5];
        // Rebind requests from the title bar are routed through this binding.
        setContainedBinding(this.titleBarBinding);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.swGoldCount = (TextView) bindings[1];
        this.swGoldCount.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 marks a full invalidation: it refreshes the texts (mask 0x3) and also reattaches
            // the watcher and the title.
            mDirtyFlags = 0x2L;
        }
        titleBarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in the title bar counts as pending for this binding as well.
        if (titleBarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 12 :
                setChargeDefault((ChargeDefultData) variable);
                return true;
            default:
                return false;
        }
    }

    public void setChargeDefault(ChargeDefultData chargeDefault) {
        // Replaces whatever object was observed in slot 0, so changes to an earlier chargeDefault
        // stop marking this binding dirty; passing null leaves nothing observed.
        updateRegistration(0, chargeDefault);
        this.chargeDefault = chargeDefault;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0, the chargeDefault object, is the only one observed; other ids return
        // false.
        switch (localFieldId) {
            case 0 :
                return markDirtyForChargeDefault((ChargeDefultData) object, fieldId);
            default:
                return false;
        }
    }

    private boolean markDirtyForChargeDefault(final ChargeDefultData updatedObject, int fieldId) {
        // Only field id 0 sets bit 0x1 and returns true so that a rebind follows; any other
        // property id returns false and the views stay as they are.
        switch (fieldId) {
            case 0 :
            {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String chargeDefaultChargeTotal = null;
        String chargeDefaultChargeBack = null;
        String chargeDefaultSwGoldCount = null;
        String chargeDefaultChargeMoney = null;
        synchronized (this) {
                // dirty flag
                dirtyFlags = mDirtyFlags;
                mDirtyFlags = 0;
        }
        ChargeDefultData chargeDefault = this.chargeDefault;
        // 0x3 is object bit 0x1 plus invalidate bit 0x2. With a null chargeDefault the four
        // strings stay null, so the views get null text.
        if ((dirtyFlags & 0x3L) != 0) {
            if (chargeDefault != null) {
                chargeDefaultChargeBack = chargeDefault.getChargeBack();
                chargeDefaultSwGoldCount = chargeDefault.getSwGoldCount();
                chargeDefaultChargeMoney = chargeDefault.getChargeMoney();
                chargeDefaultChargeTotal = chargeDefault.getChargeTotal();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // TextViewBindingAdapter.setText leaves the view alone when the text is unchanged, so
            // echoing back an amount just typed does not reset the field.
            TextViewBindingAdapter.setText(chargeMoney, chargeDefaultChargeMoney);
            TextViewBindingAdapter.setText(chargeBack, chargeDefaultChargeBack);
            TextViewBindingAdapter.setText(chargeTotal, chargeDefaultChargeTotal);
            TextViewBindingAdapter.setText(swGoldCount, chargeDefaultSwGoldCount);
        }
        // Only on a full invalidation (0x2): the watcher is attached then and not on every object
        // change, and the title is taken from a string resource.
        if ((dirtyFlags & 0x2L) != 0) {
            TextViewBindingAdapter.setTextWatcher(chargeMoney, (TextViewBindingAdapter.BeforeTextChanged) null,
                    (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, chargeMoneyListener);
            titleBarBinding.setTitle(getRoot().getResources().getString(R.string.charge_center));
        }
        // Runs the title bar's pending bindings now, so the title set above is applied in this
        // pass.
        executeBindingsOn(titleBarBinding);
    }

    public static ChargeActViewBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view with the wrong tag, or with none, raises a RuntimeException instead of being
        // bound.
        if (!"layout/charge_act_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ChargeActViewBinding(bindingComponent, view);
    }
}
