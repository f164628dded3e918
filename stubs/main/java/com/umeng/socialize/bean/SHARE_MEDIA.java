// Stand-in for the Umeng share SDK's SHARE_MEDIA (com.umeng.umsdk share-core), which no registry
// serves here: the platforms shared to, only the one called.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN
}
