/*
 * Shows one product's basic details, passed in by the launching activity, and opens six kinds of
 * detail view on demand. Each of the six clickable text views shows a non-cancelable progress
 * dialog, creates a fresh result handler and alert handler on the UI thread, and then starts a
 * worker thread. That worker sends a SQL select string to the SOAP "Download" method, parses the
 * returned dataset XML with dom4j, and posts a Bundle back. The handler dismisses the dialog and
 * either shows the warning carried under "warn0" or starts a detail activity with the values. The
 * handler fields, the dialog, warn, doc and the parsed fields are shared between the UI thread and
 * the workers, so every click assigns its handlers before it starts its thread.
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
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.allevio.zxing.client.android.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Activity holding the product keys, one Runnable and one Handler subclass per detail kind, and
 * the fields the two sides pass values through.
 */
public class NongyeInfoActivity extends Activity {

	/**
	 * Set by a worker to the no-data text, and set again by each result handler from the "warn0"
	 * key; a null value in the handler means the query returned rows.
	 */
	public String warn = null;
	/**
	 * Row counts from the last parsed response of each kind; they equal the number of Table
	 * elements, so each matching array is one slot longer than its count.
	 */
	public int TBAGRINFO_num = 0;
	public int TBTESTRECORD_num = 0;
	public int TBFVOPER_num = 0;
	public int TB_LLENV_num = 0;
	/**
	 * Company fields, filled by getCompInfo from the first Table row only and then copied by
	 * CompInfoHandler into the next activity's extras.
	 */
	public String TBCOMINFO_ID;
	public String TBCOMINFO_SName;
	public String TBCOMINFO_SAddress;
	public String TBCOMINFO_SRegcapital;
	public String TBCOMINFO_SLegualPerson;
	public String TBCOMINFO_SRegistTime;
	public String TBCOMINFO_STele;
	public String TBCOMINFO_SIntroduction;
	public String TBCOMINFO_SImage;
	public String TBCOMINFO_SContactor;
	public String TBCOMINFO_SAsset;
	public String TBCOMINFO_SBussinessPatern;
	public String TBCOMINFO_SPersonAmount;
	public String TBCOMINFO_SDistrictName;
	public String TBCOMINFO_SPID;
	public String TBCOMINFO_SImage_SMall;
	public String TBCOMINFO_SUser;
	public String TBCOMINFO_SShortName;
	/**
	 * Base-info fields; SType and SCategory start out as launch extras in onCreate, and getBasInfo
	 * overwrites them with the parsed values.
	 */
	private String BASINFO_ID;
	private String BASINFO_SName;
	private String BASINFO_SType;
	private String BASINFO_SCategory;
	private String BASINFO_SComment;
	private String BASINFO_ITuiJian;
	private String BASINFO_SImageURL;
	private String BASINFO_SID;
	/**
	 * Product keys read from the launch extras: SProid selects the trace, check and operation
	 * rows, SPID selects the environment and company rows, and IBasInfoID selects the base-info
	 * row.
	 */
	private String PRODUCT_SProid;
	private String PRODUCT_ID;
	private String PRODUCT_SPID;
	private String PRODUCT_Sname;
	private String PRODUCT_DPlantDate;
	private String PRODUCT_IBasInfoID;
	/**
	 * Parallel arrays for trace rows: index n in every array belongs to the n-th Table element,
	 * and a column missing from that row leaves null at that index.
	 */
	public String[] TBAGRINFO_ID;
	public String[] TBAGRINFO_SProid;
	public String[] TBAGRINFO_SPID;
	public String[] TBAGRINFO_SName;
	public String[] TBAGRINFO_DPlantDate;
	public String[] TBAGRINFO_SGrade;
	public String[] TBAGRINFO_IBasInfoID;
	public String[] TBAGRINFO_SPakegeType;
	public String[] TBAGRINFO_STestResult;
	public String[] TBAGRINFO_SVideoURL;
	public String[] TBAGRINFO_IMarketID;

	/**
	 * Parallel arrays for test-record rows, indexed the same way as the trace arrays.
	 */
	public String[] TBTESTRECORD_ID;
	public String[] TBTESTRECORD_SProid;
	public String[] TBTESTRECORD_SUnit;
	public String[] TBTESTRECORD_SName;
	public String[] TBTESTRECORD_DDate;
	public String[] TBTESTRECORD_SValue;
	public String[] TBTESTRECORD_SResult;

	/**
	 * Parallel arrays for operation rows, indexed the same way as the trace arrays.
	 */
	public String[] TBFVOPER_ID;
	public String[] TBFVOPER_SOperName;
	public String[] TBFVOPER_SOperNum;
	public String[] TBFVOPER_SOperUnit;
	public String[] TBFVOPER_DOperDate;
	public String[] TBFVOPER_SProid;
	public String[] TBFVOPER_SOperType;

	/**
	 * Parallel arrays for environment rows, filled with elementText, so a missing column gives
	 * null.
	 */
	public String[] TB_LLENV_ID;
	public String[] TB_LLENV_IsDown;
	public String[] TB_LLENV_IsDown1;
	public String[] TB_LLENV_SDeviceID;
	public String[] TB_LLENV_DDate;
	public String[] TB_LLENV_SLight;
	public String[] TB_LLENV_SEnvHum;
	public String[] TB_LLENV_SEnvTem;
	public String[] TB_LLENV_SStatus;
	public String[] TB_LLENV_SSoilCon;
	public String[] TB_LLENV_SSoilHum;
	public String[] TB_LLENV_SSoilTem;
	public String[] TB_LLENV_SPID;

	/**
	 * Parsed response of whichever worker finished parsing last; each worker replaces it and reads
	 * only its own copy right after parsing.
	 */
	public Document doc;

	private ListView listView;
	public TextView TB_llenvInfo;
	public TextView TBagrInfo;
	public TextView TBtestrecordInfo;
	public TextView TBfvoperInfo;
	public TextView TBcomInfo;
	public TextView TBagrbasInfo;
	/**
	 * Data of the last message each result handler received; the environment one is forwarded
	 * whole as intent extras.
	 */
	public Bundle bTraceInfoHandler;
	public Bundle bCheckInfoHandler;
	public Bundle bOperationInfoHandler;
	public Bundle bCompInfoHandler;
	public Bundle bBasInfoHandler;
	public Bundle bEnvirInfoHandler;
	/**
	 * A result handler of each kind is created anew on every click, on the UI thread, so its
	 * callbacks run on the main looper where dialogs and activities may be started.
	 */
	protected TraceInfoHandler getTraceInfoHandler;
	protected CheckInfoHandler getCheckInfoHandler;
	protected OperationInfoHandler getOperationInfoHandler;
	protected CompInfoHandler getCompInfoHandler;
	protected BasInfoHandler getBasInfoHandler;
	protected EnvirInfoHandler getEnvirInfoHandler;

	/**
	 * Replaced on every click; the workers' catch blocks send it an empty message whenever the
	 * call or the parse throws.
	 */
	protected AlertHandler getAlertHandler;

	/**
	 * Set by every click and dismissed by whichever handler takes the result; a later click
	 * overwrites the reference.
	 */
	private ProgressDialog dialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A window feature must be requested before setContentView, otherwise the platform throws;
		// the custom title layout itself can be set only after the content view exists.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.activity_testinfo);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.titlebar);

		// The sender stores every key with a trailing "1"; a missing key reads as null and only
		// drops that row from the list below.
		Bundle bundle = this.getIntent().getExtras();
		PRODUCT_SProid = bundle.getString("PRODUCT_SProid1");
		PRODUCT_ID = bundle.getString("PRODUCT_ID1");
		PRODUCT_SPID = bundle.getString("PRODUCT_SPID1");
		PRODUCT_Sname = bundle.getString("PRODUCT_Sname1");
		PRODUCT_DPlantDate = bundle.getString("PRODUCT_DPlantDate1");
		PRODUCT_IBasInfoID = bundle.getString("PRODUCT_IBasInfoID1");
		BASINFO_SType = bundle.getString("BASINFO_SType1");
		BASINFO_SCategory = bundle.getString("BASINFO_SCategory1");
		
		listView = (ListView) this.findViewById(R.id.ListViewTest01);
		// A zero (transparent) cache color hint lets the list's background show through while it
		// scrolls instead of being painted over with a solid color.
		listView.setCacheColorHint(0);

		// Rows pair a fixed label with a value taken from the extras; the two arrays below must
		// stay in the same order and have the same length as the loop bound of 6.
		ArrayList<HashMap<String, Object>> listItem0 = new ArrayList<HashMap<String, Object>>();
		String[] name0 = { "追溯号    ", "产品名称", "产品类型", "产品范畴", "企业号    ",
				"基本编号" };
		String[] values0 = { PRODUCT_SProid, PRODUCT_Sname, BASINFO_SType,
				BASINFO_SCategory, PRODUCT_SPID, PRODUCT_IBasInfoID };
		// Only non-null values become rows, so if the sender left out BASINFO_SType1 and
		// BASINFO_SCategory1 the list shows 4 rows instead of 6.
		for (int i = 0; i < 6; i++) {
			if (values0[i] != null) {
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("name0", name0[i]);
				map.put("values0", values0[i]);
				listItem0.add(map);
			}
		}

		// The adapter maps the "name0" and "values0" keys of each row map onto the two text views
		// of the row layout, in that order.
		SimpleAdapter listItemAdapter0 = new SimpleAdapter(this, listItem0,
				R.layout.activity_info_test_listview, new String[] { "name0",
						"values0" },
				new int[] { R.id.testinfo1, R.id.testinfo2 });

		RelativeLayout footerView = (RelativeLayout) LayoutInflater.from(this)
				.inflate(R.layout.info_nongyetech_list_footer, null);

		// The footer is added before setAdapter, so the list wraps the adapter together with the
		// footer from the first layout pass.
		listView.addFooterView(footerView);

		listView.setAdapter(listItemAdapter0);
		// Base-info button: the query uses PRODUCT_IBasInfoID, and on success it opens
		// NongyeTbagrBasInfoActivity.
		TBagrbasInfo = (TextView) this.findViewById(R.id.NongYeInfo_Basic);
		TBagrbasInfo.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Indeterminate and not cancelable, so the dialog stays until a handler dismisses
				// it when the worker reports back.
				dialog = ProgressDialog.show(NongyeInfoActivity.this, null,
						"正在查询数据，请稍候...", true, false);
				// Both handlers must exist before the thread starts, because the worker calls
				// sendMessage on these fields; the no-argument constructor binds them to the
				// current, UI, thread's looper.
				getBasInfoHandler = new BasInfoHandler();
				getAlertHandler = new AlertHandler();

				// Each click runs its worker on a new plain Thread; the SOAP call blocks, so it
				// cannot run on the UI thread.
				getBasInfo runnable = new getBasInfo();
				new Thread(runnable).start();
			}
		});
		// Trace button: the query selects TBAGRINFO rows by PRODUCT_SProid and shows the results
		// in NongyeTbagrInfoActivity.
		TBagrInfo = (TextView) this.findViewById(R.id.NongYeInfo_Trace);
		TBagrInfo.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog = ProgressDialog.show(NongyeInfoActivity.this, null,
						"正在查询数据，请稍候...", true, false);
				getTraceInfoHandler = new TraceInfoHandler();
				getAlertHandler = new AlertHandler();

				getTraceInfo runnable = new getTraceInfo();
				new Thread(runnable).start();
			}
		});
		// Company button: the query selects TBCOMINFO rows by PRODUCT_SPID and shows the first row
		// in NongyeTBComInfoActivity.
		TBcomInfo = (TextView) this.findViewById(R.id.NongYeInfo_Company);
		TBcomInfo.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog = ProgressDialog.show(NongyeInfoActivity.this, null,
						"正在查询数据，请稍候...", true, false);
				getCompInfoHandler = new CompInfoHandler();
				getAlertHandler = new AlertHandler();

				getCompInfo runnable = new getCompInfo();
				new Thread(runnable).start();
			}
		});
		// Check button: the query selects TBTESTRECORD rows by PRODUCT_SProid and shows them in
		// NongyeTBTestRecord0Activity.
		TBtestrecordInfo = (TextView) this.findViewById(R.id.NongYeInfo_Check);
		TBtestrecordInfo.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog = ProgressDialog.show(NongyeInfoActivity.this, null,
						"正在查询数据，请稍候...", true, false);
				getCheckInfoHandler = new CheckInfoHandler();
				getAlertHandler = new AlertHandler();

				getCheckInfo runnable = new getCheckInfo();
				new Thread(runnable).start();
			}
		});
		// Operation button: the query selects TBFVOPER rows by PRODUCT_SPID's sibling key
		// PRODUCT_SProid and shows them in NongyeTBFvOper0Activity.
		TBfvoperInfo = (TextView) this
				.findViewById(R.id.NongYeInfo_Operation);
		TBfvoperInfo.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog = ProgressDialog.show(NongyeInfoActivity.this, null,
						"正在查询数据，请稍候...", true, false);
				getOperationInfoHandler = new OperationInfoHandler();
				getAlertHandler = new AlertHandler();

				getOperationInfo runnable = new getOperationInfo();
				new Thread(runnable).start();
			}
		});
		// Environment button: the query selects TB_LLENV rows by PRODUCT_SPID and shows them in
		// NongyeTB_LLENVActivity.
		TB_llenvInfo = (TextView) this
				.findViewById(R.id.NongYeInfo_Environment);
		TB_llenvInfo.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog = ProgressDialog.show(NongyeInfoActivity.this, null,
						"正在查询数据，请稍候...", true, false);
				getEnvirInfoHandler = new EnvirInfoHandler();
				getAlertHandler = new AlertHandler();

				getEnvirInfo runnable = new getEnvirInfo();
				new Thread(runnable).start();
			}
		});
	}

	/**
	 * Receives the empty message that any worker sends from its catch blocks, and shows a fixed
	 * "no data" alert without reading the message.
	 */
	class AlertHandler extends Handler {

		public AlertHandler() {
			super();
		}

		public AlertHandler(Looper L) {
			super(L);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// The dialog was assigned in the click before the worker started, so it is set here;
			// the isShowing check skips the dismiss call once the dialog has already closed.
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
			AlertDialog.Builder noDomain = new AlertDialog.Builder(
					NongyeInfoActivity.this);
			noDomain.setTitle("提示");
			noDomain.setMessage("无法获取到数据!");
			// The button's listener does nothing; an AlertDialog button closes the dialog by
			// itself, so one tap is enough to close it.
			noDomain.setPositiveButton("确定",
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialoginterface,
								int i) {

						}
					});
			noDomain.show();
		}

	}

	/**
	 * Turns the base-info worker's Bundle into either a warning dialog or a start of the base-info
	 * detail activity.
	 */
	class BasInfoHandler extends Handler {

		public BasInfoHandler() {
			super();
		}

		public BasInfoHandler(Looper L) {
			super(L);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
			// The worker puts "warn0" only on the empty-dataset path, so on success getString
			// returns null and the else branch runs.
			bBasInfoHandler = msg.getData();
			warn = bBasInfoHandler.getString("warn0");
			if (warn != null) {
				AlertDialog.Builder noDomain = new AlertDialog.Builder(
						NongyeInfoActivity.this);
				noDomain.setTitle("提示");
				noDomain.setMessage(warn);
				noDomain.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {

							}
						});
				noDomain.create().show();
			} else {
				// Values are read back under the same keys the worker used and written into fresh
				// extras under those keys; a null value stays null in the extras.
				BASINFO_ID = bBasInfoHandler.getString("BASINFO_ID0");
				BASINFO_SName = bBasInfoHandler.getString("BASINFO_SName0");
				BASINFO_SType = bBasInfoHandler.getString("BASINFO_SType0");
				BASINFO_SCategory = bBasInfoHandler
						.getString("BASINFO_SCategory0");
				BASINFO_SComment = bBasInfoHandler
						.getString("BASINFO_SComment0");
				BASINFO_ITuiJian = bBasInfoHandler.getString("BASINFO_ITuiJian0");
				BASINFO_SImageURL = bBasInfoHandler
						.getString("BASINFO_SImageURL0");
				BASINFO_SID = bBasInfoHandler
						.getString("BASINFO_SID0");
				Intent intent = new Intent();
				intent.setClass(NongyeInfoActivity.this,
						NongyeTbagrBasInfoActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("BASINFO_ID0", BASINFO_ID);
				bundle.putString("BASINFO_SName0", BASINFO_SName);
				bundle.putString("BASINFO_SType0", BASINFO_SType);
				bundle.putString("BASINFO_SCategory0", BASINFO_SCategory);
				bundle.putString("BASINFO_SComment0", BASINFO_SComment);
				bundle.putString("BASINFO_ITuiJian0", BASINFO_ITuiJian);
				bundle.putString("BASINFO_SImageURL0", BASINFO_SImageURL);
				bundle.putString("BASINFO_SID0", BASINFO_SID);

				intent.putExtras(bundle);
				startActivity(intent);
			}
		}
	}

	/**
	 * Handles the trace worker's result; the arrays come from the worker's Bundle, not from the
	 * shared fields, so they match the message just received.
	 */
	class TraceInfoHandler extends Handler {

		public TraceInfoHandler() {
			super();
		}

		public TraceInfoHandler(Looper L) {
			super(L);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
			bTraceInfoHandler = msg.getData();
			warn = bTraceInfoHandler.getString("warn0");
			if (warn != null) {
				AlertDialog.Builder noDomain = new AlertDialog.Builder(
						NongyeInfoActivity.this);
				noDomain.setTitle("提示");
				noDomain.setMessage(warn);
				noDomain.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {

							}
						});
				noDomain.create().show();
			} else {
				// TBAGRINFO_num0 tells the receiver how many leading array slots are filled; each
				// array has one more slot, which is left null.
				TBAGRINFO_num = bTraceInfoHandler.getInt("TBAGRINFO_num0");
				TBAGRINFO_ID = bTraceInfoHandler
						.getStringArray("TBAGRINFO_ID0");
				TBAGRINFO_SProid = bTraceInfoHandler
						.getStringArray("TBAGRINFO_SProid0");
				TBAGRINFO_SPID = bTraceInfoHandler
						.getStringArray("TBAGRINFO_SPID0");
				TBAGRINFO_SName = bTraceInfoHandler
						.getStringArray("TBAGRINFO_SName0");
				TBAGRINFO_DPlantDate = bTraceInfoHandler
						.getStringArray("TBAGRINFO_DPlantDate0");
				TBAGRINFO_SGrade = bTraceInfoHandler
						.getStringArray("TBAGRINFO_SGrade0");
				TBAGRINFO_IBasInfoID = bTraceInfoHandler
						.getStringArray("TBAGRINFO_IBasInfoID0");
				TBAGRINFO_SPakegeType = bTraceInfoHandler
						.getStringArray("TBAGRINFO_SPakegeType0");
				TBAGRINFO_STestResult = bTraceInfoHandler
						.getStringArray("TBAGRINFO_STestResult0");
				TBAGRINFO_SVideoURL = bTraceInfoHandler
						.getStringArray("TBAGRINFO_SVideoURL0");
				TBAGRINFO_IMarketID = bTraceInfoHandler
						.getStringArray("TBAGRINFO_IMarketID0");
				Intent intent = new Intent();
				intent.setClass(NongyeInfoActivity.this,
						NongyeTbagrInfoActivity.class);
				Bundle bundle = new Bundle();

				bundle.putInt("TBAGRINFO_num0", TBAGRINFO_num);
				bundle.putStringArray("TBAGRINFO_ID0", TBAGRINFO_ID);
				bundle.putStringArray("TBAGRINFO_SProid0", TBAGRINFO_SProid);
				bundle.putStringArray("TBAGRINFO_SPID0", TBAGRINFO_SPID);
				bundle.putStringArray("TBAGRINFO_SName0", TBAGRINFO_SName);
				bundle.putStringArray("TBAGRINFO_DPlantDate0",
						TBAGRINFO_DPlantDate);
				bundle.putStringArray("TBAGRINFO_SGrade0", TBAGRINFO_SGrade);
				bundle.putStringArray("TBAGRINFO_IBasInfoID0",
						TBAGRINFO_IBasInfoID);
				bundle.putStringArray("TBAGRINFO_SPakegeType0",
						TBAGRINFO_SPakegeType);
				bundle.putStringArray("TBAGRINFO_STestResult0",
						TBAGRINFO_STestResult);
				bundle.putStringArray("TBAGRINFO_SVideoURL0",
						TBAGRINFO_SVideoURL);
				bundle.putStringArray("TBAGRINFO_IMarketID0",
						TBAGRINFO_IMarketID);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		}
	}

	/**
	 * Handles the test-record worker's result the same way as the trace handler and forwards the
	 * count and arrays to the check detail activity.
	 */
	class CheckInfoHandler extends Handler {

		public CheckInfoHandler() {
			super();
		}

		public CheckInfoHandler(Looper L) {
			super(L);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
			bCheckInfoHandler = msg.getData();
			warn = bCheckInfoHandler.getString("warn0");
			if (warn != null) {
				AlertDialog.Builder noDomain = new AlertDialog.Builder(
						NongyeInfoActivity.this);
				noDomain.setTitle("提示");
				noDomain.setMessage(warn);
				noDomain.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {

							}
						});
				noDomain.create().show();
			} else {
				// The count is forwarded together with the arrays, and each array is one element
				// longer than the count.
				TBTESTRECORD_num = bCheckInfoHandler
						.getInt("TBTESTRECORD_num0");
				TBTESTRECORD_ID = bCheckInfoHandler
						.getStringArray("TBTESTRECORD_ID0");
				TBTESTRECORD_SProid = bCheckInfoHandler
						.getStringArray("TBTESTRECORD_SProid0");
				TBTESTRECORD_SUnit = bCheckInfoHandler
						.getStringArray("TBTESTRECORD_SUnit0");
				TBTESTRECORD_SName = bCheckInfoHandler
						.getStringArray("TBTESTRECORD_SName0");
				TBTESTRECORD_DDate = bCheckInfoHandler
						.getStringArray("TBTESTRECORD_DDate0");
				TBTESTRECORD_SValue = bCheckInfoHandler
						.getStringArray("TBTESTRECORD_SValue0");
				TBTESTRECORD_SResult = bCheckInfoHandler
						.getStringArray("TBTESTRECORD_SResult0");
				Intent intent = new Intent();
				intent.setClass(NongyeInfoActivity.this,
						NongyeTBTestRecord0Activity.class);
				Bundle bundle = new Bundle();

				bundle.putInt("TBTESTRECORD_num0", TBTESTRECORD_num);
				bundle.putStringArray("TBTESTRECORD_ID0", TBTESTRECORD_ID);
				bundle.putStringArray("TBTESTRECORD_SProid0", TBTESTRECORD_SProid);
				bundle.putStringArray("TBTESTRECORD_SUnit0", TBTESTRECORD_SUnit);
				bundle.putStringArray("TBTESTRECORD_SName0", TBTESTRECORD_SName);
				bundle.putStringArray("TBTESTRECORD_DDate0", TBTESTRECORD_DDate);
				bundle.putStringArray("TBTESTRECORD_SValue0",
						TBTESTRECORD_SValue);
				bundle.putStringArray("TBTESTRECORD_SResult0",
						TBTESTRECORD_SResult);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		}
	}

	/**
	 * Handles the operation worker's result and forwards the count and the seven arrays to the
	 * operation detail activity.
	 */
	class OperationInfoHandler extends Handler {

		public OperationInfoHandler() {
			super();
		}

		public OperationInfoHandler(Looper L) {
			super(L);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
			bOperationInfoHandler = msg.getData();
			warn = bOperationInfoHandler.getString("warn0");
			if (warn != null) {
				AlertDialog.Builder noDomain = new AlertDialog.Builder(
						NongyeInfoActivity.this);
				noDomain.setTitle("提示");
				noDomain.setMessage(warn);
				noDomain.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {

							}
						});
				noDomain.create().show();
			} else {
				TBFVOPER_num = bOperationInfoHandler.getInt("TBFVOPER_num0");
				TBFVOPER_ID = bOperationInfoHandler
						.getStringArray("TBFVOPER_ID0");
				TBFVOPER_SOperName = bOperationInfoHandler
						.getStringArray("TBFVOPER_SOperName0");
				TBFVOPER_SOperNum = bOperationInfoHandler
						.getStringArray("TBFVOPER_SOperNum0");
				TBFVOPER_SOperUnit = bOperationInfoHandler
						.getStringArray("TBFVOPER_SOperUnit0");
				TBFVOPER_DOperDate = bOperationInfoHandler
						.getStringArray("TBFVOPER_DOperDate0");
				TBFVOPER_SProid = bOperationInfoHandler
						.getStringArray("TBFVOPER_SProid0");
				TBFVOPER_SOperType = bOperationInfoHandler
						.getStringArray("TBFVOPER_SOperType0");

				Intent intent = new Intent();
				intent.setClass(NongyeInfoActivity.this,
						NongyeTBFvOper0Activity.class);
				Bundle bundle = new Bundle();

				bundle.putInt("TBFVOPER_num0", TBFVOPER_num);
				bundle.putStringArray("TBFVOPER_ID0", TBFVOPER_ID);
				bundle.putStringArray("TBFVOPER_SOperName0", TBFVOPER_SOperName);
				bundle.putStringArray("TBFVOPER_SOperNum0", TBFVOPER_SOperNum);
				bundle.putStringArray("TBFVOPER_SOperUnit0", TBFVOPER_SOperUnit);
				bundle.putStringArray("TBFVOPER_DOperDate0", TBFVOPER_DOperDate);
				bundle.putStringArray("TBFVOPER_SProid0", TBFVOPER_SProid);
				bundle.putStringArray("TBFVOPER_SOperType0", TBFVOPER_SOperType);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		}
	}

	/**
	 * Handles the environment worker's result; unlike the other handlers it copies nothing into
	 * fields.
	 */
	class EnvirInfoHandler extends Handler {

		public EnvirInfoHandler() {
			super();
		}

		public EnvirInfoHandler(Looper L) {
			super(L);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
			bEnvirInfoHandler = msg.getData();
			warn = bEnvirInfoHandler.getString("warn0");
			if (warn != null) {
				AlertDialog.Builder noDomain = new AlertDialog.Builder(
						NongyeInfoActivity.this);
				noDomain.setTitle("提示");
				noDomain.setMessage(warn);
				noDomain.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {

							}
						});
				noDomain.create().show();
			} else {
				// the worker's bundle holds the keys NongyeTB_LLENVActivity reads
				Intent intent = new Intent();
				intent.setClass(NongyeInfoActivity.this,
						NongyeTB_LLENVActivity.class);
				// Forwarding the received Bundle as-is means the worker's key names, such as
				// TB_LLENV_IsDown10, are exactly the keys the detail activity gets.
				intent.putExtras(bEnvirInfoHandler);
				startActivity(intent);
			}
		}
	}

	/**
	 * Handles the company worker's result and forwards the eighteen company strings under the keys
	 * the worker used.
	 */
	class CompInfoHandler extends Handler {

		public CompInfoHandler() {
			super();
		}

		public CompInfoHandler(Looper L) {
			super(L);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
			bCompInfoHandler = msg.getData();
			warn = bCompInfoHandler.getString("warn0");
			if (warn != null) {
				AlertDialog.Builder noDomain = new AlertDialog.Builder(
						NongyeInfoActivity.this);
				noDomain.setTitle("提示");
				noDomain.setMessage(warn);
				noDomain.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {

							}
						});
				noDomain.create().show();
			} else {
				// Each value is copied into its public field first and then into new extras; a
				// column the row lacked arrives here as null and is passed on as null.
				TBCOMINFO_ID = bCompInfoHandler.getString("TBCOMINFO_ID0");
				TBCOMINFO_SName = bCompInfoHandler.getString("TBCOMINFO_SName0");
				TBCOMINFO_SAddress = bCompInfoHandler
						.getString("TBCOMINFO_SAddress0");
				TBCOMINFO_SRegcapital = bCompInfoHandler
						.getString("TBCOMINFO_SRegcapital0");
				TBCOMINFO_SLegualPerson = bCompInfoHandler
						.getString("TBCOMINFO_SLegualPerson0");
				TBCOMINFO_SRegistTime = bCompInfoHandler
						.getString("TBCOMINFO_SRegistTime0");
				TBCOMINFO_STele = bCompInfoHandler.getString("TBCOMINFO_STele0");
				TBCOMINFO_SIntroduction = bCompInfoHandler
						.getString("TBCOMINFO_SIntroduction0");
				TBCOMINFO_SImage = bCompInfoHandler
						.getString("TBCOMINFO_SImage0");
				TBCOMINFO_SContactor = bCompInfoHandler
						.getString("TBCOMINFO_SContactor0");
				TBCOMINFO_SAsset = bCompInfoHandler
						.getString("TBCOMINFO_SAsset0");
				TBCOMINFO_SBussinessPatern = bCompInfoHandler
						.getString("TBCOMINFO_SBussinessPatern0");
				TBCOMINFO_SPersonAmount = bCompInfoHandler
						.getString("TBCOMINFO_SPersonAmount0");
				TBCOMINFO_SDistrictName = bCompInfoHandler
						.getString("TBCOMINFO_SDistrictName0");
				TBCOMINFO_SPID = bCompInfoHandler.getString("TBCOMINFO_SPID0");
				TBCOMINFO_SImage_SMall = bCompInfoHandler
						.getString("TBCOMINFO_SImage_SMall0");
				TBCOMINFO_SUser = bCompInfoHandler.getString("TBCOMINFO_SUser0");
				TBCOMINFO_SShortName = bCompInfoHandler
						.getString("TBCOMINFO_SShortName0");
				Intent intent = new Intent();
				intent.setClass(NongyeInfoActivity.this,
						NongyeTBComInfoActivity.class);
				Bundle bundle = new Bundle();

				bundle.putString("TBCOMINFO_ID0", TBCOMINFO_ID);
				bundle.putString("TBCOMINFO_SName0", TBCOMINFO_SName);
				bundle.putString("TBCOMINFO_SAddress0", TBCOMINFO_SAddress);
				bundle.putString("TBCOMINFO_SRegcapital0", TBCOMINFO_SRegcapital);
				bundle.putString("TBCOMINFO_SLegualPerson0",
						TBCOMINFO_SLegualPerson);
				bundle.putString("TBCOMINFO_SRegistTime0", TBCOMINFO_SRegistTime);
				bundle.putString("TBCOMINFO_STele0", TBCOMINFO_STele);
				bundle.putString("TBCOMINFO_SIntroduction0", TBCOMINFO_SIntroduction);
				bundle.putString("TBCOMINFO_SImage0", TBCOMINFO_SImage);
				bundle.putString("TBCOMINFO_SContactor0", TBCOMINFO_SContactor);
				bundle.putString("TBCOMINFO_SAsset0", TBCOMINFO_SAsset);
				bundle.putString("TBCOMINFO_SBussinessPatern0",
						TBCOMINFO_SBussinessPatern);
				bundle.putString("TBCOMINFO_SPersonAmount0",
						TBCOMINFO_SPersonAmount);
				bundle.putString("TBCOMINFO_SDistrictName0",
						TBCOMINFO_SDistrictName);
				bundle.putString("TBCOMINFO_SPID0", TBCOMINFO_SPID);
				bundle.putString("TBCOMINFO_SImage_SMall0", TBCOMINFO_SImage_SMall);
				bundle.putString("TBCOMINFO_SUser0", TBCOMINFO_SUser);
				bundle.putString("TBCOMINFO_SShortName0", TBCOMINFO_SShortName);

				intent.putExtras(bundle);
				startActivity(intent);
			}
		}
	}

	/**
	 * Worker for the base-info query; it runs off the UI thread and talks to the UI only through
	 * getBasInfoHandler and getAlertHandler.
	 */
	class getBasInfo implements Runnable {
		@Override
		public void run() {
			// The select string is built on the client and sent as the single "SelectSqlString"
			// parameter; the id part is whatever utils.sqlText returns for PRODUCT_IBasInfoID.
			String sqlStr6 = "select * from TBAGRBASINFO where ID="
					+ utils.sqlText(PRODUCT_IBasInfoID);
			String nameSpace6 = "http://tempuri.org/"; // 定义命名空间
			// 定义service.asmx地址
			String url6 = "http://" + utils.host("203.0.113.20") + "/dsservice/Service.asmx";
			// 定义请求方法名
			String methodgetObjectName6 = "Download";
			// 创建SOAP的Action
			String SOAP_ACTION6 = nameSpace6 + methodgetObjectName6;

			// The SOAP action is the namespace plus the method name, so the request and the action
			// header name the same "Download" operation.
			SoapObject request6 = new SoapObject(nameSpace6, methodgetObjectName6);
			// Envelope封装成最顶层对象，provide：提供自动转型所需的对象，每个版本的root id不同
			SoapSerializationEnvelope envelope6 = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			// 设置需要调用的参数
			request6.addProperty("SelectSqlString", sqlStr6);
			// 将SOAP消息实例赋值给envelope限定符对象，将需要传递的SOAP消息转换成XML格式
			envelope6.setOutputSoapObject(request6);
			envelope6.bodyOut = request6;
			// With dotNet set, ksoap2 writes the parameter in the namespaced, document-literal
			// form that ASP.NET services expect.
			envelope6.dotNet = true;
			HttpTransportSE ht6 = new HttpTransportSE(url6);
			// The message and Bundle are created before the try, so the catch blocks can send the
			// same, still empty, message to the alert handler.
			Message msg = new Message();
			Bundle b = new Bundle();// 存放数据
			// 触发调用服务器提供的方法
			try {
				// Blocks until the HTTP round trip ends; a network failure surfaces as IOException
				// and a malformed SOAP reply as XmlPullParserException.
				ht6.call(SOAP_ACTION6, envelope6);
				// Only the exact text "<NewDataSet />" counts as an empty result and leads to the
				// warning; any other response text is handed to the XML parser.
				if (!(envelope6.getResponse().toString()
						.equals("<NewDataSet />"))) {
					doc = DocumentHelper.parseText(envelope6.getResponse()
							.toString());
					Element root6 = doc.getRootElement();
					List<Element> list6 = root6.elements("Table");
					Iterator<Element> i6 = list6.iterator();
					// Only the first Table row is read; any further rows the query matched are
					// ignored.
					Element table6 = i6.next();
					// Each column is copied only if the row has a child element of that name, so
					// an absent column gives null, while a present but empty one gives an empty
					// string.
					if (table6.selectNodes("ID") != null
							&& table6.selectNodes("ID").size() != 0) {
						BASINFO_ID = table6.element("ID").getText();
					} else {
						BASINFO_ID = null;
					}
					if (table6.selectNodes("SNAME") != null
							&& table6.selectNodes("SNAME").size() != 0) {
						BASINFO_SName = table6.element("SNAME")
								.getText();
					} else {
						BASINFO_SName = null;
					}
					if (table6.selectNodes("STYPE") != null
							&& table6.selectNodes("STYPE").size() != 0) {
						BASINFO_SType = table6.element("STYPE")
								.getText();
					} else {
						BASINFO_SType = null;
					}
					if (table6.selectNodes("SCATEGORY") != null
							&& table6.selectNodes("SCATEGORY").size() != 0) {
						BASINFO_SCategory = table6
								.element("SCATEGORY").getText();
					} else {
						BASINFO_SCategory = null;
					}
					if (table6.selectNodes("SCOMMENT") != null
							&& table6.selectNodes("SCOMMENT").size() != 0) {
						BASINFO_SComment = table6.element("SCOMMENT")
								.getText();
					} else {
						BASINFO_SComment = null;
					}
					if (table6.selectNodes("ITUIJIAN") != null
							&& table6.selectNodes("ITUIJIAN").size() != 0) {
						BASINFO_ITuiJian = table6
								.element("ITUIJIAN").getText();
					} else {
						BASINFO_ITuiJian = null;
					}
					if (table6.selectNodes("SIMAGEURL") != null
							&& table6.selectNodes("SIMAGEURL").size() != 0) {
						BASINFO_SImageURL = table6
								.element("SIMAGEURL").getText();
					} else {
						BASINFO_SImageURL = null;
					}
					if (table6.selectNodes("SID") != null
							&& table6.selectNodes("SID").size() != 0) {
						BASINFO_SID = table6
								.element("SID").getText();
					} else {
						BASINFO_SID = null;
					}
					b.putString("BASINFO_ID0", BASINFO_ID);
					b.putString("BASINFO_SName0", BASINFO_SName);
					b.putString("BASINFO_SType0", BASINFO_SType);
					b.putString("BASINFO_SCategory0", BASINFO_SCategory);
					b.putString("BASINFO_SComment0", BASINFO_SComment);
					b.putString("BASINFO_ITuiJian0", BASINFO_ITuiJian);
					b.putString("BASINFO_SImageURL0", BASINFO_SImageURL);
					b.putString("BASINFO_SID0", BASINFO_SID);
					msg.setData(b);
					// sendMessage queues the message on the handler's looper, so
					// BasInfoHandler.handleMessage later runs on the UI thread.
					getBasInfoHandler.sendMessage(msg);
				} else {
					// The no-data text is stored both in warn and under "warn0"; the handler
					// decides which branch to take from the bundle key alone.
					warn = "对不起，没有该详细信息！";
					b.putString("warn0", warn);
					msg.setData(b);
					getBasInfoHandler.sendMessage(msg);
				}

			} catch (IOException e) {
				e.printStackTrace();
				getAlertHandler.sendMessage(msg);
			} catch (XmlPullParserException e) {
				e.printStackTrace();
				getAlertHandler.sendMessage(msg);
			} catch (DocumentException e) {
				e.printStackTrace();
				getAlertHandler.sendMessage(msg);
			}
		}
	}

	/**
	 * Worker for the trace query; it collects every Table row of the response into the TBAGRINFO
	 * arrays.
	 */
	class getTraceInfo implements Runnable {
		@Override
		public void run() {
			String sqlStr1 = "select * from TBAGRINFO where SPROID="
					+ utils.sqlText(PRODUCT_SProid);
			String nameSpace18 = "http://tempuri.org/"; // 定义命名空间
			// 定义service.asmx地址
			String url18 = "http://" + utils.host("203.0.113.20") + "/dsservice/Service.asmx";
			// 定义请求方法名
			String methodgetObjectName18 = "Download";
			// 创建SOAP的Action
			String SOAP_ACTION18 = nameSpace18 + methodgetObjectName18;

			SoapObject request18 = new SoapObject(nameSpace18,
					methodgetObjectName18);
			// Envelope封装成最顶层对象，provide：提供自动转型所需的对象，每个版本的root id不同
			SoapSerializationEnvelope envelope18 = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			// 设置需要调用的参数
			request18.addProperty("SelectSqlString", sqlStr1);
			// 将SOAP消息实例赋值给envelope限定符对象，将需要传递的SOAP消息转换成XML格式
			envelope18.setOutputSoapObject(request18);
			envelope18.bodyOut = request18;
			envelope18.dotNet = true;

			HttpTransportSE ht18 = new HttpTransportSE(url18);

			Message msg = new Message();
			Bundle b = new Bundle();// 存放数据
			// 触发调用服务器提供的方法
			try {
				ht18.call(SOAP_ACTION18, envelope18);
				if (!(envelope18.getResponse().toString()
						.equals("<NewDataSet />"))) {
					doc = DocumentHelper.parseText(envelope18.getResponse()
							.toString());
					Element root1 = doc.getRootElement();
					List<Element> list1 = root1.elements("Table");
					// The arrays are sized one past the row count: for 3 Table elements each array
					// has length 4, indexes 0 to 2 take the rows and index 3 stays null.
					TBAGRINFO_num = list1.size();
					TBAGRINFO_ID = new String[TBAGRINFO_num + 1];
					TBAGRINFO_SProid = new String[TBAGRINFO_num + 1];
					TBAGRINFO_SPID = new String[TBAGRINFO_num + 1];
					TBAGRINFO_SName = new String[TBAGRINFO_num + 1];
					TBAGRINFO_DPlantDate = new String[TBAGRINFO_num + 1];
					TBAGRINFO_SGrade = new String[TBAGRINFO_num + 1];
					TBAGRINFO_IBasInfoID = new String[TBAGRINFO_num + 1];
					TBAGRINFO_SPakegeType = new String[TBAGRINFO_num + 1];
					TBAGRINFO_STestResult = new String[TBAGRINFO_num + 1];
					TBAGRINFO_SVideoURL = new String[TBAGRINFO_num + 1];
					TBAGRINFO_IMarketID = new String[TBAGRINFO_num + 1];
					// n counts the rows already stored, so one iteration fills index n of all
					// eleven arrays before n moves to the next row.
					int n = 0;
					Iterator<Element> i1 = list1.iterator();
					while (i1.hasNext()) {
						Element table1 = i1.next();
						// A missing column sets null at this row's index, which keeps the parallel
						// arrays aligned by row.
						if (table1.selectNodes("ID") != null
								&& table1.selectNodes("ID").size() != 0) {
							TBAGRINFO_ID[n] = table1.element("ID")
									.getText();
						} else {
							TBAGRINFO_ID[n] = null;
						}
						if (table1.selectNodes("SPROID") != null
								&& table1.selectNodes("SPROID").size() != 0) {
							TBAGRINFO_SProid[n] = table1
									.element("SPROID").getText();
						} else {
							TBAGRINFO_SProid[n] = null;
						}
						if (table1.selectNodes("SPID") != null
								&& table1.selectNodes("SPID").size() != 0) {
							TBAGRINFO_SPID[n] = table1
									.element("SPID").getText();
						} else {
							TBAGRINFO_SPID[n] = null;
						}
						if (table1.selectNodes("SNAME") != null
								&& table1.selectNodes("SNAME").size() != 0) {
							TBAGRINFO_SName[n] = table1
									.element("SNAME").getText();
						} else {
							TBAGRINFO_SName[n] = null;
						}
						if (table1.selectNodes("DPLANTDATE") != null
								&& table1.selectNodes("DPLANTDATE").size() != 0) {
							TBAGRINFO_DPlantDate[n] = table1
									.element("DPLANTDATE").getText();
						} else {
							TBAGRINFO_DPlantDate[n] = null;
						}
						if (table1.selectNodes("SGRADE") != null
								&& table1.selectNodes("SGRADE").size() != 0) {
							TBAGRINFO_SGrade[n] = table1
									.element("SGRADE").getText();
						} else {
							TBAGRINFO_SGrade[n] = null;
						}
						if (table1.selectNodes("IBASINFOID") != null
								&& table1.selectNodes("IBASINFOID").size() != 0) {
							TBAGRINFO_IBasInfoID[n] = table1
									.element("IBASINFOID").getText();
						} else {
							TBAGRINFO_IBasInfoID[n] = null;
						}
						if (table1.selectNodes("SPAKEGETYPE") != null
								&& table1.selectNodes("SPAKEGETYPE").size() != 0) {
							TBAGRINFO_SPakegeType[n] = table1
									.element("SPAKEGETYPE").getText();
						} else {
							TBAGRINFO_SPakegeType[n] = null;
						}
						if (table1.selectNodes("STESTRESULT") != null
								&& table1.selectNodes("STESTRESULT").size() != 0) {
							TBAGRINFO_STestResult[n] = table1
									.element("STESTRESULT").getText();
						} else {
							TBAGRINFO_STestResult[n] = null;
						}
						if (table1.selectNodes("SVIDEOURL") != null
								&& table1.selectNodes("SVIDEOURL").size() != 0) {
							TBAGRINFO_SVideoURL[n] = table1
									.element("SVIDEOURL").getText();
						} else {
							TBAGRINFO_SVideoURL[n] = null;
						}
						if (table1.selectNodes("IMARKETID") != null
								&& table1.selectNodes("IMARKETID").size() != 0) {
							TBAGRINFO_IMarketID[n] = table1
									.element("IMARKETID").getText();
						} else {
							TBAGRINFO_IMarketID[n] = null;
						}
						n++;
					}
					// The count goes in next to the arrays so the receiver can tell the filled
					// slots from the trailing null one.
					b.putInt("TBAGRINFO_num0", TBAGRINFO_num);
					b.putStringArray("TBAGRINFO_ID0", TBAGRINFO_ID);
					b.putStringArray("TBAGRINFO_SPID0", TBAGRINFO_SPID);
					b.putStringArray("TBAGRINFO_SProid0", TBAGRINFO_SProid);
					b.putStringArray("TBAGRINFO_SName0", TBAGRINFO_SName);
					b.putStringArray("TBAGRINFO_DPlantDate0",
							TBAGRINFO_DPlantDate);
					b.putStringArray("TBAGRINFO_SGrade0", TBAGRINFO_SGrade);
					b.putStringArray("TBAGRINFO_IBasInfoID0",
							TBAGRINFO_IBasInfoID);
					b.putStringArray("TBAGRINFO_SPakegeType0",
							TBAGRINFO_SPakegeType);
					b.putStringArray("TBAGRINFO_STestResult0",
							TBAGRINFO_STestResult);
					b.putStringArray("TBAGRINFO_SVideoURL0", TBAGRINFO_SVideoURL);
					b.putStringArray("TBAGRINFO_IMarketID0", TBAGRINFO_IMarketID);
					msg.setData(b);
					getTraceInfoHandler.sendMessage(msg);
				} else {
					warn = "对不起，没有该详细信息！";
					b.putString("warn0", warn);
					msg.setData(b);
					getTraceInfoHandler.sendMessage(msg);
				}

			} catch (IOException e) {
				e.printStackTrace();
				getAlertHandler.sendMessage(msg);
			} catch (XmlPullParserException e) {
				e.printStackTrace();
				getAlertHandler.sendMessage(msg);
			} catch (DocumentException e) {
				e.printStackTrace();
				getAlertHandler.sendMessage(msg);
			}
		}
	}

	/**
	 * Worker for the test-record query; it fills seven parallel arrays from every Table row.
	 */
	class getCheckInfo implements Runnable {
		@Override
		public void run() {
			String sqlStr3 = "select * from TBTESTRECORD where SPROID="
					+ utils.sqlText(PRODUCT_SProid);
			String nameSpace17 = "http://tempuri.org/"; // 定义命名空间
			// 定义service.asmx地址
			String url17 = "http://" + utils.host("203.0.113.20") + "/dsservice/Service.asmx";
			// 定义请求方法名
			String methodgetObjectName18 = "Download";
			// 创建SOAP的Action
			String SOAP_ACTION18 = nameSpace17 + methodgetObjectName18;

			SoapObject request18 = new SoapObject(nameSpace17,
					methodgetObjectName18);
			// Envelope封装成最顶层对象，provide：提供自动转型所需的对象，每个版本的root id不同
			SoapSerializationEnvelope envelope18 = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			// 设置需要调用的参数
			request18.addProperty("SelectSqlString", sqlStr3);
			// 将SOAP消息实例赋值给envelope限定符对象，将需要传递的SOAP消息转换成XML格式
			envelope18.setOutputSoapObject(request18);
			envelope18.bodyOut = request18;
			envelope18.dotNet = true;

			HttpTransportSE ht18 = new HttpTransportSE(url17);
			Message msg = new Message();
			Bundle b = new Bundle();// 存放数据
			// 触发调用服务器提供的方法
			try {
				ht18.call(SOAP_ACTION18, envelope18);
				if (!(envelope18.getResponse().toString()
						.equals("<NewDataSet />"))) {
					Element table3;
					// Writes the raw response text to standard output before it is parsed.
					System.out.println(envelope18.getResponse().toString());
					doc = DocumentHelper.parseText(envelope18.getResponse()
							.toString());
					Element root3 = doc.getRootElement();
					List<Element> list3 = root3.elements("Table");
					// Same sizing as the trace worker: N rows give arrays of length N + 1, and the
					// last slot stays null.
					TBTESTRECORD_num = list3.size();
					TBTESTRECORD_ID = new String[TBTESTRECORD_num + 1];
					TBTESTRECORD_SProid = new String[TBTESTRECORD_num + 1];
					TBTESTRECORD_SUnit = new String[TBTESTRECORD_num + 1];
					TBTESTRECORD_SName = new String[TBTESTRECORD_num + 1];
					TBTESTRECORD_DDate = new String[TBTESTRECORD_num + 1];
					TBTESTRECORD_SValue = new String[TBTESTRECORD_num + 1];
					TBTESTRECORD_SResult = new String[TBTESTRECORD_num + 1];
					int n = 0;
					Iterator<Element> i3 = list3.iterator();
					while (i3.hasNext()) {
						// table3 is declared outside the loop and replaced on each pass; each
						// column check below reads only the current row.
						table3 = i3.next();
						if (table3.selectNodes("ID") != null
								&& table3.selectNodes("ID").size() != 0) {
							TBTESTRECORD_ID[n] = table3
									.element("ID").getText();
						} else {
							TBTESTRECORD_ID[n] = null;
						}
						if (table3.selectNodes("SPROID") != null
								&& table3.selectNodes("SPROID").size() != 0) {
							TBTESTRECORD_SProid[n] = table3
									.element("SPROID").getText();
						} else {
							TBTESTRECORD_SProid[n] = null;
						}
						
						if (table3.selectNodes("SUNIT") != null
								&& table3.selectNodes("SUNIT").size() != 0) {
							TBTESTRECORD_SUnit[n] = table3
									.element("SUNIT").getText();
						} else {
							TBTESTRECORD_SUnit[n] = null;
						}
						if (table3.selectNodes("SNAME") != null
								&& table3.selectNodes("SNAME").size() != 0) {
							TBTESTRECORD_SName[n] = table3
									.element("SNAME").getText();
						} else {
							TBTESTRECORD_SName[n] = null;
						}
						if (table3.selectNodes("DDATE") != null
								&& table3.selectNodes("DDATE").size() != 0) {
							TBTESTRECORD_DDate[n] = table3
									.element("DDATE").getText();
						} else {
							TBTESTRECORD_DDate[n] = null;
						}
						if (table3.selectNodes("SVALUE") != null
								&& table3.selectNodes("SVALUE").size() != 0) {
							TBTESTRECORD_SValue[n] = table3
									.element("SVALUE").getText();
						} else {
							TBTESTRECORD_SValue[n] = null;
						}
						if (table3.selectNodes("SRESULT") != null
								&& table3.selectNodes("SRESULT").size() != 0) {
							TBTESTRECORD_SResult[n] = table3
									.element("SRESULT").getText();
						} else {
							TBTESTRECORD_SResult[n] = null;
						}
						n++;
					}
					// The keys here must match the ones CheckInfoHandler reads, since the handler
					// pulls every array back by name.
					b.putInt("TBTESTRECORD_num0", TBTESTRECORD_num);
					b.putStringArray("TBTESTRECORD_ID0", TBTESTRECORD_ID);
					b.putStringArray("TBTESTRECORD_SProid0", TBTESTRECORD_SProid);
					b.putStringArray("TBTESTRECORD_SUnit0", TBTESTRECORD_SUnit);
					b.putStringArray("TBTESTRECORD_SName0", TBTESTRECORD_SName);
					b.putStringArray("TBTESTRECORD_DDate0", TBTESTRECORD_DDate);
					b.putStringArray("TBTESTRECORD_SValue0", TBTESTRECORD_SValue);
					b.putStringArray("TBTESTRECORD_SResult0",
							TBTESTRECORD_SResult);
					msg.setData(b);
					getCheckInfoHandler.sendMessage(msg);
				} else {
					warn = "对不起，没有该详细信息！";
					b.putString("warn0", warn);
					msg.setData(b);
					getCheckInfoHandler.sendMessage(msg);
				}
			} catch (IOException e) {
				e.printStackTrace();
				getAlertHandler.sendMessage(msg);
			} catch (XmlPullParserException e) {
				e.printStackTrace();
				getAlertHandler.sendMessage(msg);
			} catch (DocumentException e) {
				e.printStackTrace();
				getAlertHandler.sendMessage(msg);
			}
		}
	}

	/**
	 * Worker for the operation query; it fills seven parallel arrays from every Table row.
	 */
	class getOperationInfo implements Runnable {
		@Override
		public void run() {
			String sqlStr4 = "select * from TBFVOPER where SPROID="
					+ utils.sqlText(PRODUCT_SProid);
			String nameSpace1 = "http://tempuri.org/"; // 定义命名空间
			// 定义service.asmx地址
			String url1 = "http://" + utils.host("203.0.113.20") + "/dsservice/Service.asmx";
			// 定义请求方法名
			String methodgetObjectName19 = "Download";
			// 创建SOAP的Action
			String SOAP_ACTION19 = nameSpace1 + methodgetObjectName19;
			SoapObject request19 = new SoapObject(nameSpace1,
					methodgetObjectName19);
			// Envelope封装成最顶层对象，provide：提供自动转型所需的对象，每个版本的root id不同
			SoapSerializationEnvelope envelope19 = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			// 设置需要调用的参数
			request19.addProperty("SelectSqlString", sqlStr4);
			// 将SOAP消息实例赋值给envelope限定符对象，将需要传递的SOAP消息转换成XML格式
			envelope19.setOutputSoapObject(request19);
			envelope19.bodyOut = request19;
			envelope19.dotNet = true;
			HttpTransportSE ht19 = new HttpTransportSE(url1);
			Message msg = new Message();
			Bundle b = new Bundle();// 存放数据
			// 触发调用服务器提供的方法
			try {
				ht19.call(SOAP_ACTION19, envelope19);
				// The two println calls write fixed markers to standard output, the first after
				// the call returns and the second once the response is known to hold rows.
				System.out.println("transfer_infooooooooooooooooooo");
				if (!(envelope19.getResponse().toString()
						.equals("<NewDataSet />"))) {
					System.out.println("transfer_infoiiiiiiiiiiiiiiiiiiiiii");
					doc = DocumentHelper.parseText(envelope19.getResponse()
							.toString());
					Element root4 = doc.getRootElement();
					List<Element> list4 = root4.elements("Table");
					// N Table elements give arrays of length N + 1; for 2 rows indexes 0 and 1 are
					// filled and index 2 stays null.
					TBFVOPER_num = list4.size();
					TBFVOPER_ID = new String[TBFVOPER_num + 1];
					TBFVOPER_SOperName = new String[TBFVOPER_num + 1];
					TBFVOPER_SOperNum = new String[TBFVOPER_num + 1];
					TBFVOPER_SOperUnit = new String[TBFVOPER_num + 1];
					TBFVOPER_DOperDate = new String[TBFVOPER_num + 1];
					TBFVOPER_SProid = new String[TBFVOPER_num + 1];
					TBFVOPER_SOperType = new String[TBFVOPER_num + 1];
					int n = 0;
					Iterator<Element> i4 = list4.iterator();
					while (i4.hasNext()) {
						Element table4 = i4.next();
						if (table4.selectNodes("ID") != null
								&& table4.selectNodes("ID").size() != 0) {
							TBFVOPER_ID[n] = table4.element("ID")
									.getText();
						} else {
							TBFVOPER_ID[n] = null;
						}
						if (table4.selectNodes("SOPERNAME") != null
								&& table4.selectNodes("SOPERNAME").size() != 0) {
							TBFVOPER_SOperName[n] = table4
									.element("SOPERNAME").getText();
						} else {
							TBFVOPER_SOperName[n] = null;
						}
						if (table4.selectNodes("SOPERNUM") != null
								&& table4.selectNodes("SOPERNUM").size() != 0) {
							TBFVOPER_SOperNum[n] = table4
									.element("SOPERNUM").getText();
						} else {
							TBFVOPER_SOperNum[n] = null;
						}
						if (table4.selectNodes("SOPERUNIT") != null
								&& table4.selectNodes("SOPERUNIT").size() != 0) {
							TBFVOPER_SOperUnit[n] = table4
									.element("SOPERUNIT").getText();
						} else {
							TBFVOPER_SOperUnit[n] = null;
						}
						if (table4.selectNodes("DOPERDATE") != null
								&& table4.selectNodes("DOPERDATE").size() != 0) {
							TBFVOPER_DOperDate[n] = table4
									.element("DOPERDATE").getText();
						} else {
							TBFVOPER_DOperDate[n] = null;
						}
						if (table4.selectNodes("SPROID") != null
								&& table4.selectNodes("SPROID").size() != 0) {
							TBFVOPER_SProid[n] = table4
									.element("SPROID").getText();
						} else {
							TBFVOPER_SProid[n] = null;
						}
						if (table4.selectNodes("SOPERTYPE") != null
								&& table4.selectNodes("SOPERTYPE").size() != 0) {
							TBFVOPER_SOperType[n] = table4
									.element("SOPERTYPE").getText();
						} else {
							TBFVOPER_SOperType[n] = null;
						}
						n++;
					}
					// These keys must match the ones OperationInfoHandler reads when it rebuilds
					// the extras.
					b.putInt("TBFVOPER_num0", TBFVOPER_num);
					b.putStringArray("TBFVOPER_ID0", TBFVOPER_ID);
					b.putStringArray("TBFVOPER_SOperName0", TBFVOPER_SOperName);
					b.putStringArray("TBFVOPER_SOperNum0", TBFVOPER_SOperNum);
					b.putStringArray("TBFVOPER_SOperUnit0", TBFVOPER_SOperUnit);
					b.putStringArray("TBFVOPER_DOperDate0", TBFVOPER_DOperDate);
					b.putStringArray("TBFVOPER_SProid0", TBFVOPER_SProid);
					b.putStringArray("TBFVOPER_SOperType0", TBFVOPER_SOperType);
					msg.setData(b);
					getOperationInfoHandler.sendMessage(msg);
				} else {
					warn = "对不起，没有该详细信息！";
					b.putString("warn0", warn);
					msg.setData(b);
					getOperationInfoHandler.sendMessage(msg);
				}
			} catch (IOException e) {
				e.printStackTrace();
				getAlertHandler.sendMessage(msg);
			} catch (XmlPullParserException e) {
				e.printStackTrace();
				getAlertHandler.sendMessage(msg);
			} catch (DocumentException e) {
				e.printStackTrace();
				getAlertHandler.sendMessage(msg);
			}
		}
	}

	/**
	 * Worker for the environment query; it fills thirteen parallel arrays from every Table row,
	 * using elementText instead of the presence checks the other workers use.
	 */
	class getEnvirInfo implements Runnable {
		@Override
		public void run() {
			String sqlStr5 = "select * from TB_LLENV where SPID="
					+ utils.sqlText(PRODUCT_SPID);
			String nameSpace5 = "http://tempuri.org/";
			String url5 = "http://" + utils.host("203.0.113.20") + "/dsservice/Service.asmx";
			String methodgetObjectName5 = "Download";
			String SOAP_ACTION5 = nameSpace5 + methodgetObjectName5;
			SoapObject request5 = new SoapObject(nameSpace5,
					methodgetObjectName5);
			SoapSerializationEnvelope envelope5 = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			request5.addProperty("SelectSqlString", sqlStr5);
			envelope5.setOutputSoapObject(request5);
			envelope5.bodyOut = request5;
			envelope5.dotNet = true;
			HttpTransportSE ht5 = new HttpTransportSE(url5);
			Message msg = new Message();
			Bundle b = new Bundle();
			try {
				ht5.call(SOAP_ACTION5, envelope5);
				if (!(envelope5.getResponse().toString()
						.equals("<NewDataSet />"))) {
					doc = DocumentHelper.parseText(envelope5.getResponse()
							.toString());
					// Only direct Table children of the root are taken; their count sets the array
					// sizes.
					List<Element> list5 = doc.getRootElement().elements("Table");
					// For 5 rows each array has length 6, indexes 0 to 4 are filled and index 5
					// stays null.
					TB_LLENV_num = list5.size();
					TB_LLENV_ID = new String[TB_LLENV_num + 1];
					TB_LLENV_SDeviceID = new String[TB_LLENV_num + 1];
					TB_LLENV_SSoilTem = new String[TB_LLENV_num + 1];
					TB_LLENV_SSoilHum = new String[TB_LLENV_num + 1];
					TB_LLENV_SSoilCon = new String[TB_LLENV_num + 1];
					TB_LLENV_SLight = new String[TB_LLENV_num + 1];
					TB_LLENV_SEnvTem = new String[TB_LLENV_num + 1];
					TB_LLENV_SEnvHum = new String[TB_LLENV_num + 1];
					TB_LLENV_DDate = new String[TB_LLENV_num + 1];
					TB_LLENV_SPID = new String[TB_LLENV_num + 1];
					TB_LLENV_SStatus = new String[TB_LLENV_num + 1];
					TB_LLENV_IsDown = new String[TB_LLENV_num + 1];
					TB_LLENV_IsDown1 = new String[TB_LLENV_num + 1];
					int n = 0;
					for (Element table5 : list5) {
						// elementText gives null for a column the row leaves out
						TB_LLENV_ID[n] = table5.elementText("ID");
						TB_LLENV_SDeviceID[n] = table5.elementText("SDEVICEID");
						TB_LLENV_SSoilTem[n] = table5.elementText("SSOILTEM");
						TB_LLENV_SSoilHum[n] = table5.elementText("SSOILHUM");
						TB_LLENV_SSoilCon[n] = table5.elementText("SSOILCON");
						TB_LLENV_SLight[n] = table5.elementText("SLIGHT");
						TB_LLENV_SEnvTem[n] = table5.elementText("SENVTEM");
						TB_LLENV_SEnvHum[n] = table5.elementText("SENVHUM");
						TB_LLENV_DDate[n] = table5.elementText("DDATE");
						TB_LLENV_SPID[n] = table5.elementText("SPID");
						TB_LLENV_SStatus[n] = table5.elementText("SSTATUS");
						TB_LLENV_IsDown[n] = table5.elementText("ISDOWN");
						TB_LLENV_IsDown1[n] = table5.elementText("ISDOWN1");
						n++;
					}
					// EnvirInfoHandler forwards this Bundle unchanged, so these key names are the
					// contract with NongyeTB_LLENVActivity; the IsDown1 array goes under its field
					// name plus the "0" suffix.
					b.putInt("TB_LLENV_num0", TB_LLENV_num);
					b.putStringArray("TB_LLENV_ID0", TB_LLENV_ID);
					b.putStringArray("TB_LLENV_SDeviceID0", TB_LLENV_SDeviceID);
					b.putStringArray("TB_LLENV_SSoilTem0", TB_LLENV_SSoilTem);
					b.putStringArray("TB_LLENV_SSoilHum0", TB_LLENV_SSoilHum);
					b.putStringArray("TB_LLENV_SSoilCon0", TB_LLENV_SSoilCon);
					b.putStringArray("TB_LLENV_SLight0", TB_LLENV_SLight);
					b.putStringArray("TB_LLENV_SEnvTem0", TB_LLENV_SEnvTem);
					b.putStringArray("TB_LLENV_SEnvHum0", TB_LLENV_SEnvHum);
					b.putStringArray("TB_LLENV_DDate0", TB_LLENV_DDate);
					b.putStringArray("TB_LLENV_SPID0", TB_LLENV_SPID);
					b.putStringArray("TB_LLENV_SStatus0", TB_LLENV_SStatus);
					b.putStringArray("TB_LLENV_IsDown0", TB_LLENV_IsDown);
					b.putStringArray("TB_LLENV_IsDown10", TB_LLENV_IsDown1);
					msg.setData(b);
					getEnvirInfoHandler.sendMessage(msg);
				} else {
					warn = "对不起，没有该详细信息！";
					b.putString("warn0", warn);
					msg.setData(b);
					getEnvirInfoHandler.sendMessage(msg);
				}
			} catch (IOException e) {
				e.printStackTrace();
				getAlertHandler.sendMessage(msg);
			} catch (XmlPullParserException e) {
				e.printStackTrace();
				getAlertHandler.sendMessage(msg);
			} catch (DocumentException e) {
				e.printStackTrace();
				getAlertHandler.sendMessage(msg);
			}
		}
	}

	/**
	 * Worker for the company query; it reads the first Table row of the response into the eighteen
	 * company fields.
	 */
	class getCompInfo implements Runnable {
		@Override
		public void run() {
			String sqlStr2 = "select * from TBCOMINFO where SPID="
					+ utils.sqlText(PRODUCT_SPID);
			String nameSpace18 = "http://tempuri.org/"; // 定义命名空间
			// 定义service.asmx地址
			String url18 = "http://" + utils.host("203.0.113.20") + "/dsservice/Service.asmx";
			// 定义请求方法名
			String methodgetObjectName18 = "Download";
			// 创建SOAP的Action
			String SOAP_ACTION18 = nameSpace18 + methodgetObjectName18;

			SoapObject request18 = new SoapObject(nameSpace18,
					methodgetObjectName18);
			// Envelope封装成最顶层对象，provide：提供自动转型所需的对象，每个版本的root id不同
			SoapSerializationEnvelope envelope18 = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			// 设置需要调用的参数
			request18.addProperty("SelectSqlString", sqlStr2);
			// 将SOAP消息实例赋值给envelope限定符对象，将需要传递的SOAP消息转换成XML格式
			envelope18.setOutputSoapObject(request18);
			envelope18.bodyOut = request18;
			envelope18.dotNet = true;

			HttpTransportSE ht18 = new HttpTransportSE(url18);
			Message msg = new Message();
			Bundle b = new Bundle();// 存放数据
			// 触发调用服务器提供的方法
			try {
				ht18.call(SOAP_ACTION18, envelope18);
				if (!(envelope18.getResponse().toString()
						.equals("<NewDataSet />"))) {
					doc = DocumentHelper.parseText(envelope18.getResponse()
							.toString());
					Element root2 = doc.getRootElement();
					List<Element> list2 = root2.elements("Table");
					Iterator<Element> i2 = list2.iterator();
					// Only the first row is taken, so if several company rows share the SPID, the
					// rest are dropped.
					Element table2 = i2.next();
					// Every column follows the same rule: a child element present gives its text,
					// and an absent one leaves the field null for this response.
					if (table2.selectNodes("ID") != null
							&& table2.selectNodes("ID").size() != 0) {
						TBCOMINFO_ID = table2.element("ID")
								.getText();
					} else {
						TBCOMINFO_ID = null;
					}
					if (table2.selectNodes("SNAME") != null
							&& table2.selectNodes("SNAME").size() != 0) {
						TBCOMINFO_SName = table2.element("SNAME")
								.getText();
					} else {
						TBCOMINFO_SName = null;
					}
					if (table2.selectNodes("SADDRESS") != null
							&& table2.selectNodes("SADDRESS").size() != 0) {
						TBCOMINFO_SAddress = table2
								.element("SADDRESS").getText();
					} else {
						TBCOMINFO_SAddress = null;
					}
					if (table2.selectNodes("SREGCAPITAL") != null
							&& table2.selectNodes("SREGCAPITAL").size() != 0) {
						TBCOMINFO_SRegcapital = table2
								.element("SREGCAPITAL").getText();
					} else {
						TBCOMINFO_SRegcapital = null;
					}
					if (table2.selectNodes("SLEGUALPERSON") != null
							&& table2.selectNodes("SLEGUALPERSON").size() != 0) {
						TBCOMINFO_SLegualPerson = table2
								.element("SLEGUALPERSON").getText();
					} else {
						TBCOMINFO_SLegualPerson = null;
					}
					if (table2.selectNodes("SREGISTTIME") != null
							&& table2.selectNodes("SREGISTTIME").size() != 0) {
						TBCOMINFO_SRegistTime = table2
								.element("SREGISTTIME").getText();
					} else {
						TBCOMINFO_SRegistTime = null;
					}
					if (table2.selectNodes("STELE") != null
							&& table2.selectNodes("STELE").size() != 0) {
						TBCOMINFO_STele = table2.element("STELE")
								.getText();
					} else {
						TBCOMINFO_STele = null;
					}
					if (table2.selectNodes("SINTRODUCTION") != null
							&& table2.selectNodes("SINTRODUCTION").size() != 0) {
						TBCOMINFO_SIntroduction = table2
								.element("SINTRODUCTION").getText();
					} else {
						TBCOMINFO_SIntroduction = null;
					}
					if (table2.selectNodes("SIMAGE") != null
							&& table2.selectNodes("SIMAGE").size() != 0) {
						TBCOMINFO_SImage = table2.element("SIMAGE")
								.getText();
					} else {
						TBCOMINFO_SImage = null;
					}
					if (table2.selectNodes("SCONTACTOR") != null
							&& table2.selectNodes("SCONTACTOR").size() != 0) {
						TBCOMINFO_SContactor = table2
								.element("SCONTACTOR").getText();
					} else {
						TBCOMINFO_SContactor = null;
					}
					if (table2.selectNodes("SASSET") != null
							&& table2.selectNodes("SASSET").size() != 0) {
						TBCOMINFO_SAsset = table2.element("SASSET")
								.getText();
					} else {
						TBCOMINFO_SAsset = null;
					}
					if (table2.selectNodes("SBUSSINESSPATERN") != null
							&& table2.selectNodes("SBUSSINESSPATERN").size() != 0) {
						TBCOMINFO_SBussinessPatern = table2
								.element("SBUSSINESSPATERN").getText();
					} else {
						TBCOMINFO_SBussinessPatern = null;
					}
					if (table2.selectNodes("SPERSONAMOUNT") != null
							&& table2.selectNodes("SPERSONAMOUNT").size() != 0) {
						TBCOMINFO_SPersonAmount = table2
								.element("SPERSONAMOUNT").getText();
					} else {
						TBCOMINFO_SPersonAmount = null;
					}
					if (table2.selectNodes("SDISTRICTNAME") != null
							&& table2.selectNodes("SDISTRICTNAME").size() != 0) {
						TBCOMINFO_SDistrictName = table2
								.element("SDISTRICTNAME").getText();
					} else {
						TBCOMINFO_SDistrictName = null;
					}
					if (table2.selectNodes("SPID") != null
							&& table2.selectNodes("SPID").size() != 0) {
						TBCOMINFO_SPID = table2.element("SPID")
								.getText();
					} else {
						TBCOMINFO_SPID = null;
					}
					if (table2.selectNodes("SIMAGE_SMALL") != null
							&& table2.selectNodes("SIMAGE_SMALL").size() != 0) {
						TBCOMINFO_SImage_SMall = table2
								.element("SIMAGE_SMALL").getText();
					} else {
						TBCOMINFO_SImage_SMall = null;
					}
					if (table2.selectNodes("SUSER") != null
							&& table2.selectNodes("SUSER").size() != 0) {
						TBCOMINFO_SUser = table2.element("SUSER")
								.getText();
					} else {
						TBCOMINFO_SUser = null;
					}
					if (table2.selectNodes("SSHORTNAME") != null
							&& table2.selectNodes("SSHORTNAME").size() != 0) {
						TBCOMINFO_SShortName = table2
								.element("SSHORTNAME").getText();
					} else {
						TBCOMINFO_SShortName = null;
					}
					// The keys here must match the ones CompInfoHandler reads; the handler copies
					// them again into the detail activity's extras.
					b.putString("TBCOMINFO_ID0", TBCOMINFO_ID);
					b.putString("TBCOMINFO_SName0", TBCOMINFO_SName);
					b.putString("TBCOMINFO_SAddress0", TBCOMINFO_SAddress);
					b.putString("TBCOMINFO_SRegcapital0", TBCOMINFO_SRegcapital);
					b.putString("TBCOMINFO_SLegualPerson0",
							TBCOMINFO_SLegualPerson);
					b.putString("TBCOMINFO_SRegistTime0", TBCOMINFO_SRegistTime);
					b.putString("TBCOMINFO_STele0", TBCOMINFO_STele);
					b.putString("TBCOMINFO_SIntroduction0", TBCOMINFO_SIntroduction);
					b.putString("TBCOMINFO_SImage0", TBCOMINFO_SImage);
					b.putString("TBCOMINFO_SContactor0", TBCOMINFO_SContactor);
					b.putString("TBCOMINFO_SAsset0", TBCOMINFO_SAsset);
					b.putString("TBCOMINFO_SBussinessPatern0",
							TBCOMINFO_SBussinessPatern);
					b.putString("TBCOMINFO_SPersonAmount0",
							TBCOMINFO_SPersonAmount);
					b.putString("TBCOMINFO_SDistrictName0",
							TBCOMINFO_SDistrictName);
					b.putString("TBCOMINFO_SPID0", TBCOMINFO_SPID);
					b.putString("TBCOMINFO_SImage_SMall0", TBCOMINFO_SImage_SMall);
					b.putString("TBCOMINFO_SUser0", TBCOMINFO_SUser);
					b.putString("TBCOMINFO_SShortName0", TBCOMINFO_SShortName);
					msg.setData(b);
					getCompInfoHandler.sendMessage(msg);
				} else {
					// Same empty-dataset path as the other workers: the warning text goes under
					// "warn0", and CompInfoHandler shows it instead of starting the activity.
					warn = "对不起，没有该详细信息！";
					b.putString("warn0", warn);
					msg.setData(b);
					getCompInfoHandler.sendMessage(msg);
				}
			} catch (IOException e) {
				e.printStackTrace();
				getAlertHandler.sendMessage(msg);
			} catch (XmlPullParserException e) {
				e.printStackTrace();
				getAlertHandler.sendMessage(msg);
			} catch (DocumentException e) {
				e.printStackTrace();
				getAlertHandler.sendMessage(msg);
			}
		}
	}
}
