package com.allevio.zxing.client.android.iot.mobile.Activity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Plain HTTP access.
 */
public class NetWorkTool {

	/**
	 * Fetches url by HTTP GET.
	 *
	 * @return The body as UTF-8 text.
	 * @throws IOException When the url is bad, the server cannot be reached or it answers with an
	 *             error status; the message names the url.
	 */
	public static String getContent(String url) throws IOException {
		try {
			InputStream in = new URL(url).openStream();
			try {
				ByteArrayOutputStream body = new ByteArrayOutputStream();
				byte[] buffer = new byte[4096];
				for (int n; (n = in.read(buffer)) != -1;) {
					body.write(buffer, 0, n);
				}
				return body.toString("UTF-8");
			} finally {
				in.close();
			}
		} catch (IOException e) {
			throw new IOException("GET " + url + " failed: " + e, e);
		}
	}
}
