/*
 * Shows a room list as a drop-down popup under an anchor view and reports the picked room to one
 * listener. The constructor builds the content, list and click handling once; callers then pass
 * the rooms and current room path to setDataList and call showModal with the anchor. Choosing a
 * row or tapping the content area dismisses the popup, and only a row choice is forwarded.
 */
package com.calnonia.livetogether.widget.room;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norbelia.rx_base.recyclerview.CommonAdapter;
import com.calnonia.livetogether.R;
import com.calnonia.livetogether.bean.RoomInfoResponseDTO;

import java.util.List;

public class RoomInfoModal extends PopupWindow {
    private View contentView;
    /**
     * An Activity rather than a plain Context is needed because showModal reads the default
     * display from its window manager.
     */
    private Activity mContext;
    private RecyclerView mListView;
    private RoomInfoListAdapter mAdapter;
    private OnItemClickListener onItemClickListener;

    public RoomInfoModal(Activity mContext) {
        this.mContext = mContext;
        initView();
    }

    private void initView() {
        contentView = LayoutInflater.from(mContext).inflate(R.layout.calnonia_live_together_modal_room_info, null);
        mListView = (RecyclerView) contentView.findViewById(R.id.list_view);
        initList();
        initEvent();

        setContentView(contentView);//设置View
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);         //popupwindow在弹出的时候可以立即点击里面的内容
        setOutsideTouchable(true);  //设置popupwindow外部可点击
        update(); //刷新状态

        // The background is fully transparent, so only the inflated layout is drawn.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        setBackgroundDrawable(dw); //设置外部背景
    }

    private void initList() {
        LinearLayoutManager linearlayoutManager = new LinearLayoutManager(mContext);
        mListView.setLayoutManager(linearlayoutManager);
        mAdapter = new RoomInfoListAdapter(mContext);
        mListView.setAdapter(mAdapter);
    }

    private void initEvent() {
        mAdapter.setItemClickListener(new CommonAdapter.OnItemClickListener<RoomInfoResponseDTO>() {
            @Override
            public void onItemClick(int position, RoomInfoResponseDTO item) {
                // The popup is dismissed before the listener is called, and the choice is dropped
                // silently when no listener has been set.
                dismiss();
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClickListener(item);
                }
            }
        });
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps on the content area that no row handles close the popup without notifying
                // the listener.
                dismiss();
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setDataList(List<RoomInfoResponseDTO> data, String code) {
        // The key is set before the data, so any rebinding of the new rows already compares room
        // paths against the new code.
        mAdapter.setTextKey(code);
        mAdapter.setDataList(data);
    }

    public void showModal(View parent) {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        Display display = mContext.getWindowManager().getDefaultDisplay();
        // This height is the full display height minus the anchor's own height, e.g. 2000 - 120 =
        // 1880 px; on Android 7.0 and later it is replaced below.
        setHeight(display.getHeight() - parent.getHeight());
        //判断Android 版本，小于7.0使用showAsDropDown()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            parent.getGlobalVisibleRect(visibleFrame);
            // 状态栏高度
            int statusBarHeight = mContext.getResources().getIdentifier("status_bar_height",
                    "dimen", "android");
            int status_bar_height = mContext.getResources().getDimensionPixelSize(statusBarHeight);
            // 弹窗高度：屏幕高度 - 锚点视图底部位置 + 状态栏高度
            int popupHeight = parent.getResources().getDisplayMetrics().heightPixels
                    - visibleFrame.bottom
                    + status_bar_height;
            setHeight(popupHeight);
            // Both branches anchor at the view's bottom-left with no offset; they differ only in
            // how the height was set.
            showAsDropDown(parent, 0, 0);
        } else {
            showAsDropDown(parent, 0, 0);
        }
    }

    public interface OnItemClickListener {
        /**
         * Called with the chosen room after the popup has been dismissed.
         */
        abstract void onItemClickListener(RoomInfoResponseDTO item);
    }
}
