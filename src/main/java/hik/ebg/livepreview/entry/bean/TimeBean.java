package hik.ebg.livepreview.entry.bean;
/**
 * A recorded segment of a camera: begin and end time in milliseconds.
 */
public class TimeBean {
    /**
     * Both are milliseconds and stay 0 until set; nothing here relates the two.
     */
    private long beginTime;
    private long endTime;

    public long getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}
