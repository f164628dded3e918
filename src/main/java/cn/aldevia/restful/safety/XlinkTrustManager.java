/*
 * Provides TLS trust for the client. createSSLSocketFactory builds a socket factory that trusts
 * the certificates bundled in the app's "xlink" asset folder, or, when that folder is empty, one
 * that uses this class. This class first rejects null or empty chains and checks the dates of a
 * one-certificate chain. It then hands each check to the platform's default X509 trust manager.
 */
package cn.aldevia.restful.safety;

import android.content.Context;
import android.util.Log;

import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Xlink 的证书验证类
 */
public class XlinkTrustManager implements X509TrustManager {

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        try {
            // If the platform trust manager cannot be obtained, no issuers are reported instead of
            // throwing.
            return defaultTrustManager().getAcceptedIssuers();
        } catch (CertificateException e) {
            return new X509Certificate[0];
        }
    }

    /**
     * Builds a new trust manager on every call; initializing the factory with a null KeyStore
     * makes it use the platform's default trust store. Lookup and security failures come back as
     * CertificateException, so callers handle only that type.
     */
    private static X509TrustManager defaultTrustManager() throws CertificateException {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager tm : factory.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    return (X509TrustManager) tm;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new CertificateException(e);
        }
        throw new CertificateException("No default X509TrustManager available");
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType)
            throws CertificateException {
        // A null or empty chain raises IllegalArgumentException, not CertificateException, before
        // any platform check runs.
        if (chain == null) {
            throw new IllegalArgumentException("checkServerTrusted:x509Certificate array isnull");
        }
        if (!(chain.length > 0)) {
            throw new IllegalArgumentException("checkServerTrusted: X509Certificate is empty");
        }
        if (null != chain && chain.length == 1) {
            // For a single-certificate chain the certificate's validity dates are checked first,
            // so an expired or not-yet-valid certificate fails here.
            chain[0].checkValidity();
        }
        defaultTrustManager().checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType)
            throws CertificateException {
        if (chain == null) {
            throw new IllegalArgumentException("checkServerTrusted:x509Certificate array isnull");
        }
        if (!(chain.length > 0)) {
            throw new IllegalArgumentException("checkServerTrusted: X509Certificate is empty");
        }
        if (null != chain && chain.length == 1) {
            chain[0].checkValidity();
        }
        // After the same checks as above, the platform trust manager verifies the server chain for
        // the given auth type.
        defaultTrustManager().checkServerTrusted(chain, authType);
    }

    /**
     * 读取证书-返回SSLSocketFactory
     */
    public static SSLSocketFactory createSSLSocketFactory(Context context) {
        if (context == null) {
            throw new NullPointerException("context == null");
        }
        try {
            // 取得该文件夹下的所有证书
            String[] certificateNames = context.getAssets().list("xlink");
            if (certificateNames != null && certificateNames.length > 0) {
                // 创建一个证书工厂
                CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
                // 创建一个证书库
                KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
                // Loading with null gives an empty key store, which must be initialized before
                // entries can be added.
                keyStore.load(null, null);
                // 证书加进一个证书库
                for (int i = 0; i < certificateNames.length; i++) {
                    //根据名字
                    InputStream certStream = context.getAssets().open("xlink/" + certificateNames[i]);
                    // 把证书流读进来，然后放进证书库里
                    keyStore.setCertificateEntry(String.valueOf(i), certificateFactory.generateCertificate(certStream));
                    if (certStream != null) {
                        certStream.close();
                    }
                }
                // Each asset file was stored under its index as alias, such as "0" and "1", so
                // aliases never collide; initializing the factory with this store makes these
                // certificates the trust anchors instead of the platform's.
                TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                trustManagerFactory.init(keyStore);
                SSLContext sc = SSLContext.getInstance("TLS");
                // No key managers are given, so this context presents no client certificate.
                sc.init(null, trustManagerFactory.getTrustManagers(), new SecureRandom());
                return sc.getSocketFactory();
            } else {
                //未内置证书时使用系统默认的证书校验
                SSLContext sc = SSLContext.getInstance("TLS");
                sc.init(null, new TrustManager[]{new XlinkTrustManager()}, new SecureRandom());
                return sc.getSocketFactory();
            }
        } catch (Exception e) {
            // Any failure, such as a listing error or an unparseable certificate, is logged and
            // the method returns null, so callers must handle a null factory.
            Log.e("trums", "xlink - certification path not found.");
        }
        return null;
    }

}
