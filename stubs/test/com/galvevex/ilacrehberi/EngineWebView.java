// Stand-in for the browser engine behind android.webkit.WebView, which Robolectric does not run.
// Test-time code, listed in src/test/resources/robolectric.properties: it fetches pages from the
// drug site stand-in (SiteStandIn) and answers the script that the app injects.
package com.galvevex.ilacrehberi;

import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@Implements(WebView.class)
public class EngineWebView extends ShadowWebView {
    private static final Pattern SCRIPT = Pattern.compile("javascript:window\\.(\\w+)\\.(\\w+)\\(.*", Pattern.DOTALL);

    @RealObject
    WebView view;

    /** The HTML of the last page loaded. */
    private String html = "";

    @Implementation
    @Override
    protected void loadUrl(String url) {
        super.loadUrl(url);
        try {
            Matcher script = SCRIPT.matcher(url);
            if (script.matches()) {
                // window.NAME.METHOD(...): the app's script hands the page's HTML to that bridge method.
                Object bridge = getJavascriptInterface(script.group(1));
                Method method = bridge.getClass().getMethod(script.group(2), String.class);
                method.setAccessible(true);
                method.invoke(bridge, html);
            } else {
                URL page = new URL(url);
                URI site = new URI("http", System.getProperty(SiteStandIn.ADDRESS), page.getPath(), page.getQuery(), null);
                try (InputStream in = new URL(site.toASCIIString()).openStream()) {
                    html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
                getWebViewClient().onPageFinished(view, url);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
