/*
 * A bottom sheet that lists selectable options and reports the one chosen. newInstance stores the
 * option list and a type code in the fragment arguments. init then builds the list, reads those
 * arguments to choose the title and fill the adapter, and finally wires up clicks. Choosing an
 * item or pressing cancel closes the sheet, and only a choice reaches the registered
 * OnItemClickListener.
 */
package com.norbelia.sunacvisitor.visitor.modal.visitor;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norbelia.rx_base.modal.base.BaseBottomModal;
import com.norbelia.rx_base.recyclerview.CommonAdapter;
import com.norbelia.sunacvisitor.R;
import com.norbelia.sunacvisitor.entity.bean.VisitorSelectBean;

import java.util.ArrayList;

public class VisitorSelectBottomModal extends BaseBottomModal{
    /**
     * Type codes choose only the title. The list content always comes from the caller.
     */
    public static final int TYPE_NUM_LIST = 1;
    public static final int TYPE_REASON_LIST = 2;
    public static final int TYPE_ID_TYPE = 3;

    private static final String INTENT_MODAL_TYPE = "intent_modal_type";
    private static final String INTENT_VISITOR_NUM_BEAN = "intent_visitor_num_bean";

    private TextView tvTitle;
    private TextView btnCancel;
    private RecyclerView   mListView;

    private VisitorNumListAdapter mAdapter;

    private OnItemClickListener onItemClickListener;

    /**
     * The data goes into the arguments Bundle rather than into fields, so it is kept when the
     * fragment is recreated. This requires the list items to be Parcelable.
     */
    public static VisitorSelectBottomModal newInstance(ArrayList<VisitorSelectBean> visitorNumBeans, int type){
        Bundle bundle = new Bundle();
        bundle.putInt(INTENT_MODAL_TYPE, type);
        bundle.putParcelableArrayList(INTENT_VISITOR_NUM_BEAN, visitorNumBeans);
        VisitorSelectBottomModal modal = new VisitorSelectBottomModal();
        modal.setArguments(bundle);
        return modal;
    }

    @Override
    protected int createView() {
        return R.layout.gx_modal_visitor_num;
    }

    @Override
    protected void initView(View contentView) {
        tvTitle = contentView.findViewById(R.id.modal_title);
        btnCancel = contentView.findViewById(R.id.btn_cancel);
        mListView = contentView.findViewById(R.id.list_view);
    }

    @Override
    protected void init() {
        // Order matters: initIntent fills the adapter that initList creates, and initEvent
        // attaches a listener to that same adapter.
        initList();
        initIntent();
        initEvent();
    }

    private void initList(){
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        mListView.setLayoutManager(manager);
        mListView.setHasFixedSize(true);
        mAdapter = new VisitorNumListAdapter(mActivity);
        mListView.setAdapter(mAdapter);
    }

    /**
     * 初始化IntentValue
     */
    private void initIntent(){
        int modalType = getArguments().getInt(INTENT_MODAL_TYPE);
        // Type 3 uses a literal title and type 1 uses the visitor-count string. Every other value
        // falls through to the reason string, including 2 and a missing type, which getInt reads
        // as 0.
        tvTitle.setText(modalType == TYPE_ID_TYPE ? "请选择证件类型" :
                getString(modalType == TYPE_NUM_LIST ? R.string.gx_visitor_select_num_title : R.string.gx_visitor_select_reason_title));
        ArrayList<VisitorSelectBean> visitorNumBeans = getArguments().getParcelableArrayList(INTENT_VISITOR_NUM_BEAN);
        mAdapter.setDataList(visitorNumBeans);
    }

    /**
     * 设置条目选中事件
     * @param onItemClickListener OnItemClickListener
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private void initEvent(){
        mAdapter.setItemClickListener(new CommonAdapter.OnItemClickListener<VisitorSelectBean>() {
            @Override
            public void onItemClick(int position, VisitorSelectBean data) {
                // The sheet closes first and then reports the choice. With a null listener the tap
                // only closes it.
                dismissAllowingStateLoss();
                if(onItemClickListener != null){
                    onItemClickListener.onItemClick(data);
                }
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
    }

    public void show(FragmentManager fragmentManager){
        // All three types share the fixed tag visitor_num in the fragment manager.
        show(fragmentManager, "visitor_num");
    }

    /**
     * 条目选中回调
     */
    public interface OnItemClickListener{
        void onItemClick(VisitorSelectBean visitorNumBean);
    }
}
