/*
 * Shows a subject card: a picture and a title taken from the subject, and a nested RecyclerView
 * driven by the adapter variable. Both setters share one dirty bit, so setting either one makes
 * the next pass rebind the picture, the title and the list together. The adapter is only handed to
 * the RecyclerView when it differs from the one already attached.
 */
package com.raldabex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import com.raldabex.R;
import io.github.bunnyblue.droidfix.AntilazyLoad;

/**
 * Binds a subject card of the home feed: picture, title and a row of its games shown by the
 * adapter variable.
 */
public class ItemRecomGameSubjectBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recom_game_subject_image, 1);
        sViewsWithIds.put(R.id.recom_game_subject_title, 2);
        // The picture, title and game list are found by id into slots 1 to 3 and keep their own
        // tags. With the root in slot 0, mapBindings needs 4 slots.
        sViewsWithIds.put(R.id.recom_game_subject_games, 3);
    }

    // views
    public final android.widget.ImageView image;
    private final android.widget.TextView titleText;
    public final android.support.v7.widget.RecyclerView recyclerView;
    // variables
    private android.support.v7.widget.RecyclerView.Adapter adapter;
    private com.raldabex.module.recommend.data.bean.GameSubject subject;
    // runtime
    private long mDirtyFlags = -1;
    private final android.widget.LinearLayout rootLayout;

    public ItemRecomGameSubjectBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // never runs; only references AntilazyLoad
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.image = (android.widget.ImageView) bindings[1];
        this.titleText = (android.widget.TextView) bindings[2];
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[3];
        setRootTag(root);
        // Sets the shared bit in place of the initial -1, so the first pass binds all three views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        switch (variableId) {
            // Variable 1 is the adapter and variable 74 is the subject. Any other id returns
            // false, and a value of the wrong type throws ClassCastException.
            case 1:
                setAdapter((android.support.v7.widget.RecyclerView.Adapter) variable);
                return true;
            case 74:
                setSubject((com.raldabex.module.recommend.data.bean.GameSubject) variable);
                return true;
            default:
                return false;
        }
    }

    /**
     * Stores the adapter without raising a property change. The RecyclerView only receives it
     * after the next pass.
     */
    public void setAdapter(android.support.v7.widget.RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    public void setSubject(com.raldabex.module.recommend.data.bean.GameSubject subject) {
        this.subject = subject;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    /**
     * Returns the stored variable. This may not yet be the RecyclerView's adapter if no pass has
     * run since setAdapter.
     */
    public android.support.v7.widget.RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    /**
     * Binds a view inflated from item_recom_game_subject with the default component.
     */
    public static ItemRecomGameSubjectBinding bind(View view) {
        // Delegates to the two-argument bind, so the same tag check applies.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every variable shares one flag, so any change rebinds all views.
        if (dirtyFlags == 0) {
            return;
        }
        android.support.v7.widget.RecyclerView.Adapter adapter = this.adapter;
        com.raldabex.module.recommend.data.bean.GameSubject subject = this.subject;
        String image = null;
        String title = null;
        // A null subject sends null to both the image loader and the title.
        if (subject != null) {
            image = subject.getImage();
            title = subject.getTitle();
        }
        com.raldabex.widget.ImageViewAttrAdapter.getInternetImage(this.image, image);
        android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, title);
        // The reference comparison skips setAdapter when the same adapter is set again, because
        // setAdapter makes the RecyclerView drop its current item views and bind them anew. A null
        // adapter detaches any adapter that is attached.
        if (this.recyclerView.getAdapter() != adapter) {
            this.recyclerView.setAdapter(adapter);
        }
    }

    public static ItemRecomGameSubjectBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/item_recom_game_subject_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemRecomGameSubjectBinding(bindingComponent, view);
    }
}
