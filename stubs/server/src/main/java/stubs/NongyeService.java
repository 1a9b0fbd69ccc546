package stubs;

import java.io.IOException;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the farm-product database service (NongyeInfo and its detail screens): the .NET
 * SOAP method Download(SelectSqlString) at /dsservice/Service.asmx on port 80, which runs the
 * statement it is sent and answers the rows as DataSet XML text (NewDataSet, one Table a row,
 * NULL columns left out). Only the statements the screens send are understood:
 * select * from T where C=value [and C=value ...]. Each table is stubs/data/nongye/T.txt, a header
 * row of column names and then one row a line, cells separated by "|", an empty cell NULL. The
 * compared values are bound as parameters: each is compared with the cells as a value (quoted
 * text as text, numbers as numbers), never put into anything run; unquoted text is refused, as
 * SQL would take it for a column name.
 */
final class NongyeService {
    private static final Pattern SELECT = Pattern.compile(
            "\\s*select\\s+\\*\\s+from\\s+(\\w+)\\s+where\\s+(.+?)\\s*;?\\s*", Pattern.CASE_INSENSITIVE);
    private static final Pattern CONDITION = Pattern.compile(
            "(\\w+)\\s*=\\s*('(?:[^']|'')*'|[^\\s']+)");
    private static final Pattern AND = Pattern.compile("\\s+and\\s+", Pattern.CASE_INSENSITIVE);

    private NongyeService() {
    }

    static void register() throws IOException {
        StandInServer.route(80, "/dsservice/Service.asmx", exchange -> {
            Map<String, String> call = Soap.request(exchange);
            String sql = call.get("SelectSqlString");
            if (!"Download".equals(call.get("")) || sql == null) {
                fault(exchange, "no such method or parameter");
                return;
            }
            String rows;
            try {
                rows = select(sql);
            } catch (IllegalArgumentException e) {
                fault(exchange, e.getMessage());
                return;
            }
            Soap.reply(exchange, "<DownloadResponse xmlns=\"http://tempuri.org/\"><DownloadResult>"
                    + Soap.escape(rows) + "</DownloadResult></DownloadResponse>");
        });
    }

    /** The rows the statement selects, as DataSet XML text. */
    private static String select(String sql) throws IOException {
        Matcher m = SELECT.matcher(sql);
        if (!m.matches()) {
            throw new IllegalArgumentException("statement not understood: " + sql);
        }
        Path file = StandInServer.data("nongye/" + m.group(1).toUpperCase() + ".txt");
        if (!Files.exists(file)) {
            throw new IllegalArgumentException("invalid object name " + m.group(1));
        }
        List<String> columns = new ArrayList<>();
        List<String> values = new ArrayList<>();
        for (String condition : AND.split(m.group(2))) {
            Matcher c = CONDITION.matcher(condition);
            if (!c.matches()) {
                throw new IllegalArgumentException("condition not understood: " + condition);
            }
            // Unquoted text is no value in SQL but a column name, which these tables don't have.
            if (!c.group(2).startsWith("'") && !c.group(2).equalsIgnoreCase("null")
                    && !c.group(2).matches("[-+]?([0-9]+\\.?[0-9]*|\\.[0-9]+)([eE][-+]?[0-9]+)?")) {
                throw new IllegalArgumentException("invalid column name " + c.group(2));
            }
            columns.add(c.group(1).toUpperCase());
            values.add(c.group(2));
        }
        List<String> lines = Files.readAllLines(file);
        String[] header = lines.get(0).split("\\|", -1);
        int[] index = new int[columns.size()];
        for (int i = 0; i < index.length; i++) {
            index[i] = List.of(header).indexOf(columns.get(i));
            if (index[i] < 0) {
                throw new IllegalArgumentException("invalid column name " + columns.get(i));
            }
        }
        StringBuilder out = new StringBuilder();
        for (String line : lines.subList(1, lines.size())) {
            String[] cells = line.split("\\|", -1);
            boolean match = !line.isEmpty();
            for (int i = 0; i < index.length && match; i++) {
                match = equal(cells[index[i]], values.get(i));
            }
            if (match) {
                out.append("<Table>");
                for (int k = 0; k < header.length; k++) {
                    if (!cells[k].isEmpty()) {
                        out.append('<').append(header[k]).append('>').append(Soap.escape(cells[k]))
                                .append("</").append(header[k]).append('>');
                    }
                }
                out.append("</Table>");
            }
        }
        return out.length() == 0 ? "<NewDataSet />" : "<NewDataSet>" + out + "</NewDataSet>";
    }

    /** Whether a cell equals a compared value: a quoted text as text, a number as a number; NULL equals nothing. */
    private static boolean equal(String cell, String value) {
        if (cell.isEmpty() || value.equalsIgnoreCase("null")) {
            return false;
        }
        if (value.startsWith("'")) {
            return cell.equals(value.substring(1, value.length() - 1).replace("''", "'"));
        }
        try {
            return new BigDecimal(cell).compareTo(new BigDecimal(value)) == 0;
        } catch (NumberFormatException e) {
            return cell.equals(value);
        }
    }

    private static void fault(com.sun.net.httpserver.HttpExchange exchange, String reason) throws IOException {
        StandInServer.reply(exchange, 500, "text/xml", "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                + "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body><soap:Fault>"
                + "<faultcode>soap:Server</faultcode><faultstring>" + Soap.escape(reason)
                + "</faultstring></soap:Fault></soap:Body></soap:Envelope>");
    }
}
