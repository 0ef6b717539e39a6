/*
 * Unit tests of BaseRecyclerAdapter that never attach a RecyclerView. render asks the adapter for
 * the view type at a position, creates and binds a holder into a bare FrameLayout, and returns its
 * view. Binding is how the footer's behaviour is triggered. loadMoreCalls counts calls to the
 * load-more listener, and the tests idle the main looper before reading it, in case the adapter
 * posts the request rather than calling it at once.
 */
package com.raldabex.core.view;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * BaseRecyclerAdapter: headers before the items; a footer that asks for the next page, ends with the no-more
 * view, or shows the error view that retries when tapped. Footer layouts are framework ones, told apart by
 * their views: more = simple_list_item_1, no more = simple_list_item_2 (text2), error = a CheckedTextView.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BaseRecyclerAdapterTest {

    private Context context;
    private ViewGroup parent;
    private TextAdapter adapter;
    /**
     * Starts at 0 in every test, because JUnit creates a new instance for each test method.
     */
    private int loadMoreCalls;

    static class TextAdapter extends BaseRecyclerAdapter<String> {
        TextAdapter(Context context) {
            super(context);
        }

        @Override
        public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
            // Every item view is a bare TextView, so rendered items can be cast and their text
            // compared.
            return new BaseViewHolder<String>(new TextView(parent.getContext())) {
                @Override
                public void bind(String item) {
                    ((TextView) itemView).setText(item);
                }
            };
        }
    }

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // The parent only supplies a context for the holders; it is never attached to a window.
        parent = new FrameLayout(context);
        adapter = new TextAdapter(context);
        adapter.setLoadMoreView(android.R.layout.simple_list_item_1, new BaseRecyclerAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMoreCalls++;
            }
        });
        adapter.setNoMoreView(android.R.layout.simple_list_item_2);
        adapter.setErrorView(android.R.layout.simple_list_item_checked);
    }

    private View render(int position) {
        // Follows RecyclerView's own order: the view type, then creation, then binding at the same
        // position.
        BaseViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return holder.itemView;
    }

    private View footer() {
        // The footer sits in the last position, since getItemCount counts headers, items and the
        // footer.
        return render(adapter.getItemCount() - 1);
    }

    @Test
    public void headersComeBeforeTheItems() {
        adapter.addHeader(new BaseRecyclerAdapter.HeaderProvider() {
            @Override
            public View onCreateView(ViewGroup parent) {
                return new TextView(parent.getContext());
            }

            @Override
            public void onBindView(View headerView) {
                ((TextView) headerView).setText("header");
            }
        });
        adapter.addAll(Arrays.asList("a", "b"));

        assertEquals(4, adapter.getItemCount()); // header, a, b, load-more footer
        assertEquals("header", ((TextView) render(0)).getText().toString());
        assertEquals("a", ((TextView) render(1)).getText().toString());
        assertEquals("b", ((TextView) render(2)).getText().toString());
    }

    @Test
    public void aFullPageKeepsAskingForMoreAndAnEmptyPageEndsTheList() {
        adapter.addAll(Arrays.asList("a", "b"));
        // Binding the load-more footer is what asks for the next page.
        footer();
        footer(); // shown again while the page is loading: no second request
        shadowOf(Looper.getMainLooper()).idle();
        // One call after idling proves that binding the footer a second time did not ask again.
        assertEquals(1, loadMoreCalls);

        // Adding a page, even a one-item page shorter than the first, re-arms the footer, so the
        // next bind asks again.
        adapter.addAll(Arrays.asList("c"));
        footer();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, loadMoreCalls);

        // An empty page ends paging: the count stays 4 (a, b, c and the footer, now the no-more
        // view), and binding that footer asks for nothing.
        adapter.addAll(Collections.<String>emptyList());
        assertEquals(4, adapter.getItemCount());
        assertNotNull(footer().findViewById(android.R.id.text2)); // the no-more view
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, loadMoreCalls);
    }

    @Test
    public void aTapOnTheErrorViewAsksForThePageAgain() {
        adapter.addAll(Arrays.asList("a"));
        footer();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, loadMoreCalls);

        // showLoadMoreError swaps the footer to the error layout; simple_list_item_checked
        // inflates to a CheckedTextView.
        adapter.showLoadMoreError();
        View error = footer();
        assertTrue(error instanceof CheckedTextView);
        // Tapping the error view and then binding the footer again must lead to exactly one more
        // request, bringing the count to 2.
        error.performClick();
        footer();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, loadMoreCalls);
    }
}
