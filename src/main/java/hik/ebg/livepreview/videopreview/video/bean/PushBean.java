/*
 * Wraps a single TransmissionBean payload with a getter and a setter.
 */
package hik.ebg.livepreview.videopreview.video.bean;

public class PushBean {

    private TransmissionBean payload;

    public TransmissionBean getPayload() {
        return payload;
    }

    public void setPayload(TransmissionBean payload) {
        this.payload = payload;
    }

}
