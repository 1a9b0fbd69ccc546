package com.allevio.zxing.client.android.iot.mobile.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.allevio.zxing.client.android.R;
import com.allevio.zxing.client.android.iot.mobile.Decode.Service;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

public class ShanDongMainActivity extends Activity {

	public String url;
	public String selected = "";
	public String code = "";
	public String type = "AIoT";

	public String IP = "";
	String DNS = utils.host("203.0.113.10");
	public String result = "";
	public String ItemName = "";
	public String Desc = "";
	public String Memo = "";
	public String DsUrl = "";
	public String Lot = "";
	public String Pdate = "";

	// provide a static variable result1
	public static String result1 = " ";
	public ArrayAdapter adapter;
	public EditText codeInput;
	public Spinner spinner;
	public String domainName;

	public String[] EvtId = new String[7];
	public String[] EvtEndTime = new String[7];
	public String[] EvtName = new String[7];
	public String[] EvtStartTime = new String[7];
	public String[] EvtDesc = new String[7];
	public String[] Ssccr = new String[7];
	public String[] Gln = new String[7];
	public String[] RecTime = new String[7];
	public String[] WarningFlag = new String[7];
	public String[] IsUrl = new String[7];

	public int numberOfObject = 0;

	Bundle bMyHandler;// 无实际用处

	protected static final int showdatamsg = 0x109;

	public String warn = null;

	/**
	 * Created with the activity and so bound to the UI thread's Looper; startActivity therefore
	 * runs on the main thread even though getInfo posts from a worker.
	 */
	Handler myMessageHandler = new Handler() {

		public void handleMessage(Message msg) {
			switch (msg.what) {
			default:
				break;

			case showdatamsg:
				if (!Thread.currentThread().isInterrupted()) {

					Intent intent = new Intent();
					intent.setClass(ShanDongMainActivity.this,
							ShanDongInfoActivity.class);
					startActivity(intent);

				}
				break;
			}// end switch
			super.handleMessage(msg);
		}
	};

	// OidToFilePath 获得对应的xml文件路径
	public static String OidToFilePath(String OID) {

		return OID + ".xml";
	}

	/**
	 * @return 外部存储根目录
	 */
	public static String getSDPath() {

		return Environment.getExternalStorageDirectory().toString();

	}

	@Override

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.shandongnongchao);

		// 自定义的标题栏
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.titlebar);

		codeInput = (EditText) findViewById(R.id.codeinputer);
		Button OKButton = (Button) findViewById(R.id.confirmButton);
		OKButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (TextUtils.isEmpty(codeInput.getText().toString())) {
					AlertDialog.Builder builder = new AlertDialog.Builder(
							ShanDongMainActivity.this);
					builder.setTitle("提示");
					builder.setMessage("对不起，农业物联网编码不能为空！");
					builder.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {

								}
							});
					builder.create().show();
				} else {

					code = codeInput.getText().toString();

					// 读取解析规则文件，找到相对应的 URL
					FileHelper FH = new FileHelper(getApplicationContext());
					String stringvalue = FH.readSDFile(OidToFilePath("Shandong"));

					// 如果有回车要去掉！

					code = code.replaceAll("\r\n", "");

					// Only whether the result is null matters here; ShanDongInfoActivity resolves
					// the domain name again from utils.rfidcode.
					domainName = Service.toDomainName(code, stringvalue);

					if (domainName == null) {
						AlertDialog.Builder builder = new AlertDialog.Builder(
								ShanDongMainActivity.this);
						builder.setTitle("提示");
						builder.setMessage("对不起，你输入的农业物联网编码无效！");
						builder.setPositiveButton("确定",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {

									}
								});
						builder.create().show();
					} else {

						new Thread(new getInfo()).start();

					}
				}
			}
		});
		Button scanButton = (Button) findViewById(R.id.scanButton);
		scanButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				IntentIntegrator integrator = new IntentIntegrator(
						ShanDongMainActivity.this);

				// Launches the scanner; its result comes back through onActivityResult.
				integrator.initiateScan();
			}

		});
	}

	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// parseActivityResult returns null for results that did not come from the integrator's
		// request, so those are ignored.
		IntentResult result = IntentIntegrator.parseActivityResult(requestCode,
				resultCode, intent);
		if (result != null) {
			String contents = result.getContents();
			// Null contents means the scan produced no code, for example when it was cancelled,
			// and the fail dialog is shown instead.
			if (contents != null) {

				codeInput = (EditText) findViewById(R.id.codeinputer);
				
				//去掉尾巴
				utils u = new utils();
				// The scanned text is cleaned by utils.getcorrectcode before it is shown, and it
				// is not submitted until the confirm button is pressed.
				codeInput.setText(u.getcorrectcode(result.getContents()));

			} else {
				showDialog(R.string.fail, getString(R.string.fail));
			}
		}

	}

	/**
	 * Private two-argument helper, separate from Activity.showDialog(int); the OK button has no
	 * listener, so pressing it only closes the dialog.
	 */
	private void showDialog(int title, CharSequence message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(title);
		builder.setMessage(message);
		builder.setPositiveButton("OK", null);
		builder.show();
	}

	/**
	 * 保存编码并打开结果页面
	 * 
	 */
	class getInfo implements Runnable {

		@Override
		public void run() {

			// 将编码置于全静态变量utils中

			utils u = new utils();

			// rfidcode is static, so the value written here is what ShanDongInfoActivity's worker
			// reads; it must be set before showdatamsg is posted.
			u.rfidcode = code;

			try {
				Message msgshowmain = new Message();// 打开结果页面
				msgshowmain.what = showdatamsg;
				myMessageHandler.sendMessage(msgshowmain);

			} catch (Exception e) {
			}

		}

	}
}
