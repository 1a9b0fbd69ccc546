/*
 * Shows a list of events for one scanned object, read from the launching intent's extras, and
 * fetches more detail from a SOAP web service when the user picks an event or taps the company
 * label. onCreate fills the list and wires two click listeners. Each listener shows a progress
 * dialog, creates the handlers on the UI thread, then starts a worker Runnable. The worker checks
 * the server URL held in IP, makes the SOAP calls and posts a Message, either to a result handler
 * that forwards the data to the next activity or to AlertHandler, which reports failure. The
 * handlers dismiss the progress dialog, so the dialog must exist before any worker starts.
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.allevio.zxing.client.android.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class InfoActivity extends Activity {

	/**
	 * Shown by either click listener and dismissed by whichever handler gets the worker's message;
	 * the handlers use it with no null check.
	 */
	private ProgressDialog dialog;
	/**
	 * These handlers are created inside the click listeners on the UI thread, so their
	 * handleMessage runs there; the worker threads only call sendMessage on them.
	 */
	protected AlertHandler getAlertHandler;
	protected CompInfoHandler getCompInfoHandler;
	public Info2Handler get2InfoHandler;
	private TextView comp;
	private TextView other;
	private ListView listView;

	/**
	 * Counts read back from the result Bundle on the UI thread, whereas numberofo1 and numberofo2
	 * are the counts the worker thread writes.
	 */
	public int o1, o2;
	/**
	 * SOAP endpoint URL from the "IP0" extra, used both for the reachability check and for
	 * HttpTransportSE; Info2Handler replaces it with the copy the worker sends back.
	 */
	public String IP = "";
	public String[] PropertyId, PropertyName, PropertyContent;
	public String[] Name, Type, Content, Start, End, Result, Recorder;

	public String shopName, shopPlace, TelNum, FaxNum, Contact, QQ, X, Y;

	public Bundle bInfo2Handler, bCompInfoHandler;
	public int numberofo1, numberofo2;

	/**
	 * Parallel per-event arrays from the intent: index i in each array describes the same event
	 * and the same list row.
	 */
	public String[] EvtId, EvtStartTime, EvtEndTime, EvtName, EvtDesc,
			Ssccr, Gln, RecTime, WarningFlag, IpSrv;
	public String[] IsUrl;
	public String ItemName = "", Desc = "", Memo = "", DsUrl = "", Lot = "",
			Pdate = "";
	/**
	 * numOfObject is how many rows the list shows; dian is the position of the last clicked row
	 * and picks which EvtId and IpSrv the detail request sends.
	 */
	public int numOfObject = 0, dian = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.i("debug", "debug1");
		this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.activity_info);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.titlebar);
		// The extras are read with no null check, so the activity needs a launch intent that
		// carries them.
		Bundle b = this.getIntent().getExtras();
		numOfObject = b.getInt("numberOfObject");
		EvtId = new String[numOfObject + 1];
		EvtStartTime = new String[numOfObject + 1];
		EvtEndTime = new String[numOfObject + 1];
		EvtName = new String[numOfObject + 1];
		EvtDesc = new String[numOfObject + 1];
		Ssccr = new String[numOfObject + 1];
		Gln = new String[numOfObject + 1];
		RecTime = new String[numOfObject + 1];
		WarningFlag = new String[numOfObject + 1];
		IpSrv = new String[numOfObject + 1];
		EvtId = b.getStringArray("EvtId");
		EvtStartTime = b.getStringArray("EvtStartTime");
		EvtEndTime = b.getStringArray("EvtEndTime");
		EvtName = b.getStringArray("EvtName");
		EvtDesc = b.getStringArray("EvtDesc");
		Ssccr = b.getStringArray("Ssccr");
		Gln = b.getStringArray("Gln");
		RecTime = b.getStringArray("RecTime");
		WarningFlag = b.getStringArray("WarningFlag");
		IpSrv = b.getStringArray("IpSrv");
		ItemName = b.getString("ItemName");
		Desc = b.getString("Desc");
		Memo = b.getString("Memo");
		Lot = b.getString("Lot");
		Pdate = b.getString("Pdate");
		IP = b.getString("IP0");
		System.out.println("InfoActivity IP is " + IP);
		Log.i("debug", "debug2");
		listView = (ListView) findViewById(R.id.ListView01);
		// A cache colour hint of 0 is transparent, so the list does not paint a solid colour while
		// scrolling.
		listView.setCacheColorHint(0);

		ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();

		// The loop stops at numOfObject, so each event array needs at least that many entries. The
		// first value joins name and start time with four spaces, e.g. "Load" and "09:00" give
		// "Load    09:00".
		for (int i = 0; i < numOfObject; i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("EvtName+EvtStartTime", EvtName[i] + "    " + EvtStartTime[i]);
			map.put("EvtEndTime", EvtEndTime[i]);
			listItem.add(map);
		}

		// The two keys must match the map keys above; they fill info1 and info2 of each row in the
		// same order.
		SimpleAdapter listItemAdapter = new SimpleAdapter(this, listItem,
				R.layout.activity_info_listview, new String[] { "EvtName+EvtStartTime", "EvtEndTime" },
				new int[] { R.id.info1, R.id.info2 });

		RelativeLayout footerView = (RelativeLayout) LayoutInflater
				.from(InfoActivity.this).inflate(R.layout.info_list_footer,
						null);
		// 给listview添加footerView; it is no event row, so it is not selectable
		listView.addFooterView(footerView, null, false);
		// The footer is added before setAdapter, which older Android versions require.
		listView.setAdapter(listItemAdapter);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// The footer is the only extra view and comes after the rows, so arg2 runs from 0
				// to numOfObject-1 and indexes the event arrays directly.
				dian = arg2;
				// Indeterminate and not cancelable, so it stays up until a handler dismisses it.
				dialog = ProgressDialog.show(InfoActivity.this, null,
						"正在查询数据，请稍候...", true, false);
				get2InfoHandler = new Info2Handler();
				getAlertHandler = new AlertHandler();
				new Thread(new getInfo2()).start();

			}
		});

		comp = (TextView) this.findViewById(R.id.Company);
		comp.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog = ProgressDialog.show(InfoActivity.this, null,
						"正在查询数据，请稍候...", true, false);
				getCompInfoHandler = new CompInfoHandler();
				getAlertHandler = new AlertHandler();
				// getComp sends only Gln[0], so the company fetched is that of the first event,
				// whichever row exists.
				new Thread(new getComp()).start();
			}

		});
	}// oncreate

	class Info2Handler extends Handler {
		public Info2Handler() {
		}

		public Info2Handler(Looper L) {
			super(L);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Missing keys come back as null arrays and zero counts. For example, when the first
			// SOAP response was null, the Property arrays are null and numberofo1 is 0, and they
			// are passed on as they are.
			bInfo2Handler = msg.getData();
			IP = bInfo2Handler.getString("IP0");
			PropertyId = bInfo2Handler.getStringArray("PropertyId0");
			PropertyName = bInfo2Handler.getStringArray("PropertyName0");
			PropertyContent = bInfo2Handler.getStringArray("PropertyContent0");
			Name = bInfo2Handler.getStringArray("Name0");
			Type = bInfo2Handler.getStringArray("Type0");
			Content = bInfo2Handler.getStringArray("Content0");
			Start = bInfo2Handler.getStringArray("Start0");
			End = bInfo2Handler.getStringArray("End0");
			Result = bInfo2Handler.getStringArray("Result0");
			Recorder = bInfo2Handler.getStringArray("Recorder0");
			o1 = bInfo2Handler.getInt("numberofo1");
			o2 = bInfo2Handler.getInt("numberofo2");

			// Repacks the same keys for Info2Activity, so the key names here, in getInfo2 and in
			// that activity must stay in step.
			Intent i = new Intent();
			i.setClass(InfoActivity.this, Info2Activity.class);
			Bundle b = new Bundle();
			b.putStringArray("PropertyId0", PropertyId);
			b.putStringArray("PropertyName0", PropertyName);
			b.putStringArray("PropertyContent0", PropertyContent);
			b.putInt("numberofo1", o1);

			b.putStringArray("Name0", Name);
			b.putStringArray("Type0", Type);
			b.putStringArray("Content0", Content);
			b.putStringArray("Start0", Start);
			b.putStringArray("End0", End);
			b.putStringArray("Result0", Result);
			b.putStringArray("Recorder0", Recorder);
			b.putString("IP0", IP);
			b.putInt("numberofo2", o2);
			i.putExtras(b);
			// The dialog is closed before the next activity starts so it does not stay over the
			// screen on return.
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
			startActivity(i);
		}
	}

	class CompInfoHandler extends Handler {
		public CompInfoHandler() {
		}

		public CompInfoHandler(Looper L) {
			super(L);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Company fields come from the Bundle built in getComp and are forwarded under the
			// same keys.
			bCompInfoHandler = msg.getData();
			shopName = bCompInfoHandler.getString("shopName0");
			shopPlace = bCompInfoHandler.getString("shopPlace0");
			TelNum = bCompInfoHandler.getString("TelNum0");
			FaxNum = bCompInfoHandler.getString("FaxNum0");
			Contact = bCompInfoHandler.getString("Contact0");
			QQ = bCompInfoHandler.getString("QQ0");
			X = bCompInfoHandler.getString("X0");
			Y = bCompInfoHandler.getString("Y0");

			Intent i = new Intent();
			i.setClass(InfoActivity.this, CompInfoActivity.class);
			Bundle b = new Bundle();
			b.putString("shopName0", shopName);
			b.putString("shopPlace0", shopPlace);
			b.putString("TelNum0", TelNum);
			b.putString("FaxNum0", FaxNum);
			b.putString("Contact0", Contact);
			b.putString("QQ0", QQ);
			b.putString("X0", X);
			b.putString("Y0", Y);
			i.putExtras(b);
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
			startActivity(i);
		}
	}

	class getInfo2 implements Runnable {

		@Override
		public void run() {
			// Runs on a worker thread; it reads IP, dian, EvtId and IpSrv as they were set on the
			// UI thread before start.
			String url = IP;
			Log.i("debug", "url is " + url);

			String namespace = "http://tempuri.org/";
			String methodName1 = "getObjectEvtBasic";
			String methodName2 = "getObjectExtList";
			String soapAction1 = namespace + methodName1;
			String soapAction2 = namespace + methodName2;

			SoapObject request1 = new SoapObject(namespace, methodName1);
			SoapObject request2 = new SoapObject(namespace, methodName2);
			// Both requests take the clicked event's id and its own server address at the same
			// index.
			request1.addProperty("EvtId", EvtId[dian]);
			request1.addProperty("IsSrvAddr", IpSrv[dian]);
			request2.addProperty("EvtId", EvtId[dian]);
			request2.addProperty("IsSrvAddr", IpSrv[dian]);
			SoapSerializationEnvelope envelope1 = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			envelope1.bodyOut = request1;
			// dotNet makes ksoap2 encode the envelope in the style that .NET web services expect.
			envelope1.dotNet = true;
			envelope1.setOutputSoapObject(request1);
			SoapSerializationEnvelope envelope2 = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			envelope2.bodyOut = request2;
			envelope2.dotNet = true;
			envelope2.setOutputSoapObject(request2);
			HttpTransportSE ht;

			ht = new HttpTransportSE(url);

			Message msg = new Message();
			Bundle b = new Bundle();

			try {
				int error = 0;
				try {
					// Reachability check: any exception here sets error and goes to AlertHandler
					// without a SOAP call.
					NetWorkTool.getContent(url);
				} catch (Exception e) {
					Log.i("debug", e.getMessage());
					error = 1;
				}
				if (error == 0) {
					// The two calls run one after the other on this thread; an IOException or
					// parse error from either skips everything below and reports failure, even if
					// the first call succeeded.
					ht.call(soapAction1, envelope1);
					ht.call(soapAction2, envelope2);
					// Each child of the response is itself a SoapObject with PropertyId,
					// PropertyName and PropertyContent; e.g. three children give three-entry
					// arrays filled in response order.
					if (envelope1.getResponse() != null) {
						SoapObject o1 = (SoapObject) envelope1.getResponse();
						numberofo1 = o1.getPropertyCount();
						PropertyId = new String[numberofo1];
						PropertyName = new String[numberofo1];
						PropertyContent = new String[numberofo1];
						for (int i = 0; i < numberofo1; i++) {
							PropertyId[i] = ((SoapObject) o1.getProperty(i))
									.getProperty("PropertyId").toString();
							PropertyName[i] = ((SoapObject) o1.getProperty(i))
									.getProperty("PropertyName").toString();
							PropertyContent[i] = ((SoapObject) o1
									.getProperty(i)).getProperty(
									"PropertyContent").toString();

						}// for1
						b.putStringArray("PropertyId0", PropertyId);
						b.putStringArray("PropertyName0", PropertyName);
						b.putStringArray("PropertyContent0", PropertyContent);
						b.putInt("numberofo1", numberofo1);

					}// if1
					// The second response uses the same layout, with seven named fields per child
					// feeding seven parallel arrays of length numberofo2.
					if (envelope2.getResponse() != null) {
						SoapObject o2 = (SoapObject) envelope2.getResponse();
						System.out.println("正常的列表返回 " + o2);
						numberofo2 = o2.getPropertyCount();
						Name = new String[numberofo2];
						Type = new String[numberofo2];
						Content = new String[numberofo2];
						Start = new String[numberofo2];
						End = new String[numberofo2];
						Result = new String[numberofo2];
						Recorder = new String[numberofo2];
						for (int i = 0; i < numberofo2; i++) {
							Name[i] = ((SoapObject) o2.getProperty(i))
									.getProperty("Name").toString();
							Type[i] = ((SoapObject) o2.getProperty(i))
									.getProperty("Type").toString();
							Content[i] = ((SoapObject) o2.getProperty(i))
									.getProperty("Content").toString();
							Start[i] = ((SoapObject) o2.getProperty(i))
									.getProperty("Start").toString();
							End[i] = ((SoapObject) o2.getProperty(i))
									.getProperty("End").toString();
							Result[i] = ((SoapObject) o2.getProperty(i))
									.getProperty("Result").toString();
							Recorder[i] = ((SoapObject) o2.getProperty(i))
									.getProperty("Recorder").toString();
						}// for2
						b.putStringArray("Name0", Name);
						b.putStringArray("Type0", Type);
						b.putStringArray("Content0", Content);
						b.putStringArray("Start0", Start);
						b.putStringArray("End0", End);
						b.putStringArray("Result0", Result);
						b.putStringArray("Recorder0", Recorder);
						b.putInt("numberofo2", numberofo2);
					}// if2
					// IP is sent back in every result so Info2Handler can pass it on.
					b.putString("IP0", IP);
					msg.setData(b);
					get2InfoHandler.sendMessage(msg);
				} else {
					// AlertHandler ignores the message contents, so the empty Message is enough.
					getAlertHandler.sendMessage(msg);
				}
			} catch (IOException e) {
				e.printStackTrace();
				Log.i("debug", e.getMessage());
				getAlertHandler.sendMessage(msg);
			} catch (XmlPullParserException e) {
				e.printStackTrace();
				getAlertHandler.sendMessage(msg);
			}
		}
	}

	class getComp implements Runnable {

		@Override
		public void run() {
			Log.i("debug", "call front1");

			String url = IP;
			Log.i("debug", IP);
			String namespace = "http://tempuri.org/";
			String methodName = "getEntDetail";
			String soapAction = namespace + methodName;

			SoapObject request = new SoapObject(namespace, methodName);
			// The enterprise is looked up by the first event's Gln.
			request.addProperty("Gln", Gln[0]);
			// The server address sent here is a fixed literal, not an IpSrv entry from the events.
			request.addProperty("IsSrvAddr", "203.0.113.10:8072");
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			envelope.bodyOut = request;
			envelope.dotNet = true;
			envelope.setOutputSoapObject(request);
			HttpTransportSE ht;

			ht = new HttpTransportSE(url);

			Message msg = new Message();
			Bundle b = new Bundle();
			try {
				Log.i("debug", "call front");
				Log.i("debug", "url front is" + url);
				int error = 0;
				try {
					NetWorkTool.getContent(url);
				} catch (Exception e) {
					Log.i("debug", e.getMessage());
					error = 1;
				}
				if (error == 0) {
					ht.call(soapAction, envelope);
					Log.i("debug", "call front1");
					// When the response is null, the fields keep their earlier values (null on a
					// first call), and those are still sent to CompInfoHandler.
					if (envelope.getResponse() != null) {
						SoapObject o = (SoapObject) envelope.getResponse();
						System.out.println(o);
						// Each detail is a named property of the single response object, converted
						// with toString.
						shopName = o.getProperty("GlnName").toString();
						shopPlace = o.getProperty("Addr").toString();
						TelNum = o.getProperty("Tel").toString();
						FaxNum = o.getProperty("Fax").toString();
						Contact = o.getProperty("Contact").toString();
						QQ = o.getProperty("QQ").toString();
						X = o.getProperty("X").toString();
						Y = o.getProperty("Y").toString();
					}// if

					b.putString("shopName0", shopName);
					b.putString("shopPlace0", shopPlace);
					b.putString("TelNum0", TelNum);
					b.putString("FaxNum0", FaxNum);
					b.putString("Contact0", Contact);
					b.putString("QQ0", QQ);
					b.putString("X0", X);
					b.putString("Y0", Y);
					msg.setData(b);
					getCompInfoHandler.sendMessage(msg);
				} else {
					getAlertHandler.sendMessage(msg);
				}
			} catch (IOException e) {
				Log.i("debug", "error is " + e.getMessage());
				// On either caught exception the same empty Message goes to AlertHandler, which
				// closes the progress dialog.
				getAlertHandler.sendMessage(msg);
			} catch (XmlPullParserException e) {
				e.printStackTrace();
				getAlertHandler.sendMessage(msg);
			}
		}
	}

	class AlertHandler extends Handler {
		public AlertHandler() {
		}

		public AlertHandler(Looper L) {
			super(L);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Ends a failed request by closing the progress dialog first, so only the message box
			// stays on screen.
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
			// The OK listener is empty because an AlertDialog closes itself when its button is
			// pressed.
			new AlertDialog.Builder(InfoActivity.this)
					.setTitle("提示").setMessage("无法获取到数据!")
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {

						}
					}).show();
		}
	}
}
