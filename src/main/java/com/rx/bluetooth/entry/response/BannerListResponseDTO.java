/*
 * Holds one banner's title, picture URL and link target. All three are set once by the
 * constructor, and no setters follow, so an instance never changes.
 */
package com.rx.bluetooth.entry.response;

/**
 * 描述: 蓝牙开门页的 banner 项
 */
public class BannerListResponseDTO {
    private String title;
    private String picUrl;
    private String url;

    public BannerListResponseDTO(String title, String picUrl, String url) {
        this.title = title;
        this.picUrl = picUrl;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getUrl() {
        return url;
    }
}
