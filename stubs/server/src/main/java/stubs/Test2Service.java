package stubs;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import com.sun.net.httpserver.HttpExchange;

/**
 * Stand-in for the product trace service the Test and GardenGuff screens call (JAX-WS, namespace
 * http://test2.edu/, port 8080, path /test2/actionPort): each method looks its arg0 up in
 * stubs/data/test2/ (test.xml: product code and company code; gardenguff.xml: GLSR, GTIN and
 * company code). A record method answers the first matching record as one return element, a list
 * method every matching record, one return element each; an unknown value gets no record.
 */
final class Test2Service {
    /** A method's data file, its record element, and whether it answers every match. */
    private record Method(String file, String record, boolean list) {
    }

    private static final Map<String, Method> METHODS = new HashMap<>();

    static {
        method("getPro", "test.xml", "product", false);
        method("getCom", "test.xml", "company", false);
        method("getCirculate", "test.xml", "circulate", true);
        method("getKu", "test.xml", "stock", true);
        method("getTrans", "test.xml", "transport", true);
        method("getSale", "test.xml", "sale", true);
        method("getProduct_info", "gardenguff.xml", "product", false);
        method("getGtin_info", "gardenguff.xml", "gtin", false);
        method("getCompany_info", "gardenguff.xml", "company", false);
        method("getPlant_info_byGLSR", "gardenguff.xml", "plant", true);
        method("getGain_info_byGLSR", "gardenguff.xml", "gain", false);
        method("getStorage_info_byGLSR", "gardenguff.xml", "storage", true);
        method("getTransport_info_byGLSR", "gardenguff.xml", "transport", true);
        method("getSell_info", "gardenguff.xml", "sell", false);
        method("getCheck_info_byGLSR", "gardenguff.xml", "check", false);
    }

    private Test2Service() {
    }

    private static void method(String name, String file, String record, boolean list) {
        METHODS.put(name, new Method(file, record, list));
    }

    static void register() throws IOException {
        StandInServer.route(8080, "/test2/actionPort", Test2Service::answer);
    }

    private static void answer(HttpExchange exchange) throws IOException {
        Map<String, String> request = Soap.request(exchange);
        String name = request.get("");
        Method method = METHODS.get(name);
        if (method == null) {
            StandInServer.reply(exchange, 500, "text/plain", "no method " + name);
            return;
        }
        StringBuilder out = new StringBuilder("<ns2:" + name + "Response xmlns:ns2=\"http://test2.edu/\">");
        NodeList records = load(method.file()).getElementsByTagName(method.record());
        for (int i = 0; i < records.getLength(); i++) {
            Element record = (Element) records.item(i);
            if (!record.getAttribute("key").equals(request.get("arg0"))) {
                continue;
            }
            out.append("<return>");
            for (Node n = record.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (n instanceof Element) {
                    out.append('<').append(n.getNodeName()).append('>').append(Soap.escape(n.getTextContent()))
                            .append("</").append(n.getNodeName()).append('>');
                }
            }
            out.append("</return>");
            if (!method.list()) {
                break;
            }
        }
        Soap.reply(exchange, out.append("</ns2:").append(name).append("Response>").toString());
    }

    private static Element load(String file) throws IOException {
        return StandInServer.xml("test2/" + file).getDocumentElement();
    }
}
