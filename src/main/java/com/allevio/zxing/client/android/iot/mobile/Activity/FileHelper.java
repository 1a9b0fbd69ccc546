package com.allevio.zxing.client.android.iot.mobile.Activity;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Reads and writes the decoding-rule files in the "iotxml" folder at the external storage root,
 * the folder MainActivity.checkxmlfile creates. Text is UTF-8.
 */
public class FileHelper {
	private Context context;

	public FileHelper(Context context) {
		this.context = context;
	}

	private static File sdFile(String fileName) {
		return new File(new File(Environment.getExternalStorageDirectory(), "iotxml"), fileName);
	}

	/**
	 * Replaces the file's content with content.
	 */
	public void writeSDFile(String content, String fileName) throws IOException {
		OutputStream out = new FileOutputStream(sdFile(fileName));
		try {
			out.write(content.getBytes("UTF-8"));
		} finally {
			out.close();
		}
	}

	/**
	 * @return The file's text, or "" when it cannot be read.
	 */
	public String readSDFile(String fileName) {
		try {
			InputStream in = new FileInputStream(sdFile(fileName));
			try {
				ByteArrayOutputStream text = new ByteArrayOutputStream();
				byte[] buffer = new byte[4096];
				for (int n; (n = in.read(buffer)) != -1;) {
					text.write(buffer, 0, n);
				}
				return text.toString("UTF-8");
			} finally {
				in.close();
			}
		} catch (IOException e) {
			Log.i("debug", "cannot read " + fileName + ": " + e.getMessage());
			return "";
		}
	}
}
