/*
 * Handles drag-to-reorder for the device grid through ItemTouchHelper. setMoveEnable decides
 * whether a long press starts a drag. Each move step swaps the two items in the DeviceListAdapter.
 * Pull-to-refresh is turned off while a drag lasts, so vertical drags are not taken as a refresh.
 */
package com.calnonia.opendoor.remote.owner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norbelia.rx_base.recyclerview.EmptyAbleSwipeRecyclerView;

public class SimpleItemTouchCallback extends ItemTouchHelper.Callback {

    private boolean moveEnable;

    private SwipeRefreshLayout swipeRefreshLayout;

    public SimpleItemTouchCallback(SwipeRefreshLayout refreshLayout) {
        this.swipeRefreshLayout = refreshLayout;
    }

    public void setMoveEnable(boolean moveEnable) {
        this.moveEnable = moveEnable;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Dragging is allowed in all four directions because the items sit in a grid. The swipe
        // flags are zero, so items are never swiped.
        int movementFlags = makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
        return movementFlags;
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        if(recyclerView instanceof EmptyAbleSwipeRecyclerView){
            // The adapter is fetched from the recycler view and cast, so this callback only works
            // with a DeviceListAdapter behind an EmptyAbleSwipeRecyclerView.
            DeviceListAdapter mAdapter = (DeviceListAdapter)((EmptyAbleSwipeRecyclerView) recyclerView).getOriginAdapter();
            if(mAdapter!= null){
                mAdapter.setItemMove(viewHolder.getAdapterPosition(),target.getAdapterPosition());
            }
        }
        return moveEnable;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        // do nothing
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return moveEnable;
    }

    @Override
    public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        if (swipeRefreshLayout != null) {
            // Turns refresh back on for any state other than drag, including idle when the drag
            // ends.
            swipeRefreshLayout.setEnabled(actionState != ItemTouchHelper.ACTION_STATE_DRAG);
        }
    }
}
