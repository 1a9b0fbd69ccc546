package com.allevio.zxing.client.android.iot.mobile.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Window;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.allevio.zxing.client.android.R;
import com.allevio.zxing.client.android.iot.mobile.Decode.Service;
import com.allevio.zxing.client.android.iot.mobile.model.traceResult;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ShanDongInfoActivity extends Activity {
	private ProgressDialog dialog;
	/**
	 * Message codes the worker sends to myMessageHandler: show the list, close the progress
	 * dialog, and report that no data could be fetched.
	 */
	protected static final int showdatamsg = 0x109;
	protected static final int showdatamsg1 = 0x110;
	protected static final int showdatamsg2 = 0x111;

	public String url = "";
	/**
	 * Written by the worker thread while parsing and read by the handler when building rows; if
	 * parsing stops midway, the fields assigned so far stay set.
	 */
	public traceResult tr = new traceResult();// 存取查询结果的全局变量

	/**
	 * Created in a field initializer, so it is bound to the Looper of the thread that builds the
	 * activity, the UI thread; that is what lets the worker hand all view work over through
	 * messages.
	 */
	Handler myMessageHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			default:
				break;
			case showdatamsg:
				// 显示数据
				if (!Thread.currentThread().isInterrupted()) {

					ListView listView = (ListView) findViewById(R.id.ListView01);
					listView.setCacheColorHint(0);
					// Twelve rows are built, one per traceResult field, each a map whose
					// PropertyName and PropertyContent keys match the from-array given to the
					// adapter below.
					ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();
					// 供应商名称
					HashMap<String, Object> map = new HashMap<String, Object>();
					map.put("PropertyName", "供应商名称");
					map.put("PropertyContent", tr.CName);
					listItem.add(map);
					//种植基地
					map = new HashMap<String, Object>();
					map.put("PropertyName", "种植基地");
					map.put("PropertyContent", tr.BName);
					listItem.add(map);
					 //种植计划编号
					 map=new HashMap<String,Object>();
					 map.put("PropertyName", "种植计划编号");
					 map.put("PropertyContent", tr.PNO);
					 listItem.add(map);
					 //种植时间
					 map=new HashMap<String,Object>();
					 map.put("PropertyName", "种植时间");
					 map.put("PropertyContent", tr.Ptime);
					 listItem.add(map);
					 //植保员
					 map=new HashMap<String,Object>();
					 map.put("PropertyName", "植保员");
					 map.put("PropertyContent", tr.Wman);
					 listItem.add(map);
					 //种植品种
					 map=new HashMap<String,Object>();
					 map.put("PropertyName", "种植品种");
					 map.put("PropertyContent", tr.PName);
					 listItem.add(map);
					 //加工时间
					 map=new HashMap<String,Object>();
					 map.put("PropertyName", "加工时间");
					 map.put("PropertyContent", tr.OTime);
					 listItem.add(map);
					 //检验结果
					 map=new HashMap<String,Object>();
					 map.put("PropertyName", "检验结果");
					 map.put("PropertyContent", tr.CheckRT);
					 listItem.add(map);
					 //销售时间
					 map=new HashMap<String,Object>();
					 map.put("PropertyName", "销售时间");
					 map.put("PropertyContent", tr.Stime);
					 listItem.add(map);
					 //运输负责人
					 map=new HashMap<String,Object>();
					 map.put("PropertyName", "运输负责人");
					 map.put("PropertyContent", tr.Smanager);
					 listItem.add(map);
					 //运输车辆
					 map=new HashMap<String,Object>();
					 map.put("PropertyName", "运输车辆");
					 map.put("PropertyContent", tr.Scar);
					 listItem.add(map);
					 //经销商
					 map=new HashMap<String,Object>();
					 map.put("PropertyName", "经销商");
					 map.put("PropertyContent", tr.Sdpt);
					 listItem.add(map);

					// SimpleAdapter copies each row's PropertyName into R.id.info1 and
					// PropertyContent into R.id.info2; the position of each key in the two arrays
					// decides the pairing.
					SimpleAdapter listItemAdapter = new SimpleAdapter(
							ShanDongInfoActivity.this,
							listItem,// 数据源
							R.layout.activity_shandonginfo_listview,// Item布局
							new String[] { "PropertyName", "PropertyContent" },// 对应item布局中元素ID
							new int[] { R.id.info1, R.id.info2 });
					listView.setAdapter(listItemAdapter);
				}
				break;
			// showdatamsg does not close the progress dialog; the worker sends this code after it
			// finishes, so the dialog stays up until then.
			case showdatamsg1:// 结束进度条

				if (!Thread.currentThread().isInterrupted()) {
					// dialog is assigned in onCreate before the worker starts, so it is set when
					// any message arrives; the isShowing check matters because the failure case
					// may already have dismissed it.
					if (dialog.isShowing())
						dialog.dismiss();
				}

				break;
			// This case closes the progress dialog itself, because several failure paths in the
			// worker return without sending showdatamsg1.
			case showdatamsg2:
				// 没有数据，就显示提示框
				if (!Thread.currentThread().isInterrupted()) {
					Log.i("debug", "start showdatamsg2");
					if (dialog.isShowing())
						// 结束进度条
						dialog.dismiss();
					// 弹出提示对话框
					AlertDialog.Builder builder = new AlertDialog.Builder(
							ShanDongInfoActivity.this);
					builder.setTitle("提示");
					builder.setMessage("无法获取到数据!");
					builder.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {

								}
							});
					builder.create().show();

				}

				break;
			}// end switch
			super.handleMessage(msg);
		}
	};

	@Override

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView, and setFeatureInt after it, for
		// the custom title bar layout to take effect.
		this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.activity_shandonginfo);

		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.titlebar);

		// 显示进度条
		dialog = ProgressDialog.show(this, // top level Activity of the Dialog
											// (parent context)
				null, // title for the dialog
				"正在查询数据，请稍候...", // text message for the dialog
				true, // indeterminate
				false); // not cancelable

		/** Creating a new Thread Object to execute Web Service */

		new Thread(new getInfo2()).start();

	}

	/**
	 * 根据code获取数据
	 * 
	 */
	class getInfo2 implements Runnable {

		/**
		 * Runs off the UI thread because the SOAP call blocks; outcomes reach the screen only
		 * through myMessageHandler.
		 */
		@Override
		public void run() {

			try {

				String DNS = utils.host("203.0.113.10");
				String type = "Shandong";
				// The code comes from the static utils.rfidcode, which ShanDongMainActivity sets
				// before starting this activity.
				String code = utils.rfidcode;

				
				Log.i("debug", "code is " + code);

				// 读取解析规则文件，找到相对应的 URL
				FileHelper FH = new FileHelper(getApplicationContext());
				// OidToFilePath turns "Shandong" into "Shandong.xml"; the rule text read here
				// drives the mapping from code to domain name.
				String stringvalue = FH.readSDFile(OidToFilePath(type));

				String domainName = Service.toDomainName(code, stringvalue);
				String URL = Service.toIP(domainName, DNS);
				// An empty or null address means the code could not be resolved, so failure is
				// posted and the run ends without showdatamsg1; the showdatamsg2 handler closes
				// the dialog itself.
				if (TextUtils.isEmpty(URL)) {
					Message msgshowmain = new Message();// 提示查询失败对话框
					msgshowmain.what = showdatamsg2;
					myMessageHandler.sendMessage(msgshowmain);
					return;
				}

				Log.i("debug", "URL is " + URL);

				String name = "GetTraceDataByTraceCode";
				String soapAction = "http://tempuri.org/" + name;
				Log.i("debug", "soapAction is " + soapAction);

				Log.i("debug", "envelope.getResponse()=============");

				SoapObject request = new SoapObject("http://tempuri.org/", name);

				request.addProperty("UserName", "YOUR_USERNAME");
				request.addProperty("Pwd", "YOUR_PASSWORD");
				request.addProperty("TraceCode", code);

				Log.i("debug", "code is " + code);

				HttpTransportSE ht = new HttpTransportSE(URL);// url传递
				ht.debug = true;
				Log.i("debug", "debug1");
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
						SoapEnvelope.VER11); // 序列化对象
				envelope.bodyOut = request; // 获得请求
				Log.i("debug", "debug2");
				// dotNet = true makes ksoap2 write the parameters in the namespace-qualified form
				// that .NET web services expect.
				envelope.dotNet = true; // soap.net接口

				envelope.setOutputSoapObject(request);
				Log.i("debug", "debug3");

				Log.i("debug", "soapAction is" + soapAction);
				try {
					if (0 != 0) {
						Log.i("debug", "else里面");

						Message msgshowmain = new Message();// 结束进度条
						msgshowmain.what = showdatamsg1;
						myMessageHandler.sendMessage(msgshowmain);
						return;

					} else {

						Log.i("debug", "if里面");
						// Blocks until the server replies; a network error or SOAP fault throws
						// and is handled by the catch further down, which reports failure.
						ht.call(soapAction, envelope);// 建立连接，并返回结果状态
						Log.i("debug", "debug4");

						Log.i("debug", "start diaoyong");

						// A null response is treated as no data: failure is posted and the run
						// returns.
						if (envelope.getResponse() != null) {
							Object result = envelope.getResponse(); // 获得结果
							System.out.println(result);

							String a11 = envelope.toString();

							Log.i("debug", "a11 is " + a11);

							// The reply body is read as a SoapObject, and its first property, as
							// text, is the XML that the parsing below works on; a11 is reused to
							// hold it.
							SoapObject stn = (SoapObject) envelope.bodyIn;
							a11 = stn.getName();
							Log.i("debug", "a11 getName is " + a11);
							a11 = stn.getProperty(0).toString();
							Log.i("debug", "a11 getNamespace is " + a11);

							// 解析开始

							// 新建一个工厂
							DocumentBuilderFactory docFactory = DocumentBuilderFactory
									.newInstance();

							// An empty XML string skips parsing and posts nothing here, so the run
							// only reaches the final showdatamsg1 and the list stays unfilled.
							if (!TextUtils.isEmpty(a11)) {
								try {

									// Create a new DocumentBuilder object.
									DocumentBuilder docBuilder = docFactory
											.newDocumentBuilder();

									// Create a new InputStream object for xml
									// string.
									InputStream inputStream = String2InputStream(a11);

									// Create a new Document object.
									Document doc = docBuilder
											.parse(inputStream);

									// Get all element nodes according to tag
									// value
									Element rootEle = doc
											.getDocumentElement();
									// Collects every TraceInfo element under the root at any
									// depth; with none, the loop does nothing and again only the
									// progress dialog closes.
									NodeList TraceInfo = rootEle
											.getElementsByTagName("TraceInfo");

									Element personEle;
									// Each TraceInfo overwrites the same fields of tr and posts
									// its own showdatamsg, so the rows show whatever tr holds when
									// the handler runs.
									for (int idx = 0; idx < TraceInfo
											.getLength(); idx++) {
										personEle = (Element) TraceInfo
												.item(idx);

										// 供应商名称
										Element CName = (Element) personEle
												.getElementsByTagName("CName")
												.item(0);

										// 种植基地
										Element BName = (Element) personEle
												.getElementsByTagName("BName")
												.item(0);

										// 种植计划编号
										Element PNO = (Element) personEle
												.getElementsByTagName("PNO")
												.item(0);

										// 种植时间
										Element Ptime = (Element) personEle
												.getElementsByTagName("Ptime")
												.item(0);

										// 植保员
										Element Wman = (Element) personEle
												.getElementsByTagName("Wman")
												.item(0);

										// 种植品种
										Element PName = (Element) personEle
												.getElementsByTagName("PName")
												.item(0);

										// 加工时间
										Element OTime = (Element) personEle
												.getElementsByTagName("OTime")
												.item(0);

										// 检验结果
										Element CheckRT = (Element) personEle
												.getElementsByTagName("CheckRT")
												.item(0);

										// 销售时间
										Element Stime = (Element) personEle
												.getElementsByTagName("Stime")
												.item(0);
										
										// 运输负责人
										Element Smanager = (Element) personEle
												.getElementsByTagName("Smanager")
												.item(0);
										// 运输货车
										try {
											// Scar is read in its own try block, so a missing or
											// empty Scar element leaves tr.Scar unchanged instead
											// of failing the whole record.
											Element Scar = (Element) personEle
													.getElementsByTagName("Scar")
													.item(0);
											tr.Scar= Scar.getFirstChild()
													.getNodeValue();
										} catch (Exception ee) {

										}
										
										// 经销商
										Element Sdpt = (Element) personEle
												.getElementsByTagName("Sdpt")
												.item(0);
										
										// For every other field, a missing element or one without
										// a text child makes getFirstChild or getNodeValue throw
										// NullPointerException; the catch below then reports
										// failure, and fields already assigned stay in tr.
										tr.CName = CName.getFirstChild()
												.getNodeValue();
										tr.BName = BName.getFirstChild()
												.getNodeValue();
										tr.PNO = PNO.getFirstChild()
												.getNodeValue();
										tr.Ptime = Ptime.getFirstChild()
												.getNodeValue();
										tr.Wman = Wman.getFirstChild()
												.getNodeValue();
										tr.PName = PName.getFirstChild()
												.getNodeValue();
										tr.OTime = OTime.getFirstChild()
												.getNodeValue();
										tr.CheckRT = CheckRT.getFirstChild()
												.getNodeValue();
										tr.Stime = Stime.getFirstChild()
												.getNodeValue();
										tr.Smanager = Smanager.getFirstChild()
												.getNodeValue();										
										tr.Sdpt = Sdpt.getFirstChild()
												.getNodeValue();
										
										Log.i("debug", "CName = " + tr.CName);
										Log.i("debug", "BName = " + tr.BName);

										try {
											// Posted only after all of this record's fields are
											// stored in tr.
											Message msgshowmain = new Message();// 显示数据
											msgshowmain.what = showdatamsg;
											myMessageHandler
													.sendMessage(msgshowmain);

										} catch (Exception e) {
										}

									}

								} catch (Exception e) {
									Log.i("debug", "exception is"
											+ e.getMessage());
									// After a parse or field error the failure alert is shown, but
									// the run does not return; it goes on to the final
									// showdatamsg1, whose isShowing check then finds the dialog
									// already closed.
									myMessageHandler.sendEmptyMessage(showdatamsg2);
								}
							}

						} else

						{
							Log.i("debug", "a11 is error");
							myMessageHandler.sendEmptyMessage(showdatamsg2);
							return;
						}

					}
				} catch (Exception e) {
					// Catches errors from the SOAP call and from reading the response, reports
					// failure and returns before the final showdatamsg1.
					e.printStackTrace();
					Log.i("debug", "eiwoqu");
					Message msgshowmain = new Message();// 提示查询失败对话框
					msgshowmain.what = showdatamsg2;
					myMessageHandler.sendMessage(msgshowmain);
					return;
				}

			} catch (Exception e) {

				// The outer catch covers failures before the SOAP block, such as reading the rule
				// file or resolving the address.
				Log.i("debug", "e.getMessage() error is:" + e.getMessage());

				try {
					// 提示查询失败对话框
					Message msgshowmain = new Message();
					msgshowmain.what = showdatamsg2;
					myMessageHandler.sendMessage(msgshowmain);
				} catch (Exception e1) {
				}

				return;
			}

			// Reached only when the inner block ends without returning; messages are handled in
			// posting order, so the dialog closes after any list update posted above.
			try {
				Message msgshowmain = new Message();// 结束进度条
				msgshowmain.what = showdatamsg1;
				myMessageHandler.sendMessage(msgshowmain);

			} catch (Exception e) {
			}

		}

	}

	public static String OidToFilePath(String OID) {

		return OID + ".xml";
	}

	/**
	 * String.getBytes encodes with the platform default charset, so the parser receives the XML
	 * text in that encoding.
	 */
	public static InputStream String2InputStream(String string) {

		return new ByteArrayInputStream(string.getBytes());
	}

}
