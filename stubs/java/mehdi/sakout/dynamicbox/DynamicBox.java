/*
 * Stand-in for the DynamicBox library (mehdi.sakout.dynamicbox, not served by any registry): a small working
 * replacement written from the app's calls. It wraps the target view in a RelativeLayout that takes the target's
 * place in its parent (same index, same layout params); the custom views are added to that layout, GONE until
 * shown. showCustomView shows the view of that tag over the target (the target turns INVISIBLE); hideAll hides
 * them and shows the target again. A RelativeLayout because the app sets RelativeLayout.LayoutParams on the views
 * it adds. A new box over the same target reuses the wrapper and drops the old box's views.
 */
package mehdi.sakout.dynamicbox;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.RelativeLayout;

import java.util.LinkedHashMap;
import java.util.Map;

public class DynamicBox {

    private static final String TAG = "DynamicBox";

    private final View targetView;
    /** Null when the target had no parent to wrap it in. */
    private final ViewGroup container;
    private final Map<String, View> customViews = new LinkedHashMap<>();
    private boolean targetHidden;

    /** The wrapper, told apart from the app's own layouts by its class. */
    private static class BoxLayout extends RelativeLayout {
        BoxLayout(Context context) {
            super(context);
        }
    }

    public DynamicBox(Context context, View targetView) {
        this.targetView = targetView;
        this.container = wrap(targetView);
    }

    private static ViewGroup wrap(View target) {
        ViewParent parent = target.getParent();
        if (parent instanceof BoxLayout) {
            BoxLayout box = (BoxLayout) parent;
            for (int i = box.getChildCount() - 1; i >= 0; i--) {
                if (box.getChildAt(i) != target) {
                    box.removeViewAt(i);
                }
            }
            if (target.getVisibility() == View.INVISIBLE) {
                target.setVisibility(View.VISIBLE);
            }
            return box;
        }
        if (!(parent instanceof ViewGroup)) {
            Log.w(TAG, "the target view has no parent; its custom views cannot be shown");
            return null;
        }
        ViewGroup group = (ViewGroup) parent;
        int index = group.indexOfChild(target);
        ViewGroup.LayoutParams params = target.getLayoutParams();
        group.removeViewAt(index);
        BoxLayout box = new BoxLayout(target.getContext());
        box.addView(target, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        group.addView(box, index, params);
        return box;
    }

    public void addCustomView(View customView, String tag) {
        customViews.put(tag, customView);
        customView.setVisibility(View.GONE);
        if (container != null) {
            container.addView(customView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void showCustomView(String tag) {
        View shown = customViews.get(tag);
        if (shown == null) {
            Log.w(TAG, "no custom view with the tag " + tag);
            return;
        }
        for (View view : customViews.values()) {
            view.setVisibility(view == shown ? View.VISIBLE : View.GONE);
        }
        if (!targetHidden && targetView.getVisibility() == View.VISIBLE) {
            targetView.setVisibility(View.INVISIBLE);
            targetHidden = true;
        }
    }

    public void hideAll() {
        for (View view : customViews.values()) {
            view.setVisibility(View.GONE);
        }
        if (targetHidden) {
            targetView.setVisibility(View.VISIBLE);
            targetHidden = false;
        }
    }
}
