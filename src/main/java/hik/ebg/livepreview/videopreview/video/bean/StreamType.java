package hik.ebg.livepreview.videopreview.video.bean;

/**
 * 码流类型
 */
public enum StreamType {
    /**
     * The stream value is the numeric code carried with each quality level; it is not the same as
     * ordinal, though the two match today.
     */
    MAIN_STREAM_HIGH(0),        //主码流 高
    SUB_STREAM_STANDARD(1),      //子码流 标准
    SUB_STREAM_LOW(2),           //子码流 低
    STREAM_SUPER_CLEAR(3),       //超清
    ;
    /**
     * This field is public and not final, so it can be changed at runtime for every user of the
     * constant.
     */
    public int stream;

    StreamType(int stream) {
        this.stream = stream;
    }

}
