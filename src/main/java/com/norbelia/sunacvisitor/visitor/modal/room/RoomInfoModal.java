/*
 * A full-width drop-down popup that lists rooms for the user to pick. The constructor inflates the
 * layout, connects a RecyclerView to RoomInfoListAdapter and configures the window. Callers then
 * pass data with setDataList and open the popup under an anchor with showModal. Tapping a room
 * whose auth flag is false shows a toast and leaves the popup open. An authorised room closes the
 * popup and is passed to the OnItemClickListener.
 */
package com.norbelia.sunacvisitor.visitor.modal.room;

import android.app.ActionBar;
import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.norbelia.rx_base.recyclerview.CommonAdapter;
import com.norbelia.sunacvisitor.R;
import com.norbelia.sunacvisitor.entity.response.RoomInfoResponseDTO;

import java.util.List;

/**
 * 选择房屋弹出信息
 */
public class RoomInfoModal extends PopupWindow {
    private Activity mContext;
    private View contentView;
    private RecyclerView mListView;
    private RoomInfoListAdapter mAdapter;
    private OnItemClickListener onItemClickListener;

    public RoomInfoModal(Activity context){
        mContext = context;
        initView();
    }

    /**
     * 初始化页面
     */
    private void initView() {
        // Inflating without a parent drops the root's own layout params, so the window size comes
        // only from setWidth and setHeight.
        contentView = LayoutInflater.from(mContext).inflate(R.layout.gx_modal_room_info, null);
        mListView = contentView.findViewById(R.id.list_view);
        // initList must come before initEvent, which attaches its listener to the adapter created
        // here.
        initList();
        initEvent();
        setContentView(contentView);
        setWidth(ActionBar.LayoutParams.MATCH_PARENT);
        setHeight(ActionBar.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        // A fully transparent drawable, so only the inflated layout is visible.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }


    /**
     * 初始化列表
     */
    private void initList(){
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        mListView.setLayoutManager(manager);
        mAdapter = new RoomInfoListAdapter(mContext);
        mListView.setAdapter(mAdapter);
    }

    /**
     * 初始化事件
     */
    private void initEvent() {
        mAdapter.setItemClickListener(new CommonAdapter.OnItemClickListener<RoomInfoResponseDTO>() {
            @Override
            public void onItemClick(int position, RoomInfoResponseDTO data) {
                if(!data.isAuth()){
                    ToastUtils.showShort("暂无该房屋的操作权限");
                    return;
                }
                dismiss();
                if(onItemClickListener != null){
                    onItemClickListener.onItemClickListener(data);
                }
            }
        });
        // A click that lands on the content root rather than on a list row closes the popup, so
        // the space around the list works as a dismiss area.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * 设置选中事件
     * @param onItemClickListener OnItemClickListener
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * The key is set before the data, so the rows built from the new list already compare against
     * the new default text.
     */
    public void setDataList(List<RoomInfoResponseDTO> roomInfoList, String defaultText){
        mAdapter.setTextKey(defaultText);
        mAdapter.setDataList(roomInfoList);
    }

    public void showModal(View anchor) {
        setWidth(ActionBar.LayoutParams.MATCH_PARENT);
        // The starting height is the display height minus the anchor's height. On API 24 and above
        // the branch below replaces it.
        setHeight(mContext.getWindowManager().getDefaultDisplay().getHeight() - anchor.getHeight());
        if (Build.VERSION.SDK_INT >= 24) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            // The status bar height is looked up by name as a platform dimen resource.
            int h = mContext.getResources().getIdentifier("status_bar_height", "dimen", "android");
            int statusBarHeight = mContext.getResources().getDimensionPixelSize(h);
            // The height runs from the anchor's bottom edge to the screen bottom, plus the status
            // bar. For example, a 2000 px screen, an anchor bottom at 300 and a 60 px status bar
            // give 1700 + 60 = 1760.
            int visibleHeight = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(visibleHeight + statusBarHeight);
            showAsDropDown(anchor, 0, 0);
        } else {
            showAsDropDown(anchor, 0, 0);
        }
    }

    /**
     * 房屋选择回调
     */
    public interface OnItemClickListener{
        void onItemClickListener(RoomInfoResponseDTO roomInfo);
    }
}
