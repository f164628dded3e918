package cn.aldevia.restful.safety;

import java.net.MalformedURLException;
import java.net.URL;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * Checks the host of the configured default URL with the platform verifier; any other host also goes to
 * the platform verifier.
 */
public class XlinkHostnameVerifier implements HostnameVerifier {

    private String defaultHost = "";

    /**
     * A malformed URL leaves defaultHost empty, and no real hostname matches it.
     */
    public XlinkHostnameVerifier(String defaultUrl) {
        URL url = null;
        try {
            url = new URL(defaultUrl);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        if (url != null) {
            defaultHost = url.getHost();
        }
    }

    @Override
    public boolean verify(String hostname, SSLSession session) {
        if(defaultHost.equals(hostname)) {
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }

}
