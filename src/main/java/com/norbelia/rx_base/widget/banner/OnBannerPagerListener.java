package com.norbelia.rx_base.widget.banner;

import android.widget.ImageView;

import com.norbelia.rx_base.recyclerview.CommonAdapter;

/**
 * Callbacks of BannerLayout: show one page in its cover image, and react to a page tap.
 */
public interface OnBannerPagerListener<T> {

    /**
     * position identifies the tapped page, and itemData is its item.
     */
    void onItemClick(int position, T itemData);

    /**
     * Load itemData into view, the page's cover image inside viewHolder.
     */
    void disPlayItemData(CommonAdapter.CommonViewHolder viewHolder, ImageView view, T itemData, int position);
}
