/*
 * Binds one category row to a GameClassify. setGameClassify stores it and sets bit 0x1,
 * invalidateAll sets bit 0x2, and executeBindings clears the bits under a lock and writes the
 * category title and the show-more view's visibility. The grid and divider views are exposed as
 * public fields but receive no data here. The static bind checks the root's layout tag first.
 */
package com.raldabex.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.view.View;

import com.raldabex.R;
import com.raldabex.module.recommend.data.bean.GameClassify;

import io.github.bunnyblue.droidfix.AntilazyLoad;

public class MyClassifyListItemViewBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final android.util.SparseIntArray sparseIncludes;
    static {
        // There are no included layouts; the divider and the grid are found by id and take binding
        // slots 3 and 4, after the root at 0 and the two text views at 1 and 2.
        includedLayouts = null;
        sparseIncludes = new android.util.SparseIntArray();
        sparseIncludes.put(R.id.line, 3);
        sparseIncludes.put(R.id.game_classify_gv, 4);
    }
    // views
    public final com.raldabex.widget.NoneRollGridView gameClassifyGridView;
    public final View lineView;
    public final android.widget.LinearLayout rootLayout;
    private final android.widget.TextView titleView;
    private final android.widget.TextView showMoreView;
    // variables
    private GameClassify gameClassify;
    private long dirtyFlags = -1;
    public MyClassifyListItemViewBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Boolean.FALSE unboxes to false, so this print never executes.
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        final Object[] bindings = mapBindings(bindingComponent, root, 5, includedLayouts, sparseIncludes);
        // The two id-found views keep their tags; only the three views mapped by index have theirs
        // cleared below.
        gameClassifyGridView = (com.raldabex.widget.NoneRollGridView) bindings[4];
        lineView = (View) bindings[3];
        titleView = (android.widget.TextView) bindings[1];
        this.titleView.setTag(null);
        showMoreView = (android.widget.TextView) bindings[2];
        this.showMoreView.setTag(null);
        rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 alone triggers the full pass, because executeBindings tests the mask 0x3.
            dirtyFlags = 0x2l;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 23 is handled; other ids return false, and a wrong object type throws
        // ClassCastException.
        if (23 == variableId) {
            setGameClassify((GameClassify) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setGameClassify(GameClassify gameClassify) {
        // Stored before the bit is set, so the pass that sees 0x1 reads this object.
        this.gameClassify = gameClassify;
        synchronized(this) {
            dirtyFlags |= 0x1l;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copied and cleared under the setters' lock, so a change made during the view updates
            // below schedules another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        GameClassify gameClassify = this.gameClassify;
        int showMoreViewVisibilityGameClassify = 0;
        java.lang.String gameClassifyTitle = null;
        boolean gameClassifyShowMore = false;
        if ((dirtyFlags & 0x3l) != 0) {
            // A null gameClassify leaves the title null and showMore false, so the title clears
            // and the show-more view becomes GONE.
            if (gameClassify != null) {
                // read gameClassify.categoryTitle
                gameClassifyTitle = gameClassify.getCategoryTitle();
                // read gameClassify.showMore
                gameClassifyShowMore = gameClassify.isShowMore();
            }
            if ((dirtyFlags & 0x3) != 0) {
                if (gameClassifyShowMore) {
                    dirtyFlags |= 0x8;
                } else {
                    dirtyFlags |= 0x4;
                }
            }
            // showMore true gives VISIBLE and false gives GONE; the view is never set INVISIBLE,
            // so it takes no layout space when hidden.
            showMoreViewVisibilityGameClassify = (gameClassifyShowMore) ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x3l) != 0) {
            TextViewBindingAdapter.setText(this.titleView, gameClassifyTitle);
            this.showMoreView.setVisibility(showMoreViewVisibilityGameClassify);
        }
    }
    public static MyClassifyListItemViewBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Any root without the tag layout/my_classifylist_item_view_0 throws before a binding is
        // built.
        if (!"layout/my_classifylist_item_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MyClassifyListItemViewBinding(bindingComponent, view);
    }

}
