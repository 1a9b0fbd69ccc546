/*
 * Lets the user type or scan a numeric product code, look it up through a SOAP web service, and
 * open NongyeInfoActivity with the result. The OK button validates the code and checks for a
 * network. It then shows a progress dialog and starts getTestInfo on a new thread. That thread
 * runs a "Download" query on TBAGRINFO, and when the row has an IBASINFOID, a second query on
 * TBAGRBASINFO. It packs the fields into a Bundle under keys ending in "0" and sends them to
 * MyGardenGuffHandler. The handler runs on the main thread, dismisses the dialog, and either shows
 * a warning or forwards the fields under keys ending in "1".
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
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.allevio.zxing.client.android.R;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.io.IOException;
import java.util.regex.Pattern;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class NongyeInfo extends Activity{
	/**
	 * Set by the OK click only after the code passes isValue, and read by the worker thread to
	 * build the first query.
	 */
	public static String sproid=null;
	public EditText codeInput;
	/**
	 * Parsed replies of the first and second query, used only inside getTestInfo.run.
	 */
	public Document doc,doc1;
	/**
	 * A non-null value in the handler selects the warning dialog instead of opening the detail
	 * screen.
	 */
	public String warn=null;
	Bundle bMyHandler;
	private ProgressDialog dialog;
	/**
	 * Rebuilt before each worker thread starts; run reports every handled outcome through it.
	 */
	MyGardenGuffHandler getInfoHandler;
	
	/**
	 * These fields are written by the worker from the reply and again by the handler from the
	 * Bundle, so both threads touch them.
	 */
	private String PRODUCT_ID;
	private String PRODUCT_SProid;
	private String PRODUCT_SPID;
	private String PRODUCT_Sname;
	private String PRODUCT_DPlantDate;
	private String PRODUCT_IBasInfoID;
	private String BASINFO_SType,BASINFO_SCategory;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		System.out.println("NongyeInfoasdjlkfjaslkdjfalsdj");
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.nongyeinfo_product);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
		codeInput = (EditText)this.findViewById(R.id.test_codeinputer);
		Button OKButton = (Button)findViewById(R.id.test_confirmButton);
		OKButton.setOnClickListener(new OnClickListener(){
			public void onClick (View v){
				if(TextUtils.isEmpty(codeInput.getText().toString())){
					AlertDialog.Builder okBuilder = new AlertDialog.Builder(NongyeInfo.this);
					okBuilder.setTitle("提示");
					okBuilder.setMessage("对不起，编码不能为空！");
					okBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener(){
						public void onClick (DialogInterface dialog,int which){
						}
					});
					okBuilder.create().show();
				}
				else{
					sproid = codeInput.getText().toString();
					// The text is non-empty here, so this rejects only codes with a non-digit
					// character.
					if(!isValue(sproid)){
						AlertDialog.Builder noDomain = new AlertDialog.Builder(NongyeInfo.this);
						noDomain.setTitle("提示");
						noDomain.setMessage("对不起，你输入的编码无效！");
						noDomain.setPositiveButton("确定", new DialogInterface.OnClickListener(){
							public void onClick (DialogInterface dialog,int which){
							}
						});
						noDomain.create().show();
						
					}
					else{
						System.out.println("SPROID"+sproid);
						ConnectivityManager cwjManager = (ConnectivityManager)getSystemService(CONNECTIVITY_SERVICE);
						// getActiveNetworkInfo returns null when no network is connected; the null
						// check routes that case to the "no internet" alert.
						NetworkInfo info = cwjManager.getActiveNetworkInfo();
						if (info != null && info.isAvailable()) {
							// Indeterminate and not cancelable (last argument false), so it stays
							// up until the handler dismisses it.
							dialog = ProgressDialog.show(NongyeInfo.this, null,"正在查询数据，请稍候...",true,false);	
							// This must come before the thread starts, since run calls
							// getInfoHandler.sendMessage. A Handler made here on the main thread
							// delivers handleMessage on the main thread, where dialogs and
							// startActivity may be used.
							getInfoHandler = new MyGardenGuffHandler();
							new Thread(new getTestInfo()).start();
							
						}
						else{
							AlertDialog.Builder noNetword = new AlertDialog.Builder(NongyeInfo.this);
							noNetword.setTitle("提示");
							noNetword.setMessage("无互联网连接");
							noNetword.setPositiveButton("确定", new DialogInterface.OnClickListener(){
								public void onClick (DialogInterface dialog,int which){
								}
							});
							noNetword.create().show();
						}
					}
				}
			}
		});
		Button scanButton = (Button)findViewById(R.id.test_scanButton);
		scanButton.setOnClickListener(new OnClickListener(){
			public void onClick(View v){
				IntentIntegrator integrator = new IntentIntegrator(NongyeInfo.this);
				// Launches the scanner; its answer comes back through onActivityResult.
				integrator.initiateScan();
			}
		});
	}
	/**
	 * 合法的编码为纯数字
	 * @param uid
	 * @return 是否合法
	 */
	public boolean isValue(String uid){
		// Digits only, at least one: "0042" matches, while "42a" and "" do not.
		Pattern p = Pattern.compile("^[0-9]+$");
		return p.matcher(uid).matches();
	}
	@Override
	public void onActivityResult(int requestCode,int resultCode,Intent intent){
		// parseActivityResult gives null for results that did not come from the scan request, so
		// those are ignored. Null contents means the scan ended without a code.
		IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
		if(result!=null){
			String contents = result.getContents();
			if(contents != null){
				codeInput =(EditText)NongyeInfo.this.findViewById(R.id.test_codeinputer);
				utils utils1 = new utils();
				// The scanned text goes through utils.getcorrectcode before it fills the field. No
				// lookup starts here; the user still presses OK, which reruns the empty, digit and
				// network checks.
				codeInput.setText(utils1.getcorrectcode(result.getContents()));
				System.out.println("读取成功");
			}
			else{
				showDialog(R.string.fail,getString(R.string.fail));
			}
		}
	}
	
	
	/**
	 * The title is a string resource id, and OK has no listener, so it only closes the dialog.
	 */
	private void showDialog(int title,CharSequence message){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(title);
		builder.setMessage(message);
		builder.setPositiveButton("OK", null);
		builder.show();
	}
	
class MyGardenGuffHandler extends Handler{
		public MyGardenGuffHandler(){}
		@Override
		public void handleMessage(Message msg){
			System.out.println("begin MyTestHandler");
			
			super.handleMessage(msg);
			// The dialog is dismissed first, so it is gone on both the warning path and the
			// forwarding path.
			if(dialog.isShowing())
				dialog.dismiss();
			bMyHandler = msg.getData();
			// The worker puts "warn0" only on its no-record paths; when the key is absent,
			// getString returns null and the results are forwarded.
			warn=bMyHandler.getString("warn0");
			if(warn!=null){
				AlertDialog.Builder noDomain = new AlertDialog.Builder(NongyeInfo.this);
				noDomain.setTitle("提示");
				noDomain.setMessage(warn);
				noDomain.setPositiveButton("确定", new DialogInterface.OnClickListener(){
					public void onClick (DialogInterface dialog,int which){
					}
				});
				noDomain.create().show();
			}
			else{
				// The keys are read with suffix "0" and re-sent with suffix "1", the names
				// NongyeInfoActivity receives.
				PRODUCT_ID=bMyHandler.getString("PRODUCT_ID0");
				PRODUCT_SProid=bMyHandler.getString("PRODUCT_SProid0");
				
				PRODUCT_SPID=bMyHandler.getString("PRODUCT_SPID0");
				PRODUCT_Sname=bMyHandler.getString("PRODUCT_Sname0");
						
				PRODUCT_DPlantDate=bMyHandler.getString("PRODUCT_DPlantDate0");
				PRODUCT_IBasInfoID=bMyHandler.getString("PRODUCT_IBasInfoID0");
				BASINFO_SType=bMyHandler.getString("BASINFO_SType0");
				BASINFO_SCategory=bMyHandler.getString("BASINFO_SCategory0");
				
				Intent intent =new Intent();
				System.out.println("FASDFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF");
				intent.setClass(NongyeInfo.this,NongyeInfoActivity.class);
				Bundle bundle = new Bundle ();
				bundle.putString("PRODUCT_ID1", PRODUCT_ID);
				bundle.putString("PRODUCT_SProid1", PRODUCT_SProid);
				
				bundle.putString("PRODUCT_SPID1", PRODUCT_SPID);
				bundle.putString("PRODUCT_Sname1", PRODUCT_Sname);
				bundle.putString("PRODUCT_DPlantDate1", PRODUCT_DPlantDate);
				bundle.putString("PRODUCT_IBasInfoID1", PRODUCT_IBasInfoID);
				
				bundle.putString("BASINFO_SType1", BASINFO_SType);
				bundle.putString("BASINFO_SCategory1", BASINFO_SCategory);
				intent.putExtras(bundle);
				if(dialog.isShowing() )
					dialog.dismiss();
				startActivity(intent);
				
			}
		}
	}
	
	class getTestInfo implements Runnable{
		public void run (){
			// sproid has passed isValue, so only digits are appended here.
			String sqlStr = "select * from TBAGRINFO where SPROID="+sproid;
			String namespace= "http://tempuri.org/";
			
			String url= "http://"+utils.host("203.0.113.10")+"/dsservice/Service.asmx";//URL。

			// This one Message and Bundle serve every outcome, and each handled outcome sends the
			// message once.
			Message msg = new Message();
			Bundle b = new Bundle();
			System.out.println("aaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaa");
			
			String methodgetObjectName = "Download";
			String SOAP_ACTION = namespace + methodgetObjectName;
			SoapObject request = new SoapObject(namespace, methodgetObjectName);
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
			request.addProperty("SelectSqlString", sqlStr);
			System.out.println( "SelectSqlString"+sqlStr);

			envelope.bodyOut = request;
			// dotNet makes ksoap2 encode the request in the form ASMX services expect.
			envelope.dotNet = true;
			envelope.setOutputSoapObject(request);
			HttpTransportSE ht = new HttpTransportSE(url);
			try{
				System.out.println("url is OK");
					ht.call(SOAP_ACTION, envelope);
					System.out.println("OK");
					
					// An empty result set comes back as exactly this text; anything else is parsed
					// as XML.
					if(!envelope.getResponse().toString().equals("<NewDataSet />")){
						System.out.println("EEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEE");
						System.out.println(envelope.getResponse().toString());
						
						doc = DocumentHelper.parseText(envelope.getResponse().toString());
						Element root = doc.getRootElement();
						// only the first Table row is used
						Element table = root.elements("Table").iterator().next();
						// Each column is read only when the row has that child element; otherwise
						// the field is set to null so a value from an earlier lookup is not
						// reused.
						if(table.selectNodes("ID")!=null&&table.selectNodes("ID").size()!=0)
							
							PRODUCT_ID=table.element("ID").getText();
						else PRODUCT_ID=null;
						
						if(table.selectNodes("SPROID")!=null&&table.selectNodes("SPROID").size()!=0)
						
							PRODUCT_SProid=table.element("SPROID").getText();
						else PRODUCT_SProid=null;
						
						if(table.selectNodes("SPID")!=null&&table.selectNodes("SPID").size()!=0)
							
							PRODUCT_SPID=table.element("SPID").getText();
						else PRODUCT_SPID=null;
						if(table.selectNodes("SNAME")!=null&&table.selectNodes("SNAME").size()!=0)
							
							PRODUCT_Sname=table.element("SNAME").getText();
						else PRODUCT_Sname=null;
						if(table.selectNodes("DPLANTDATE")!=null&&table.selectNodes("DPLANTDATE").size()!=0)
							PRODUCT_DPlantDate=table.element("DPLANTDATE").getText();
						else PRODUCT_DPlantDate=null;
						
						if(table.selectNodes("IBASINFOID")!=null&&table.selectNodes("IBASINFOID").size()!=0)
							
							PRODUCT_IBasInfoID=table.element("IBASINFOID").getText();
						else PRODUCT_IBasInfoID=null;
						// The second query needs the base-info id. A row without one falls to the
						// else branch and gets the same "no record" warning as an empty result.
						if(PRODUCT_IBasInfoID!=null){
							String sqlStr1="select * from TBAGRBASINFO where ID="+utils.sqlText(PRODUCT_IBasInfoID);
							System.out.println("CCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCC");
							String methodgetObjectName1 = "Download";
							String SOAP_ACTION1 = namespace + methodgetObjectName1;
							SoapObject request1 = new SoapObject(namespace, methodgetObjectName1);
							SoapSerializationEnvelope envelope1 = new SoapSerializationEnvelope(SoapEnvelope.VER11);
							request1.addProperty("SelectSqlString", sqlStr1);

							envelope1.bodyOut = request1;
							envelope1.dotNet = true;
							envelope1.setOutputSoapObject(request1);
							HttpTransportSE ht1 = new HttpTransportSE(url);
							try{
								ht1.call(SOAP_ACTION1, envelope1);
								// An empty second result still forwards the product fields, with
								// type and category null.
								if(!envelope1.getResponse().toString().equals("<NewDataSet />")){
									System.out.println("DDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDD");
									
									doc1 = DocumentHelper.parseText(envelope1.getResponse().toString());
									Element root1 = doc1.getRootElement();
									Element table1 = root1.elements("Table").iterator().next();
									
									if(table1.selectNodes("STYPE")!=null&&table1.selectNodes("STYPE").size()!=0)
										BASINFO_SType=table1.element("STYPE").getText();
									else BASINFO_SType=null;
									
									if(table1.selectNodes("SCATEGORY")!=null&&table1.selectNodes("SCATEGORY").size()!=0)
										
										BASINFO_SCategory=table1.element("SCATEGORY").getText();
									else BASINFO_SCategory=null;
									b.putString("PRODUCT_ID0", PRODUCT_ID);
									b.putString("PRODUCT_SProid0", PRODUCT_SProid);
									b.putString("PRODUCT_SPID0", PRODUCT_SPID);
									b.putString("PRODUCT_Sname0", PRODUCT_Sname);
									b.putString("PRODUCT_DPlantDate0", PRODUCT_DPlantDate);
									b.putString("PRODUCT_IBasInfoID0", PRODUCT_IBasInfoID);
									b.putString("BASINFO_SType0", BASINFO_SType);
									b.putString("BASINFO_SCategory0", BASINFO_SCategory);
									msg.setData(b);
									getInfoHandler.sendMessage(msg);
									
							}
								else{
									BASINFO_SType=null;
									BASINFO_SCategory=null;
									b.putString("PRODUCT_ID0", PRODUCT_ID);
									b.putString("PRODUCT_SProid0", PRODUCT_SProid);
									b.putString("PRODUCT_SPID0", PRODUCT_SPID);
									b.putString("PRODUCT_Sname0", PRODUCT_Sname);
									b.putString("PRODUCT_DPlantDate0", PRODUCT_DPlantDate);
									b.putString("PRODUCT_IBasInfoID0", PRODUCT_IBasInfoID);
									b.putString("BASINFO_SType0", BASINFO_SType);
									b.putString("BASINFO_SCategory0", BASINFO_SCategory);
									msg.setData(b);
									getInfoHandler.sendMessage(msg);
								}
								
							}catch(IOException e){
								e.printStackTrace();
								getInfoHandler.sendMessage(utils.failed(msg, b));
							}catch(XmlPullParserException e){
								e.printStackTrace();
								getInfoHandler.sendMessage(utils.failed(msg, b));
							}
						
								}
						else{
							warn="对不起，该商品没有对应信息记录！";
							b.putString("warn0", warn);
							msg.setData(b);
							
							getInfoHandler.sendMessage(msg);
						}
						
					}
					//如果请求结果为空
					else{
							// Sends only "warn0", so the handler shows the warning and stays on
							// this screen.
							warn = "对不起，该商品没有对应信息记录！";
							b.putString("warn0", warn);
							msg.setData(b);
							getInfoHandler.sendMessage(msg);
					}
				
				}catch(IOException e){
							e.printStackTrace();
							getInfoHandler.sendMessage(utils.failed(msg, b));
					}catch(XmlPullParserException e){
							e.printStackTrace();
							getInfoHandler.sendMessage(utils.failed(msg, b));
					} catch (DocumentException e) {
	
						e.printStackTrace();
						getInfoHandler.sendMessage(utils.failed(msg, b));
					}

		}
	}
	

}
