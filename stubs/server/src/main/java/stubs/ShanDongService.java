package stubs;

import java.io.IOException;
import java.io.StringWriter;
import java.util.Map;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Stand-in for the ShanDong trace service that the NAPTR records of the ShanDong rule point at
 * (http://127.0.0.1:8074/TraceService.asmx): GetTraceDataByTraceCode (namespace http://tempuri.org/)
 * answers, as one text result, a NewDataSet document with the TraceInfo records of
 * stubs/data/shandong/trace.xml whose TraceCode is the one sent; an unknown code gets none.
 */
final class ShanDongService {
    private ShanDongService() {
    }

    static void register() throws IOException {
        StandInServer.route(8074, "/TraceService.asmx", exchange -> {
            Map<String, String> request = Soap.request(exchange);
            String method = request.get("");
            if (!"GetTraceDataByTraceCode".equals(method)) {
                StandInServer.reply(exchange, 500, "text/plain", "no method " + method);
                return;
            }
            Soap.reply(exchange, "<" + method + "Response xmlns=\"http://tempuri.org/\"><" + method + "Result>"
                    + Soap.escape(traceData(request.get("TraceCode"))) + "</" + method + "Result></" + method + "Response>");
        });
    }

    /** The data set with the records of code alone. */
    private static String traceData(String code) throws IOException {
        Document doc = StandInServer.xml("shandong/trace.xml");
        try {
            NodeList records = doc.getElementsByTagName("TraceInfo");
            for (int i = records.getLength() - 1; i >= 0; i--) {
                Element record = (Element) records.item(i);
                if (!record.getElementsByTagName("TraceCode").item(0).getTextContent().equals(code)) {
                    record.getParentNode().removeChild(record);
                }
            }
            Transformer out = TransformerFactory.newInstance().newTransformer();
            out.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            StringWriter text = new StringWriter();
            out.transform(new DOMSource(doc.getDocumentElement()), new StreamResult(text));
            return text.toString();
        } catch (Exception e) {
            throw new IOException(e);
        }
    }
}
