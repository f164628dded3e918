/*
 * Screen shown after registration. It loads the project's door devices into a two-column grid
 * headed by a full-width title row, and opening a door is one tap on its row. init sends the
 * device list request through the presenter, and the presenter calls back showDoorList, which
 * picks the empty or non-empty layout. A tap on a device row builds a remote open request from
 * that device and the visitor id and hands it to the presenter. The result is shown as a toast.
 */
package com.calnonia.opendoor.register;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.norbelia.rx_base.mvp.IMVPActivity;
import com.calnonia.opendoor.R;
import com.calnonia.opendoor.bean.DoorDeviceBean;
import com.calnonia.opendoor.bean.request.DeviceListRequestDTO;
import com.calnonia.opendoor.bean.request.RemoteOpenDoorRequestDTO;

import java.util.List;

@Route(path = "/open_door_manager/register_finish")
public class RegisterFinishActivity extends IMVPActivity<IRegisterFinishContract.IView, RegisterFinishPresenter>
        implements IRegisterFinishContract.IView {

    private View btnFinish;
    private RecyclerView deviceList;
    private LinearLayout emptyLayout;
    private CoordinatorLayout notEmptyLayout;

    private DeviceListAdapter mAdapter;

    /**
     * Filled from the intent extra "project_id" by the ARouter injector, which needs the field to
     * be public.
     */
    public String projectId;

    /**
     * Filled from the intent extra "visitor_id" by the ARouter injector.
     */
    public String visitorId;

    @Override
    public void createView() {
        setContentView(R.layout.calnonia_activity_register_finish);
        deviceList = $(R.id.device_list);
        btnFinish = $(R.id.bottom_layout);
        emptyLayout = $(R.id.list_empty_layout);
        notEmptyLayout = $(R.id.list_not_empty_layout);
    }

    @Override
    public void init() {
        // The parent setup runs before the list and request, and mPresenter is used right after.
        super.init();
        initList();

        DeviceListRequestDTO dto = new DeviceListRequestDTO();
        dto.setPageNo(1);
        // A page size of 1000 on page 1 asks for the whole device list in one request.
        dto.setPageSize(1000);
        dto.setProjectId(projectId);
        mPresenter.requestDoorList(dto);
    }

    private void initList() {

        GridLayoutManager manager = new GridLayoutManager(this, 2);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The title row spans both columns, so device rows fill the two columns below it.
                if (position == 0) {
                    return 2;
                }
                return 1;
            }
        });

        deviceList.setLayoutManager(manager);
        mAdapter = new DeviceListAdapter(this);
        deviceList.setAdapter(mAdapter);

        deviceList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);

                // The title row gets no spacing.
                int position = parent.getChildAdapterPosition(view);
                if (position == 0) {
                    return;
                }

                // Since the title takes position 0, odd positions land in the left column and get
                // right spacing, and even positions land in the right column and get left spacing.
                // Position 1 is left and 2 is right, which leaves 10dp between the columns.
                if (position % 2 == 0) {
                    //偶数
                    outRect.left = SizeUtils.dp2px(5.f);
                } else {
                    outRect.right = SizeUtils.dp2px(5.f);
                }

                // Every device row also gets 12dp below it.
                outRect.bottom = SizeUtils.dp2px(12.f);
            }
        });
    }

    @Override
    public void initEvent() {
        btnFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mAdapter.setItemClickListener((position, bean) -> {

            // The title row has no device to open.
            if (position == 0) {
                return;
            }

            RemoteOpenDoorRequestDTO requestDTO = new RemoteOpenDoorRequestDTO();
            requestDTO.setGenRecord(0);
            requestDTO.setDeviceName(bean.getDeviceName());
            requestDTO.setProductKey(bean.getProductKey());
            // The visitor id comes from the intent extra and is sent with the device's name and
            // product key.
            requestDTO.setRegVisitorId(visitorId);

            mPresenter.openRemoteDoor(projectId, requestDTO, bean);
        });
    }

    @Override
    public void showDoorList(List<DoorDeviceBean> list) {
        // The adapter is updated before the layouts are switched. A null or empty list shows the
        // empty layout and hides the grid.
        mAdapter.setDataList(list);

        boolean isEmpty = !(list != null && list.size() > 0);
        emptyLayout.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        notEmptyLayout.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
    }

    @Override
    public void requestDoorError(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void openDoorSuccess() {
        ToastUtils.showShort("开门成功！");
    }

    @Override
    public void openDoorError(String msg) {
        ToastUtils.showShort(msg);
    }


    public static void startActivity(Context context) {
        // Builds an explicit intent for this screen that carries no extras.
        Intent intent = new Intent();
        intent.setClass(context, RegisterFinishActivity.class);
        context.startActivity(intent);
    }
}
