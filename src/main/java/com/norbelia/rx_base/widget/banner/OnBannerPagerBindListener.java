package com.norbelia.rx_base.widget.banner;

import com.norbelia.rx_base.recyclerview.CommonAdapter;

/**
 * Binds one page of BannerPagerAdapter; the position is the index in the data list.
 */
public interface OnBannerPagerBindListener<T> {

    /**
     * data is the item at position in the list, shown in viewHolder's views.
     */
    void onBindView(CommonAdapter.CommonViewHolder viewHolder, T data, int position);
}
