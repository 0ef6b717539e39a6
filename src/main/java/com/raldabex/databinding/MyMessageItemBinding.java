/*
 * Binds one message list item to a MyMsgBean: icon, type, time and content. Setting the message
 * sets dirty bit 0x1 and requests a rebind, and invalidateAll sets the full bit 0x2.
 * executeBindings reads and resets the bits under the object's lock, then, if either bit is set,
 * reads the four getters and writes every view at once. bind only accepts a root view tagged for
 * this layout.
 */
package com.raldabex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raldabex.module.my.data.bean.MyMsgBean;
import com.raldabex.widget.ImageViewAttrAdapter;

import io.github.bunnyblue.droidfix.AntilazyLoad;

public class MyMessageItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Null since all four bound views and the root are found through their binding tags.
     */
    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final LinearLayout rootLayout;
    private final ImageView msgIconImage;
    private final TextView msgTypeText;
    private final TextView parseTimeText;
    private final TextView msgContentText;
    // variables
    private MyMsgBean myMsg;
    // dirty bits: 0x1 myMsg, 0x2 full rebind
    private long mDirtyFlags;

    public MyMessageItemBinding(DataBindingComponent bindingComponent, View root) {
        // No observable fields are registered, so changes inside the message object are not
        // watched; only setMyMsg triggers a rebind.
        super(bindingComponent, root, 0);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        // All bits set during mapping so the binding reads as pending; invalidateAll narrows it to
        // 0x2.
        mDirtyFlags = -1L;
        // Five slots: the root in 0, the icon in 1, then type, time and content text in 2 to 4.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.msgIconImage = (ImageView) bindings[1];
        this.msgIconImage.setTag(null);
        this.msgTypeText = (TextView) bindings[2];
        this.msgTypeText.setTag(null);
        this.parseTimeText = (TextView) bindings[3];
        this.parseTimeText.setTag(null);
        this.msgContentText = (TextView) bindings[4];
        this.msgContentText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 is the full-rebind bit; the mask 0x3 below matches it.
            mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        switch (variableId) {
            // Same id as in setMyMsg's notifyPropertyChanged; unknown ids return false.
            case 42:
                setMyMsg((com.raldabex.module.my.data.bean.MyMsgBean) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setMyMsg(com.raldabex.module.my.data.bean.MyMsgBean myMsg) {
        this.myMsg = myMsg;
        synchronized (this) {
            // The lock matches the locked read-and-clear in executeBindings, so no bit is lost.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(42);
        // Only schedules the rebind; repeated sets before it runs lead to one pass with the latest
        // message.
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
            dirtyFlags = mDirtyFlags;
            // Zeroed before the views change, so a set made during the pass is handled on the next
            // one.
            mDirtyFlags = 0;
        }
        com.raldabex.module.my.data.bean.MyMsgBean myMsg = this.myMsg;
        java.lang.String myMsgMsgContent = null;
        java.lang.String myMsgMsgIcon = null;
        java.lang.String myMsgMsgType = null;
        java.lang.String myMsgParseTime = null;

        // Either the message bit or the full bit refreshes all four views; a null message sends
        // null to each.
        if ((dirtyFlags & 0x3L) != 0) {
            if (myMsg != null) {
                // read myMsg.msgContent
                // read myMsg.msgIcon
                // read myMsg.parseTime
                // read myMsg.msgType
                myMsgMsgContent = myMsg.getMsgContent();
                myMsgMsgIcon = myMsg.getMsgIcon();
                myMsgParseTime = myMsg.getParseTime();
                myMsgMsgType = myMsg.getMsgType();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The icon is loaded through glideLoadImage; the three texts go through the data
            // binding text adapter.
            ImageViewAttrAdapter.glideLoadImage(this.msgIconImage, myMsgMsgIcon);
            TextViewBindingAdapter.setText(this.msgTypeText, myMsgMsgType);
            TextViewBindingAdapter.setText(this.parseTimeText, myMsgParseTime);
            TextViewBindingAdapter.setText(this.msgContentText, myMsgMsgContent);
        }
    }

    public static MyMessageItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // The layout root carries this tag from inflation; any other view throws with the tag it
        // had.
        if (!"layout/item_my_message_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MyMessageItemBinding(bindingComponent, view);
    }
}
