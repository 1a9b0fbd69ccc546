/*
 * Checks the server's version record against the installed version code and, when the server's is
 * newer, leads the user through a notice dialog, a download dialog with a progress bar and the
 * system installer. checkUpdate blocks on network I/O and hands all UI work to mHandler.
 * downloadApk runs on its own thread and also reaches the UI only by posts. showDownloadDialog
 * sets mProgress and mDownloadDialog before that thread starts, and cancelUpdate is the one flag
 * both threads share.
 */
package com.allevio.zxing.client.android.iot.mobile.Activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.allevio.zxing.client.android.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;

/**
 * Offers the newest version of the app. Its record is an XML file on the app's server:
 * &lt;update&gt;&lt;version&gt;versionCode&lt;/version&gt;&lt;name&gt;versionName&lt;/name&gt;
 * &lt;url&gt;package url, absolute or relative to the record&lt;/url&gt;&lt;/update&gt;.
 * All dialogs are shown on the main thread.
 */
public class UpdateManager {
	private static final String VERSION_PATH = "/update/version.xml";

	private Context mContext;
	/**
	 * Bound to the main looper, so runnables posted from the caller of checkUpdate or from the
	 * download thread run on the UI thread.
	 */
	private Handler mHandler = new Handler(Looper.getMainLooper());
	private ProgressBar mProgress;
	private Dialog mDownloadDialog;
	/**
	 * Volatile because the cancel button sets it on the main thread while the download loop reads
	 * it on another; a failed download sets it too, so the closing post skips installing.
	 */
	private volatile boolean cancelUpdate = false;

	public UpdateManager(Context context) {
		this.mContext = context;
	}

	/**
	 * Reads the version record and offers the update when its version code is newer than the
	 * installed one; otherwise says the app is up to date.
	 */
	public void checkUpdate() throws IOException {
		URL versionUrl = new URL("http://" + utils.host("203.0.113.10") + ":9095" + VERSION_PATH);
		int serverVersion;
		String apkPath;
		InputStream in = versionUrl.openStream();
		try {
			Element record = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in)
					.getDocumentElement();
			serverVersion = Integer.parseInt(text(record, "version"));
			apkPath = text(record, "url");
		} catch (IOException e) {
			// Network failures pass through unchanged; any other failure, such as a parse error, a
			// version that is not a number or a missing element, becomes an IOException naming the
			// record's URL.
			throw e;
		} catch (Exception e) {
			throw new IOException("bad version record at " + versionUrl + ": " + e, e);
		} finally {
			in.close();
		}
		// A relative url resolves against the record's URL: "app.apk" becomes .../update/app.apk,
		// while an absolute url stays as it is.
		final URL apkUrl = new URL(versionUrl, apkPath);
		// Only a strictly greater code is offered; an equal or older one shows the up-to-date
		// toast.
		if (serverVersion > getVersionCode()) {
			mHandler.post(new Runnable() {
				public void run() {
					showNoticeDialog(apkUrl);
				}
			});
		} else {
			mHandler.post(new Runnable() {
				public void run() {
					Toast.makeText(mContext, R.string.soft_update_no, Toast.LENGTH_LONG).show();
				}
			});
		}
	}

	private static String text(Element record, String name) {
		// Takes the first element of that name anywhere under the root; when there is none,
		// item(0) is null and the resulting NullPointerException reaches checkUpdate's catch.
		return record.getElementsByTagName(name).item(0).getTextContent().trim();
	}

	private int getVersionCode() {
		try {
			return mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			return 0;
		}
	}

	private void showNoticeDialog(final URL apkUrl) {
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setTitle(R.string.soft_update_title);
		builder.setMessage(R.string.soft_update_info);
		builder.setPositiveButton(R.string.soft_update_updatebtn, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				showDownloadDialog(apkUrl);
			}
		});
		builder.setNegativeButton(R.string.soft_update_later, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}

	private void showDownloadDialog(final URL apkUrl) {
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setTitle(R.string.soft_updating);
		View v = LayoutInflater.from(mContext).inflate(R.layout.softupdate_progress, null);
		mProgress = (ProgressBar) v.findViewById(R.id.update_progress);
		builder.setView(v);
		builder.setNegativeButton(R.string.soft_update_cancel, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				// The loop stops before its next read; downloadApk's final post dismisses the
				// dialog again and skips installing.
				cancelUpdate = true;
			}
		});
		mDownloadDialog = builder.create();
		mDownloadDialog.show();
		new Thread(new Runnable() {
			public void run() {
				downloadApk(apkUrl);
			}
		}).start();
	}

	/**
	 * Runs on its own thread: saves the package to the app's external files folder (its cache
	 * folder without external storage), then hands it to the installer unless cancelled.
	 */
	private void downloadApk(URL apkUrl) {
		File dir = mContext.getExternalFilesDir(null);
		final File apkFile = new File(dir != null ? dir : mContext.getCacheDir(), "update.apk");
		try {
			URLConnection connection = apkUrl.openConnection();
			// -1 when the server sends no length; then no progress is posted and the bar stays
			// where it is.
			int length = connection.getContentLength();
			InputStream in = connection.getInputStream();
			OutputStream out = new FileOutputStream(apkFile);
			try {
				byte[] buffer = new byte[4096];
				long count = 0;
				for (int n; !cancelUpdate && (n = in.read(buffer)) != -1;) {
					out.write(buffer, 0, n);
					count += n;
					if (length > 0) {
						// count is a long so count * 100 cannot overflow on large files; 2048 of
						// 4096 bytes gives 50.
						final int progress = (int) (count * 100 / length);
						mHandler.post(new Runnable() {
							public void run() {
								mProgress.setProgress(progress);
							}
						});
					}
				}
			} finally {
				out.close();
				in.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
			cancelUpdate = true;
		}
		// Posted after success, cancel or failure alike, so the dialog is always closed on the
		// main thread.
		mHandler.post(new Runnable() {
			public void run() {
				mDownloadDialog.dismiss();
				if (!cancelUpdate) {
					installApk(apkFile);
				}
			}
		});
	}

	private void installApk(File apkFile) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
		// Needed because mContext need not be an Activity, and starting an activity from a
		// non-Activity context requires a new task.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		mContext.startActivity(intent);
	}
}
