/*
 * Binds each project to one row of the item_project_list layout and shows only its name. The list
 * fragment creates this adapter and fills it with the presenter's results.
 */
package hik.ebg.cq.sunacproject;

import android.content.Context;

import com.norbelia.rx_base.recyclerview.CommonAdapter;

import hik.ebg.cq.sunacproject.bean.ProjectBean;

public class ProjectListAdapter extends CommonAdapter<ProjectBean> {
    public ProjectListAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindView(CommonViewHolder holder, ProjectBean model, int position) {
        holder.setText(R.id.item_project_name, model.getName());
    }

    @Override
    public int bindItemView(int position) {
        return R.layout.item_project_list;
    }
}
