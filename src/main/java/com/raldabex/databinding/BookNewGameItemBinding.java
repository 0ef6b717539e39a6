/*
 * Fills one row of the upcoming-games list from a BookNewGameBean: its cover goes through
 * ImageViewAttrAdapter and four strings go into text views. The bean comes in through
 * setBookNewGameBean or through setVariable with id 10; either marks the single dirty bit and
 * requests a rebind. executeBindings swaps the flags to zero under the lock. When any bit was set,
 * it reads all five values from the bean in one pass and writes every bound view.
 */
package com.raldabex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import com.raldabex.R;
import io.github.bunnyblue.droidfix.AntilazyLoad;

/**
 * Binds one upcoming game of the book-new-game list: cover, name, start time, first gift, booked
 * count and screenshots; the activity sets the book button text and the screenshot adapter.
 */
public class BookNewGameItemBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Maps each view id to its slot in the bindings array; slot 0 is the root, so the seven
        // ids fill slots 1 to 7.
        sViewsWithIds.put(R.id.book_new_game_cover, 1);
        sViewsWithIds.put(R.id.book_new_game_name, 2);
        sViewsWithIds.put(R.id.book_new_game_time, 3);
        sViewsWithIds.put(R.id.book_new_game_gift, 4);
        sViewsWithIds.put(R.id.book_new_game_booked_num, 5);
        sViewsWithIds.put(R.id.book_new_game_button, 6);
        sViewsWithIds.put(R.id.book_new_game_screenshots, 7);
    }

    // views
    private final android.widget.ImageView coverView;
    private final android.widget.TextView nameText;
    private final android.widget.TextView timeText;
    private final android.widget.TextView giftText;
    private final android.widget.TextView bookedNumText;
    public final android.widget.TextView bookButton;
    public final android.support.v7.widget.RecyclerView recyclerView;
    // variables
    private com.raldabex.module.recommend.data.bean.BookNewGameBean bookNewGameBean;
    // runtime
    private long mDirtyFlags = -1;
    private final android.widget.LinearLayout rootLayout;

    public BookNewGameItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // never runs; only references AntilazyLoad
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        // An array size of 8 covers the root plus the seven id slots. Only the root's tag is
        // cleared, because the other views are located through sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.coverView = (android.widget.ImageView) bindings[1];
        this.nameText = (android.widget.TextView) bindings[2];
        this.timeText = (android.widget.TextView) bindings[3];
        this.giftText = (android.widget.TextView) bindings[4];
        this.bookedNumText = (android.widget.TextView) bindings[5];
        this.bookButton = (android.widget.TextView) bindings[6];
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the initial -1, where all bits are set, so only bit 0x1 stays set until
            // the first executeBindings.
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
        // Id 10 is the only one accepted. A value of another type throws ClassCastException on the
        // cast, and any other id returns false, so the caller learns the variable is not on this
        // layout.
        switch (variableId) {
            case 10:
                setBookNewGameBean((com.raldabex.module.recommend.data.bean.BookNewGameBean) variable);
                return true;
            default:
                return false;
        }
    }

    public void setBookNewGameBean(com.raldabex.module.recommend.data.bean.BookNewGameBean bookNewGameBean) {
        this.bookNewGameBean = bookNewGameBean;
        synchronized (this) {
            // The bit is set under the same lock that executeBindings uses to read and clear the
            // flags, so it cannot be wiped by a concurrent pass; a bit set after that clear causes
            // one more pass.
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
            // Reading and zeroing happen together under the lock, so a setter that runs after this
            // point leaves its bit for the next pass instead of having it lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every variable shares one flag, so any change rebinds all views.
        if (dirtyFlags == 0) {
            return;
        }
        com.raldabex.module.recommend.data.bean.BookNewGameBean bookNewGameBean = this.bookNewGameBean;
        String cover = null;
        String name = null;
        String time = null;
        String gift = null;
        String bookedNum = null;
        // A null bean leaves all five values null, so the row is written with null text and a null
        // cover address. Example: setBookNewGameBean(null) on a reused row replaces the previous
        // game's name, time, gift and count with null.
        if (bookNewGameBean != null) {
            cover = bookNewGameBean.getCover();
            name = bookNewGameBean.getGameName();
            time = bookNewGameBean.getStartTime();
            gift = bookNewGameBean.getGiftString();
            bookedNum = bookNewGameBean.getBookedNum();
        }
        com.raldabex.widget.ImageViewAttrAdapter.getInternetImage(this.coverView, cover);
        android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, name);
        android.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, time);
        android.databinding.adapters.TextViewBindingAdapter.setText(this.giftText, gift);
        android.databinding.adapters.TextViewBindingAdapter.setText(this.bookedNumText, bookedNum);
    }

    public static BookNewGameItemBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/item_book_new_game_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BookNewGameItemBinding(bindingComponent, view);
    }
}
