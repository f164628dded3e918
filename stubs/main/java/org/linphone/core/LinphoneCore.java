// Stand-in for the old Linphone 3.x Java API's LinphoneCore (served by no registry): the SIP core
// holding its settings, codecs and accounts (proxy configs); it places no real calls.
package org.linphone.core;

import java.util.ArrayList;
import java.util.List;

public class LinphoneCore {

    public static class Transports {
        public int udp = 5060, tcp = 5060, tls = -1;
    }

    private final LinphoneCoreListener listener;
    private final List<LinphoneProxyConfig> proxies = new ArrayList<>();
    private final PayloadType[] audio = {new PayloadType("opus", 48000), new PayloadType("PCMU", 8000), new PayloadType("PCMA", 8000)};
    private final PayloadType[] video = {new PayloadType("H264", 90000), new PayloadType("VP8", 90000)};
    private Transports transports = new Transports();
    private String userAgent, ring, ringback, callLogsPath;
    private int cpuCount = 1, maxCalls = 1, videoDevice;
    private boolean destroyed;

    LinphoneCore(LinphoneCoreListener listener) {
        this.listener = listener;
    }

    public void setUserAgent(String name, String version) {
        userAgent = name + "/" + version;
    }

    public PayloadType[] getAudioCodecs() {
        return audio;
    }

    public PayloadType[] getVideoCodecs() {
        return video;
    }

    /**
     * Fixed true in this stub. The real core reports whether the codec is currently enabled.
     */
    public boolean isPayloadTypeEnabled(PayloadType pt) {
        return true;
    }

    public void setRing(String path) {
        ring = path;
    }

    public void setRingback(String path) {
        ringback = path;
    }

    public void setCallLogsDatabasePath(String path) {
        callLogsPath = path;
    }

    public void setCpuCount(int count) {
        cpuCount = count;
    }

    public void migrateCallLogs() {
    }

    /** One turn of the core's loop; the stand-in has no network events to process. */
    public void iterate() {
        if (destroyed) {
            throw new IllegalStateException("core destroyed");
        }
    }

    /**
     * An empty body, since this stub has no calls. The real core ends every running call.
     */
    public void terminateAllCalls() {
    }

    /**
     * Here this only marks the core and drops its accounts. The real core also frees its native
     * resources.
     */
    public void destroy() {
        destroyed = true;
        proxies.clear();
    }

    public void setMaxCalls(int max) {
        maxCalls = max;
    }

    public int getMaxCalls() {
        return maxCalls;
    }

    public Transports getSignalingTransportPorts() {
        return transports;
    }

    public void setSignalingTransportPorts(Transports transports) {
        this.transports = transports;
    }

    public void addProxyConfig(LinphoneProxyConfig config) {
        proxies.add(config);
    }

    public LinphoneProxyConfig[] getProxyConfigList() {
        return proxies.toArray(new LinphoneProxyConfig[0]);
    }

    public void removeProxyConfig(LinphoneProxyConfig config) {
        proxies.remove(config);
    }

    public void setVideoDevice(int id) {
        videoDevice = id;
    }
}
