/*
 * Binds rows whose items pair a string resource id with an asset file name. Each row shows the
 * bitmap decoded from that asset and the resolved text. The asset is opened and decoded again on
 * every bind.
 */
package com.calnonia.talk.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Pair;

import com.norbelia.rx_base.recyclerview.CommonAdapter;
import com.calnonia.talk.R;

import java.io.IOException;
import java.io.InputStream;

public class CaptureAdapter extends CommonAdapter<Pair<Integer, String>> {

    private Context context;

    public CaptureAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void onBindView(CommonViewHolder holder, Pair<Integer, String> model, int position) {
        holder.setImageBitmap(R.id.iv_app_capture, getBitmap(model.second));
        // model.first must be a string resource id, or getString throws.
        holder.setText(R.id.tv_capture_name, context.getString(model.first));
    }

    @Override
    public int bindItemView(int viewType) {
        return R.layout.calnonia_talk_voip_item_capture;
    }

    /**
     * Returns null when the asset cannot be opened. BitmapFactory also returns null for
     * undecodable data, so the image view can receive null.
     */
    private Bitmap getBitmap(String fileName) {
        try {
            InputStream inputStream = mContext.getAssets().open(fileName);
            return BitmapFactory.decodeStream(inputStream);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
