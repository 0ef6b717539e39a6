/*
 * Binds a summary header over a refreshable list. A result object supplies the gains and rebates
 * amounts, and a separate status string supplies the status text and decides whether the status
 * text and the rebates container are shown. setMakeIndex marks bit 0x1, setStatus marks bit 0x2,
 * and bit 0x4 is the full-invalidate flag. executeBindings updates the amounts under mask 0x5 and
 * the status views under mask 0x6, independently of each other. The refresh layout, scroll view
 * and list are exposed by id for the caller to drive.
 */
package com.raldabex.databinding;

import android.view.View;

import com.raldabex.R;

import io.github.bunnyblue.droidfix.AntilazyLoad;

public class MakeIndexViewBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 5 to 7 hold views located by id, and slots 0 to 4 hold the bound containers and
        // texts, so 8 slots are mapped. The gains container in slot 0 is the root.
        sViewsWithIds.put(R.id.make_index_refresh, 5);
        sViewsWithIds.put(R.id.make_index_root_view, 6);
        sViewsWithIds.put(R.id.make_index_rv, 7);
    }
    // views
    public final android.widget.TextView statusText;
    public final android.support.v4.widget.SwipeRefreshLayout refreshLayout;
    public final android.support.v4.widget.NestedScrollView scrollRoot;
    public final android.support.v7.widget.RecyclerView recyclerView;
    private final android.widget.FrameLayout gainsContainer;
    private final android.widget.FrameLayout rebatesContainer;
    private final android.widget.TextView gainsAmountText;
    private final android.widget.TextView rebatesAmountText;
    // variables
    private com.raldabex.module.make.data.bean.MakeIndexRes mMakeIndex;
    private java.lang.String mStatus;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public MakeIndexViewBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // keeps a reference to the hotfix loader class; the branch never runs
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.statusText = (android.widget.TextView) bindings[2];
        this.statusText.setTag(null);
        this.refreshLayout = (android.support.v4.widget.SwipeRefreshLayout) bindings[5];
        this.scrollRoot = (android.support.v4.widget.NestedScrollView) bindings[6];
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[7];
        this.gainsContainer = (android.widget.FrameLayout) bindings[0];
        this.gainsContainer.setTag(null);
        this.rebatesContainer = (android.widget.FrameLayout) bindings[1];
        this.rebatesContainer.setTag(null);
        this.gainsAmountText = (android.widget.TextView) bindings[3];
        this.gainsAmountText.setTag(null);
        this.rebatesAmountText = (android.widget.TextView) bindings[4];
        this.rebatesAmountText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The full-invalidate bit 0x4 lies in both masks, 0x5 and 0x6, so the first pass
                // after construction fills in the amounts and the status views alike.
                mDirtyFlags = 0x4L;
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
        boolean variableSet = true;
        // Two variable ids are routed here. Any other id returns false, and a value of the wrong
        // type fails its cast.
        if (41 == variableId) {
            setMakeIndex((com.raldabex.module.make.data.bean.MakeIndexRes) variable);
        }
        else if (17 == variableId) {
            setStatus((java.lang.String) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    public void setMakeIndex(com.raldabex.module.make.data.bean.MakeIndexRes MakeIndex) {
        this.mMakeIndex = MakeIndex;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }
    public void setStatus(java.lang.String Status) {
        this.mStatus = Status;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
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
        // Locals are read after the flags are taken under the lock. A setter that runs during this
        // pass sets a new bit, which the next pass handles.
        com.raldabex.module.make.data.bean.MakeIndexRes makeIndex = mMakeIndex;
        boolean itemStatusJavaLangStringEquals0 = false;
        java.lang.String makeIndexRebatesAmount = null;
        int rebatesContainerItemStatusJavaLangStringIsNullViewGONEViewVISIBLE = 0;
        java.lang.String status = mStatus;
        int statusTextItemStatusJavaLangStringEquals0ViewGONEViewVISIBLE = 0;
        java.lang.String makeIndexGainsAmount = null;


        if ((dirtyFlags & 0x5L) != 0) {



                // A null result object leaves both amounts null, which clears both amount texts.
                if (makeIndex != null) {
                    // read item.gainsAmount
                    makeIndexGainsAmount = makeIndex.getGainsAmount();
                    // read item.rebatesAmount
                    makeIndexRebatesAmount = makeIndex.getRebatesAmount();
                }
        }
        // Runs for a new status or a full invalidate. The null check keeps a missing status from
        // throwing, and a null status counts as not equal to "0".
        if ((dirtyFlags & 0x6L) != 0) {


                // read item.status.equals("0")
                itemStatusJavaLangStringEquals0 = (status != null) ? status.equals("0") : false;
            if((dirtyFlags & 0x6L) != 0) {
                if(itemStatusJavaLangStringEquals0) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(status == null ? true : false) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read item.status == null ? View.GONE : View.VISIBLE
                rebatesContainerItemStatusJavaLangStringIsNullViewGONEViewVISIBLE = (status == null ? true : false) ? android.view.View.GONE : android.view.View.VISIBLE;


                // read item.status.equals("0") ? View.GONE : View.VISIBLE
                statusTextItemStatusJavaLangStringEquals0ViewGONEViewVISIBLE = (itemStatusJavaLangStringEquals0) ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {

            // Worked cases: a null status shows an empty status text and hides the rebates
            // container. A status of "0" hides the status text and shows the rebates container.
            // Any other value, such as "1", shows both, with the status text displaying that
            // value.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, status);
            this.statusText.setVisibility(statusTextItemStatusJavaLangStringEquals0ViewGONEViewVISIBLE);
            this.rebatesContainer.setVisibility(rebatesContainerItemStatusJavaLangStringIsNullViewGONEViewVISIBLE);
        }
        // Amounts are written only for a new result object or a full invalidate, so calling
        // setStatus alone leaves them as they are.
        if ((dirtyFlags & 0x5L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.gainsAmountText, makeIndexGainsAmount);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.rebatesAmountText, makeIndexRebatesAmount);
        }
    }

    public static MakeIndexViewBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {

        // Only a view tagged for this layout is accepted. Any other tag, including none, throws
        // before a binding is built.
        if (!"layout/make_index_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MakeIndexViewBinding(bindingComponent, view);
    }

}
