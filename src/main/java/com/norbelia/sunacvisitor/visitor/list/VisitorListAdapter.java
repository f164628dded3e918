/*
 * Binds each VisitorBean to one row, showing its name, phone, status text and a "start ~ end" time
 * range. The numeric status picks the row's look: code 0 enables the status label, while codes 2
 * and 3 show a mask over the row.
 */
package com.norbelia.sunacvisitor.visitor.list;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.norbelia.rx_base.recyclerview.CommonAdapter;
import com.norbelia.sunacvisitor.R;
import com.norbelia.sunacvisitor.entity.bean.VisitorBean;

public class VisitorListAdapter extends CommonAdapter<VisitorBean> {

    public VisitorListAdapter(Context context) {
        super(context);
    }

    @Override
    public int bindItemView(int viewType) {
        return R.layout.gx_item_visitor_list;
    }

    @Override
    public void onBindView(CommonViewHolder holder, VisitorBean item, int position) {
        holder.setText(R.id.item_name,item.getVisitorName());
        holder.setText(R.id.item_phone,item.getPhone());
        holder.setText(R.id.item_state,item.getStatusDesc());

        String st = item.getStartTime();
        String en = item.getEndTime();
        // A null start or end time is joined as the text "null".
        holder.setText(R.id.item_time,st + " ~ " + en);

        int statusCode = item.getStatus();
        // Any other code, such as 1, gets a disabled label and no mask.
        boolean isSuccess = statusCode == 0;
        boolean isExpired = statusCode == 2;
        boolean isRefused = statusCode == 3;

        holder.setEnable(R.id.item_state,isSuccess);
        holder.setVisible(R.id.item_mask,isExpired || isRefused);
    }

    /**
     * Loads the image at path into imageView, cropped to a circle. The small header icon is shown
     * while loading and on failure.
     */
    private void loadHeadIcon(String path, ImageView imageView) {
        RequestOptions options = RequestOptions.bitmapTransform(new CircleCrop());
        options.centerInside();
        options.error(R.mipmap.gx_header_small_icon);
        options.placeholder(R.mipmap.gx_header_small_icon);
        Glide.with(mContext)
                .load(path)
                .apply(options)
                .into(imageView);
    }
}
