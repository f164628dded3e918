/*
 * Binds projects to rows that show each name. The row whose name matches the current key is
 * colored in the brand color, and every other row uses the standard title color.
 */
package hik.ebg.cq.sunacproject.modal;

import android.content.Context;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.norbelia.rx_base.recyclerview.CommonAdapter;
import com.norbelia.rx_base.widget.calendar.utils.ColorUtils;

import hik.ebg.cq.sunacproject.R;
import hik.ebg.cq.sunacproject.bean.ProjectBean;

public class ProjectInfoListAdapter extends CommonAdapter<ProjectBean> {
    private String textKey = "";

    public ProjectInfoListAdapter(Context context) {
        super(context);
    }

    /**
     * Rebinds all rows at once, so the highlight moves to the new key even without new data.
     */
    public void setTextKey(String title) {
        this.textKey = title;
        notifyDataSetChanged();
    }

    @Override
    public void onBindView(CommonViewHolder holder, ProjectBean model, int position) {

        holder.setText(R.id.item_title, model.getName());
        TextView view = holder.itemView.findViewById(R.id.item_title);
        // StringUtils.equals compares by value and tolerates null. For key "A" and rows "A" and
        // "B", only "A" gets the brand color.
        view.setTextColor((StringUtils.equals(textKey, model.getName())) ? ColorUtils.getBrand(mContext) : mContext.getResources().getColor(com.norbelia.rx_base.R.color.rx_title_color));
    }

    @Override
    public int bindItemView(int position) {
        return R.layout.rx_item_modal_project_info;
    }
}
