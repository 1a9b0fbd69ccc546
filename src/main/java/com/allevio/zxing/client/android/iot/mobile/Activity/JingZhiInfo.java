/*
 * Lets the user type or scan a 16-character product code, checks its form, and, when a network is
 * active, fetches that product's XML record on a background thread. The worker runnable builds a
 * URL from the code, parses the reply with dom4j, copies thirteen child element texts into a
 * Bundle and posts it to a Handler made on the UI thread. The handler closes the progress dialog
 * and either shows the warning text or forwards the thirteen values as extras to
 * MaoTaiJingZhiInfoActivity. The static UII and the instance fields are written on the worker
 * thread and read again on the UI thread, so the handler must exist before the thread starts.
 */
package com.allevio.zxing.client.android.iot.mobile.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.allevio.zxing.client.android.R;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Pattern;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

public class JingZhiInfo extends Activity {
	public EditText codeInput;
	/**
	 * Last code accepted by the query button; it is static, and the worker reads it when it builds
	 * the request URL.
	 */
	public static String UII;
	private ProgressDialog dialog;
	public String factory;
	public String brand;
	public String type;
	public String productiondate;
	public String qualityperiod;
	public String content;
	public String alcohol;
	public String productionplace;
	public String flavor;
	public String color;
	public String manufacturedate;
	public String saledate;
	public String saleshop;
	/**
	 * Reassigned from the "warn0" entry of each result message, so it is null again after a
	 * successful lookup.
	 */
	public String warn = null;
	/**
	 * Assigned just before each worker thread starts; run() posts every outcome to it.
	 */
	MyJingZhiHandler getInfoHandler;
	public Document doc;
	Bundle bMyHandler;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, or Android throws when the
		// feature is requested.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);// 去掉默认标题
		setContentView(R.layout.jingzhi_product);
		// 设置自定义标题
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.titlebar);

		codeInput = (EditText) JingZhiInfo.this
				.findViewById(R.id.test_codeinputer);

		// 查询按钮点击
		Button OKButton = (Button) this.findViewById(R.id.test_confirmButton);
		OKButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View view) {
				// 若编码为空
				if (TextUtils.isEmpty(codeInput.getText().toString())) {
					AlertDialog.Builder okBuilder = new AlertDialog.Builder(
							JingZhiInfo.this);
					okBuilder.setTitle("提示");
					okBuilder.setMessage("对不起，编码不能为空！");
					okBuilder.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
								}
							});
					okBuilder.create().show();
				} else {
					// 获取输入的编码
					UII = codeInput.getText().toString();

					// The length is checked before isValue because isValue calls substring(0, 7),
					// which would go out of range on a code shorter than seven characters.
					if (UII.length() != 16) {
						AlertDialog.Builder noDomain = new AlertDialog.Builder(
								JingZhiInfo.this);
						noDomain.setTitle("提示");
						noDomain.setMessage("对不起，你输入的酒编码无效！");
						noDomain.setPositiveButton("确定",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
									}
								});
						noDomain.create().show();
					} else if (!isValue(UII)) {
						AlertDialog.Builder noDomain = new AlertDialog.Builder(
								JingZhiInfo.this);
						noDomain.setTitle("提示");
						noDomain.setMessage("对不起，你输入的酒编码无效！");
						noDomain.setPositiveButton("确定",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
									}
								});
						noDomain.create().show();
					} else {
						// The request is only started when an active network reports itself
						// available; otherwise only an alert is shown and no thread is created.
						ConnectivityManager cwjManager = (ConnectivityManager) JingZhiInfo.this
								.getSystemService(JingZhiInfo.this.CONNECTIVITY_SERVICE);
						NetworkInfo info = cwjManager.getActiveNetworkInfo();
						if (info != null && info.isAvailable()) {
							// 进度框
							dialog = ProgressDialog.show(JingZhiInfo.this, null,
									"正在查询数据，请稍候...", true, false);
							// Built here on the UI thread, so its messages are handled on the main
							// looper where dialogs and activities may be touched.
							getInfoHandler = new MyJingZhiHandler();
							new Thread(new getJingZhiInfo()).start();
						} else {
							AlertDialog.Builder noNetword = new AlertDialog.Builder(
									JingZhiInfo.this);
							noNetword.setTitle("提示");
							noNetword.setMessage("无互联网连接");
							noNetword.setPositiveButton("确定",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int which) {
										}
									});
							noNetword.create().show();
						}
					}
				}
			}
		});

		// 扫描二维码按钮点击
		Button scanButton = (Button) this.findViewById(R.id.test_scanButton);
		scanButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View view) {
				IntentIntegrator integrator = new IntentIntegrator(
						JingZhiInfo.this);
				// The scanner's answer comes back through onActivityResult below.
				integrator.initiateScan(); // 开始扫描
			}

		});
	}

	/**
	 * Precondition: uid has at least seven characters. Example: "E004015ABCDEF012" splits into
	 * "E004015" and "ABCDEF012", which matches nine uppercase hex digits, so the result is true;
	 * "E004015abcdef012" fails because lowercase letters are outside the pattern.
	 */
	public boolean isValue(String uid) {
		// 前七位须为E004015，其后九位须为大写十六进制字符
		String companyCode = uid.substring(0, 7);
		String serial = uid.substring(7);
		Pattern serialPattern = Pattern.compile("^[A-F0-9]{9}$");
		boolean serialValid = serialPattern.matcher(serial).matches();

		// equals is case-sensitive, so a prefix such as "e004015" is rejected.
		if (companyCode.equals("E004015") && serialValid) {
			return true;
		} else {
			return false;
		}
	}

	// 二维码扫描结果处理
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// parseActivityResult returns null for request codes that do not belong to the scanner, so
		// other results are ignored here.
		IntentResult result = IntentIntegrator.parseActivityResult(requestCode,
				resultCode, intent);
		if (result != null) {
			String contents = result.getContents();
			// A null content means the scan was cancelled or produced nothing, which shows the
			// failure dialog instead.
			if (contents != null) {
				codeInput = (EditText) JingZhiInfo.this
						.findViewById(R.id.test_codeinputer);
				utils utils = new utils();
				// The scanned text is only passed through utils.getcorrectcode and placed in the
				// field; it is checked when the user presses the query button.
				codeInput.setText(utils.getcorrectcode(result.getContents()));
				System.out.println("读取成功");
			} else {
				showDialog(R.string.fail, getString(R.string.fail));
			}
		}
	}

	/**
	 * Private two-argument helper that builds and shows an alert at once; it is not the
	 * framework's managed showDialog(int).
	 */
	private void showDialog(int title, CharSequence message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(title);
		builder.setMessage(message);
		builder.setPositiveButton("OK", null);
		builder.show();
	}

	// 显示详细信息Handler
	class MyJingZhiHandler extends Handler {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// 关闭进度框
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
			bMyHandler = msg.getData();
			// 查不到商品经销信息
			warn = bMyHandler.getString("warn0");
			// A "warn0" entry marks a failed lookup; when it is absent, all thirteen value keys
			// are read instead.
			if (warn != null) {
				AlertDialog.Builder noDomain = new AlertDialog.Builder(
						JingZhiInfo.this);
				noDomain.setTitle("提示");
				noDomain.setMessage(warn);
				noDomain.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
							}
						});
				noDomain.create().show();
			} else { // 查到商品经销信息
				factory = bMyHandler.getString("factory0");
				brand = bMyHandler.getString("brand0");
				type = bMyHandler.getString("type0");
				productiondate = bMyHandler.getString("productiondate0");
				qualityperiod = bMyHandler.getString("qualityperiod0");
				content = bMyHandler.getString("content0");
				alcohol = bMyHandler.getString("alcohol0");
				productionplace = bMyHandler.getString("productionplace0");
				flavor = bMyHandler.getString("flavor0");
				color = bMyHandler.getString("color0");
				manufacturedate = bMyHandler.getString("manufacturedate0");
				saledate = bMyHandler.getString("saledate0");
				saleshop = bMyHandler.getString("saleshop0");

				// Keys are renamed from the "0" suffix used between threads to the "1" suffix the
				// detail activity receives.
				Intent intent = new Intent();
				intent.setClass(JingZhiInfo.this,
						MaoTaiJingZhiInfoActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("factory1", factory);
				bundle.putString("brand1", brand);
				bundle.putString("type1", type);
				bundle.putString("productiondate1", productiondate);
				bundle.putString("qualityperiod1", qualityperiod);
				bundle.putString("content1", content);
				bundle.putString("alcohol1", alcohol);
				bundle.putString("productionplace1", productionplace);
				bundle.putString("flavor1", flavor);
				bundle.putString("color1", color);
				bundle.putString("manufacturedate1", manufacturedate);
				bundle.putString("saledate1", saledate);
				bundle.putString("saleshop1", saleshop);

				intent.putExtras(bundle);
				if (dialog.isShowing()) {
					dialog.dismiss();
				}
				startActivity(intent);
			}
		}
	}

	// 访问url查询商品信息
	class getJingZhiInfo implements Runnable {
		public void run() {
			// For UII "E004015ABCDEF012" the path becomes
			// "/docweb/oinf-E004015ABCDEF012.5.20009.156.2.1.res.org.xml" on port 9095 of the host
			// returned by utils.host.
			String url = "http://" + utils.host("203.0.113.10") + ":9095/docweb/oinf-" + UII
					+ ".5.20009.156.2.1.res.org.xml";
			Message msg = new Message();
			Bundle b = new Bundle();
			HttpURLConnection connect = null;

			try {
				URL u = new URL(url);
				connect = (HttpURLConnection) u
						.openConnection();
				// Each timeout is 10 seconds, so a stalled connect or read ends in the IOException
				// branch below rather than leaving the progress dialog open.
				connect.setConnectTimeout(10 * 1000);
				connect.setReadTimeout(10 * 1000);
				connect.setDoOutput(true);
				InputStream in = new BufferedInputStream(
						connect.getInputStream());
				BufferedReader br = new BufferedReader(new InputStreamReader(
						in, "UTF-8"));
				String line = null;
				StringBuffer rb = new StringBuffer();
				// readLine drops line breaks, so the XML lines are joined with no separator before
				// parsing.
				while ((line = br.readLine()) != null) {
					rb.append(line);
				}
				br.close();
				in.close();
				System.out.println("url is OK");
				if (rb != null) {
					System.out.println(rb.toString());
					doc = DocumentHelper.parseText(rb.toString());
					Element root = doc.getRootElement();
					// If any of the thirteen required child elements is missing from the root, the
					// whole record is treated as absent and only a warning is sent.
					if (root.element("生产厂家") == null
							|| root.element("品牌") == null
							|| root.element("种类") == null
							|| root.element("生产日期") == null
							|| root.element("保质期") == null
							|| root.element("容量") == null
							|| root.element("酒精度") == null
							|| root.element("生产地点") == null
							|| root.element("香型") == null
							|| root.element("颜色") == null
							|| root.element("出厂日期") == null
							|| root.element("销售日期") == null
							|| root.element("销售店铺") == null) {
						warn = "对不起，该商品没有信息记录！";
						b.putString("warn0", warn);
						msg.setData(b);
						getInfoHandler.sendMessage(msg);
					} else {
						// getText returns the element's text content, which may be an empty string
						// when the element has no text.
						factory = root.element("生产厂家").getText();
						brand = root.element("品牌").getText();
						type = root.element("种类").getText();
						productiondate = root.element("生产日期").getText();
						qualityperiod = root.element("保质期").getText();
						content = root.element("容量").getText();
						alcohol = root.element("酒精度").getText();
						productionplace = root.element("生产地点").getText();
						flavor = root.element("香型").getText();
						color = root.element("颜色").getText();
						manufacturedate = root.element("出厂日期").getText();
						saledate = root.element("销售日期").getText();
						saleshop = root.element("销售店铺").getText();
						b.putString("factory0", factory);
						b.putString("brand0", brand);
						b.putString("type0", type);
						b.putString("productiondate0", productiondate);
						b.putString("qualityperiod0", qualityperiod);
						b.putString("content0", content);
						b.putString("alcohol0", alcohol);
						b.putString("productionplace0", productionplace);
						b.putString("flavor0", flavor);
						b.putString("color0", color);
						b.putString("manufacturedate0", manufacturedate);
						b.putString("saledate0", saledate);
						b.putString("saleshop0", saleshop);
						msg.setData(b);
						getInfoHandler.sendMessage(msg);
					}
				} else {
					warn = "对不起，该商品没有信息记录！";
					b.putString("warn0", warn);
					msg.setData(b);
					getInfoHandler.sendMessage(msg);
				}
			} catch (IOException e) {
				// Covers bad URLs, connect and read timeouts, and HTTP error responses, since
				// getInputStream throws on those; the message from utils.failed is still posted so
				// the handler closes the progress dialog.
				e.printStackTrace();
				getInfoHandler.sendMessage(utils.failed(msg, b));
			} catch (DocumentException e) {
				// Raised when the response body is not well-formed XML; it is handled the same way
				// as a network failure.
				e.printStackTrace();
				getInfoHandler.sendMessage(utils.failed(msg, b));
			} finally {
				// closes the connection's streams as well, on every path
				if (connect != null) {
					connect.disconnect();
				}
			}

		}
	}
}
