/*
 * Binds a work-center card that shows a title, a work time, a discussion text and an image.
 * setGameWorkBean sets bit 0x1 and invalidateAll sets 0x2. On either bit, executeBindings reads
 * the bean and enables the discussion view only when the event status string equals "2". It then
 * loads the image through ImageViewAttrAdapter.glideLoadImage, not the getInternetImage call the
 * other item bindings use. The bean is not observed, so changes inside it need a fresh setter call
 * or invalidation.
 */
package com.raldabex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.raldabex.module.recommend.data.bean.GameWorkBean;

import io.github.bunnyblue.droidfix.AntilazyLoad;

public class ItemWorkCenterBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray includedViewIds = null;
    // views
    private final android.support.v7.widget.CardView rootCard;
    private final android.widget.TextView titleText;
    private final android.widget.TextView workTimeText;
    private final android.widget.TextView discussText;
    private final android.widget.ImageView imageView;
    // variables
    private GameWorkBean gameWorkBean;
    /**
     * Bit 0x1 marks a new bean and 0x2 a full refresh.
     */
    private long mDirtyFlags;

    public ItemWorkCenterBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Never runs; only keeps a reference to AntilazyLoad
        if (Boolean.FALSE){
            System.out.println(AntilazyLoad.class);
        }
        mDirtyFlags = -1L;
        // Five tagged views: the root card at 0, then the title, work time, discussion text and
        // image at 1 to 4.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, includedLayouts, includedViewIds);
        this.rootCard = (android.support.v7.widget.CardView) bindings[0];
        this.rootCard.setTag(null);
        this.titleText = (android.widget.TextView) bindings[1];
        this.titleText.setTag(null);
        this.workTimeText = (android.widget.TextView) bindings[2];
        this.workTimeText.setTag(null);
        this.discussText = (android.widget.TextView) bindings[3];
        this.discussText.setTag(null);
        this.imageView = (android.widget.ImageView) bindings[4];
        this.imageView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
                // 84 is the only variable id accepted; any other id returns false without touching
                // the bean.
                case 84 :
                    setGameWorkBean((GameWorkBean) variable);
                    return true;
                default:
                    variableSet = false;
            }
            return variableSet;
    }

    public void setGameWorkBean(GameWorkBean gameWorkBean) {
        // Stored without updateRegistration, so onFieldChange always returns false for this
        // binding.
        this.gameWorkBean = gameWorkBean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(84);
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
        // variables
        java.lang.String gameWorkBeanImgUrl = null;
        java.lang.String gameWorkBeanTitle = null;
        java.lang.String gameWorkBeanWorkTime = null;
        java.lang.String gameWorkBeanEventStatus = null;
        java.lang.String gameWorkBeanEventDiscuss = null;
        // Defaults to false, so the discussion view starts disabled unless the status check below
        // succeeds.
        boolean gameWorkBeanEventStatusTwo = false;
        com.raldabex.module.recommend.data.bean.GameWorkBean gameWorkBean = this.gameWorkBean;

        if ((dirtyFlags & 0x3L) != 0) {
            if (gameWorkBean != null) {
                    gameWorkBeanTitle = gameWorkBean.getTitle();
                    gameWorkBeanEventDiscuss = gameWorkBean.getEventDiscuss();
                    gameWorkBeanWorkTime = gameWorkBean.getWorkTime();
                    gameWorkBeanEventStatus = gameWorkBean.getEventStatus();
                    gameWorkBeanImgUrl = gameWorkBean.getImgUrl();
            }
                // Calling equals on the literal makes this null-safe: a null bean or status gives
                // false, "2" gives true, and values such as "1" or "02" give false.
                gameWorkBeanEventStatusTwo = "2".equals(gameWorkBeanEventStatus);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, gameWorkBeanTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.workTimeText, gameWorkBeanWorkTime);
            // The enabled state is applied on every pass together with the text, so a bean whose
            // status changes from "2" to anything else disables the view again.
            this.discussText.setEnabled(gameWorkBeanEventStatusTwo);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.discussText, gameWorkBeanEventDiscuss);
            // The image URL goes to glideLoadImage even when null, for example when the bean is
            // null.
            com.raldabex.widget.ImageViewAttrAdapter.glideLoadImage(this.imageView, gameWorkBeanImgUrl);
        }
    }
    public static ItemWorkCenterBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws a RuntimeException unless the root carries this layout's tag; the constructor
        // clears it, so a second bind on the same root fails.
        if (!"layout/item_work_center_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
            return new ItemWorkCenterBinding(bindingComponent, view);
    }
}
