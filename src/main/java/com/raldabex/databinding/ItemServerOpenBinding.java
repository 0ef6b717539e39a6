/*
 * Binds one BookNewGameBean to a row that shows a cover image, the game name, a brief, a start
 * time and a status label. The setter and the bean's own change callbacks set bit 0x1 in
 * mDirtyFlags, and invalidateAll sets 0x2; each of these then requests a rebind. executeBindings
 * takes and clears the flags under the object lock. When either bit is set, it reads the bean once
 * and pushes its values into the views. A null bean leaves every text and image value null and
 * shows the not-booked label and background. Instances come from bind, which checks the root tag
 * first.
 */
package com.raldabex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.raldabex.R;
import com.raldabex.module.recommend.data.bean.BookNewGameBean;

import io.github.bunnyblue.droidfix.AntilazyLoad;

public class ItemServerOpenBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray includedViewIds = null;
    // views
    private final android.widget.LinearLayout rootLayout;
    private final android.widget.ImageView coverView;
    private final android.widget.TextView gameNameText;
    private final android.widget.TextView briefText;
    private final android.widget.TextView startTimeText;
    /**
     * Public, unlike the other views, so callers can reach the status label directly; its
     * resources also supply the label string and background drawable during binding.
     */
    public final android.widget.TextView statusText;
    // variables
    private BookNewGameBean bookNewGame;
    /**
     * Bit 0x1 marks a new or changed bean and bit 0x2 a full refresh; zero means nothing is
     * pending.
     */
    private long mDirtyFlags;

    public ItemServerOpenBinding(DataBindingComponent bindingComponent, View root) {
        // The third argument is the number of observed local fields; the single slot, id 0, holds
        // the bean through updateRegistration.
        super(bindingComponent, root, 1);
        // Never runs; only keeps a reference to AntilazyLoad
        if (Boolean.FALSE){
            System.out.println(AntilazyLoad.class);
        }
        // Starts with every bit set, but the invalidateAll call at the end of the constructor
        // replaces this with 0x2.
        mDirtyFlags = -1L;
        // mapBindings walks the root and collects the six tagged views into this array by index;
        // the setTag(null) calls below clear each tag once its view is stored.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, includedLayouts, includedViewIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.coverView = (android.widget.ImageView) bindings[1];
        this.coverView.setTag(null);
        this.gameNameText = (android.widget.TextView) bindings[2];
        this.gameNameText.setTag(null);
        this.briefText = (android.widget.TextView) bindings[3];
        this.briefText.setTag(null);
        this.startTimeText = (android.widget.TextView) bindings[4];
        this.startTimeText.setTag(null);
        this.statusText = (android.widget.TextView) bindings[5];
        this.statusText.setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR, so a pending 0x1 bit is folded into the full refresh;
                // both bits lead to the same rebind work.
                mDirtyFlags = 0x2L;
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
            switch (variableId) {
                // 68 is the only variable id accepted; any other id returns false and leaves the
                // bean unchanged, and a value that is not a BookNewGameBean fails the cast with
                // ClassCastException.
                case 68 :
                    setBookNewGame((BookNewGameBean) variable);
                    return true;
                default:
                    variableSet = false;
            }
            return variableSet;
    }

    public void setBookNewGame(BookNewGameBean bookNewGame) {
        // Registers the new bean as observed field 0 and drops the listener on the previous bean,
        // so later property changes on the new one arrive through onFieldChange.
        updateRegistration(0, bookNewGame);
        this.bookNewGame = bookNewGame;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the bean registered in setBookNewGame, and it is the only slot
                // this binding has.
                return onBookNewGameChanged((BookNewGameBean) object, fieldId);
        }
        return false;
    }
    private boolean onBookNewGameChanged(BookNewGameBean bookNewGame, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks the bean dirty and returns true; any other property id returns
            // false, so that change alone does not start a rebind.
            case 0: {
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
        synchronized(this) {
            // Reading and clearing under the same lock means a setter call made during binding
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // variables
        java.lang.String bookNewGameCover = null;
        java.lang.String bookNewGameGameName = null;
        android.graphics.drawable.Drawable bookNewGameIsBookedIsBookedTrueStatusTextAndroidDrawableCircleGiftStateBgRedStatusTextAndroidDrawableCircleGiftStateBgGray = null;
        java.lang.String bookNewGameIsBookedIsBookedTrueStatusTextResourcesGetStringRIdBookStatusTextResourcesGetStringRIdBooked = null;
        boolean bookNewGameIsBooked = false;
        java.lang.String bookNewGameStartTime = null;
        java.lang.String bookNewGameBrief = null;
        com.raldabex.module.recommend.data.bean.BookNewGameBean bookNewGame = this.bookNewGame;

        // Either bit passes: after setBookNewGame the flags are 0x1, and after invalidateAll they
        // are 0x2; both 0x1 & 0x3 and 0x2 & 0x3 are nonzero.
        if ((dirtyFlags & 0x3L) != 0) {
            if (bookNewGame != null) {
                bookNewGameGameName = bookNewGame.getGameName();
                bookNewGameBrief = bookNewGame.getBrief();
                bookNewGameIsBooked = bookNewGame.getIsBooked();
                bookNewGameCover = bookNewGame.getCover();
                bookNewGameStartTime = bookNewGame.getStartTime();
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(bookNewGameIsBooked) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }
                // A booked bean shows R.string.booked and any other shows R.string.book; with a
                // null bean, isBooked stays false, so the book text appears.
                bookNewGameIsBookedIsBookedTrueStatusTextResourcesGetStringRIdBookStatusTextResourcesGetStringRIdBooked = bookNewGameIsBooked ? statusText.getResources().getString(R.string.booked) : statusText.getResources().getString(R.string.book);
                // A booked bean gets circle_gift_state_bg_gray as its background and an unbooked
                // one gets circle_gift_state_bg_red.
                bookNewGameIsBookedIsBookedTrueStatusTextAndroidDrawableCircleGiftStateBgRedStatusTextAndroidDrawableCircleGiftStateBgGray = bookNewGameIsBooked ? getDrawableFromResource(statusText, R.drawable.circle_gift_state_bg_gray) : getDrawableFromResource(statusText, R.drawable.circle_gift_state_bg_red);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            com.raldabex.widget.ImageViewAttrAdapter.getInternetImage(this.coverView, bookNewGameCover);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.gameNameText, bookNewGameGameName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.briefText, bookNewGameBrief);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.startTimeText, bookNewGameStartTime);
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.statusText, bookNewGameIsBookedIsBookedTrueStatusTextAndroidDrawableCircleGiftStateBgRedStatusTextAndroidDrawableCircleGiftStateBgGray);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, bookNewGameIsBookedIsBookedTrueStatusTextResourcesGetStringRIdBookStatusTextResourcesGetStringRIdBooked);
        }
    }
    public static ItemServerOpenBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry the layout tag. A view from another layout fails here with a
        // RuntimeException naming the tag it found. A second bind on the same root also fails,
        // because the constructor cleared that tag.
        if (!"layout/item_server_open_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
            return new ItemServerOpenBinding(bindingComponent, view);
    }
}
