/*
 * Shows a product's details from the launching intent as a six-row list, and offers five clickable
 * text views that each fetch one more data set over SOAP. Each click shows a progress dialog that
 * the user cannot cancel, creates a result handler and an alert handler on the UI thread, and
 * starts a worker thread running the matching Runnable. The worker calls one web method and packs
 * the reply into a Bundle. It posts that Bundle to the result handler, or posts an empty message
 * to the alert handler on a null reply or an IO or parse error. The result handler closes the
 * dialog and starts the detail activity with the same data as extras, while the alert handler
 * closes the dialog and shows an error box. Worker threads and handlers share the activity's
 * public fields and the single dialog field.
 */
package com.allevio.zxing.client.android.iot.mobile.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.allevio.zxing.client.android.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

//产品介绍界面
public class InfoTestActivity extends Activity {
	/**
	 * List of the six product attributes, with an inflated footer appended below the rows.
	 */
	private ListView listView;
	private TextView companyInfo;
	private TextView circulateInfo;
	private TextView kuInfo;
	private TextView transferInfo;
	private TextView saleInfo;
	
	/**
	 * Filled in onCreate from the intent extras with the "1" suffix on each key; each is null if
	 * its key is absent, and Pro_com_code is also the argument of the company query.
	 */
	public String Pro_name;
	public String Pro_brand;
	public String Pro_com_code;
	public String Pro_property;
	public String Pro_model;
	public String Pro_material;
	
	/**
	 * Read from the "codes" extra and sent as arg0 to the circulation, storage, transfer and sale
	 * queries.
	 */
	public String code;
	
	/**
	 * Written on the worker thread by getComp and written again on the UI thread by
	 * CompInfoHandler from the message bundle.
	 */
	public String Com_name;
	public String Com_type;
	public String Com_link;
	public String Com_linkman;
	public String Com_address;
	public String Com_org_code;
	
	/**
	 * Parallel arrays: index i of each holds one field of the i-th child object of the circulation
	 * reply.
	 */
	public String cirType[];
	public String cirTime[];
	public String cirPlace[];
	public String cirBatchNum[];
	public String cirOperator[];
	public String marks[];
	
	/**
	 * Parallel per-record storage fields, rebuilt by each getKuInfo run and replaced from the
	 * bundle by KuInfoHandler.
	 */
	public String kuType[];
	public String unit[];
	public String kuTime[];
	public String kuPlace[];
	public String kuJia[];
	public String kuBatchNum[];
	public String kuOperator[];
	
	/**
	 * Parallel per-record transfer fields; carNum comes from the reply's "trans_carNum" property.
	 */
	public String transId[];
	public String transType[];
	public String transTime[];
	public String carNum[];
	public String transCom[];
	public String transSend[];
	public String transGet[];
	
	/**
	 * Parallel per-record sale fields taken from the "pro_saletime", "pro_saleplace" and
	 * "pro_saler" properties.
	 */
	public String saleTime[];
	public String salePlace[];
	public String saler[];
	
	
	/**
	 * Holds only the most recent progress dialog; every handler dismisses whatever this field
	 * points to when its message arrives.
	 */
	private ProgressDialog dialog;
	/**
	 * Recreated on each click, before its worker starts, so the worker never posts to a handler
	 * that does not exist yet.
	 */
	protected CompInfoHandler getCompInfoHandler;
	protected CirInfoHandler getCirInfoHandler;
	protected KuInfoHandler getKuInfoHandler;
	protected TransInfoHandler getTransInfoHandler;
	protected SaleInfoHandler getSaleInfoHandler;
	protected AlertHandler getAlertHandler;
	
	/**
	 * Keep the last bundle each handler received; they are only assigned and read inside that
	 * handler.
	 */
	public Bundle bCompInfoHandler;
	public Bundle bCirInfoHandler;
	public Bundle bKuInfoHandler;
	public Bundle bTransInfoHandler;
	public Bundle bSaleInfoHandler;
	
	/**
	 * Child counts of the last reply for each query; each is also the number of filled slots in
	 * that query's arrays.
	 */
	public int numCir;
	public int numKu;
	public int numTrans;
	public int numSale;
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The custom title feature has to be requested before setContentView, or Android throws.
		// The title layout is then set once the content view exists.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.activity_testinfo);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.titlebar);
		
		// getExtras returns null when the intent has no extras, so the caller must always supply
		// some; a missing key only gives a null string.
		Bundle bCodes = getIntent().getExtras();
		code = bCodes.getString("codes");


		Pro_name = bCodes.getString("Pro_name1");
		Pro_brand = bCodes.getString("Pro_brand1");
		Pro_com_code = bCodes.getString("Pro_com_code1");
		Pro_property = bCodes.getString("Pro_property1");
		Pro_model = bCodes.getString("Pro_model1");
		Pro_material = bCodes.getString("Pro_material1");
		
		listView = (ListView) findViewById(R.id.ListViewTest01);

		// 生成动态数组，加入数据
		ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();
		// name0 holds the labels and values0 holds the values, matched by index, so both arrays
		// must keep the same length and order; six entries give six rows.
		String[] name0={"产品名称","品牌名称","企业编码","产品属性","产品规格","主要原材料"};
		String[] values0={Pro_name,Pro_brand,Pro_com_code,Pro_property,Pro_model,Pro_material};
		for (int i = 0; i < name0.length; i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("name0", name0[i]);
			map.put("values0", values0[i]);
			listItem.add(map);
		}
		System.out.println("InfoTestActivity "+Pro_name+" "+Pro_brand+" "+Pro_property+" "+Pro_model+" "+Pro_material+" "+Pro_com_code);
		// Each map's "name0" value goes into testinfo1 and its "values0" value into testinfo2 of
		// the row layout.
		SimpleAdapter listItemAdapter = new SimpleAdapter(this, listItem,
				R.layout.activity_info_test_listview,
				new String[] { "name0", "values0" }, new int[] {
						R.id.testinfo1, R.id.testinfo2 });
		// Inflated with a null root, so the footer gets default layout params. It is added before
		// setAdapter because older Android versions only accept footers added before the adapter
		// is set.
		RelativeLayout layout = (RelativeLayout) LayoutInflater.from(
				InfoTestActivity.this)
				.inflate(R.layout.info_test_list_footer, null);
		listView.addFooterView(layout);
		listView.setAdapter(listItemAdapter);
		
		
		
		// All five listeners follow one sequence: show the dialog, then create the handlers on
		// this UI thread so they deliver to the main looper, and only then start the network
		// thread. Android does not allow network calls on the main thread.
		companyInfo = (TextView) findViewById(R.id.testCompany);
		companyInfo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 显示进度对话框
				dialog = ProgressDialog.show(InfoTestActivity.this, null,
						"正在查询数据，请稍候...", true, false);
				getCompInfoHandler = new CompInfoHandler();
				getAlertHandler = new AlertHandler();// 处理错误警告信息
				new Thread(new getComp()).start();
			}
		});
		circulateInfo = (TextView) findViewById(R.id.testCirculate);
		circulateInfo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 显示进度对话框
				dialog = ProgressDialog.show(InfoTestActivity.this, null,
						"正在查询数据，请稍候...", true, false);
				getCirInfoHandler = new CirInfoHandler();
				getAlertHandler = new AlertHandler();
				new Thread(new getCir()).start();
			}
		});
		// Same sequence as the company and circulation clicks, for the storage query.
		kuInfo = (TextView) findViewById(R.id.testKu);
		kuInfo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 显示进度对话框
				dialog = ProgressDialog.show(InfoTestActivity.this, null,
						"正在查询数据，请稍候...", true, false);
				getKuInfoHandler = new KuInfoHandler();
				getAlertHandler = new AlertHandler();
				new Thread(new getKuInfo()).start();
			}
		});
		
		transferInfo = (TextView) findViewById(R.id.testTransfer);
		transferInfo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 显示进度对话框
				dialog = ProgressDialog.show(InfoTestActivity.this, null,
						"正在查询数据，请稍候...", true, false);
				getTransInfoHandler = new TransInfoHandler();
				getAlertHandler = new AlertHandler();
				new Thread(new getTransInfo()).start();
			}
		});
		
		// Same sequence for the sale query. A second click before the first reply replaces dialog
		// and the handlers, so both replies go to the newest handler and dismiss the newest
		// dialog.
		saleInfo = (TextView)findViewById(R.id.testSale);
		saleInfo.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// 显示进度对话框
				dialog = ProgressDialog.show(InfoTestActivity.this, null,
						"正在查询数据，请稍候...", true, false);
				getSaleInfoHandler = new SaleInfoHandler();
				getAlertHandler = new AlertHandler();
				new Thread(new getSaleInfo()).start();
			}
		});
		
	}

	/**
	 * Runs on a worker thread and calls the "getCom" web method with the company code. It expects
	 * a single SoapObject whose named properties become the six company fields.
	 */
	class getComp implements Runnable {
		@Override
		public void run() {
			String nameSpace = "http://test2.edu/";// 请注意你的命名空间
			// The endpoint is the host returned by utils.host plus a fixed port and path; all five
			// runnables build the same URL.
			String url = "http://" + utils.host("203.0.113.10") + ":8080/test2/actionPort";
				String methodgetObjectName6 = "getCom";
				String SOAP_ACTION6 = nameSpace + methodgetObjectName6;

				SoapObject request6 = new SoapObject(nameSpace,
						methodgetObjectName6);// soap对象参数为命名空间和方法名，下面为有参数

				SoapSerializationEnvelope envelope6 = new SoapSerializationEnvelope(
						SoapEnvelope.VER11);

				System.out.println("Pro_com_code " + Pro_com_code);

				// Unlike the other four queries, this one passes Pro_com_code rather than code as
				// arg0.
				request6.addProperty("arg0", Pro_com_code);// 传递参数
				envelope6.bodyOut = request6;
				// With dotNet false, ksoap2 serializes the request in plain SOAP 1.1 form instead
				// of the .NET-specific style.
				envelope6.dotNet = false;

				// 将请求数据进行序列化
				envelope6.setOutputSoapObject(request6);
				HttpTransportSE ht6 = new HttpTransportSE(url);
				// The message and bundle are built before the call. On a null response or an
				// exception the same empty message goes to the alert handler.
				Message msg = new Message();
				Bundle b = new Bundle();
				try {
					ht6.call(SOAP_ACTION6, envelope6);
					// Only IOException and XmlPullParserException lead to the alert; a non-null
					// response goes on to the company handler.
					if (envelope6.getResponse() != null) {
						SoapObject object6 = (SoapObject) envelope6.getResponse();
						// Objects.toString with a null default turns a null property into null
						// instead of the string "null".
						Com_name = Objects.toString(object6.getProperty("com_name"), null);
						Com_type = Objects.toString(object6.getProperty("com_type"), null);
						Com_link = Objects.toString(object6.getProperty("com_link"), null);
						Com_linkman = Objects.toString(object6.getProperty("com_linkman"),
								null);
						Com_address = Objects.toString(object6.getProperty("com_address"), null);
						Com_org_code = Objects.toString(object6.getProperty("com_org_code"), null);
						System.out.println(Com_name+" "+Com_type+" "
								+Com_link+" "+Com_linkman+" "+Com_address+" "+Com_org_code);
						// These keys, with the "0" suffix, are the ones CompInfoHandler reads
						// back, and it forwards them unchanged to TestCompInfoActivity.
						b.putString("Com_name0", Com_name);
						b.putString("Com_type0", Com_type);
						b.putString("Com_link0", Com_link);
						b.putString("Com_linkman0", Com_linkman);
						b.putString("Com_address0", Com_address);
						b.putString("Com_org_code0", Com_org_code);
						//发送消息
						msg.setData(b);
						getCompInfoHandler.sendMessage(msg);
					} else {
						getAlertHandler.sendMessage(msg);
					}

				} catch (IOException e) {
					e.printStackTrace();
					getAlertHandler.sendMessage(msg);
				} catch (XmlPullParserException e) {
					e.printStackTrace();
					getAlertHandler.sendMessage(msg);
				}
		}
	}
	
	/**
	 * Receives getComp's bundle on the looper it was created on, which is the main thread because
	 * the click listener builds it. It copies the bundle into the fields and a fresh intent,
	 * closes the dialog, and opens TestCompInfoActivity.
	 */
	class CompInfoHandler extends Handler {
		/**
		 * The no-argument constructor binds to the calling thread's looper; the Looper variant
		 * binds to a given one.
		 */
		public CompInfoHandler() {
		}

		public CompInfoHandler(Looper L) {
			super(L);
		}

		// 接受数据
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// 此处可以更新UI
			bCompInfoHandler = msg.getData();
			// Reads the same six "…0" keys that getComp wrote; if the bundle lacked one, the field
			// becomes null.
			Com_name = bCompInfoHandler.getString("Com_name0");
			Com_type = bCompInfoHandler.getString("Com_type0");
			Com_link = bCompInfoHandler.getString("Com_link0");
			Com_linkman = bCompInfoHandler.getString("Com_linkman0");
			Com_address = bCompInfoHandler.getString("Com_address0");
			Com_org_code = bCompInfoHandler.getString("Com_org_code0");

			Intent intent = new Intent();
			intent.setClass(InfoTestActivity.this, TestCompInfoActivity.class);
			Bundle b = new Bundle();
			b.putString("Com_name0", Com_name);
			b.putString("Com_type0", Com_type);
			b.putString("Com_link0", Com_link);
			b.putString("Com_linkman0", Com_linkman);
			b.putString("Com_address0", Com_address);
			b.putString("Com_org_code0", Com_org_code);
			intent.putExtras(b);
			// 关闭进度框
			if (dialog.isShowing())
				dialog.dismiss();
			// 跳转到下一个页面
			InfoTestActivity.this.startActivity(intent);

		}
	}

	/**
	 * Calls "getCirculate" with code and flattens the reply's child objects into the six cir
	 * arrays. For example, three child records give numCir 3 and arrays of length 4, with slots 0
	 * to 2 filled.
	 */
	class getCir implements Runnable {
		@Override
		public void run() {
			String nameSpace = "http://test2.edu/";// 请注意你的命名空间
			String url = "http://" + utils.host("203.0.113.10") + ":8080/test2/actionPort";
				String methodgetObjectName1 = "getCirculate";
				String SOAP_ACTION1 = nameSpace + methodgetObjectName1;

				SoapObject request1 = new SoapObject(nameSpace,
						methodgetObjectName1);// soap对象参数为命名空间和方法名，下面为有参数

				SoapSerializationEnvelope envelope1 = new SoapSerializationEnvelope(
						SoapEnvelope.VER11);


				request1.addProperty("arg0", code);// 传递参数
				envelope1.bodyOut = request1;
				envelope1.dotNet = false;

				// 将请求数据进行序列化
				envelope1.setOutputSoapObject(request1);
				HttpTransportSE ht1 = new HttpTransportSE(url);

				Message msg = new Message();
				Bundle b = new Bundle();
				try {
					ht1.call(SOAP_ACTION1, envelope1);
					if (envelope1.getResponse() != null) {
						// The null check uses getResponse, but the records are read from bodyIn,
						// the whole response body; each direct child is treated as one record.
						SoapObject object1 = (SoapObject) envelope1.bodyIn;
						numCir = object1.getPropertyCount();
						// Arrays are sized numCir+1, so the slot at index numCir stays null. With
						// numCir 0 every array has one null slot.
						cirType = new String[numCir+1];
						cirTime = new String[numCir+1];
						cirPlace = new String[numCir+1];
						cirBatchNum = new String[numCir+1];
						cirOperator = new String[numCir+1];
						marks = new String[numCir+1];
						// Each child must itself be a SoapObject that has all six named
						// properties, since the cast and toString are applied directly.
						for(int i=0;i<numCir;i++){
							cirType[i] = ((SoapObject)object1.getProperty(i)).getProperty("cir_type").toString();
							cirTime[i] = ((SoapObject)object1.getProperty(i)).getProperty("cir_time").toString();
							cirPlace[i] = ((SoapObject)object1.getProperty(i)).getProperty("cir_place").toString();
							cirBatchNum[i] = ((SoapObject)object1.getProperty(i)).getProperty("cir_batchNum").toString();
							cirOperator[i] = ((SoapObject)object1.getProperty(i)).getProperty("cir_operator").toString();
							marks[i] = ((SoapObject)object1.getProperty(i)).getProperty("marks").toString();
						}
						// The count goes under "numCir0" next to the arrays; CirInfoHandler reads
						// that key and passes it on under the same name.
						b.putInt("numCir0", numCir);
						b.putStringArray("cirType0", cirType);
						b.putStringArray("cirTime0", cirTime);
						b.putStringArray("cirPlace0", cirPlace);
						b.putStringArray("cirBatchNum0", cirBatchNum);
						b.putStringArray("cirOperator0", cirOperator);
						b.putStringArray("marks0", marks);
						//发送消息
						msg.setData(b);
						getCirInfoHandler.sendMessage(msg);
					} else {
						getAlertHandler.sendMessage(msg);
					}

				} catch (IOException e) {
					e.printStackTrace();
					getAlertHandler.sendMessage(msg);
				} catch (XmlPullParserException e) {
					e.printStackTrace();
					getAlertHandler.sendMessage(msg);
				}
		}
	}
	
	
	/**
	 * Moves the circulation bundle into the fields and an intent for TestCirInfoActivity on the UI
	 * thread, then closes the dialog and starts that activity.
	 */
	class CirInfoHandler extends Handler {
		public CirInfoHandler() {
		}

		public CirInfoHandler(Looper L) {
			super(L);
		}

		// 接受数据
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// 此处可以更新UI
			bCirInfoHandler = msg.getData();
			// The count is kept in a local and re-sent; the field numCir is not updated here.
			int num = bCirInfoHandler.getInt("numCir0");
			cirType = bCirInfoHandler.getStringArray("cirType0");
			cirTime = bCirInfoHandler.getStringArray("cirTime0");
			cirPlace = bCirInfoHandler.getStringArray("cirPlace0");
			cirBatchNum = bCirInfoHandler.getStringArray("cirBatchNum0");
			cirOperator = bCirInfoHandler.getStringArray("cirOperator0");
			marks = bCirInfoHandler.getStringArray("marks0");
			
			Intent intent = new Intent();
			intent.setClass(InfoTestActivity.this, TestCirInfoActivity.class);
			Bundle b = new Bundle();
			b.putInt("numCir0", num);
			b.putStringArray("cirType0", cirType);
			b.putStringArray("cirTime0", cirTime);
			b.putStringArray("cirPlace0", cirPlace);
			b.putStringArray("cirBatchNum0", cirBatchNum);
			b.putStringArray("cirOperator0", cirOperator);
			b.putStringArray("marks0", marks);
			intent.putExtras(b);
			// 关闭进度框
			if (dialog.isShowing())
				dialog.dismiss();
			// 跳转到下一个页面
			InfoTestActivity.this.startActivity(intent);

		}
	}
	
	/**
	 * Calls "getKu" with code and turns each child record into one slot in seven parallel arrays.
	 * It uses the same +1 sizing as getCir, so the last slot of each array is null.
	 */
	class getKuInfo implements Runnable {
		@Override
		public void run() {
			String nameSpace = "http://test2.edu/";// 请注意你的命名空间
			String url = "http://" + utils.host("203.0.113.10") + ":8080/test2/actionPort";
				String methodgetObjectName2 = "getKu";
				String SOAP_ACTION2 = nameSpace + methodgetObjectName2;

				SoapObject request2 = new SoapObject(nameSpace,
						methodgetObjectName2);// soap对象参数为命名空间和方法名，下面为有参数

				SoapSerializationEnvelope envelope2 = new SoapSerializationEnvelope(
						SoapEnvelope.VER11);


				request2.addProperty("arg0", code);// 传递参数
				envelope2.bodyOut = request2;
				envelope2.dotNet = false;

				// 将请求数据进行序列化
				envelope2.setOutputSoapObject(request2);
				HttpTransportSE ht2 = new HttpTransportSE(url);

				Message msg = new Message();
				Bundle b = new Bundle();
				try {
					ht2.call(SOAP_ACTION2, envelope2);
					if (envelope2.getResponse() != null) {
						SoapObject object2 = (SoapObject) envelope2.bodyIn;
						// The number of direct children of the response body sets both the array
						// sizes and the loop bound.
						numKu = object2.getPropertyCount();
						kuType = new String[numKu+1];
						unit = new String[numKu+1];
						kuTime = new String[numKu+1];
						kuPlace = new String[numKu+1];
						kuJia = new String[numKu+1];
						kuBatchNum = new String[numKu+1];
						kuOperator = new String[numKu+1];
						for(int i=0;i<numKu;i++){
							kuType[i] = ((SoapObject)object2.getProperty(i)).getProperty("ku_type").toString();
							unit[i] = ((SoapObject)object2.getProperty(i)).getProperty("unit").toString();
							kuTime[i] = ((SoapObject)object2.getProperty(i)).getProperty("ku_time").toString();
							kuPlace[i] = ((SoapObject)object2.getProperty(i)).getProperty("ku_place").toString();
							kuJia[i] = ((SoapObject)object2.getProperty(i)).getProperty("ku_jia").toString();
							kuBatchNum[i] = ((SoapObject)object2.getProperty(i)).getProperty("ku_batchNum").toString();
							kuOperator[i] = ((SoapObject)object2.getProperty(i)).getProperty("ku_operator").toString();
						}
						// The worker sends the count as "numKu0"; KuInfoHandler reads that key but
						// forwards the value under a different one.
						b.putInt("numKu0", numKu);
						b.putStringArray("kuType0", kuType);
						b.putStringArray("unit0", unit);
						b.putStringArray("kuTime0", kuTime);
						b.putStringArray("kuPlace0", kuPlace);
						b.putStringArray("kuJia0", kuJia);
						b.putStringArray("kuBatchNum0", kuBatchNum);
						b.putStringArray("kuOperator0", kuOperator);
						
						//发送消息
						msg.setData(b);
						getKuInfoHandler.sendMessage(msg);
					} else {
						getAlertHandler.sendMessage(msg);
					}

				} catch (IOException e) {
					e.printStackTrace();
					getAlertHandler.sendMessage(msg);
				} catch (XmlPullParserException e) {
					e.printStackTrace();
					getAlertHandler.sendMessage(msg);
				}
		}
	}
	
	
	/**
	 * Moves the storage bundle into the ku fields and an intent for TestKuInfoActivity, then
	 * closes the dialog and starts the activity.
	 */
	class KuInfoHandler extends Handler {
		public KuInfoHandler() {
		}

		public KuInfoHandler(Looper L) {
			super(L);
		}

		// 接受数据
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// 此处可以更新UI
			bKuInfoHandler = msg.getData();
			int num = bKuInfoHandler.getInt("numKu0");
			kuType = bKuInfoHandler.getStringArray("kuType0");
			unit = bKuInfoHandler.getStringArray("unit0");
			kuTime = bKuInfoHandler.getStringArray("kuTime0");
			kuPlace = bKuInfoHandler.getStringArray("kuPlace0");
			kuJia = bKuInfoHandler.getStringArray("kuJia0");
			kuBatchNum = bKuInfoHandler.getStringArray("kuBatchNum0");
			kuOperator = bKuInfoHandler.getStringArray("kuOperator0");
			
			Intent intent = new Intent();
			intent.setClass(InfoTestActivity.this, TestKuInfoActivity.class);
			Bundle b = new Bundle();
			// TestKuInfoActivity gets the count under "num0", not "numKu0", so a change to either
			// key must be matched on the receiving side.
			b.putInt("num0", num);
			b.putStringArray("kuType0", kuType);
			b.putStringArray("unit0", unit);
			b.putStringArray("kuTime0", kuTime);
			b.putStringArray("kuPlace0", kuPlace);
			b.putStringArray("kuJia0", kuJia);
			b.putStringArray("kuBatchNum0", kuBatchNum);
			b.putStringArray("kuOperator0", kuOperator);
			intent.putExtras(b);
			// 关闭进度框
			if (dialog.isShowing())
				dialog.dismiss();
			// 跳转到下一个页面
			InfoTestActivity.this.startActivity(intent);

		}
	}
	/**
	 * Calls "getTrans" with code and fills seven transfer arrays, one slot per child record, sized
	 * numTrans+1.
	 */
	class getTransInfo implements Runnable {
		@Override
		public void run() {
			String nameSpace = "http://test2.edu/";// 请注意你的命名空间
			String url = "http://" + utils.host("203.0.113.10") + ":8080/test2/actionPort";
				String methodgetObjectName3 = "getTrans";
				String SOAP_ACTION3 = nameSpace + methodgetObjectName3;

				SoapObject request3 = new SoapObject(nameSpace,
						methodgetObjectName3);// soap对象参数为命名空间和方法名，下面为有参数

				SoapSerializationEnvelope envelope3 = new SoapSerializationEnvelope(
						SoapEnvelope.VER11);


				request3.addProperty("arg0", code);// 传递参数
				envelope3.bodyOut = request3;
				envelope3.dotNet = false;

				// 将请求数据进行序列化
				envelope3.setOutputSoapObject(request3);
				HttpTransportSE ht3 = new HttpTransportSE(url);

				Message msg = new Message();
				Bundle b = new Bundle();
				try {
					ht3.call(SOAP_ACTION3, envelope3);
					if (envelope3.getResponse() != null) {
						SoapObject object3 = (SoapObject) envelope3.bodyIn;
						
						System.out.println("getTrans "+object3.toString());
						
						// Each child of bodyIn counts as one transfer record; a reply with two
						// children gives numTrans 2 and arrays of length 3.
						numTrans = object3.getPropertyCount();
						System.out.println(numTrans);
						transId = new String[numTrans+1];
						transType=new String[numTrans+1];
						transTime=new String[numTrans+1];
						carNum=new String[numTrans+1];
						transCom=new String[numTrans+1];
						transSend=new String[numTrans+1];
						transGet=new String[numTrans+1];
						
						for(int i=0;i<numTrans;i++){
							transId[i] = ((SoapObject)object3.getProperty(i)).getProperty("trans_id").toString();
							transType[i] = ((SoapObject)object3.getProperty(i)).getProperty("trans_type").toString();
							transTime[i] = ((SoapObject)object3.getProperty(i)).getProperty("trans_time").toString();
							carNum[i] = ((SoapObject)object3.getProperty(i)).getProperty("trans_carNum").toString();
							transCom[i] = ((SoapObject)object3.getProperty(i)).getProperty("trans_com").toString();
							transSend[i] = ((SoapObject)object3.getProperty(i)).getProperty("trans_send").toString();
							transGet[i] = ((SoapObject)object3.getProperty(i)).getProperty("trans_get").toString();
						}
						// This count key has no "0" suffix, unlike the array keys beside it, and
						// the handler uses the same key on both sides.
						b.putInt("numTrans", numTrans);
						b.putStringArray("transId0", transId);
						b.putStringArray("transType0", transType);
						b.putStringArray("transTime0", transTime);
						b.putStringArray("carNum0", carNum);
						b.putStringArray("transCom0", transCom);
						b.putStringArray("transSend0", transSend);
						b.putStringArray("transGet0", transGet);
						//发送消息
						msg.setData(b);
						getTransInfoHandler.sendMessage(msg);
					} else {
						getAlertHandler.sendMessage(msg);
					}

				} catch (IOException e) {
					e.printStackTrace();
					getAlertHandler.sendMessage(msg);
				} catch (XmlPullParserException e) {
					e.printStackTrace();
					getAlertHandler.sendMessage(msg);
				}
		}
	}
	
	
	
	/**
	 * Moves the transfer bundle into the trans fields and an intent for TestTransInfoActivity,
	 * then closes the dialog and starts the activity.
	 */
	class TransInfoHandler extends Handler {
		public TransInfoHandler() {
		}

		public TransInfoHandler(Looper L) {
			super(L);
		}

		// 接受数据
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// 此处可以更新UI
			bTransInfoHandler = msg.getData();
			int num = bTransInfoHandler.getInt("numTrans");
			transId=bTransInfoHandler.getStringArray("transId0");
			transType=bTransInfoHandler.getStringArray("transType0");
			transTime=bTransInfoHandler.getStringArray("transTime0");
			carNum=bTransInfoHandler.getStringArray("carNum0");
			transCom=bTransInfoHandler.getStringArray("transCom0");
			transSend=bTransInfoHandler.getStringArray("transSend0");
			transGet=bTransInfoHandler.getStringArray("transGet0");

			Intent intent = new Intent();
			intent.setClass(InfoTestActivity.this, TestTransInfoActivity.class);

			Bundle b = new Bundle();
			// Forwarded as "numTrans", the same key the worker used.
			b.putInt("numTrans", num);
			b.putStringArray("transId0", transId);
			b.putStringArray("transType0", transType);
			b.putStringArray("transTime0", transTime);
			b.putStringArray("carNum0", carNum);
			b.putStringArray("transCom0", transCom);
			b.putStringArray("transSend0", transSend);
			b.putStringArray("transGet0", transGet);
			intent.putExtras(b);
			// 关闭进度框
			if (dialog.isShowing())
				dialog.dismiss();
			// 跳转到下一个页面
			InfoTestActivity.this.startActivity(intent);

		}
	}
	
	
	/**
	 * Calls "getSale" with code. Unlike the other list queries, it checks bodyIn itself for null
	 * rather than getResponse before reading the records.
	 */
	class getSaleInfo implements Runnable {
		@Override
		public void run() {
			String nameSpace = "http://test2.edu/";// 请注意你的命名空间
			String url = "http://" + utils.host("203.0.113.10") + ":8080/test2/actionPort";
				String methodgetObjectName4 = "getSale";
				String SOAP_ACTION4 = nameSpace + methodgetObjectName4;

				SoapObject request4 = new SoapObject(nameSpace,
						methodgetObjectName4);// soap对象参数为命名空间和方法名，下面为有参数
				request4.addProperty("arg0", code);
				
				SoapSerializationEnvelope envelope4 = new SoapSerializationEnvelope(
						SoapEnvelope.VER11);
				envelope4.bodyOut = request4;
				envelope4.dotNet = false;

				// 将请求数据进行序列化
				envelope4.setOutputSoapObject(request4);
				HttpTransportSE ht4 = new HttpTransportSE(url);

				Message msg = new Message();
				Bundle b = new Bundle();
				try {
					ht4.call(SOAP_ACTION4, envelope4);
					// bodyIn is read straight after the call; a null body sends the empty message
					// to the alert handler.
					SoapObject object4 = (SoapObject) envelope4.bodyIn;
					if (object4 != null) {
						System.out.println("SALE "+object4.toString());
						numSale = object4.getPropertyCount();
						// Three parallel arrays, sized numSale+1, so the slot after the last
						// record stays null.
						saleTime = new String[numSale+1];
						salePlace = new String[numSale+1];
						saler = new String[numSale+1];
						for(int i=0;i<numSale;i++){
							saleTime[i] = ((SoapObject)object4.getProperty(i)).getProperty("pro_saletime").toString();
							salePlace[i] = ((SoapObject)object4.getProperty(i)).getProperty("pro_saleplace").toString();
							saler[i] = ((SoapObject)object4.getProperty(i)).getProperty("pro_saler").toString();
						}
						// Sent as "numSale"; SaleInfoHandler reads this key and then renames it
						// for the next activity.
						b.putInt("numSale", numSale);
						b.putStringArray("saleTime0", saleTime);
						b.putStringArray("salePlace0", salePlace);
						b.putStringArray("saler0", saler);
						//发送消息
						msg.setData(b);
						getSaleInfoHandler.sendMessage(msg);
					} else {
						getAlertHandler.sendMessage(msg);
					}

				} catch (IOException e) {
					e.printStackTrace();
					getAlertHandler.sendMessage(msg);
				} catch (XmlPullParserException e) {
					e.printStackTrace();
					getAlertHandler.sendMessage(msg);
				}
		}
	}
	
	
	/**
	 * Moves the sale bundle into the sale fields and an intent for TestSaleInfoActivity, then
	 * closes the dialog and starts the activity.
	 */
	class SaleInfoHandler extends Handler {
		public SaleInfoHandler() {
		}

		public SaleInfoHandler(Looper L) {
			super(L);
		}

		// 接受数据
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// 此处可以更新UI
			bSaleInfoHandler = msg.getData();
			int num = bSaleInfoHandler.getInt("numSale");
			saleTime = bSaleInfoHandler.getStringArray("saleTime0");
			salePlace = bSaleInfoHandler.getStringArray("salePlace0");
			saler = bSaleInfoHandler.getStringArray("saler0");
			Intent intent = new Intent();
			intent.setClass(InfoTestActivity.this, TestSaleInfoActivity.class);

			Bundle b = new Bundle();
			// The receiving activity gets the count as "numSale0", while the worker's bundle used
			// "numSale".
			b.putInt("numSale0", num);
			b.putStringArray("saleTime0", saleTime);
			b.putStringArray("salePlace0", salePlace);
			b.putStringArray("saler0", saler);
			intent.putExtras(b);
			// 关闭进度框
			if (dialog.isShowing())
				dialog.dismiss();
			// 跳转到下一个页面
			InfoTestActivity.this.startActivity(intent);

		}
	}
	
	/**
	 * Shared by all five queries. It ignores the message contents and, on the looper it was
	 * created on, replaces the progress dialog with a fixed error dialog.
	 */
	class AlertHandler extends Handler{
		public AlertHandler(){
		}
		public AlertHandler(Looper L){
			super(L);
		}
		//发出无法获得数据的警告对话框
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Checks that the dialog is showing before dismissing it, since dialog may point to
			// one already closed by another handler.
			if(dialog.isShowing())
				dialog.dismiss();
			// The dialog is built with this activity as its context, so it appears over the
			// product list.
			new AlertDialog.Builder(InfoTestActivity.this)
			.setTitle("提示").setMessage("无法获取到数据!")
			.setPositiveButton("确定", new DialogInterface.OnClickListener(){

				// The listener does nothing, because an AlertDialog closes itself when its
				// positive button is pressed.
				@Override
				public void onClick(DialogInterface dialogInterface, int which) {
				}
				
			}).show();
		}
		
	}
}
