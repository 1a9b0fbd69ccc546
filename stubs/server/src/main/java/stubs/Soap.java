package stubs;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import com.sun.net.httpserver.HttpExchange;

/** SOAP 1.1 for the stand-in server: reads a request's method and parameters, writes an answer. */
final class Soap {
    private static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

    /** The method of a request, and its parameters by local name (key "" holds the method's name). */
    static Map<String, String> request(HttpExchange exchange) throws IOException {
        try {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setNamespaceAware(true);
            byte[] body = StandInServer.body(exchange).getBytes(StandardCharsets.UTF_8);
            Element envelope = f.newDocumentBuilder().parse(new ByteArrayInputStream(body)).getDocumentElement();
            Element method = first((Element) envelope.getElementsByTagNameNS(ENV, "Body").item(0));
            Map<String, String> params = new LinkedHashMap<>();
            params.put("", method.getLocalName());
            for (Node n = method.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (n instanceof Element) {
                    params.put(n.getLocalName(), n.getTextContent());
                }
            }
            return params;
        } catch (Exception e) {
            throw new IOException("not a SOAP request", e);
        }
    }

    private static Element first(Element parent) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                return (Element) n;
            }
        }
        throw new IllegalArgumentException("empty Body");
    }

    /** Answers with body, the method's response element, inside an envelope. */
    static void reply(HttpExchange exchange, String body) throws IOException {
        StandInServer.reply(exchange, 200, "text/xml", "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                + "<soap:Envelope xmlns:soap=\"" + ENV + "\"><soap:Body>" + body + "</soap:Body></soap:Envelope>");
    }

    /** Text made safe to stand in an element. */
    static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
