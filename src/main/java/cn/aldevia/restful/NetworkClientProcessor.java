package cn.aldevia.restful;

import okhttp3.OkHttpClient;

/** Lets the host configure each OkHttp client before the REST layer adds its own settings. */
public interface NetworkClientProcessor {
    /**
     * Changes go onto the given builder in place; nothing is returned.
     */
    void processorClient(OkHttpClient.Builder builder);
}
