package com.raldabex.core.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A list adapter with header views, one item type by default, and a footer that asks for the next
 * page when it is shown (load more), says there is no more, or shows an error that retries when
 * tapped. Subclasses create the item holders; a holder's bind(item) fills it.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface HeaderProvider {
        View onCreateView(ViewGroup parent);

        void onBindView(View headerView);
    }

    private static final int TYPE_HEADER = -1000;
    private static final int FOOTER_NONE = 0;
    private static final int FOOTER_MORE = -2001;
    private static final int FOOTER_NO_MORE = -2002;
    private static final int FOOTER_ERROR = -2003;

    private final Context context;
    protected final List<T> mObjects = new ArrayList<>();
    private final List<HeaderProvider> headers = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnItemClickListener onItemClickListener;
    private OnLoadMoreListener onLoadMoreListener;
    private int moreLayout;
    private int noMoreLayout;
    private int errorLayout;
    private int footer = FOOTER_NONE;
    private boolean loadingMore;

    public BaseRecyclerAdapter(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public abstract BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType);

    /** Fills the holder of the item at this position (headers not counted). */
    @SuppressWarnings("unchecked")
    public void onBindItemHolder(BaseViewHolder holder, int position) {
        holder.bind(getItem(position));
    }

    /** The view type of the item at this position (headers not counted). */
    public int getViewType(int position) {
        return 0;
    }

    public void addHeader(HeaderProvider header) {
        headers.add(header);
        notifyDataSetChanged();
    }

    public void clearHeaderProvider() {
        headers.clear();
        notifyDataSetChanged();
    }

    public int getHeaderCount() {
        return headers.size();
    }

    public void setLoadMoreView(int layoutRes, OnLoadMoreListener listener) {
        moreLayout = layoutRes;
        onLoadMoreListener = listener;
    }

    public void setNoMoreView(int layoutRes) {
        noMoreLayout = layoutRes;
    }

    public void setErrorView(int layoutRes) {
        errorLayout = layoutRes;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    /**
     * Adds a page. A non-empty page keeps asking for more (when a load-more view is set); an empty
     * or missing one ends the list with the no-more view.
     */
    public void addAll(Collection<? extends T> items) {
        loadingMore = false;
        if (items != null && !items.isEmpty()) {
            mObjects.addAll(items);
            footer = onLoadMoreListener != null ? FOOTER_MORE : FOOTER_NONE;
        } else {
            footer = FOOTER_NO_MORE;
        }
        notifyDataSetChanged();
    }

    public void clear() {
        mObjects.clear();
        footer = FOOTER_NONE;
        loadingMore = false;
        notifyDataSetChanged();
    }

    /** Ends the list: the no-more view replaces the load-more view. */
    public void showNoMore() {
        loadingMore = false;
        footer = FOOTER_NO_MORE;
        notifyDataSetChanged();
    }

    /** A page failed: the error view shows, and a tap on it asks for the page again. */
    public void showLoadMoreError() {
        loadingMore = false;
        footer = FOOTER_ERROR;
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return mObjects.get(position);
    }

    public List<T> getData() {
        return mObjects;
    }

    public int getCount() {
        return mObjects.size();
    }

    private int footerLayout() {
        switch (footer) {
            case FOOTER_MORE: return moreLayout;
            case FOOTER_NO_MORE: return noMoreLayout;
            case FOOTER_ERROR: return errorLayout;
            default: return 0;
        }
    }

    private boolean hasFooter() {
        return footerLayout() != 0;
    }

    @Override
    public int getItemCount() {
        return headers.size() + mObjects.size() + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) {
            return TYPE_HEADER - position;
        }
        int item = position - headers.size();
        if (item >= mObjects.size()) {
            return footer;
        }
        return getViewType(item);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType <= TYPE_HEADER && viewType > FOOTER_MORE) {
            return new BaseViewHolder(headers.get(TYPE_HEADER - viewType).onCreateView(parent));
        }
        if (viewType == FOOTER_MORE || viewType == FOOTER_NO_MORE || viewType == FOOTER_ERROR) {
            View view = LayoutInflater.from(parent.getContext()).inflate(footerLayout(), parent, false);
            return new BaseViewHolder(view);
        }
        return onCreateItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (position < headers.size()) {
            headers.get(position).onBindView(holder.itemView);
            return;
        }
        final int item = position - headers.size();
        if (item >= mObjects.size()) {
            bindFooter(holder.itemView);
            return;
        }
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(item);
                }
            });
        }
        onBindItemHolder(holder, item);
    }

    private void bindFooter(View view) {
        if (footer == FOOTER_MORE && !loadingMore && onLoadMoreListener != null) {
            loadingMore = true;
            // posted: the listener may change the list, which must not happen during a layout pass
            handler.post(new Runnable() {
                @Override
                public void run() {
                    onLoadMoreListener.onLoadMore();
                }
            });
        } else if (footer == FOOTER_ERROR) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    footer = FOOTER_MORE;
                    notifyDataSetChanged();
                }
            });
        }
    }

    /** For a grid: headers and the footer take the whole row, items one span each. */
    public GridLayoutManager.SpanSizeLookup createSpanSizeLookup(final int spanCount) {
        return new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int item = position - headers.size();
                return item < 0 || item >= mObjects.size() ? spanCount : 1;
            }
        };
    }
}
