package org.fenlario.utils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URI;
import java.net.URL;
import java.util.Arrays;

// Stand-in for the host management server: only what the SNS module calls.
public class DomainUtils {
    /**
     * Whether a URL or host answers over HTTP at all, as "curl" would tell: through HTTP_PROXY
     * unless NO_PROXY names the host.
     */
    public static boolean curl(String url) {
        try {
            URL target = new URL(url.contains("://") ? url : "http://" + url);
            HttpURLConnection conn = (HttpURLConnection) target.openConnection(proxyFor(target.getHost()));
            conn.setConnectTimeout(3000);
            conn.setReadTimeout(3000);
            conn.getResponseCode();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private static Proxy proxyFor(String host) {
        String proxy = env("HTTP_PROXY");
        String noProxy = env("NO_PROXY");
        if (proxy == null || proxy.isEmpty() || (noProxy != null && Arrays.stream(noProxy.split(","))
                .map(n -> n.trim().replaceFirst("^\\.", ""))
                .anyMatch(n -> n.equals("*") || (!n.isEmpty() && (host.equals(n) || host.endsWith("." + n)))))) {
            return Proxy.NO_PROXY;
        }
        URI uri = URI.create(proxy.contains("://") ? proxy : "http://" + proxy);
        return new Proxy(Proxy.Type.HTTP, new InetSocketAddress(uri.getHost(), uri.getPort() == -1 ? 1080 : uri.getPort()));
    }

    private static String env(String name) {
        String value = System.getenv(name);
        return value != null ? value : System.getenv(name.toLowerCase());
    }
}
