/*
 * Stand-in for the dining menu site that UcsbMenu scrapes, for runs and tests on this machine.
 * Start: java stubs/MenuSite.java PORT DATAFILE (listens on loopback).
 * DATAFILE has one food item a line, tab-separated: day, common, meal, category, item, where day is
 * yyyy-MM-dd or an English weekday name (Monday ... Sunday) that stands for every such date.
 * GET /menu?day=yyyy-MM-dd answers that date's page; any other path answers 404.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class MenuSite {

    public static void main(String[] args) throws IOException {
        Path data = Path.of(args[1]);
        HttpServer server = HttpServer.create(
                new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.parseInt(args[0])), 0);
        server.createContext("/", exchange -> answer(exchange, data));
        server.start();
    }

    private static void answer(HttpExchange exchange, Path data) throws IOException {
        String query = exchange.getRequestURI().getQuery();
        if (!exchange.getRequestURI().getPath().equals("/menu") || query == null || !query.startsWith("day=")) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] body = page(LocalDate.parse(query.substring(4)), Files.readAllLines(data, StandardCharsets.UTF_8))
                .getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    // common -> meal -> category -> items, each in the order of its first line
    private static String page(LocalDate date, List<String> lines) {
        String weekday = date.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.ENGLISH);
        Map<String, Map<String, Map<String, List<String>>>> commons = new LinkedHashMap<>();
        for (String line : lines) {
            if (line.isBlank())
                continue;
            String[] f = line.split("\t");
            if (f[0].equals(date.toString()) || f[0].equals(weekday))
                commons.computeIfAbsent(f[1], k -> new LinkedHashMap<>())
                        .computeIfAbsent(f[2], k -> new LinkedHashMap<>())
                        .computeIfAbsent(f[3], k -> new ArrayList<>()).add(f[4]);
        }
        StringBuilder html = new StringBuilder("<!DOCTYPE html>\n<html><body>\n");
        for (Map.Entry<String, Map<String, Map<String, List<String>>>> common : commons.entrySet()) {
            html.append("<div class=\"col-sm-6\"><h4>").append(escape(common.getKey())).append("</h4>\n");
            for (Map.Entry<String, Map<String, List<String>>> meal : common.getValue().entrySet()) {
                html.append("<div class=\"panel-heading\"><h5>").append(escape(meal.getKey())).append("</h5></div>\n");
                html.append("<div class=\"course-list\">\n");
                for (Map.Entry<String, List<String>> category : meal.getValue().entrySet()) {
                    html.append("<dl><dt>").append(escape(category.getKey())).append("</dt>");
                    for (String item : category.getValue())
                        html.append("<dd>").append(escape(item)).append("</dd>");
                    html.append("</dl>\n");
                }
                html.append("</div>\n");
            }
            html.append("</div>\n");
        }
        return html.append("</body></html>\n").toString();
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&#39;");
    }
}
