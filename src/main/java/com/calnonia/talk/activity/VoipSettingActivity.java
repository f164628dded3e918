/*
 * Lists each space with an on/off talk switch and saves changes through VoipSettingPresenter. init
 * loads the list once. Tapping a row sends a copy of that row with the flag flipped and remembers
 * its index in currentPosition. On success the remembered row is flipped locally and the list
 * redrawn; on failure the list is redrawn unchanged. A loading indicator covers each request until
 * a callback dismisses it.
 */
package com.calnonia.talk.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.norbelia.rx_base.mvp.IMVPActivity;
import com.norbelia.rx_base.utils.GrowingIOUtils;
import com.norbelia.rx_base.utils.LogUtils;
import com.calnonia.talk.R;
import com.calnonia.talk.adapter.VoipSettingAdapter;
import com.calnonia.talk.bean.VoipSettingBean;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/call_manager/call-setting")
public class VoipSettingActivity extends IMVPActivity<VoipSettingContract.IView, VoipSettingPresenter> implements VoipSettingContract.IView {


    private ImageView ivBack;
    private RecyclerView rvSetting;
    private VoipSettingAdapter mAdapter;
    /**
     * Starts empty; getStatusSuccess replaces it with the server's list.
     */
    private List<VoipSettingBean> mList = new ArrayList<>();
    /**
     * Index of the latest tapped row; the success handler flips whichever row this points to when
     * the response comes back.
     */
    private int currentPosition;
    private View emptyView;
    public String projectId;

    @Override
    public void createView() {
        setContentView(R.layout.calnonia_talk_voip_set_activity);
        ivBack = (ImageView) $(R.id.iv_back);
        rvSetting = (RecyclerView) $(R.id.rv_setting);
        emptyView = $(com.norbelia.rx_base.R.id.empty_layout);

    }

    @Override
    public void init() {
        super.init();
        // Must run before projectId is read; it fills projectId from the intent.
        ARouter.getInstance().inject(this);
        LogUtils.logARouterInfo("project_id", projectId);
        mAdapter = new VoipSettingAdapter(this, mList);
        mAdapter.setListener(new VoipSettingAdapter.OnItemCheckListener() {
            @Override
            public void onItemCheck(int position) {
                if (mList != null && mList.get(position) != null) {
                    showLoading();
                    currentPosition = position;
                    // A new bean is sent so that the shown row keeps its old value until the
                    // server confirms; a row with talkEnabled 0 sends 1, and any other value sends
                    // 0.
                    VoipSettingBean voipSettingBean = new VoipSettingBean();
                    voipSettingBean.setSpaceId(mList.get(position).getSpaceId());
                    voipSettingBean.setSpaceName(mList.get(position).getSpaceName());
                    voipSettingBean.setSpacePathName(mList.get(position).getSpacePathName());
                    voipSettingBean.setTalkEnabled(mList.get(position).getTalkEnabled() == 0 ? 1 : 0);
                    mPresenter.changeStatus(voipSettingBean);
                    String eventCode = mList.get(position).getTalkEnabled() == 1 ? "talk_setting_switch_on" : "talk_setting_switch_off";
                    String eventName = mList.get(position).getTalkEnabled() == 1 ? "打开" : "关闭";
                    GrowingIOUtils.track(VoipSettingActivity.this, eventCode, "服务", "云对讲设置", String.valueOf(mList.get(position).getTalkEnabled()), eventName);
                }

            }
        });
        rvSetting.setLayoutManager(new LinearLayoutManager(this));
        rvSetting.setAdapter(mAdapter);
        // Stays up until getStatusSuccess or getStatusError dismisses it.
        showLoading();
        mPresenter.getStatus();
    }

    @Override
    public void initEvent() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void getStatusSuccess(List<VoipSettingBean> dataList) {
        dismissLoading();
        // A null or empty result shows the empty view and leaves mList and the adapter as they
        // were.
        if (dataList == null || dataList.size() == 0) {
            rvSetting.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            return;
        }
        rvSetting.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        // Later taps and the success handler index into this server list.
        this.mList = dataList;
        mAdapter.refresh(dataList);
    }

    @Override
    public void getStatusError(String msg) {
        dismissLoading();
        ToastUtils.showShort(msg);
        rvSetting.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void changeStatuSuccess() {
        dismissLoading();
        ToastUtils.showShort(R.string.calnonia_talk_change_success);
        // Flips the confirmed row: 0 becomes 1, and any other value becomes 0.
        if (mList.get(currentPosition).getTalkEnabled() == 0) {
            mList.get(currentPosition).setTalkEnabled(1);
        } else {
            mList.get(currentPosition).setTalkEnabled(0);
        }
        mAdapter.refresh(mList);
    }

    @Override
    public void changeStatusError(String msg) {
        dismissLoading();
        ToastUtils.showShort(R.string.calnonia_talk_change_error);
        // mList was never changed, so the redraw shows the last confirmed state again.
        mAdapter.refresh(mList);
    }
}
