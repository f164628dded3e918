package com.norbelia.rx_base.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

/**
 * SwipeRecyclerView that shows an empty view while it holds no items. The check starts only after
 * setStartCheck(true), so the empty view stays hidden until the first load has answered.
 */
public class EmptyAbleSwipeRecyclerView extends SwipeRecyclerView {

    private View emptyView;
    /** Item counts up to this are "empty"; 1 when a load-more footer is counted as an item. */
    private int emptyThreshold;
    private boolean startCheck;
    private Adapter observedAdapter;

    private final AdapterDataObserver emptyObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            checkIfEmpty();
        }
    };

    public EmptyAbleSwipeRecyclerView(Context context) {
        super(context);
    }

    public EmptyAbleSwipeRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(@Nullable RecyclerView.Adapter adapter) {
        if (observedAdapter != null) {
            observedAdapter.unregisterAdapterDataObserver(emptyObserver);
        }
        observedAdapter = adapter;
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(emptyObserver);
        }
        checkIfEmpty();
    }

    /**
     * @param threshold the list counts as empty while it has at most this many items, headers and
     *                  footers included: 0 for a plain list, 1 with the default load-more footer
     */
    public void setEmptyView(View emptyView, int threshold) {
        this.emptyView = emptyView;
        this.emptyThreshold = threshold;
        checkIfEmpty();
    }

    public void setStartCheck(boolean startCheck) {
        this.startCheck = startCheck;
        checkIfEmpty();
    }

    private void checkIfEmpty() {
        if (emptyView == null) {
            return;
        }
        Adapter adapter = getAdapter();
        boolean empty = startCheck && (adapter == null || adapter.getItemCount() <= emptyThreshold);
        emptyView.setVisibility(empty ? VISIBLE : GONE);
    }
}
