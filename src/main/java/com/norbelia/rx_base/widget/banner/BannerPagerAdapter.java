/*
 * Presents a finite data list as an endless banner. It reports Integer.MAX_VALUE items whenever
 * data exists and maps each adapter position back to a data index with position % size; for
 * example, position 10001 over 3 items is index 2.
 */
package com.norbelia.rx_base.widget.banner;

import android.content.Context;

import com.norbelia.rx_base.R;
import com.norbelia.rx_base.recyclerview.CommonAdapter;

public class BannerPagerAdapter<T> extends CommonAdapter<T> {
    private OnBannerPagerBindListener<T> onBindListener;

    public BannerPagerAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindView(CommonViewHolder holder, T model, int position) {
        // Skips binding while there is no listener or no data; the listener receives the data
        // index, not the raw adapter position.
        if (onBindListener != null && dataList != null && dataList.size() > 0) {
            int actualPosition = position % dataList.size();
            onBindListener.onBindView(holder, model, actualPosition);
        }
    }

    @Override
    public T getItemData(int position) {
        int actualPosition = position % dataList.size();
        T model = dataList.get(actualPosition);
        return model;
    }

    /**
     * Also applied to scroll positions, where a -1 input stays -1.
     */
    public int obtainCurrentPosition(int currentPosition) {
        return currentPosition % dataList.size();
    }

    @Override
    public int getItemCount() {
        // Effectively endless list so the banner can keep scrolling
        return dataList != null && dataList.size() > 0 ? Integer.MAX_VALUE : 0;
    }

    @Override
    public int bindItemView(int viewType) {
        return R.layout.rx_banner_item;
    }

    public void setOnBindListener(OnBannerPagerBindListener<T> onBindListener) {
        this.onBindListener = onBindListener;
    }
}
