/*
 * Supplies the prefix list to the dialog's GridView, drawing each cell as text. The currently
 * chosen entry is colored with the brand color and every other entry with the title color.
 */
package com.norbelia.sunacvisitor.visitor.carnumber;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.norbelia.rx_base.widget.calendar.utils.ColorUtils;
import com.norbelia.sunacvisitor.R;

import java.util.ArrayList;

/**<p>Description:城市弹窗gridveiw Adapter</p>
 */

public class CityGridAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<String> mDataList;
    private LayoutInflater inflater;

    /**
     * Starts on the first prefix from CarNumberUtil, so that entry stays highlighted until
     * refreshChoiceCity is called.
     */
    private String mChoiceCity= CarNumberUtil.getFirst();


    public CityGridAdapter(Context context, ArrayList<String> dataList){

        mContext=context;
        mDataList=dataList;
        inflater = LayoutInflater.from(context);
    }
    public void refreshChoiceCity(String choiceCity){

        mChoiceCity=choiceCity;
        // notifyDataSetChanged makes the grid redraw its visible cells so the new highlight
        // appears.
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns null for every position; CityDialog reads entries from its own list instead.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {

        ListItemView holder = null;
        // Recycled cells reuse the holder stored in their tag, so findViewById runs only when a
        // cell is first inflated.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.gx_carnumber_layout_city_item, null);
            holder = new ListItemView();

            holder.mNameTextView = (TextView) convertView.findViewById(R.id.tv_name);

            convertView.setTag(holder);
        } else {
            holder = (ListItemView) convertView.getTag();
        }
        // A null choice set through refreshChoiceCity would throw here.
        if(mChoiceCity.equals(mDataList.get(i))){

            holder.mNameTextView.setTextColor(ColorUtils.getBrand(mContext));
        }else{
            holder.mNameTextView.setTextColor(ContextCompat.getColor(mContext, com.norbelia.rx_base.R.color.rx_title_color));
        }

        holder.mNameTextView.setText(mDataList.get(i));
        return convertView;
    }
    private static class ListItemView {

        TextView mNameTextView;
    }
}
