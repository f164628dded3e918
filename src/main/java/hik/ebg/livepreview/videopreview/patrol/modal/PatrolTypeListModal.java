/*
 * Bottom sheet that lets the user pick a patrol order type. `newInstance` stores the list in the
 * fragment arguments. `init` then creates the adapter before `initIntent` loads the arguments into
 * it; `initIntent` uses `mAdapter`, so this order is required. A row tap closes the sheet and
 * hands the chosen bean to the listener set by the caller, while cancel just closes it.
 */
package hik.ebg.livepreview.videopreview.patrol.modal;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norbelia.rx_base.modal.base.BaseBottomModal;
import com.norbelia.rx_base.recyclerview.CommonAdapter;

import hik.ebg.livepreview.R;
import hik.ebg.livepreview.bean.ModalBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 巡查工单类型选择弹窗
 */
public class PatrolTypeListModal extends BaseBottomModal {

    private static final String INTENT_MODAL_BEAN = "intent_modal_bean";

    private RecyclerView mListView;
    private TextView btnCancel;
    private PatrolTypeListAdapter mAdapter;

    /**
     * May be null; it is checked before each use, so a tap with no listener just closes the sheet.
     */
    private OnItemClickListener onItemClickListener;

    public static PatrolTypeListModal newInstance(List<ModalBean> modalBeanList) {
        Bundle bundle = new Bundle();
        // The cast needs the caller to pass an `ArrayList` of parcelable beans; the presenter's
        // list is built as an `ArrayList`.
        bundle.putParcelableArrayList(INTENT_MODAL_BEAN, (ArrayList<? extends Parcelable>) modalBeanList);
        PatrolTypeListModal modal = new PatrolTypeListModal();
        modal.setArguments(bundle);
        return modal;
    }

    @Override
    protected int createView() {
        return R.layout.modal_patrol_type;
    }

    @Override
    protected void initView(View contentView) {
        btnCancel = contentView.findViewById(R.id.btn_cancel);
        mListView = contentView.findViewById(R.id.list_view);
    }

    @Override
    protected void init() {
        // 设置list布局
        initList();
        // 获取弹窗展示的工单类型列表
        initIntent();
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mAdapter.setItemClickListener(new CommonAdapter.OnItemClickListener<ModalBean>() {
            @Override
            public void onItemClick(int position, ModalBean data) {
                // The sheet closes before the callback runs, so the activity updates its fields
                // after the sheet is dismissed.
                dismiss();
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(data);
                }
            }
        });
    }

    private void initList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        mListView.setLayoutManager(layoutManager);
        mAdapter = new PatrolTypeListAdapter(mActivity);
        mListView.setAdapter(mAdapter);
    }

    private void initIntent() {
        Bundle bundle = getArguments();
        // Arguments are only present when the modal was built through `newInstance`.
        ArrayList<ModalBean> modalBeanList = bundle.getParcelableArrayList(INTENT_MODAL_BEAN);
        mAdapter.setDataList(modalBeanList);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void show(FragmentManager manager) {
        // Shown under the fixed tag "patrol" in the given manager.
        this.show(manager, "patrol");
    }

    public interface OnItemClickListener {

        void onItemClick(ModalBean modalBean);
    }

}
