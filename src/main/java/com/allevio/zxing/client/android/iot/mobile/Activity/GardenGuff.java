/*
 * Looks up a product by code and opens InfoGardenGuffProActivity with the result. The code is
 * typed or comes from a barcode scan. A worker thread calls the SOAP method getProduct_info with
 * it, and only when the response carries a GTIN does it call getGtin_info with that GTIN. The
 * worker writes the results into the activity's fields and copies them into a Bundle under keys
 * ending in 0. The handler reads them back, or shows the warning in warn0, and forwards them under
 * keys ending in 1.
 */
package com.allevio.zxing.client.android.iot.mobile.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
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

import java.io.IOException;
import java.util.Objects;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 此Activity根据输入或扫描的编码查询商品信息，查询成功则跳转到商品信息界面，否则给出提示
 */
public class GardenGuff extends Activity {
	/**
	 * Query screen: the code is typed or scanned into codeInput, looked up on a worker thread, and the
	 * result comes back through a Handler.
	 */
	public EditText codeInput;// 商品编码
	/**
	 * Static, and set on the UI thread just before the worker starts; the worker reads it as the
	 * argument of the first SOAP call.
	 */
	public static String GLSR = null;
	public String warn = null;
	Bundle bMyHandler;

	// 服务器端相关方法的返回值

	private String PRODUCT_GLSR;
	private String PRODUCT_GTIN;
	private String PRODUCT_LOT;
	private String PRODUCT_ComCode;
	private String PRODUCT_ComName;
	/**
	 * Set to 1 once the matching SOAP response has been read; the handler reads the tags with
	 * getInt, which gives 0 when a key is absent.
	 */
	private int PRODUCT_tag = 0;

	private String GTIN_GTINCode;
	private String GTIN_ProName;
	private String GTIN_Intro;
	private String GTIN_Standard;
	private String GTIN_Expiration;
	private String GTIN_ComCode;
	private int GTIN_tag = 0;

	/**
	 * Shown while the query runs; the handler dismisses it when the result message arrives.
	 */
	private ProgressDialog dialog;

	/**
	 * Recreated on the UI thread for each query, so its messages are handled on the main thread,
	 * where dialogs and startActivity can run.
	 */
	MyGardenGuffHandler getInfoHandler;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		System.out.println("GardenGuffasdjlkfjaslkdjfalsdj");
		super.onCreate(savedInstanceState);

		// 自定义标题栏
		this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.test_product);
		// 将自定义标题栏对应到自定义布局上
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.titlebar);

		codeInput = (EditText) findViewById(R.id.test_codeinputer);

		Button OKButton = (Button) findViewById(R.id.test_confirmButton);
		OKButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// An empty field stops here with an alert, and no network call is made.
				if (TextUtils.isEmpty(codeInput.getText().toString())) { // 判断输入为空
					AlertDialog.Builder okBuilder = new AlertDialog.Builder(
							GardenGuff.this);
					okBuilder.setTitle("提示");
					okBuilder.setMessage("对不起，编码不能为空！");// 设置提示错误
					okBuilder.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
								}
							});
					okBuilder.create().show();
				} else {
					// 获取编码
					GLSR = codeInput.getText().toString();
					System.out.println("GLSR"+GLSR);


					// getActiveNetworkInfo returns null when there is no active network, so both
					// checks are needed before the query starts.
					ConnectivityManager cwjManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
					NetworkInfo info = cwjManager.getActiveNetworkInfo();
					if (info != null && info.isAvailable()) {
						// 在服务端查对信息
						dialog = ProgressDialog.show(GardenGuff.this, null,
								"正在查询数据，请稍候...", true, false);
						// The handler must exist before the thread starts, because the worker
						// sends its result to getInfoHandler.
						getInfoHandler = new MyGardenGuffHandler();
						new Thread(new getTestInfo()).start();		
					} else {
						AlertDialog.Builder okBuilder = new AlertDialog.Builder(
								GardenGuff.this);
						okBuilder.setTitle("提示");
						okBuilder.setMessage("无互联网连接");// 设置提示错误
						okBuilder.setPositiveButton("确定",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
									}
								});
						okBuilder.create().show();
					}

				}

			}
		});

		Button scanButton = (Button) findViewById(R.id.test_scanButton);
		scanButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				// 调用ZXing提供的条形码解码库扫描条码
				IntentIntegrator intentIntegrator = new IntentIntegrator(
						GardenGuff.this);
				// initiateScan launches a scanner for a result; the decoded text comes back
				// through onActivityResult.
				intentIntegrator.initiateScan();
			}
		});

	}

	// 获取扫描结果，修正编码后填入输入框
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// parseActivityResult returns null for results that are not from the scan request, and
		// those are ignored.
		IntentResult result = IntentIntegrator.parseActivityResult(requestCode,
				resultCode, intent);
		// 如果带回数据不为空
		if (result != null) {
			String contents = result.getContents();
			// Null contents mean the scan produced no text, which shows the fail dialog instead.
			if (contents != null) {

				codeInput = (EditText) findViewById(R.id.test_codeinputer);
				utils u = new utils();// 将编码修正

				// The scanned text goes through getcorrectcode before it fills the field; the user
				// still presses the confirm button to run the query.
				codeInput.setText(u.getcorrectcode(result.getContents()));

				System.out.println("读取成功");
			} else {
				showDialog(R.string.fail, getString(R.string.fail));
			}

		}
	}

	/**
	 * One-button alert used when a scan fails; the OK button only closes it.
	 */
	private void showDialog(int title, CharSequence message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(title);
		builder.setMessage(message);
		builder.setPositiveButton("OK", null);
		builder.show();
	}

	// 用来接收服务器端相关方法传回的结果
	class MyGardenGuffHandler extends Handler {
		public MyGardenGuffHandler() {
		}

		@Override
		public void handleMessage(Message msg) {
			System.out.println("begin MyTestHandler");
			super.handleMessage(msg);
			// The dialog was created in the click handler before the thread started, so it is
			// non-null here.
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
			bMyHandler = msg.getData();// 获取服务端传递过来的msg
			// A warn0 entry marks a failed lookup and takes the place of any product data.
			warn = bMyHandler.getString("warn0");// 获取来自服务端的提示、警告

			if (warn != null) {
				// 查询无结果时的警告message
				AlertDialog.Builder noDomain = new AlertDialog.Builder(GardenGuff.this);
				noDomain.setTitle("提示");
				noDomain.setMessage(warn);
				noDomain.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
							}
						});
				noDomain.create().show();
			} else {
				// 读取
				PRODUCT_GLSR = bMyHandler.getString("PRODUCT_GLSR0");
				PRODUCT_GTIN = bMyHandler.getString("PRODUCT_GTIN0");
				PRODUCT_LOT = bMyHandler.getString("PRODUCT_LOT0");
				PRODUCT_ComCode = bMyHandler.getString("PRODUCT_ComCode0");
				PRODUCT_ComName = bMyHandler.getString("PRODUCT_ComName0");
				// getInt returns 0 when the worker left the tag out, as in the branch that has no
				// GTIN record.
				PRODUCT_tag = bMyHandler.getInt("PRODUCT_tag0");

				GTIN_GTINCode = bMyHandler.getString("GTIN_GTINCode0");
				GTIN_ProName = bMyHandler.getString("GTIN_ProName0");
				GTIN_Intro = bMyHandler.getString("GTIN_Intro0");
				GTIN_Standard = bMyHandler.getString("GTIN_Standard0");
				GTIN_Expiration = bMyHandler.getString("GTIN_Expiration0");
				GTIN_ComCode = bMyHandler.getString("GTIN_ComCode0");
				GTIN_tag = bMyHandler.getInt("GTIN_tag0");

				// Values are forwarded under the same names with suffix 1 instead of 0, the keys
				// the next screen receives.
				Intent intent = new Intent();
				System.out.println("FASDFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF");
				intent.setClass(GardenGuff.this,
						InfoGardenGuffProActivity.class);
				Bundle bundle = new Bundle();
				// 将读取的结果（商品信息）传递给下一个Activity
				bundle.putString("PRODUCT_GLSR1", PRODUCT_GLSR);
				bundle.putString("PRODUCT_GTIN1", PRODUCT_GTIN);
				bundle.putString("PRODUCT_LOT1", PRODUCT_LOT);
				bundle.putString("PRODUCT_ComCode1", PRODUCT_ComCode);
				bundle.putString("PRODUCT_ComName1", PRODUCT_ComName);
				bundle.putInt("PRODUCT_tag1", PRODUCT_tag);

				bundle.putString("GTIN_GTINCode1", GTIN_GTINCode);
				bundle.putString("GTIN_ProName1", GTIN_ProName);
				bundle.putString("GTIN_Intro1", GTIN_Intro);
				bundle.putString("GTIN_Standard1", GTIN_Standard);
				bundle.putString("GTIN_Expiration1", GTIN_Expiration);
				bundle.putString("GTIN_ComCode1", GTIN_ComCode);
				bundle.putInt("GTIN_tag1", GTIN_tag);

				intent.putExtras(bundle);
				// The dialog was already dismissed above, so this check normally finds it hidden.
				if (dialog.isShowing()) {
					dialog.dismiss();
				}
				// 跳转到商品信息界面
				GardenGuff.this.startActivity(intent);

			}

		}
	}

		/**
		 * Runs both SOAP calls off the main thread. The fields it fills belong to the outer
		 * activity, but the handler reads the results back from the Bundle it sends.
		 */
		class getTestInfo implements Runnable {
		public void run() {
			
			String nameSpace = "http://test2.edu/";

			// Both calls go to this one endpoint; the host part comes from utils.host given a
			// literal address.
			String url = "http://" + utils.host("203.0.113.10") + ":8080/test2/actionPort";

			Message msg = new Message();
			Bundle b = new Bundle();

			// 调用服务器端同名方法
			System.out.println("aaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaa");
			// 查询商品信息
			String methodgetObjectName = "getProduct_info";
			// The SOAP action is the namespace followed by the method name, here the namespace
			// plus getProduct_info.
			String SOAP_ACTION = nameSpace + methodgetObjectName;

			SoapObject request = new SoapObject(nameSpace, methodgetObjectName); // 第一个参数为命名空间
			int version = SoapEnvelope.VER11;
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					version);

			// The service takes its single argument under the name arg0.
			request.addProperty("arg0", GLSR);
			System.out.println("GLSR11111111111110" + GLSR);
			envelope.bodyOut = request;
			// dotNet false keeps ksoap2 from using .NET-style encoding for the request.
			envelope.dotNet = false;
			envelope.setOutputSoapObject(request);

			HttpTransportSE ht = new HttpTransportSE(url);
			try {
				System.out.println("url is OK");
				ht.call(SOAP_ACTION, envelope); // 发出调用

				// A null response is treated as no record for this code and answered with the
				// warning below.
				if (envelope.getResponse() != null) {
					System.out
							.println("EEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEE");
					SoapObject obj = (SoapObject) envelope.getResponse();
					PRODUCT_GLSR = obj.getProperty("PRODUCT_GLSR").toString();
					// With a null default, a missing GTIN becomes null and selects the branch
					// without a second call; the other properties are converted with toString
					// directly.
					PRODUCT_GTIN = Objects.toString(obj.getProperty("PRODUCT_GTIN"), null);
					PRODUCT_LOT = obj.getProperty("PRODUCT_LOT").toString();
					PRODUCT_ComCode = obj.getProperty("PRODUCT_ComCode")
							.toString();
					PRODUCT_ComName = obj.getProperty("PRODUCT_ComName")
							.toString();
					PRODUCT_tag = 1;

					if (!(PRODUCT_GTIN == null)) {

						// 如果PRODUCT_GTIN属性值不为空，即表示有对应商品，则获取商品信息;

						System.out
								.println("CCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCC");

						String methodgetObjectName1 = "getGtin_info";
						String SOAP_ACTION1 = nameSpace + methodgetObjectName1;

						SoapObject request1 = new SoapObject(nameSpace,
								methodgetObjectName1);
						SoapSerializationEnvelope envelope1 = new SoapSerializationEnvelope(
								version);

						// The second request reuses the version and endpoint, passing the GTIN
						// from the first response as arg0.
						request1.addProperty("arg0", PRODUCT_GTIN);
						envelope1.bodyOut = request1;
						envelope1.dotNet = false;
						envelope1.setOutputSoapObject(request1);

						HttpTransportSE se = new HttpTransportSE(url);

						try {
							se.call(SOAP_ACTION1, envelope1);// 发出调用

							if (envelope1.getResponse() != null) {
								System.out
										.println("DDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDD");
								SoapObject objj = (SoapObject) envelope1
										.getResponse();

								GTIN_GTINCode = objj.getProperty("GTIN_GTINCode")
										.toString();
								GTIN_ProName = objj.getProperty("GTIN_ProName")
										.toString();
								GTIN_Intro = objj.getProperty("GTIN_Intro")
										.toString();
								GTIN_Standard = objj.getProperty("GTIN_Standard")
										.toString();
								GTIN_Expiration = objj
										.getProperty("GTIN_Expiration").toString();
								GTIN_ComCode = objj.getProperty("GTIN_ComCode")
										.toString();
								GTIN_tag = 1;

								// 如果数据传送无误，则将该消息添加到消息列表中
								b.putString("PRODUCT_GLSR0", PRODUCT_GLSR);
								b.putString("PRODUCT_GTIN0", PRODUCT_GTIN);
								b.putString("PRODUCT_LOT0", PRODUCT_LOT);
								b.putString("PRODUCT_ComCode0", PRODUCT_ComCode);
								b.putString("PRODUCT_ComName0", PRODUCT_ComName);
								b.putInt("PRODUCT_tag0", PRODUCT_tag);

								b.putString("GTIN_GTINCode0", GTIN_GTINCode);
								b.putString("GTIN_ProName0", GTIN_ProName);
								b.putString("GTIN_Intro0", GTIN_Intro);
								b.putString("GTIN_Standard0", GTIN_Standard);
								b.putString("GTIN_Expiration0", GTIN_Expiration);
								b.putString("GTIN_ComCode0", GTIN_ComCode);
								b.putInt("GTIN_tag0", GTIN_tag);

								msg.setData(b);
								getInfoHandler.sendMessage(msg);

							}
							// No record for the GTIN: the product is sent without GTIN details.
							else {
								// The GTIN keys are left out here, so the handler reads the GTIN
								// strings as null and GTIN_tag as 0.
								b.putString("PRODUCT_GLSR0", PRODUCT_GLSR);
								b.putString("PRODUCT_GTIN0", PRODUCT_GTIN);
								b.putString("PRODUCT_LOT0", PRODUCT_LOT);
								b.putString("PRODUCT_ComCode0", PRODUCT_ComCode);
								b.putString("PRODUCT_ComName0", PRODUCT_ComName);
								b.putInt("PRODUCT_tag0", PRODUCT_tag);
								msg.setData(b);
								getInfoHandler.sendMessage(msg);
							}

						} catch (IOException e) {
							e.printStackTrace();
							// A transport or parse failure in the second call is reported through
							// utils.failed with the same message and bundle.
							getInfoHandler.sendMessage(utils.failed(msg, b));
						} catch (XmlPullParserException e) {
							e.printStackTrace();
							getInfoHandler.sendMessage(utils.failed(msg, b));
						}
					}

					// 如果PRODUCT_GTIN==null，即无对应的商品信息
					else {
						// GTIN_tag is cleared to 0 before the full set of keys is sent.
						GTIN_tag = 0;

						b.putString("PRODUCT_GLSR0", PRODUCT_GLSR);
						b.putString("PRODUCT_GTIN0", PRODUCT_GTIN);
						b.putString("PRODUCT_LOT0", PRODUCT_LOT);
						b.putString("PRODUCT_ComCode0", PRODUCT_ComCode);
						b.putString("PRODUCT_ComName0", PRODUCT_ComName);
						b.putInt("PRODUCT_tag0", PRODUCT_tag);

						b.putString("GTIN_GTINCode0", GTIN_GTINCode);
						b.putString("GTIN_ProName0", GTIN_ProName);
						b.putString("GTIN_Intro0", GTIN_Intro);
						b.putString("GTIN_Standard0", GTIN_Standard);
						b.putString("GTIN_Expiration0", GTIN_Expiration);
						b.putString("GTIN_ComCode0", GTIN_ComCode);
						b.putInt("GTIN_tag0", GTIN_tag);

						msg.setData(b);
						getInfoHandler.sendMessage(msg);
					}

				}

				// .getResponse()为空的情况，即该商品可能不存在。
				else {
					// 查询无结果时的警告message
					warn = "对不起，该商品没有对应信息记录！";
					// The handler tests warn0 first, so this key alone selects the warning path.
					b.putString("warn0", warn);
					msg.setData(b);
					getInfoHandler.sendMessage(msg);
				}

			} catch (IOException e) {
				e.printStackTrace();
				// A failure in the first call also goes through utils.failed, so the handler still
				// receives a message.
				getInfoHandler.sendMessage(utils.failed(msg, b));
			} catch (XmlPullParserException e) {
				e.printStackTrace();
				getInfoHandler.sendMessage(utils.failed(msg, b));
			}

		}
	}

}
