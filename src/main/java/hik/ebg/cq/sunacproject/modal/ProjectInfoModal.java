/*
 * Displays a selectable list of projects as a drop-down popup beneath an anchor view, highlighting
 * the entry whose name equals a given key. The constructor inflates and wires the whole view,
 * setDataList fills it, and showModal sizes and shows it. Choosing a row dismisses the popup and
 * then reports the chosen project to the optional listener. Tapping the popup's own content also
 * dismisses it.
 */
package hik.ebg.cq.sunacproject.modal;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norbelia.rx_base.recyclerview.CommonAdapter;

import hik.ebg.cq.sunacproject.R;
import hik.ebg.cq.sunacproject.bean.ProjectBean;

import java.util.List;

/**
 * 弹出选择项目
 */
public class ProjectInfoModal extends PopupWindow {

    private Activity mContext;

    private View contentView;

    private RecyclerView mListView;

    private ProjectInfoListAdapter mAdapter;

    private OnItemClickListener onItemClickListener;

    public ProjectInfoModal(Activity context) {
        this.mContext = context;
        initView();
    }

    private void initView() {
        contentView = LayoutInflater.from(mContext).inflate(R.layout.rx_modal_project_info, null);
        mListView = contentView.findViewById(R.id.list_view);

        initList();
        initEvent();

        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Being focusable and outside-touchable, together with the background drawable set below,
        // lets a touch outside the popup dismiss it.
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    private void initList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        mListView.setLayoutManager(linearLayoutManager);

        mAdapter = new ProjectInfoListAdapter(mContext);
        mListView.setAdapter(mAdapter);
    }

    private void initEvent() {
        mAdapter.setItemClickListener(new CommonAdapter.OnItemClickListener<ProjectBean>() {
            @Override
            public void onItemClick(int position, ProjectBean model) {
                // Dismisses before notifying, so the listener sees a closed popup. With no
                // listener set, the pick is simply dropped.
                dismiss();
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClickListener(model);
                }
            }
        });
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setDataList(List<ProjectBean> dataList, String key) {
        // The key is set first, which rebinds the old rows once before the new list is assigned.
        mAdapter.setTextKey(key);
        mAdapter.setDataList(dataList);
    }

    public void showModal(View anchor) {
        // The width and height set in initView are replaced here on every show, so the popup is
        // sized to the space below the anchor.
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Before API 24 the height is the full display height minus the anchor's own height, not
        // minus its position.
        this.setHeight(mContext.getWindowManager().getDefaultDisplay().getHeight() - anchor.getHeight());
        if (Build.VERSION.SDK_INT >= 24) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            int identifier = mContext.getResources().getIdentifier("status_bar_height", "dimen", "android");
            int height = mContext.getResources().getDimensionPixelSize(identifier);
            // From API 24 the height is the screen height minus the anchor's visible bottom plus
            // the status bar height. For example, 1920 - 300 + 60 gives 1680 pixels.
            this.setHeight(anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom + height);
            showAsDropDown(anchor, 0, 0);
        } else {
            showAsDropDown(anchor, 0, 0);
        }
    }

    public interface OnItemClickListener {
        void onItemClickListener(ProjectBean model);
    }
}
