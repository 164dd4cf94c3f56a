// Stand-in for the drug site, which can't be reached here. Test-time code: a small HTTP server on
// 127.0.0.1 that builds each page per request from the drugs in stubs/test/ilaclar.tsv, in the
// shape that MainActivity and prokpektus parse. EngineWebView fetches from it.
package com.galvevex.ilacrehberi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

public class SiteStandIn {
    /** The setting (a system property) that holds the running site's host:port. */
    public static final String ADDRESS = "ilacrehberi.site";

    /** The labels of a drug page's rows (the data file's first line), and one row of facts a drug. */
    private static String[] labels;
    private static List<String[]> drugs;

    /** Starts the site once for this JVM and points the setting at it. */
    public static synchronized void start() throws IOException {
        if (System.getProperty(ADDRESS) != null) {
            return;
        }
        drugs = Files.readAllLines(Paths.get("stubs/test/ilaclar.tsv")).stream()
                .map(line -> line.split("\t")).collect(Collectors.toCollection(ArrayList::new));
        labels = drugs.remove(0);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", SiteStandIn::serve);
        server.start();
        System.setProperty(ADDRESS, "127.0.0.1:" + server.getAddress().getPort());
    }

    private static void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getQuery();
        StringBuilder page = new StringBuilder("<html><body>");
        if (path.equals("/ilac-fihrist/") && query != null && query.startsWith("h=")) {
            // The letter index: a placeholder option with no link, then one option per drug, its
            // value a protocol-relative link to the page.
            page.append("<select><option value=\"\">İlaç Adı</option>");
            for (String[] drug : drugs) {
                if (drug[0].startsWith(query.substring(2))) {
                    page.append("<option value=\"//").append(exchange.getRequestHeaders().getFirst("Host"))
                            .append(path(drug)).append("\">")
                            .append(drug[0]).append("</option>");
                }
            }
            page.append("</select>");
        } else {
            String[] drug = drugs.stream()
                    .filter(d -> path.equals(path(d))).findFirst().orElse(null);
            if (drug == null) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            // Rows 1 to 13 hold the drug's facts, so that row 3 is the active ingredient, 7 the price,
            // 10 the prescription status and 11 to 13 the amounts. The equivalents follow, then the
            // two last facts.
            page.append("<h1>").append(drug[0]).append("</h1><div class=\"ilac_genelbilgiler\">")
                    .append("<table id=\"one-column-emphasisc\"><tbody>");
            for (int i = 0; i < 13; i++) {
                row(page, labels[i], drug[i]);
            }
            for (String[] other : drugs) {
                if (other != drug && other[2].equals(drug[2])) {
                    row(page, "Eşdeğer İlaç", other[0]);
                }
            }
            for (int i = 13; i < labels.length; i++) {
                row(page, labels[i], drug[i]);
            }
            page.append("</tbody></table></div>");
        }
        byte[] body = page.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The drug page's path, which the letter index links to. */
    private static String path(String[] drug) {
        return "/ilac/" + drug[0].toLowerCase(Locale.ROOT);
    }

    private static void row(StringBuilder page, String label, String value) {
        page.append("<tr><td>").append(label).append("</td><td>").append(value).append("</td></tr>");
    }
}
