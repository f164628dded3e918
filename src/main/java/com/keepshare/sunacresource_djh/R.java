package com.keepshare.sunacresource_djh;

public final class R {
    private R() {
    }

    public static final class color {
        public static int rx_brand_color = com.zalteren.gxsdk.R.color.rx_brand_color;

        private color() {
        }
    }
}
