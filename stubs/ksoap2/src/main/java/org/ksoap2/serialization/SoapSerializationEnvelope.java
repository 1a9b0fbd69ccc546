/*
 * Stand-in replacement of the ksoap2 library (not served by any package registry): only the
 * members this app calls, written from its callers.
 */
package org.ksoap2.serialization;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.ksoap2.SoapEnvelope;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xmlpull.v1.XmlPullParserException;

/**
 * A SOAP 1.1 envelope: writes bodyOut as the request and reads the answer's Body into bodyIn.
 */
public class SoapSerializationEnvelope {
	/**
	 * true: the request's child elements are qualified in its namespace (the form .NET services
	 * read); false: they are unqualified (the JAX-WS form, e.g. arg0).
	 */
	public boolean dotNet;
	/** The request, a SoapObject. */
	public Object bodyOut;
	/** The answer: the SoapObject of the Body's first element (the method's response element). */
	public Object bodyIn;

	/** Only SOAP 1.1 (SoapEnvelope.VER11) is written. */
	public SoapSerializationEnvelope(int version) {
	}

	public void setOutputSoapObject(SoapObject soapObject) {
		bodyOut = soapObject;
	}

	/** The first property of the response element (the method's result), or null if it has none. */
	public Object getResponse() {
		SoapObject response = (SoapObject) bodyIn;
		if (response == null || response.getPropertyCount() == 0) {
			return null;
		}
		return response.getProperty(0);
	}

	/** The request message as XML text. */
	public String toRequestXml() {
		SoapObject request = (SoapObject) bodyOut;
		StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
		sb.append("<soap:Envelope xmlns:soap=\"").append(SoapEnvelope.ENV).append("\"><soap:Body>");
		String tag = dotNet ? request.name : "n0:" + request.name;
		sb.append('<').append(tag).append(dotNet ? " xmlns=\"" : " xmlns:n0=\"")
				.append(escape(request.namespace)).append("\">");
		for (int i = 0; i < request.values.size(); i++) {
			Object value = request.values.get(i);
			sb.append('<').append(request.names.get(i)).append('>');
			sb.append(escape(value == null ? "" : value.toString()));
			sb.append("</").append(request.names.get(i)).append('>');
		}
		sb.append("</").append(tag).append("></soap:Body></soap:Envelope>");
		return sb.toString();
	}

	/**
	 * Reads an answer into bodyIn. A Fault becomes an IOException carrying its faultstring; text
	 * that is no SOAP message an XmlPullParserException.
	 */
	public void parseResponse(InputStream in) throws IOException, XmlPullParserException {
		bodyIn = null;
		Element root;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			root = factory.newDocumentBuilder().parse(in).getDocumentElement();
		} catch (IOException e) {
			throw e;
		} catch (Exception e) {
			throw new XmlPullParserException("answer is no XML: " + e.getMessage());
		}
		Element body = firstChild(root);
		while (body != null && !"Body".equals(body.getLocalName())) {
			body = nextSibling(body);
		}
		if (!"Envelope".equals(root.getLocalName()) || body == null) {
			throw new XmlPullParserException("answer is no SOAP envelope");
		}
		Element response = firstChild(body);
		if (response == null) {
			throw new XmlPullParserException("SOAP Body is empty");
		}
		if ("Fault".equals(response.getLocalName())) {
			Element reason = firstChild(response);
			while (reason != null && !"faultstring".equals(reason.getLocalName())) {
				reason = nextSibling(reason);
			}
			throw new IOException("SOAP Fault: "
					+ (reason == null ? response.getTextContent() : reason.getTextContent()));
		}
		bodyIn = toSoapObject(response);
	}

	/** A child holding only text is that text; any other child is a SoapObject. */
	private static SoapObject toSoapObject(Element element) {
		SoapObject object = new SoapObject(element.getNamespaceURI(), element.getLocalName());
		for (Element child = firstChild(element); child != null; child = nextSibling(child)) {
			String text = child.getTextContent();
			boolean leaf = firstChild(child) == null && text.length() > 0;
			object.addProperty(child.getLocalName(), leaf ? text : toSoapObject(child));
		}
		return object;
	}

	private static Element firstChild(Node node) {
		return element(node.getFirstChild());
	}

	private static Element nextSibling(Node node) {
		return element(node.getNextSibling());
	}

	/** The first element at or after node among its siblings, or null. */
	private static Element element(Node node) {
		while (node != null && node.getNodeType() != Node.ELEMENT_NODE) {
			node = node.getNextSibling();
		}
		return (Element) node;
	}

	private static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
				.replace("\"", "&quot;");
	}
}
