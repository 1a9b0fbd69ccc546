package stubs;

import java.io.IOException;
import java.io.StringWriter;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import com.sun.net.httpserver.HttpExchange;

/**
 * Stand-in for the wine product document server (MaoTai and JingZhi lookups) on port 9095:
 * GET or POST /docweb/oinf-<code>.<kind>.20009.156.2.1.res.org.xml answers the product's document
 * from stubs/data/wine/products.xml, found by code and kind (2 MaoTai, 5 JingZhi); a code with no
 * record there gets a document without the product's elements.
 */
final class WineService {
    private static final Pattern PATH = Pattern.compile("/docweb/oinf-([^./]+)\\.(\\d+)\\.20009\\.156\\.2\\.1\\.res\\.org\\.xml");

    private WineService() {
    }

    static void register() throws IOException {
        StandInServer.route(9095, "/docweb", WineService::handle);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        StandInServer.body(exchange);
        Matcher m = PATH.matcher(exchange.getRequestURI().getPath());
        if (!m.matches()) {
            StandInServer.reply(exchange, 404, "text/plain", "no such document");
            return;
        }
        try {
            Document products = StandInServer.xml("wine/products.xml");
            Document answer = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            Element root = answer.createElement("oinf");
            root.setAttribute("code", m.group(1));
            answer.appendChild(root);
            NodeList list = products.getElementsByTagName("product");
            for (int i = 0; i < list.getLength(); i++) {
                Element product = (Element) list.item(i);
                if (product.getAttribute("code").equals(m.group(1)) && product.getAttribute("kind").equals(m.group(2))) {
                    for (Node n = product.getFirstChild(); n != null; n = n.getNextSibling()) {
                        root.appendChild(answer.importNode(n, true));
                    }
                }
            }
            StringWriter out = new StringWriter();
            Transformer t = TransformerFactory.newInstance().newTransformer();
            t.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
            t.transform(new DOMSource(answer), new StreamResult(out));
            StandInServer.reply(exchange, 200, "text/xml", out.toString());
        } catch (Exception e) {
            throw new IOException(e);
        }
    }
}
