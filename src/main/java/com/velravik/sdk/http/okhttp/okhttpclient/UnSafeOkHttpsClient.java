/*
 * Builds a base OkHttpClient whose only custom settings are a hostname verifier and a small
 * connection pool, leaving certificate-chain validation to OkHttp's defaults. The verifier treats
 * two kinds of host specially: literal IP addresses, and names ending in either of the two
 * DNS-service suffixes. For those hosts, the leaf certificate passes if any DNS subject
 * alternative name ends with the certificate suffix, or else if its CN does. Every other host goes
 * through OkHttp's standard hostname verifier.
 */
package com.velravik.sdk.http.okhttp.okhttpclient;

import android.text.TextUtils;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;
import javax.security.auth.x500.X500Principal;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;
import okhttp3.internal.tls.OkHostnameVerifier;

/**
 * https client,对IP地址及DNS服务域名按证书中的厂商域名进行校验
 *
 * @hide
 */
public class UnSafeOkHttpsClient implements CustomOkHttpClientInterface {

    /**
     * Certificate names must end with this suffix for the special-case hosts. Because of the
     * leading dot, a name equal to the bare domain without the dot fails endsWith.
     */
    private static String VELRAVIK_CERT_HOST = ".sample-tunnel.example";

    /**
     * Hosts ending in either of these suffixes go through the certificate-suffix check instead of
     * standard verification.
     */
    private static String VELRAVIK_VERIF_HOST_D_DNS = ".d-http-dns.sample-tunnel.example";
    private static String VELRAVIK_VERIF_HOST_A_DNS = ".a-http-dns.sample-tunnel.example";

    /**
     * 获取个性化配置的client
     *
     * @return OkHttpClient
     */
    @Override
    public OkHttpClient newOkHttpClient() {
        // Only the verifier and the pool are set here; timeouts and the TLS socket factory stay at
        // OkHttp defaults until a wrapper rebuilds the client.
        OkHttpClient.Builder ClientBuilder = new OkHttpClient.Builder();
        ClientBuilder.hostnameVerifier(getTrustVelravikHostnameVerifier());
        // Keeps at most 5 idle connections and evicts each one after 1 second of idleness, so
        // connections are reused only between closely spaced requests.
        ConnectionPool connectionPool = new ConnectionPool(
                5,
                1,
                TimeUnit.SECONDS);
        ClientBuilder.connectionPool(connectionPool);
        return ClientBuilder.build();
    }

    /**
     * 构建TrustManager[]方法一(信任所有证书)
     *
     * @return
     */
    private TrustManager[] getAllTrustManagers() {
        return new TrustManager[]{new X509TrustManager() {
            @Override
            public void checkClientTrusted(X509Certificate[] chain, String authType)
                    throws CertificateException {
            }

            @Override
            public void checkServerTrusted(X509Certificate[] chain, String authType)
                    throws CertificateException {
            }

            @Override
            public X509Certificate[] getAcceptedIssuers() {
                return new X509Certificate[0];
            }
        }};
    }

    /**
     * 构建SSLSocketFactory方法一(信任所有证书)
     *
     * @return
     */
    private SSLSocketFactory getAllTrustSSLSocketFactory() {
        SSLContext sslContext = null;
        try {
            sslContext = SSLContext.getInstance("SSL");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        if (sslContext != null) {
            try {
                sslContext.init(null, getAllTrustManagers(), new SecureRandom());
            } catch (KeyManagementException e) {
                e.printStackTrace();
                return null;
            }
            return sslContext.getSocketFactory();
        } else {
            return null;
        }
    }

    /**
     * 检测是否为IP地址
     *
     * @param hostName
     * @return
     */
    private boolean verifyAsIpAddress(String hostName) {
        String n =
                "([0-9a-fA-F]*:[0-9a-fA-F:.]*)|([\\d.]+)";
        Pattern pattern = Pattern.compile(n);
        final Matcher matcher = pattern.matcher(hostName);
        return matcher.matches();
    }

    /**
     * （信任指定域名）
     *
     * @return
     */
    private HostnameVerifier getTrustVelravikHostnameVerifier() {
        HostnameVerifier hv = new HostnameVerifier() {
            @Override
            public boolean verify(String host, SSLSession sslSession) {

                // The host is classified before any certificate is read, so ordinary hosts never
                // reach the custom check.
                if (verifyAsIpAddress(host)
                        || host.endsWith(VELRAVIK_VERIF_HOST_D_DNS) || host.endsWith(VELRAVIK_VERIF_HOST_A_DNS)) {
                    X509Certificate cert1;
                    try {
                        // Only the first (leaf) peer certificate is inspected. If the peer is
                        // unverified, getPeerCertificates throws SSLPeerUnverifiedException, a
                        // subclass of SSLException, and the catch turns that into false.
                        cert1 = (X509Certificate) sslSession.getPeerCertificates()[0];
                        // Type code 2 is dNSName in the X.509 subjectAltName extension, so only
                        // DNS names are collected.
                        List<String> altNames = getSubjectAlt(cert1, 2);
                        int size = altNames.size();
                        for (int i = 0; i < size; i++) {
                            String altName = altNames.get(i);
                            // One matching DNS name is enough to accept the host. Names that do
                            // not match are skipped rather than rejected.
                            if (!TextUtils.isEmpty(altName)
                                    && altName.endsWith(VELRAVIK_CERT_HOST)) {
                                return true;
                            }
                        }
                        // The CN is checked only when no DNS alternative name matched, including
                        // when the certificate has none.
                        X500Principal principal =
                                cert1.getSubjectX500Principal();

                        CustomDistinguishedNameParser dnParser =
                                new CustomDistinguishedNameParser(principal);
                        String cn = dnParser.findMostSpecific("cn");
                        // When the parser returns null, the host is rejected.
                        if (cn != null) {
                            return cn.endsWith(VELRAVIK_CERT_HOST);
                        }
                        return false;
                    } catch (SSLException e) {
                        return false;
                    }
                }
                // Standard OkHttp verification applies to every host that is neither an IP-like
                // string nor under a DNS-service suffix.
                return OkHostnameVerifier.INSTANCE.verify(host, sslSession);
            }

            // Each subjectAltName entry is a list holding the Integer type first and the value
            // second. The method keeps the values whose type equals type. Short or null entries,
            // null types and null values are skipped, and a certificate with no extension or one
            // that fails to parse yields an empty list.
            private List<String> getSubjectAlt(X509Certificate cert, int type) {
                List<String> altNames = new ArrayList<String>();
                try {
                    Collection<List<?>> subjectAltNames =
                            cert.getSubjectAlternativeNames();
                    if (subjectAltNames == null) {
                        return Collections.emptyList();
                    }
                    for (List<?> subjectAltName : subjectAltNames) {
                        if (subjectAltName == null || subjectAltName.size() < 2) {
                            // Invalid
                            continue;
                        }
                        Integer subjectType = (Integer) subjectAltName.get(0);
                        if (subjectType == null) {
                            // Invalid
                            continue;
                        }
                        // subjectType is unboxed for this comparison; the null check above stops
                        // it from throwing.
                        if (subjectType == type) {
                            String subjectName = (String) subjectAltName.get(1);
                            if (subjectName != null) {
                                altNames.add(subjectName);
                            }
                        }
                    }
                    return altNames;
                } catch (CertificateParsingException e) {
                    return Collections.emptyList();
                }
            }
        };
        return hv;
    }
}
