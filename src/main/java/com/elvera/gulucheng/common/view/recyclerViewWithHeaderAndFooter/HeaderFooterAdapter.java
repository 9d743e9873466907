/*
 * Wraps another adapter and lays positions out as headers, then the wrapped items, then footers,
 * so wrapped position p appears here at p plus the header count. An observer registered on the
 * wrapped adapter in the constructor passes its change events on with that shift. Each header and
 * footer gets a view type of its own, which onCreateViewHolder maps back to an index into headers
 * or footers and boxes in a new FrameLayout. All other types go to the wrapped adapter. The
 * RecyclerView seen in onAttachedToRecyclerView is kept so that binding can ask its layout manager
 * about full-span rows.
 */
package com.elvera.gulucheng.common.view.recyclerViewWithHeaderAndFooter;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a RecyclerView adapter, showing header views before its items and footer views after
 * them. Changes the wrapped adapter reports are passed on, shifted past the headers.
 */
public class HeaderFooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Header types count up from Integer.MIN_VALUE (-2147483648) and footer types from MIN_VALUE /
     * 2 (-1073741824). onCreateViewHolder treats any type below MIN_VALUE / 4 (-536870912) as one
     * of these, so the wrapped adapter's own types must stay at or above that value.
     */
    private static final int TYPE_HEADER = Integer.MIN_VALUE;
    private static final int TYPE_FOOTER = Integer.MIN_VALUE / 2;

    private final RecyclerView.Adapter inner;
    private final List<View> headers = new ArrayList<>();
    private final List<View> footers = new ArrayList<>();
    private RecyclerView recyclerView;

    public HeaderFooterAdapter(RecyclerView.Adapter adapter) {
        inner = adapter;
        inner.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart + headers.size(), itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                // Example: with 2 headers, an insert of 3 items at wrapped position 0 is reported
                // here as positions 2 to 4.
                notifyItemRangeInserted(positionStart + headers.size(), itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + headers.size(), itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        });
    }

    public RecyclerView.Adapter getInnerAdapter() {
        return inner;
    }

    public void addHeaderView(View view) {
        headers.add(view);
        // The new header is the last one, at position headers.size() - 1, just before the wrapped
        // items.
        notifyItemInserted(headers.size() - 1);
    }

    /**
     * Makes view the only header.
     */
    public void setHeaderView(View view) {
        headers.clear();
        headers.add(view);
        notifyDataSetChanged();
    }

    public void addFooterView(View view) {
        footers.add(view);
        // The new footer takes the last position overall.
        notifyItemInserted(getItemCount() - 1);
    }

    /**
     * The first footer view, or null without footers.
     */
    public View getFooterView() {
        return footers.isEmpty() ? null : footers.get(0);
    }

    public boolean isHeaderOrFooter(int position) {
        return position < headers.size() || position >= headers.size() + inner.getItemCount();
    }

    @Override
    public int getItemCount() {
        return headers.size() + inner.getItemCount() + footers.size();
    }

    @Override
    public int getItemViewType(int position) {
        int innerCount = inner.getItemCount();
        if (position < headers.size()) {
            return TYPE_HEADER + position;
        }
        if (position >= headers.size() + innerCount) {
            // Example: with 2 headers, 3 wrapped items and 1 footer, position 5 gives TYPE_FOOTER
            // + 0, which onCreateViewHolder maps to footers.get(0).
            return TYPE_FOOTER + position - headers.size() - innerCount;
        }
        return inner.getItemViewType(position - headers.size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType < TYPE_FOOTER) {
            view = headers.get(viewType - TYPE_HEADER);
        } else if (viewType < TYPE_FOOTER / 2) {
            view = footers.get(viewType - TYPE_FOOTER);
        } else {
            return inner.onCreateViewHolder(parent, viewType);
        }
        // A header or footer sits in a box of its own, so that a second holder of the same view
        // (e.g. during a change animation) can take it over.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        FrameLayout box = new FrameLayout(parent.getContext());
        box.addView(view);
        // Staggered-grid layout params on the box let onBindViewHolder set full span on it.
        box.setLayoutParams(new StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(box) {
        };
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Headers and footers need no binding, since their holder already holds the fixed view.
        if (!isHeaderOrFooter(position)) {
            inner.onBindViewHolder(holder, position - headers.size());
        }
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        // recyclerView stays null until onAttachedToRecyclerView runs, and until then this step is
        // skipped.
        if (params instanceof StaggeredGridLayoutManager.LayoutParams && recyclerView != null
                && recyclerView.getLayoutManager() instanceof ExStaggeredGridLayoutManager) {
            ((StaggeredGridLayoutManager.LayoutParams) params).setFullSpan(
                    ((ExStaggeredGridLayoutManager) recyclerView.getLayoutManager()).isFullSpan(position));
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        inner.onAttachedToRecyclerView(recyclerView);
    }
}
