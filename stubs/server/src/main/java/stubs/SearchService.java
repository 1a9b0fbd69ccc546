package stubs;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.sun.net.httpserver.HttpExchange;

/**
 * Stand-in for the two search sites SearchMsg asks (www.baidu.com/s?wd= and news.baidu.com/ns?word=,
 * both names resolved to 127.0.0.1 by stubs/hosts): port 80, paths /s and /ns. Each answers a
 * results page in the markup SearchMsg parses, made from the entries of stubs/data/search/web.txt or
 * news.txt (tab-separated) that hold every word of the keyword in their title or abstract; pn and rn
 * choose the page. A keyword that matches nothing gets a page with no results.
 */
final class SearchService {
    private SearchService() {
    }

    static void register() throws IOException {
        StandInServer.route(80, "/s", exchange -> answer(exchange, "/s", "wd", "web.txt"));
        StandInServer.route(80, "/ns", exchange -> answer(exchange, "/ns", "word", "news.txt"));
    }

    private static void answer(HttpExchange exchange, String path, String key, String index) throws IOException {
        if (!exchange.getRequestURI().getPath().equals(path)) {
            StandInServer.reply(exchange, 404, "text/plain", "");
            return;
        }
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        String keyword = query.getOrDefault(key, "").trim();
        List<String[]> found = new ArrayList<>();
        for (String line : StandInServer.read(StandInServer.data("search/" + index)).split("\n")) {
            String[] entry = line.split("\t");
            if (!keyword.isEmpty() && !line.startsWith("#") && entry.length >= 3
                    && matches(entry[0] + " " + entry[entry.length - 1], keyword.split("\\s+"))) {
                found.add(entry);
            }
        }
        int from = Math.min(number(query.get("pn"), 0), found.size());
        int to = Math.min(from + number(query.get("rn"), 10), found.size());
        StringBuilder page = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body>");
        if (from == to) {
            page.append("<div class=\"nors\"><p>抱歉，没有找到相关的结果。</p></div>");
        }
        String[] words = keyword.split("\\s+");
        for (String[] e : found.subList(from, to)) {
            if (path.equals("/s")) {
                // web: title, url, abstract
                page.append("<div class=\"result c-container\"><h3 class=\"t\"><a href=\"").append(e[1])
                        .append("\" target=\"_blank\">").append(mark(e[0], words)).append("</a></h3>")
                        .append("<div class=\"c-abstract\">").append(mark(e[2], words)).append("</div>")
                        .append("<div class=\"f13\"><div class=\"c-tools\" data-tools='{\"title\":\"").append(e[0])
                        .append("\",\"url\":\"").append(e[1]).append("\"}'></div></div></div>\n");
            } else {
                // news: title, url, source, date, abstract
                page.append("<div class=\"result\"><h3 class=\"c-title\"><a href=\"").append(e[1])
                        .append("\" target=\"_blank\">").append(mark(e[0], words)).append("</a></h3>")
                        .append("<div class=\"c-summary\"><p class=\"c-author\">").append(e[2]).append(' ')
                        .append(e[3]).append("</p>").append(mark(e[4], words)).append(" <a href=\"").append(e[1])
                        .append("\" class=\"c-more_link\" data-click=\"{'fm':'sc'}\">相同新闻</a></div></div>\n");
            }
        }
        StandInServer.reply(exchange, 200, "text/html", page.append("</body></html>").toString());
    }

    private static boolean matches(String text, String[] words) {
        for (String w : words) {
            if (!text.contains(w)) {
                return false;
            }
        }
        return true;
    }

    /** The words of the keyword highlighted, as the sites do. */
    private static String mark(String text, String[] words) {
        for (String w : words) {
            text = text.replace(w, "<em>" + w + "</em>");
        }
        return text;
    }

    private static int number(String value, int fallback) {
        try {
            return value == null ? fallback : Math.max(0, Integer.parseInt(value));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> values = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                values.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return values;
    }
}
