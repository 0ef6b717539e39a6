/*
 * Keeps an in-app web page screen's header in step with five values: three go to the included
 * title bar's binding and two to a right-hand text button in the header frame. Every setter goes
 * through markDirty, which sets its bit, notifies the id and requests a rebind. executeBindings
 * then tests each bit together with the full-refresh bit, so one pass can update any subset of the
 * five. The web view, progress bar, share image and error layout are only exposed for the screen
 * code to drive.
 */
package com.raldabex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.raldabex.R;

import io.github.bunnyblue.droidfix.AntilazyLoad;

/**
 * Binds the in-app web page: the title bar (38 icon, 75 title, 17 download count), the right-hand
 * button (67 text, 13 click; hidden while the text is null), and the web view with its progress
 * bar and error view. Bits: 0x1 icon, 0x2 title, 0x4 download, 0x8 right text, 0x10 click,
 * 0x20 full refresh.
 */
public class WebviewFragViewBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new IncludedLayouts(8);
        // The title bar is included under the header frame (slot 2) and its binding takes slot 1;
        // the right text at slot 3 is found by tag and slots 4 to 7 by id, eight slots in all.
        sIncludes.setIncludes(2, new String[]{"title_bar"}, new int[]{1}, new int[]{R.layout.title_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.share_imageview, 4);
        sViewsWithIds.put(R.id.act_common_web_view, 5);
        sViewsWithIds.put(R.id.act_common_web_pb, 6);
        sViewsWithIds.put(R.id.data_exception_ll, 7);
    }
    private final LinearLayout rootLayout;
    private final TitleBarBinding titleBar;
    private final FrameLayout headerLayout;
    private final TextView rightTextView;
    public final ImageView shareImageView;
    public final WebView webView;
    public final ProgressBar progressBar;
    public final LinearLayout exceptionLayout;
    private int lefticon;
    private String title;
    private String download;
    private String rightText;
    private View.OnClickListener click;
    private long mDirtyFlags = -1L;

    public WebviewFragViewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        if (Boolean.FALSE) {
            // Boolean.FALSE unboxes to false, so this never prints; it only gives the class a
            // reference to AntilazyLoad.
            System.out.println(AntilazyLoad.class);
        }
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleBar = (TitleBarBinding) bindings[1];
        setContainedBinding(this.titleBar);
        this.headerLayout = (FrameLayout) bindings[2];
        this.headerLayout.setTag(null);
        this.rightTextView = (TextView) bindings[3];
        this.rightTextView.setTag(null);
        this.shareImageView = (ImageView) bindings[4];
        // Views found by id keep their tags; only the tag-mapped views above are cleared.
        this.webView = (WebView) bindings[5];
        this.progressBar = (ProgressBar) bindings[6];
        this.exceptionLayout = (LinearLayout) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 alone marks all five values dirty, because every mask in executeBindings
            // includes it.
            mDirtyFlags = 0x20L;
        }
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // With no work of its own, the answer is the title bar's.
        return titleBar.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // A null value for id 38 throws when unboxed; the other ids accept null.
        switch (variableId) {
            case 38:
                setLefticon((Integer) variable);
                return true;
            case 75:
                setTitle((String) variable);
                return true;
            case 17:
                setDownload((String) variable);
                return true;
            case 67:
                setRightText((String) variable);
                return true;
            case 13:
                setClick((View.OnClickListener) variable);
                return true;
            default:
                return false;
        }
    }

    /**
     * Shared by all five setters. The bit is set under the lock before notifying and requesting,
     * so the pass that the request starts sees it.
     */
    private void markDirty(long bit, int variableId) {
        synchronized (this) {
            mDirtyFlags |= bit;
        }
        notifyPropertyChanged(variableId);
        super.requestRebind();
    }

    public void setLefticon(int lefticon) {
        this.lefticon = lefticon;
        markDirty(0x1L, 38);
    }

    public void setTitle(String title) {
        this.title = title;
        markDirty(0x2L, 75);
    }

    public void setDownload(String download) {
        this.download = download;
        markDirty(0x4L, 17);
    }

    public void setRightText(String rightText) {
        this.rightText = rightText;
        markDirty(0x8L, 67);
    }

    public void setClick(View.OnClickListener click) {
        this.click = click;
        markDirty(0x10L, 13);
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
        if ((dirtyFlags & 0x21L) != 0) {
            // Zero passes null and clears any icon; other values are loaded as a drawable through
            // getDrawableFromResource with the root view.
            this.titleBar.setIcon(lefticon == 0 ? null : getDrawableFromResource(getRoot(), lefticon));
        }
        if ((dirtyFlags & 0x22L) != 0) {
            this.titleBar.setTitle(title);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            // The download value is shown as the title bar's subtitle.
            this.titleBar.setSubtitle(download);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            TextViewBindingAdapter.setText(this.rightTextView, rightText);
            // Visibility follows the text: setRightText(null) hides the button (GONE), while an
            // empty string keeps it visible with no text.
            this.rightTextView.setVisibility(rightText == null ? View.GONE : View.VISIBLE);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // The listener is set even while the button is hidden, so it is already in place once
            // text arrives.
            this.rightTextView.setOnClickListener(click);
        }
        // Runs the title bar's bindings after its icon, title and subtitle were set, so they apply
        // in this pass.
        executeBindingsOn(titleBar);
    }

    public static WebviewFragViewBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout's marker is accepted; any other tag throws.
        if (!"layout/webview_frag_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new WebviewFragViewBinding(bindingComponent, view);
    }
}
