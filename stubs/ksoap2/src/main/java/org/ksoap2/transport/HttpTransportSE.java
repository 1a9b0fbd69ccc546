/*
 * Stand-in replacement of the ksoap2 library (not served by any package registry): only the
 * members this app calls, written from its callers.
 */
package org.ksoap2.transport;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Sends a SOAP 1.1 envelope by HTTP POST to one endpoint URL and reads the answer back into it.
 */
public class HttpTransportSE {
	private final String url;
	/** true: each request and answer is printed to System.out. */
	public boolean debug;

	public HttpTransportSE(String url) {
		this.url = url;
	}

	/**
	 * Posts the envelope's bodyOut and fills its bodyIn. An HTTP error or a SOAP Fault is an
	 * IOException; an answer that is no SOAP message an XmlPullParserException.
	 */
	public void call(String soapAction, SoapSerializationEnvelope envelope)
			throws IOException, XmlPullParserException {
		envelope.bodyIn = null;
		byte[] request = envelope.toRequestXml().getBytes("UTF-8");
		if (debug) {
			System.out.println("SOAP request to " + url + ": " + new String(request, "UTF-8"));
		}
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
			connection.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
			connection.setFixedLengthStreamingMode(request.length);
			OutputStream out = connection.getOutputStream();
			out.write(request);
			out.close();

			int status = connection.getResponseCode();
			InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
			ByteArrayOutputStream answer = new ByteArrayOutputStream();
			if (in != null) {
				byte[] buffer = new byte[4096];
				for (int n; (n = in.read(buffer)) != -1;) {
					answer.write(buffer, 0, n);
				}
				in.close();
			}
			if (debug) {
				System.out.println("SOAP answer " + status + ": " + answer.toString("UTF-8"));
			}
			if (status != HttpURLConnection.HTTP_OK) {
				try {
					// A Fault in the answer throws its own IOException.
					envelope.parseResponse(new ByteArrayInputStream(answer.toByteArray()));
				} catch (XmlPullParserException e) {
					// no SOAP message: the HTTP status below says what failed
				}
				envelope.bodyIn = null;
				throw new IOException("HTTP " + status + " " + connection.getResponseMessage()
						+ " from " + url);
			}
			envelope.parseResponse(new ByteArrayInputStream(answer.toByteArray()));
		} finally {
			connection.disconnect();
		}
	}
}
