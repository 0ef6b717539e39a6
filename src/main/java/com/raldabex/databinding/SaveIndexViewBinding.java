/*
 * Binds a screen with an included title bar above a RecyclerView. setTitle and setRightText store
 * strings, set bits 0x2 and 0x4 and request a rebind, while invalidateAll sets 0x8 and also
 * invalidates the title bar. executeBindings forwards the title and the right-hand text to the
 * title bar as its title and subtitle. It sets the search drawable as the title bar's icon only on
 * a full invalidate, then executes the title bar's own bindings.
 */
package com.raldabex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.raldabex.R;

import io.github.bunnyblue.droidfix.AntilazyLoad;

public class SaveIndexViewBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final TitleBarBinding titleBar;
    private final LinearLayout rootLayout;
    public final RecyclerView recyclerView;
    private String rightText;
    private String title;
    private int spanCount;
    static {
        sIncludes = new IncludedLayouts(3);
        // Slot 0 includes title_bar into slot 1, and the RecyclerView is located by id into slot
        // 2.
        sIncludes.setIncludes(0, new String[]{"title_bar"}, new int[]{1}, new int[]{R.layout.title_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.save_index_rv, 2);
    }

    public SaveIndexViewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        if(Boolean.FALSE)
            System.out.println(AntilazyLoad.class);
        this.titleBar = (TitleBarBinding) bindings[1];
        this.setContainedBinding(this.titleBar);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        // The RecyclerView is found by id, so it has no binding tag to clear.
        this.recyclerView = (RecyclerView) bindings[2];
        this.setRootTag(root);
        this.invalidateAll();
    }
    private long dirtyBits = -1L;

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full bit. Masks 0xa and 0xc both include it, so a full pass sets the
                // icon, subtitle and title.
                this.dirtyBits = 8L;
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
        // Pending work in the included title bar also counts as pending for this binding.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids map 17 to rightText, 75 to title and 38 to spanCount. Unknown ids return false, and
        // the int cast throws on null.
        if (17 == variableId) {
            setRightText((String) variable);
        }
        else if (75 == variableId) {
            setTitle((String) variable);
        }
        else if (38 == variableId) {
            setSpanCount((int) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
        }
    public void setTitle(String title) {
        this.title = title;
        synchronized(this) {
            dirtyBits |= 0x2L;
        }
        notifyPropertyChanged(75);
        super.requestRebind();
    }
    public void setRightText(String rightText) {
        this.rightText = rightText;
        synchronized(this) {
            dirtyBits |= 0x4L;
        }
        notifyPropertyChanged(17);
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
            dirtyFlags = dirtyBits;
            // Bits are cleared under the lock, so a setter racing this pass keeps its bit for the
            // next one.
            dirtyBits = 0;
        }
        java.lang.String title = this.title;
        java.lang.String rightText = this.rightText;

        // The icon is a fixed drawable, so only a full invalidate reloads it; variable changes
        // never do.
        if ((dirtyFlags & 0x8L) != 0) {

            this.titleBar.setIcon(getDrawableFromResource(getRoot(), R.drawable.icon_search));
        }
        // For example, after setTitle alone dirtyFlags is 0x2. Then 0x2 & 0xc is 0, so the
        // subtitle is skipped, while 0x2 & 0xa is 0x2, so only the title is pushed.
        if ((dirtyFlags & 0xcL) != 0) {

            this.titleBar.setSubtitle(rightText);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            this.titleBar.setTitle(title);
        }
        // This runs last so that the title bar applies the icon, subtitle and title just handed to
        // it.
        executeBindingsOn(titleBar);
    }
    public static SaveIndexViewBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/save_index_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SaveIndexViewBinding(bindingComponent, view);
    }
}
