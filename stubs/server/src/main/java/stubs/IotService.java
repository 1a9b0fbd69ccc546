package stubs;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import com.sun.net.httpserver.HttpExchange;

/**
 * Stand-in for the IoT product service (a .NET web service, namespace http://tempuri.org/) that
 * the NAPTR records of AIoT codes point at: http://127.0.0.1:8072/IotService.asmx. Answers the
 * SOAP methods IotMainActivity and InfoActivity call, and the plain GET they send first, from
 * stubs/data/iot/products.xml: objects by glsr, events by EvtId, companies by Gln.
 */
final class IotService {
    /** Each method: the data element it reads, the request parameter naming the record, and what it answers. */
    private static final Map<String, String[]> METHODS = new LinkedHashMap<>();

    static {
        // child "" = the record's named leaves; else the record's children of that name, as a list
        METHODS.put("getObjectName", new String[] {"object", "glsr", ""});
        METHODS.put("getObjectEvtList", new String[] {"object", "glsr", "Evt"});
        METHODS.put("getObjectEvtBasic", new String[] {"evt", "EvtId", "Property"});
        METHODS.put("getObjectExtList", new String[] {"evt", "EvtId", "Ext"});
        METHODS.put("getEntDetail", new String[] {"ent", "Gln", ""});
    }

    private IotService() {
    }

    static void register() throws IOException {
        StandInServer.route(8072, "/IotService.asmx", IotService::handle);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        if ("GET".equals(exchange.getRequestMethod())) {
            // the service's page: the operations it offers
            StringBuilder page = new StringBuilder("<html><body><h1>IotService</h1><ul>");
            for (String method : METHODS.keySet()) {
                page.append("<li>").append(method).append("</li>");
            }
            StandInServer.reply(exchange, 200, "text/html", page.append("</ul></body></html>").toString());
            return;
        }
        Map<String, String> request = Soap.request(exchange);
        String method = request.get("");
        String[] how = METHODS.get(method);
        if (how == null) {
            throw new IllegalArgumentException("no such method: " + method);
        }
        Element record = find(how[0], how[1], request.get(how[1]));
        StringBuilder body = new StringBuilder("<" + method + "Response xmlns=\"http://tempuri.org/\">");
        if (record != null) {
            body.append("<").append(method).append("Result>");
            for (Node n = record.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (n instanceof Element && (how[2].isEmpty() ? leaf((Element) n) : how[2].equals(n.getNodeName()))) {
                    xml((Element) n, body);
                }
            }
            body.append("</").append(method).append("Result>");
        }
        Soap.reply(exchange, body.append("</").append(method).append("Response>").toString());
    }

    /** The data element of that name whose attribute key holds value, or null. */
    private static Element find(String name, String key, String value) throws IOException {
        NodeList records = StandInServer.xml("iot/products.xml").getElementsByTagName(name);
        for (int i = 0; i < records.getLength(); i++) {
            Element record = (Element) records.item(i);
            if (record.getAttribute(key).equals(value)) {
                return record;
            }
        }
        return null;
    }

    private static boolean leaf(Element e) {
        return e.getElementsByTagName("*").getLength() == 0;
    }

    private static void xml(Element e, StringBuilder out) {
        out.append('<').append(e.getNodeName()).append('>');
        if (leaf(e)) {
            out.append(Soap.escape(e.getTextContent()));
        } else {
            for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (n instanceof Element) {
                    xml((Element) n, out);
                }
            }
        }
        out.append("</").append(e.getNodeName()).append('>');
    }
}
