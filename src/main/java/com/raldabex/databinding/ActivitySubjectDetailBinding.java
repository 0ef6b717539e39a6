/*
 * Holds the views of a subject detail screen, an included title bar, an image and a recycler view,
 * and fills them from three variables: a SubjectRes, an adapter and a subtitle string. Each setter
 * stores its value, sets its own dirty bit (subject 0x1, adapter 0x2, title 0x4) and schedules a
 * rebind, while invalidateAll sets 0x8, which every mask in executeBindings includes.
 * executeBindings takes the flags, reads the variables, writes only the views whose masks match
 * and finally runs the included title bar.
 */
package com.raldabex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.raldabex.R;
import com.raldabex.module.details.data.bean.SubjectRes;
import com.raldabex.widget.ImageViewAttrAdapter;

import io.github.bunnyblue.droidfix.AntilazyLoad;

public class ActivitySubjectDetailBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new IncludedLayouts(4);
        // Slot 0 includes title_bar into slot 3; with sViewsWithIds null, the image and the list
        // reach slots 1 and 2 without an id table.
        sIncludes.setIncludes(0, new String[] {"title_bar"}, new int[] {3}, new int[] {R.layout.title_bar});
        sViewsWithIds = null;
    }

    // views
    public final ImageView image;
    public final RecyclerView recyclerView;
    // variables
    private SubjectRes subject;
    private RecyclerView.Adapter adapter;
    private String title;
    // getters
    public RecyclerView.Adapter getAdapter() {
        return adapter;
    }
    // runtime
    private long mDirtyFlags = -1;
    private final LinearLayout rootLayout;
    private final TitleBarBinding titleBarBinding;

    public ActivitySubjectDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // never runs; only references AntilazyLoad
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        // Four slots: the root at 0, the image at 1, the list at 2 and the title bar binding at 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.titleBarBinding = (TitleBarBinding) bindings[3];
        // Rebind requests from the title bar go through this binding once it is registered as a
        // child.
        setContainedBinding(this.titleBarBinding);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.image = (ImageView) bindings[1];
        this.image.setTag(null);
        this.recyclerView = (RecyclerView) bindings[2];
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is the full-invalidation bit, and setting it alone is enough because each mask
            // below (0x9, 0xc, 0xa) contains it.
            mDirtyFlags = 0x8L;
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
        if (titleBarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // Each known id goes to its typed setter and returns true, and a value of the wrong
            // type fails the cast with a ClassCastException.
            case 55 :
                setSubject((SubjectRes) variable);
                return true;
            case 1 :
                setAdapter((RecyclerView.Adapter) variable);
                return true;
            case 17 :
                setTitle((String) variable);
                return true;
            default:
                return false;
        }
    }

    public void setSubject(SubjectRes subject) {
        this.subject = subject;
        synchronized (this) {
            // OR keeps the bits that other setters set and that have not been flushed yet.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public void setTitle(String title) {
        this.title = title;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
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
        String imageCanonicalUrl = null;
        String subjectTitle = null;
        synchronized (this) {
                // dirty flag
                dirtyFlags = mDirtyFlags;
                mDirtyFlags = 0;
        }
        // The variables are read after the flags are taken, so a setter that runs later sets a
        // fresh bit and causes another pass.
        SubjectRes subject = this.subject;
        RecyclerView.Adapter adapter = this.adapter;
        String title = this.title;
        // 0x9 is subject bit 0x1 plus invalidate bit 0x8. With a null subject both strings stay
        // null, so the title and the image are written as null.
        if ((dirtyFlags & 0x9L) != 0) {
            if (subject != null) {
                imageCanonicalUrl = subject.getImage();
                subjectTitle = subject.getTitle();
            }
        }
        // 0xc is title bit 0x4 plus 0x8: after only setTitle (flags 0x4), 0x4 & 0xc is nonzero
        // while 0x4 & 0x9 and 0x4 & 0xa are zero, so only the subtitle is pushed.
        if ((dirtyFlags & 0xcL) != 0) {
            titleBarBinding.setSubtitle(title);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            titleBarBinding.setTitle(subjectTitle);
            // The image is loaded through ImageViewAttrAdapter with the subject's image URL, which
            // can be null.
            ImageViewAttrAdapter.glideLoadImage(image, imageCanonicalUrl);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // 0xa is adapter bit 0x2 plus 0x8; a null adapter is passed to the list as it is.
            recyclerView.setAdapter(adapter);
        }
        // Runs the title bar's pending bindings in this same pass, so the title and subtitle set
        // above take effect right away.
        executeBindingsOn(titleBarBinding);
    }

    public static ActivitySubjectDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view with any other tag is refused with a RuntimeException.
        if (!"layout/activity_subject_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySubjectDetailBinding(bindingComponent, view);
    }
}
