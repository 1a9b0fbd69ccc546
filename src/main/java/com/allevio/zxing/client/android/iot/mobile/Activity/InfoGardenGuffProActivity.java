/*
 * Shows a product's basic details, taken from the launching Intent's extras, as a six-row list,
 * and runs one of seven SOAP queries when the user taps one of seven text views. Each tap shows a
 * modal progress dialog, creates a fresh result Handler and AlertHandler on the main thread, and
 * starts a worker Runnable on a new Thread. The worker calls the web service through ksoap2,
 * copies the reply into this activity's public fields and into a Bundle, and posts a Message to
 * the matching Handler. That Handler, back on the main thread, dismisses the dialog and either
 * shows the warning text or opens a detail Activity with the same keys. Network or parse failures
 * go to AlertHandler instead. The public fields, the shared dialog and warn are written by both
 * the worker thread and the main thread.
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

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

/**
 * One screen with seven query paths that share one pattern: a Runnable worker, a Handler subclass
 * that turns its Message into a detail-screen Intent, and AlertHandler for failures.
 */
public class InfoGardenGuffProActivity extends Activity {
	/**
	 * Record counts for the three list queries, set by the workers from the reply's property count
	 * and set again by the handlers from the Bundle; they stay 0 until that query succeeds.
	 */
	public int transport_num,storage_num,plant_num;
	/**
	 * Holds the "no details" text only while a worker has set it; each result handler reassigns it
	 * from the Bundle's warn0 key, so a warning from an earlier query does not carry over to a
	 * later success.
	 */
	public String warn=null;
	/**
	 * Single-record results of the inspection, company, harvest and sale queries; each is filled
	 * twice, first from the SOAP reply on the worker thread, then from the Bundle on the main
	 * thread.
	 */
	public String CHECK_GLSR,CHECK_TransCode,CHECK_ZhengCode,CHECK_Num,CHECK_Result,CHECK_Time,CHECK_GLN;
	public String COMPANY_Code,COMPANY_ZhengCode,COMPANY_YuCode,COMPANY_Person,COMPANY_ZhuDate,COMPANY_ComName,COMPANY_Place,COMPANY_Tel,COMPANY_Fax,COMPANY_Email;
	public String GAIN_GLN,GAIN_PiciNum,GAIN_Time_From, GAIN_Time_To,GAIN_Code,GAIN_PlantCode,GAIN_Withdrawal,GAIN_Safe,GAIN_PiciUnit,GAIN_SafeInterval;
	public String SELL_GLSR,SELL_TransCode,SELL_Seller,SELL_Way,SELL_Object,SELL_State,SELL_GLN,SELL_Time;
	/**
	 * Per-record arrays for the transport, storage and planting list queries; index i holds the
	 * field from the i-th record of the reply.
	 */
	public String TRANSPORT_GLSR[],TRANSPORT_TransCode[],TRANSPORT_QiPlace[],TRANSPORT_Destination[],TRANSPORT_Send[],TRANSPORT_Receive[],TRANSPORT_ChengYun[];
	public String TRANSPORT_QiTime[],TRANSPORT_DeTime[],TRANSPORT_TypeYun[],TRANSPORT_TypeZai[],TRANSPORT_ZaiNum[],TRANSPORT_GLN[];
	public String STORAGE_GLSR[],STORAGE_TransCode[],STORAGE_TypeCode[],STORAGE_ChuWei[],STORAGE_Operator[],STORAGE_Tempreture[],STORAGE_Humidity[],STORAGE_Time[],STORAGE_GLN[],STORAGE_TypeKu[];
	public String PLANT_TypeCode[],PLANT_Intro[],PLANT_WuLiao[],PLANT_Time_From[],PLANT_Time_To[],PLANT_Recorder[],PLANT_Respons[],PLANT_Place[],PLANT_Code[];
	/**
	 * The product context received from the launching Intent; PRODUCT_GLSR is the key sent to six
	 * of the queries and PRODUCT_ComCode is the key sent to the company query.
	 */
	public String PRODUCT_GLSR,PRODUCT_GTIN,PRODUCT_LOT,PRODUCT_ComCode,PRODUCT_ComName;
	/**
	 * Both tags are copied from the extras in onCreate and read nowhere else in this class; a
	 * missing key leaves them 0.
	 */
	public int PRODUCT_tag=0,GTIN_tag=0;
	/**
	 * The Bundle each result handler last received, kept as a field by assignment in
	 * handleMessage.
	 */
	public Bundle bCheckInfoHandler,bCompInfoHandler, bGainInfoHandler, bSellInfoHandler, bStorageInfoHandler, bTransferInfoHandler, bPlantInfoHandler;
	private String GTIN_GTINCode;
	public String GTIN_ProName,GTIN_Intro,GTIN_Standard,GTIN_Expiration,GTIN_ComCode;
	/**
	 * Each result handler is created inside its click listener just before the worker thread
	 * starts, because the worker posts to this field and would find it unset otherwise.
	 */
	protected CheckInfoHandler getCheckInfoHandler;
	protected CompInfoHandler getCompInfoHandler;
	protected GainInfoHandler getGainInfoHandler;
	protected PlantInfoHandler getPlantInfoHandler;
	protected SellInfoHandler getSellInfoHandler;
	protected StorageInfoHandler getStorageInfoHandler;
	protected TransferInfoHandler getTransferInfoHandler;
	/**
	 * Replaced with a new instance on every click, alongside the result handler, so it too is
	 * bound to the main Looper before any worker can post to it.
	 */
	protected AlertHandler getAlertHandler;
	private ListView listView;
	/**
	 * Shared by all seven queries: each click assigns a new progress dialog here, and whichever
	 * handler runs next dismisses the current one.
	 */
	private ProgressDialog dialog;  
	/**
	 * Each of these views is wired in onCreate to start exactly one query.
	 */
	public TextView companyInfo,plantInfo,gainInfo,storageInfo,
				transferInfo,sellInfo,checkInfo;
	/**
	 * Reads the product extras, builds the summary list and registers the seven click listeners;
	 * nothing is fetched until the user taps one of them.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		// The custom title feature must be requested before setContentView, and the title layout
		// can only be set with setFeatureInt after the content view exists, so these three calls
		// stay in this order.
		requestWindowFeature(  Window.FEATURE_CUSTOM_TITLE );   
	    setContentView(R.layout.activity_testinfo);  
	    getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,     
	    		R.layout.titlebar);    
		// The extras are expected to be present; every key carries a "1" suffix, and a missing
		// string key yields null, which then shows as an empty value in the list.
		Bundle b=this.getIntent().getExtras();	
		PRODUCT_GLSR=b.getString("PRODUCT_GLSR1");
		PRODUCT_GTIN=b.getString("PRODUCT_GTIN1");
		PRODUCT_LOT=b.getString("PRODUCT_LOT1");
		PRODUCT_ComCode=b.getString("PRODUCT_ComCode1");
		PRODUCT_ComName=b.getString("PRODUCT_ComName1");
		// getInt returns 0 when the key is missing, so an absent tag reads as 0.
		PRODUCT_tag=b.getInt("PRODUCT_tag1");
		GTIN_GTINCode=b.getString("GTIN_GTINCode1");
		GTIN_ProName=b.getString("GTIN_ProName1");
		GTIN_Intro=b.getString("GTIN_Intro1");
		GTIN_Standard=b.getString("GTIN_Standard1");
		GTIN_Expiration=b.getString("GTIN_Expiration1");
		GTIN_ComCode=b.getString("GTIN_ComCode1");	
		GTIN_tag=b.getInt("GTIN_tag1");
		listView=(ListView) findViewById(R.id.ListViewTest01);
	    // A cache colour hint of 0 is transparent, which keeps the list's background from being
	    // painted solid while it scrolls.
	    listView.setCacheColorHint(0);

	    ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();
	    // Labels and values are matched by index: row 0 pairs the product-name label with
	    // GTIN_ProName, row 4 pairs the company label with PRODUCT_ComName and row 5 pairs the
	    // batch label with PRODUCT_LOT.
	    String[] name0={"产品名称","产品简介","产品规格","  保质期 ","企业名称","批次编号"};
	    String[] values0={GTIN_ProName,GTIN_Intro,GTIN_Standard,GTIN_Expiration,PRODUCT_ComName,PRODUCT_LOT};

        // The bound 6 equals the length of both arrays; adding a row means extending name0,
        // values0 and this bound together.
        for (int i = 0; i < 6; i++) { 
        	// Each row is a map whose keys "name0" and "values0" are the ones the adapter below
        	// binds to testinfo1 and testinfo2.
        	HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("name0",name0[i]);
            map.put("values0",values0[i]);
            listItem.add(map); 
        } 
	    // 创建适配器并设置适配器的Item布局ListView的Item布局对应 
	    SimpleAdapter listItemAdapter = new SimpleAdapter(this, listItem , 
			    R.layout.activity_info_test_listview,
			    new String[] { "name0" , "values0"}, 
	            new int[] { R.id.testinfo1, R.id.testinfo2}); 
	    // Inflated with a null parent, so the footer's own layout parameters are not applied from
	    // a parent at inflation time.
	    RelativeLayout footerView=(RelativeLayout)LayoutInflater.from(this)
	    		.inflate(R.layout.info_gardenguff_list_footer, null);
	    
	    // The footer is added before setAdapter because older ListView versions accept a footer
	    // only before an adapter is set.
	    listView.addFooterView(footerView);
	 
	    listView.setAdapter(listItemAdapter);
		companyInfo=(TextView) findViewById(R.id.GardenGuff_Company);
        // Every listener repeats the same three steps; only the Handler type and the Runnable
        // differ between them.
        companyInfo.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v){
          	  // Indeterminate and not cancelable, so the user cannot close it; it stays up until a
          	  // handler dismisses it, which makes it necessary that every worker outcome posts a
          	  // message.
          	  dialog=ProgressDialog.show(InfoGardenGuffProActivity.this, null, "正在查询数据，请稍候...", true, false);
          	// Created here on the main thread, so the no-argument Handler constructor binds it to
          	// the main Looper and handleMessage runs where UI calls are allowed.
          	getCompInfoHandler = new CompInfoHandler();
          	getAlertHandler = new AlertHandler();
          	// The SOAP call blocks, so it runs on a new thread instead of the main thread; each
          	// tap starts another thread even if one is still running.
          	new Thread(new  getCompInfo()).start();	
            }	
        }); 		
		plantInfo=(TextView) findViewById(R.id.GardenGuff_Plant);
        plantInfo.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v){
          	  dialog=ProgressDialog.show(InfoGardenGuffProActivity.this, null, "正在查询数据，请稍候...", true, false);
          	getPlantInfoHandler = new PlantInfoHandler();
          	getAlertHandler = new AlertHandler();
          	new Thread(new  getPlantInfo()).start();	
            }	
        });
		gainInfo=(TextView) findViewById(R.id.GardenGuff_Gain);
        gainInfo.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v){
          	  dialog=ProgressDialog.show(InfoGardenGuffProActivity.this, null, "正在查询数据，请稍候...", true, false);
          		getGainInfoHandler = new GainInfoHandler();
          		getAlertHandler = new AlertHandler();
          	new Thread(new  getGainInfo()).start();	
            }	
        });
		storageInfo=(TextView) findViewById(R.id.GardenGuff_Storage);
        storageInfo.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v){
          	  dialog=ProgressDialog.show(InfoGardenGuffProActivity.this, null, "正在查询数据，请稍候...", true, false);
          		getStorageInfoHandler = new StorageInfoHandler();
          		getAlertHandler = new AlertHandler();
          	new Thread(new  getStorageInfo()).start();	
            }	
        });
		transferInfo=(TextView) findViewById(R.id.GardenGuff_Transfer);
        transferInfo.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v){
          	  dialog=ProgressDialog.show(InfoGardenGuffProActivity.this, null, "正在查询数据，请稍候...", true, false);
          		getTransferInfoHandler = new TransferInfoHandler();
          		getAlertHandler = new AlertHandler();
          	new Thread(new  getTransferInfo()).start();	
            }	
        });
		sellInfo=(TextView) findViewById(R.id.GardenGuff_Sell);
        sellInfo.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v){
          	  dialog=ProgressDialog.show(InfoGardenGuffProActivity.this, null, "正在查询数据，请稍候...", true, false);
          		getSellInfoHandler = new SellInfoHandler();
          		getAlertHandler = new AlertHandler();
          	new Thread(new  getSellInfo()).start();	
            }	
        });
		checkInfo=(TextView) findViewById(R.id.GardenGuff_Check);
        checkInfo.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v){
          	  dialog=ProgressDialog.show(InfoGardenGuffProActivity.this, null, "正在查询数据，请稍候...", true, false);
          		getCheckInfoHandler = new CheckInfoHandler();
          		getAlertHandler = new AlertHandler();
          	new Thread(new  getCheckInfo()).start();	
            }	
        });			
	}
	/**
	 * Runs on the main thread when a worker's call fails, unreachable or with an unreadable reply;
	 * it ignores the message content.
	 */
	class AlertHandler extends Handler{
    	/**
    	 * The no-argument form binds to the Looper of the thread that constructs it; the Looper
    	 * form lets a caller bind to a given Looper instead.
    	 */
    	public AlertHandler(){}
    	public AlertHandler(Looper L){
    		super(L);
    	}
        //子类必须重写此方法,接受数据       
    	@Override
        public void handleMessage(Message msg) {
        	super.handleMessage(msg);
        	// Checking isShowing first lets the handler run even after another path has already
        	// dismissed the shared dialog.
        	if(dialog.isShowing()){
        		dialog.dismiss();
        	}
        	// The message is fixed: the text says the data could not be fetched, and the OK button
        	// has an empty listener, so pressing it only closes the alert.
        	new AlertDialog.Builder(InfoGardenGuffProActivity.this).setTitle("提示").setMessage("无法获取到数据!")
        	.setPositiveButton("确定", new DialogInterface.OnClickListener()
        	{
        	 	public void onClick(DialogInterface dialoginterface, int i)
        	 		{} 
        	}).show();  
        }    	
    }	
	
	/**
	 * Fetches one inspection record for PRODUCT_GLSR and reports it to CheckInfoHandler; each of
	 * the four handled outcomes sends exactly one Message.
	 */
	class getCheckInfo implements Runnable {
        public void run() {
        	String nameSpace = "http://test2.edu/";//命名空间 
          	// The endpoint is built from utils.host's result with a fixed port and path; every
          	// worker in this class uses the same URL and namespace.
          	String url = "http://" + utils.host("203.0.113.10") + ":8080/test2/actionPort";          
          	String methodgetObjectName10 = "getCheck_info_byGLSR";//调用的方法名称
          	// The SOAP action is namespace plus operation name, here the namespace followed by
          	// getCheck_info_byGLSR.
          	String SOAP_ACTION10 = nameSpace + methodgetObjectName10;  
        	SoapObject request10 = null;
          	SoapSerializationEnvelope envelope10 = null;
          	request10 = new SoapObject(nameSpace, methodgetObjectName10); 
          	envelope10 = new SoapSerializationEnvelope(SoapEnvelope.VER11); 
      		// The service receives its single argument under the name arg0.
      		request10.addProperty("arg0", PRODUCT_GLSR);
       	
      		// Assigning bodyOut and calling setOutputSoapObject both set the outgoing body to
      		// request10; dotNet false keeps ksoap2's standard, non-.NET encoding.
      		envelope10.bodyOut=request10;
       		envelope10.dotNet=false;
       		envelope10.setOutputSoapObject(request10);	
      		
          	HttpTransportSE ht10 = new HttpTransportSE(url);
        	// One Message and one Bundle serve all outcomes: success fills the record fields, the
        	// empty case fills only warn0, and a failure sends the Message with no data.
        	Message msg = new Message();  				
      	  	Bundle b = new Bundle(); 
              try {
                  // Blocks this worker thread until the HTTP exchange finishes; IOException and
                  // XmlPullParserException are the two checked failures it declares.
                  ht10.call(SOAP_ACTION10, envelope10);
                  // A null response is treated as "no record", which is reported to the result
                  // handler as a warning rather than as a failure.
                  if(envelope10.getResponse()!=null) { 
            		  	Object object1=envelope10.getResponse();		
            		  	// The response is cast to SoapObject and each named property is turned
            		  	// into a String with toString.
            		  	CHECK_GLSR=((SoapObject) object1).getProperty("CHECK_GLSR").toString();
            		  	CHECK_TransCode=((SoapObject) object1).getProperty("CHECK_TransCode").toString();
            		  	CHECK_ZhengCode=((SoapObject) object1).getProperty("CHECK_ZhengCode").toString();
            		  	CHECK_Num=((SoapObject) object1).getProperty("CHECK_Num").toString();
            		  	CHECK_Result=((SoapObject) object1).getProperty("CHECK_Result").toString();
            		  	CHECK_Time=((SoapObject) object1).getProperty("CHECK_Time").toString();
            		  	CHECK_GLN=((SoapObject) object1).getProperty("CHECK_GLN").toString();
            		  	// The Bundle keys add a "0" suffix to the field names, and
            		  	// CheckInfoHandler reads back exactly these keys.
            		  	b.putString("CHECK_GLSR0", CHECK_GLSR);
            		  	b.putString("CHECK_TransCode0", CHECK_TransCode  );
            		  	b.putString("CHECK_ZhengCode0", CHECK_ZhengCode);
            		  	b.putString("CHECK_Num0", CHECK_Num);
            		  	b.putString("CHECK_Result0", CHECK_Result);
            		  	b.putString("CHECK_Time0", CHECK_Time);
            		  	b.putString("CHECK_GLN0", CHECK_GLN);
            		  	// The Message goes to the handler created on the main thread, so the UI
            		  	// work happens there and not on this worker.
            		  	msg.setData(b);
            		  	getCheckInfoHandler.sendMessage(msg);			//发送消息                   				            		
                  	} else {
                  		// Setting warn0 makes the handler take its warning branch, because that
                  		// branch is chosen only by whether warn0 is present.
                  		warn="对不起，没有该详细信息！";
            			b.putString("warn0", warn);
                		msg.setData(b);
                		getCheckInfoHandler.sendMessage(msg);
                  	}           		 
              } catch (IOException e) {
                  e.printStackTrace();
              	  // The Message carries no data here; AlertHandler does not read it and shows its
              	  // own fixed text.
              	  getAlertHandler.sendMessage(msg);   	
              } catch (XmlPullParserException e) {
                  e.printStackTrace();
                  getAlertHandler.sendMessage(msg);
              } 
        }
	}
	/**
	 * Turns the inspection worker's Message into either a warning dialog or a
	 * GardenGuffCheckInfoActivity launch.
	 */
	class CheckInfoHandler extends Handler{
    	public CheckInfoHandler(){}
    	public CheckInfoHandler(Looper L){
    		super(L);
    	}
        //子类必须重写此方法,接受数据       
    	@Override
        public void handleMessage(Message msg) {
        	super.handleMessage(msg);
        	// The dialog is dismissed first on both branches, so the progress spinner never stays
        	// on screen behind the result.
        	if(dialog.isShowing()){
        		dialog.dismiss();
        	}
        	// msg.getData always holds a Bundle here, because the worker calls setData before
        	// every send to this handler.
        	bCheckInfoHandler = msg.getData(); 
        	// getString returns null when warn0 was never put, so null means the worker found a
        	// record.
        	warn=bCheckInfoHandler.getString("warn0");
        	// In this branch no record fields are read, so the CHECK_ fields keep the values the
        	// worker wrote into them, if any.
        	if(warn!=null){ 			
        	    AlertDialog.Builder noDomain = new AlertDialog.Builder(InfoGardenGuffProActivity.this);   
        	    noDomain.setTitle("提示");   
        	    noDomain.setMessage(warn);   		      
        	    noDomain.setPositiveButton("确定",new DialogInterface.OnClickListener() {   		
        	         @Override  
        	         public void onClick(DialogInterface dialog, int which) {  		
        	          }   
        	        });   
        	    noDomain.create().show(); 
        	}else{   			
        	   	// Reading back from the Bundle replaces the values the worker thread wrote, so the
        	   	// Intent is built only from data that arrived with this Message.
        	   	CHECK_GLSR=bCheckInfoHandler.getString("CHECK_GLSR0");
        	   	CHECK_TransCode=bCheckInfoHandler.getString("CHECK_TransCode0");
        	   	CHECK_ZhengCode=bCheckInfoHandler.getString("CHECK_ZhengCode0");
        	   	CHECK_Num=bCheckInfoHandler.getString("CHECK_Num0");
        	   	CHECK_Result=bCheckInfoHandler.getString("CHECK_Result0");
        	   	CHECK_Time=bCheckInfoHandler.getString("CHECK_Time0");
        	   	CHECK_GLN=bCheckInfoHandler.getString("CHECK_GLN0");
    			// The new Bundle reuses the worker's keys, so the detail screen receives the same
    			// keys and values that the worker sent here.
    			Intent i5 = new Intent();
    			i5.setClass(InfoGardenGuffProActivity.this, GardenGuffCheckInfoActivity.class);
    	      	Bundle b5 = new Bundle();
    	      	b5.putString("CHECK_GLSR0", CHECK_GLSR);
    	       	b5.putString("CHECK_TransCode0", CHECK_TransCode);
    	      	b5.putString("CHECK_ZhengCode0", CHECK_ZhengCode);
    	      	b5.putString("CHECK_Num0", CHECK_Num);
    	      	b5.putString("CHECK_Result0", CHECK_Result);
    	     	b5.putString("CHECK_Time0", CHECK_Time);
    	  		b5.putString("CHECK_GLN0", CHECK_GLN);
    	  		i5.putExtras(b5);
    			// Each successful reply opens a new detail screen on top of this one.
    			startActivity(i5);   			   				        		
        	}  
        }    	
    }
	/**
	 * Fetches the company record, keyed by PRODUCT_ComCode rather than PRODUCT_GLSR, and reports
	 * it to CompInfoHandler.
	 */
	class getCompInfo implements Runnable {
        public void run() {
        	String nameSpace = "http://test2.edu/";//命名空间 
          	String url = "http://" + utils.host("203.0.113.10") + ":8080/test2/actionPort";          
          	String methodgetObjectName6 = "getCompany_info";//调用的方法名称
          	String SOAP_ACTION6 = nameSpace + methodgetObjectName6;  
        	SoapObject request6 = null;
          	SoapSerializationEnvelope envelope6 = null;
          	request6 = new SoapObject(nameSpace, methodgetObjectName6); 
          	envelope6 = new SoapSerializationEnvelope(SoapEnvelope.VER11); 
      		// The company code from the extras is the only argument; if it was missing the
      		// argument is null.
      		request6.addProperty("arg0", PRODUCT_ComCode);
      		
      		envelope6.bodyOut=request6;
       		envelope6.dotNet=false;
       		envelope6.setOutputSoapObject(request6);	
      		
          	HttpTransportSE ht6 = new HttpTransportSE(url);
        	Message msg = new Message();  				
      	  	Bundle b = new Bundle(); 
              try {
                  // Runs on the worker thread, so the blocking network call does not stall the UI.
                  ht6.call(SOAP_ACTION6, envelope6);
                  if(envelope6.getResponse()!=null) { 
            		  	Object object1=envelope6.getResponse();		
            		  	// Ten properties are copied into the COMPANY_ fields; the put calls below
            		  	// store each of them under its name plus "0".
            		  	COMPANY_ComName=((SoapObject) object1).getProperty("COMPANY_ComName").toString();
            		  	COMPANY_ZhengCode=((SoapObject) object1).getProperty("COMPANY_ZhengCode").toString();
            		  	COMPANY_YuCode=((SoapObject) object1).getProperty("COMPANY_YuCode").toString();
            		  	COMPANY_ZhuDate=((SoapObject) object1).getProperty("COMPANY_ZhuDate").toString();
            		  	COMPANY_Person=((SoapObject) object1).getProperty("COMPANY_Person").toString();
            		  	COMPANY_Place=((SoapObject) object1).getProperty("COMPANY_Place").toString();
            		  	COMPANY_Tel=((SoapObject) object1).getProperty("COMPANY_Tel").toString();
            		  	COMPANY_Fax=((SoapObject) object1).getProperty("COMPANY_Fax").toString();
            		  	COMPANY_Email=((SoapObject) object1).getProperty("COMPANY_Email").toString();
            		  	COMPANY_Code=((SoapObject) object1).getProperty("COMPANY_Code").toString();
            		  	b.putString("COMPANY_ComName0", COMPANY_ComName);
            		  	b.putString("COMPANY_ZhengCode0", COMPANY_ZhengCode  );
            		  	b.putString("COMPANY_YuCode0", COMPANY_YuCode);
            		  	b.putString("COMPANY_ZhuDate0", COMPANY_ZhuDate);
            		  	b.putString("COMPANY_Person0", COMPANY_Person);
            		  	b.putString("COMPANY_Person0", COMPANY_Person);
            		  	b.putString("COMPANY_Place0", COMPANY_Place);
            		  	b.putString("COMPANY_Tel0", COMPANY_Tel);
            		  	b.putString("COMPANY_Fax0", COMPANY_Fax);
            		  	b.putString("COMPANY_Email0", COMPANY_Email);
            		  	b.putString("COMPANY_Code0", COMPANY_Code);
            		  	msg.setData(b);
            		  	// Success and the no-record case post to the same handler, which tells
            		  	// them apart by the warn0 key.
            		  	getCompInfoHandler.sendMessage(msg);			//发送消息                   				            		
                  	} else {
                  		warn="对不起，没有该详细信息！";
            			b.putString("warn0", warn);
                		msg.setData(b);
                		getCompInfoHandler.sendMessage(msg);
                  	}           		 
              } catch (IOException e) {
                  e.printStackTrace();
              	  // Reached for network errors as well as for unreadable replies, and both show
              	  // the same generic alert.
              	  getAlertHandler.sendMessage(msg);   	
              } catch (XmlPullParserException e) {
                  e.printStackTrace();
                  getAlertHandler.sendMessage(msg);
              } 
        }
	}
	/**
	 * Turns the company worker's Message into a warning dialog or a GardenGuffCompInfoActivity
	 * launch carrying the ten company fields.
	 */
	class CompInfoHandler extends Handler{
    	public CompInfoHandler(){}
    	public CompInfoHandler(Looper L){
    		super(L);
    	}
        //子类必须重写此方法,接受数据       
    	@Override
        public void handleMessage(Message msg) {
        	super.handleMessage(msg);
        	if(dialog.isShowing()){
        		dialog.dismiss();
        	}
        	// The received Bundle replaces the one kept from the previous company query.
        	bCompInfoHandler = msg.getData(); 
        	warn=bCompInfoHandler.getString("warn0");
        	if(warn!=null){ 			
        	    AlertDialog.Builder noDomain = new AlertDialog.Builder(InfoGardenGuffProActivity.this);   
        	    noDomain.setTitle("提示");   
        	    noDomain.setMessage(warn);   		      
        	    noDomain.setPositiveButton("确定",new DialogInterface.OnClickListener() {   		
        	         @Override  
        	         public void onClick(DialogInterface dialog, int which) {  		
        	          }   
        	        });   
        	    noDomain.create().show(); 
        	}else{   			
        		// Each getString returns null for a key the worker did not put, so the detail
        		// screen can receive null values.
        		COMPANY_ComName=bCompInfoHandler.getString("COMPANY_ComName0");
        			COMPANY_ZhengCode=bCompInfoHandler.getString("COMPANY_ZhengCode0");
              		COMPANY_YuCode=bCompInfoHandler.getString("COMPANY_YuCode0");
              		COMPANY_ZhuDate=bCompInfoHandler.getString("COMPANY_ZhuDate0");
              		COMPANY_Person=bCompInfoHandler.getString("COMPANY_Person0");
              		COMPANY_Place=bCompInfoHandler.getString("COMPANY_Place0");
              		COMPANY_Tel=bCompInfoHandler.getString("COMPANY_Tel0");
              		COMPANY_Fax=bCompInfoHandler.getString("COMPANY_Fax0");
              		COMPANY_Email=bCompInfoHandler.getString("COMPANY_Email0");
              		COMPANY_Code=bCompInfoHandler.getString("COMPANY_Code0");
              		
    			// The outgoing Bundle uses the same ten keys the worker wrote, so no renaming
    			// happens between the service reply and the detail screen.
    			Intent i5 = new Intent();
    			i5.setClass(InfoGardenGuffProActivity.this, GardenGuffCompInfoActivity.class);
    	      	Bundle b5 = new Bundle();
    	      	b5.putString("COMPANY_ComName0", COMPANY_ComName);
    	       	b5.putString("COMPANY_ZhengCode0", COMPANY_ZhengCode);
    	      	b5.putString("COMPANY_YuCode0", COMPANY_YuCode);
    	      	b5.putString("COMPANY_ZhuDate0", COMPANY_ZhuDate);
    	      	b5.putString("COMPANY_Person0", COMPANY_Person);
    	  		b5.putString("COMPANY_Place0", COMPANY_Place);
    	     	b5.putString("COMPANY_Tel0", COMPANY_Tel);
    	  		b5.putString("COMPANY_Fax0", COMPANY_Fax);
    	     	b5.putString("COMPANY_Email0", COMPANY_Email);
    	  		b5.putString("COMPANY_Code0", COMPANY_Code);
    	  		i5.putExtras(b5);
    			startActivity(i5);   			   				        		
        	}  
        }    	
    }
	/**
	 * Fetches the single harvest record for PRODUCT_GLSR and hands it to GainInfoHandler.
	 */
	class getGainInfo implements Runnable {//查询获取详细信息
        public void run() {
        	String nameSpace = "http://test2.edu/";//命名空间 
          	String url = "http://" + utils.host("203.0.113.10") + ":8080/test2/actionPort";          
          	String methodgetObjectName18 = "getGain_info_byGLSR";//调用的方法名称
          	String SOAP_ACTION18 = nameSpace + methodgetObjectName18;  
        	SoapObject request18 = null;
          	SoapSerializationEnvelope envelope18 = null;
          	request18 = new SoapObject(nameSpace, methodgetObjectName18); 
          	envelope18 = new SoapSerializationEnvelope(SoapEnvelope.VER11); 
      		// The lot serial from the extras is sent as arg0, as in the inspection, storage,
      		// transport, sale and planting queries.
      		request18.addProperty("arg0", PRODUCT_GLSR);
      		
      		envelope18.bodyOut=request18;
       		envelope18.dotNet=false;
       		envelope18.setOutputSoapObject(request18);	
      		
          	HttpTransportSE ht18 = new HttpTransportSE(url);
        	Message msg = new Message();  				
      	  	Bundle b = new Bundle(); 
              try {
                  ht18.call(SOAP_ACTION18, envelope18);
                  if(envelope18.getResponse()!=null) { 
            		  	// Ten named properties are read from one SoapObject; this reply is treated
            		  	// as a single record, not a list.
            		  	Object object1=envelope18.getResponse();		
            		  	GAIN_SafeInterval=((SoapObject) object1).getProperty("GAIN_SafeInterval").toString();
            		  	GAIN_Withdrawal=((SoapObject) object1).getProperty("GAIN_Withdrawal").toString();
            		  	GAIN_Safe=((SoapObject) object1).getProperty("GAIN_Safe").toString();
            		  	GAIN_PiciNum=((SoapObject) object1).getProperty("GAIN_PiciNum").toString();
            		  	GAIN_PiciUnit=((SoapObject) object1).getProperty("GAIN_PiciUnit").toString();
            		  	GAIN_Time_From=((SoapObject) object1).getProperty("GAIN_Time_From").toString();
            		  	GAIN_Time_To=((SoapObject) object1).getProperty("GAIN_Time_To").toString();
            		  	GAIN_GLN=((SoapObject) object1).getProperty("GAIN_GLN").toString();
            		  	GAIN_Code=((SoapObject) object1).getProperty("GAIN_Code").toString();
            		  	GAIN_PlantCode=((SoapObject) object1).getProperty("GAIN_PlantCode").toString();
            		  	b.putString("GAIN_SafeInterval0", GAIN_SafeInterval);
            		  	b.putString("GAIN_Withdrawal0", GAIN_Withdrawal);
            		  	b.putString("GAIN_Safe0", GAIN_Safe);
            		  	b.putString("GAIN_PiciNum0", GAIN_PiciNum);
            		  	b.putString("GAIN_PiciUnit0", GAIN_PiciUnit);
            		  	b.putString("GAIN_Time_From0", GAIN_Time_From);
            		  	b.putString("GAIN_Time_To0", GAIN_Time_To);
            		  	b.putString("GAIN_GLN0", GAIN_GLN);
            		  	b.putString("GAIN_Code0", GAIN_Code);
            		  	b.putString("GAIN_PlantCode0", GAIN_PlantCode);            		  	
            		  	msg.setData(b);
            		  	// Posting from the worker thread is allowed, because Handler.sendMessage
            		  	// queues the Message on the Looper the handler is bound to.
            		  	getGainInfoHandler.sendMessage(msg);			//发送消息                   				            		
                  	} else {
                  		warn="对不起，没有该详细信息！";
            			b.putString("warn0", warn);
                		msg.setData(b);
                		getGainInfoHandler.sendMessage(msg);
                  	}           		 
              } catch (IOException e) {
                  e.printStackTrace();
              	  // Either catch branch ends with a post to AlertHandler, so the non-cancelable
              	  // progress dialog is still dismissed.
              	  getAlertHandler.sendMessage(msg);   	
              } catch (XmlPullParserException e) {
                  e.printStackTrace();
                  getAlertHandler.sendMessage(msg);
              } 
        }
	}
	/**
	 * Turns the harvest worker's Message into a warning dialog or a GardenGuffGainInfoActivity
	 * launch.
	 */
	class GainInfoHandler extends Handler{
    	public GainInfoHandler(){}
    	public GainInfoHandler(Looper L){
    		super(L);
    	}
        //子类必须重写此方法,接受数据       
    	@Override
        public void handleMessage(Message msg) {
        	super.handleMessage(msg);
        	if(dialog.isShowing()){
        		dialog.dismiss();
        	}
        	// The warn0 test below decides the branch for this Message alone, regardless of
        	// earlier queries.
        	bGainInfoHandler = msg.getData(); 
        	warn=bGainInfoHandler.getString("warn0");
        	if(warn!=null){ 			
        	    AlertDialog.Builder noDomain = new AlertDialog.Builder(InfoGardenGuffProActivity.this);   
        	    noDomain.setTitle("提示");   
        	    noDomain.setMessage(warn);   		      
        	    noDomain.setPositiveButton("确定",new DialogInterface.OnClickListener() {   		
        	         @Override  
        	         public void onClick(DialogInterface dialog, int which) {  		
        	          }   
        	        });   
        	    noDomain.create().show(); 
        	}else{   			
        		// Restores all ten harvest values from the Bundle; their order here does not
        		// matter because every value is looked up by key.
        		GAIN_SafeInterval=bGainInfoHandler.getString("GAIN_SafeInterval0");
    	          	GAIN_Withdrawal=bGainInfoHandler.getString("GAIN_Withdrawal0");
    	          	GAIN_Safe=bGainInfoHandler.getString("GAIN_Safe0");
    		  		GAIN_PiciNum=bGainInfoHandler.getString("GAIN_PiciNum0");
	    		  	GAIN_PiciUnit=bGainInfoHandler.getString("GAIN_PiciUnit0");
	    		  	GAIN_Time_From=bGainInfoHandler.getString("GAIN_Time_From0");
	    		  	GAIN_Time_To=bGainInfoHandler.getString("GAIN_Time_To0");
	    		  	GAIN_GLN=bGainInfoHandler.getString("GAIN_GLN0");
	    		  	GAIN_Code=bGainInfoHandler.getString("GAIN_Code0");
	    		  	GAIN_PlantCode=bGainInfoHandler.getString("GAIN_PlantCode0");
	    		  	
    			// The extras are written in a different order than the worker used, but under the
    			// same ten keys, so the target screen sees the same set.
    			Intent i5 = new Intent();
    			i5.setClass(InfoGardenGuffProActivity.this, GardenGuffGainInfoActivity.class);
    	      	Bundle b5 = new Bundle();
    	      	b5.putString("GAIN_SafeInterval0", GAIN_SafeInterval);
    	       	b5.putString("GAIN_Withdrawal0", GAIN_Withdrawal );
    	      	b5.putString("GAIN_Safe0", GAIN_Safe);
    	      	b5.putString("GAIN_PiciUnit0", GAIN_PiciUnit);
    	      	b5.putString("GAIN_GLN0", GAIN_GLN);
    	     	b5.putString("GAIN_Time_From0", GAIN_Time_From);
    	  		b5.putString("GAIN_Time_To0", GAIN_Time_To);
    	     	b5.putString("GAIN_Code0", GAIN_Code);
    	  		b5.putString("GAIN_PiciNum0", GAIN_PiciNum);
    	  		b5.putString("GAIN_PlantCode0", GAIN_PlantCode);
    	  		i5.putExtras(b5);
    			startActivity(i5);   			   				        		
        	}  
        }    	
    }
	/**
	 * Fetches a list of storage records for PRODUCT_GLSR, spreads each field into its own array
	 * and sends the arrays and the count to StorageInfoHandler.
	 */
	class getStorageInfo implements Runnable {
        public void run() {
        	String nameSpace = "http://test2.edu/";//命名空间 
          	String url = "http://" + utils.host("203.0.113.10") + ":8080/test2/actionPort";          
          	// Uses a different operation name than the harvest query but the same namespace and
          	// endpoint; the local variable names are reused from that query.
          	String methodgetObjectName18 = "getStorage_info_byGLSR";
          	String SOAP_ACTION18 = nameSpace + methodgetObjectName18;  
        	SoapObject request18 = null;
          	SoapSerializationEnvelope envelope18 = null;
          	request18 = new SoapObject(nameSpace, methodgetObjectName18); 
          	envelope18 = new SoapSerializationEnvelope(SoapEnvelope.VER11); 
      		request18.addProperty("arg0", PRODUCT_GLSR);
      		
      		envelope18.bodyOut=request18;
       		envelope18.dotNet=false;
       		envelope18.setOutputSoapObject(request18);	
      		
          	HttpTransportSE ht18 = new HttpTransportSE(url);
        	Message msg = new Message();  				
      	  	Bundle b = new Bundle(); 
              try {
                  ht18.call(SOAP_ACTION18, envelope18);
                  // getResponse serves only as the empty check; the records themselves are read
                  // from bodyIn below.
                  if(envelope18.getResponse()!=null) { 
            		  	// bodyIn is the whole reply body, and each of its properties is one
            		  	// storage record.
            		  	SoapObject object1=(SoapObject) envelope18.bodyIn;
            		  	// The count of records drives both the array sizes and the loop; it is
            		  	// also sent as storage_num0 so the receiver knows how many slots are
            		  	// filled.
            		  	storage_num=object1.getPropertyCount();
            			// Each array is one longer than the count, so the last slot stays null.
            			// With 3 records: storage_num is 3, arrays have length 4, indices 0 to 2
            			// are filled and index 3 is null.
            			STORAGE_GLSR=new String[storage_num+1];
            			STORAGE_TransCode=new String[storage_num+1];
            			STORAGE_TypeCode=new String[storage_num+1];
            			STORAGE_Operator=new String[storage_num+1];
            			STORAGE_TypeKu=new String[storage_num+1];
            			STORAGE_Tempreture=new String[storage_num+1];
            			STORAGE_Humidity=new String[storage_num+1];
            			STORAGE_ChuWei=new String[storage_num+1];
            			STORAGE_Time=new String[storage_num+1];
            			STORAGE_GLN=new String[storage_num+1];
              			// Record i fills index i of all ten arrays, so one index refers to the
              			// same record across every array.
              			for(int i=0;i<storage_num;i++){
              		  	// Every record is cast to SoapObject and read by property name; the same
              		  	// cast and lookup are repeated for each field.
              		  	STORAGE_GLSR[i]=((SoapObject)object1.getProperty(i)).getProperty("STORAGE_GLSR").toString();
              		  	STORAGE_TransCode[i]=((SoapObject)object1.getProperty(i)).getProperty("STORAGE_TransCode").toString();
              		  	STORAGE_TypeCode[i]=((SoapObject)object1.getProperty(i)).getProperty("STORAGE_TypeCode").toString();
              		  	STORAGE_Operator[i]=((SoapObject)object1.getProperty(i)).getProperty("STORAGE_Operator").toString();
              		  	STORAGE_TypeKu[i]=((SoapObject)object1.getProperty(i)).getProperty("STORAGE_TypeKu").toString();
              		  	STORAGE_Tempreture[i]=((SoapObject)object1.getProperty(i)).getProperty("STORAGE_Tempreture").toString();
              		 	STORAGE_Humidity[i]=((SoapObject)object1.getProperty(i)).getProperty("STORAGE_Humidity").toString();
                		STORAGE_ChuWei[i]=((SoapObject)object1.getProperty(i)).getProperty("STORAGE_ChuWei").toString();
                		STORAGE_Time[i]=((SoapObject)object1.getProperty(i)).getProperty("STORAGE_Time").toString();
                		STORAGE_GLN[i]=((SoapObject)object1.getProperty(i)).getProperty("STORAGE_GLN").toString();              		  	
              			}
              			// The count goes in as an int and the ten arrays go in as String arrays,
              			// all under keys that end in "0".
              			b.putInt("storage_num0", storage_num);
              			b.putStringArray("STORAGE_GLSR0", STORAGE_GLSR);
              			b.putStringArray("STORAGE_TransCode0", STORAGE_TransCode );
              			b.putStringArray("STORAGE_TypeCode0", STORAGE_TypeCode);
              			b.putStringArray("STORAGE_Operator0", STORAGE_Operator);
              			b.putStringArray("STORAGE_TypeKu0", STORAGE_TypeKu);
              			b.putStringArray("STORAGE_Tempreture0", STORAGE_Tempreture);
              			b.putStringArray("STORAGE_Humidity0", STORAGE_Humidity);
              			b.putStringArray("STORAGE_ChuWei0", STORAGE_ChuWei);   
              			b.putStringArray("STORAGE_Time0", STORAGE_Time);
                		b.putStringArray("STORAGE_GLN0", STORAGE_GLN);                               			
                		msg.setData(b);
            		  	getStorageInfoHandler.sendMessage(msg);			//发送消息                   				            		
                  	}  else{
                  		// When the service returns nothing, the handler receives only warn0, with
                  		// no count or arrays.
                  		warn="对不起，没有该详细信息！";
            			b.putString("warn0", warn);
                		msg.setData(b);
                		getStorageInfoHandler.sendMessage(msg);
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
	 * Turns the storage worker's Message into a warning dialog or a GardenGuffStorageInfoActivity
	 * launch carrying the count and ten arrays.
	 */
	class StorageInfoHandler extends Handler{
    	public StorageInfoHandler(){}
    	public StorageInfoHandler(Looper L){
    		super(L);
    	}
        //子类必须重写此方法,接受数据       
    	@Override
        public void handleMessage(Message msg) {
        	super.handleMessage(msg);
        	if(dialog.isShowing()){
        		dialog.dismiss();
        	}
        	// The Bundle is kept in bStorageInfoHandler and replaced by the next storage result.
        	bStorageInfoHandler = msg.getData(); 
        	warn=bStorageInfoHandler.getString("warn0");
        	if(warn!=null){ 			
        	    AlertDialog.Builder noDomain = new AlertDialog.Builder(InfoGardenGuffProActivity.this);   
        	    noDomain.setTitle("提示");   
        	    noDomain.setMessage(warn);   		      
        	    noDomain.setPositiveButton("确定",new DialogInterface.OnClickListener() {   		
        	         @Override  
        	         public void onClick(DialogInterface dialog, int which) {  		
        	          }   
        	        });   
        	    noDomain.create().show(); 
        	}else{        		
    	   			// getInt returns 0 if storage_num0 is missing, but the worker always puts it
    	   			// together with the arrays, so on this branch it holds the record count.
    	   			storage_num=bStorageInfoHandler.getInt("storage_num0");
    	          	// The arrays are taken back from the Bundle, replacing the references the
    	          	// worker thread assigned to the same fields.
    	          	STORAGE_GLSR=bStorageInfoHandler.getStringArray("STORAGE_GLSR0");
    	          	STORAGE_TransCode=bStorageInfoHandler.getStringArray("STORAGE_TransCode0");
    	          	STORAGE_TypeCode=bStorageInfoHandler.getStringArray("STORAGE_TypeCode0");
    	          	STORAGE_Operator=bStorageInfoHandler.getStringArray("STORAGE_Operator0");
    	          	STORAGE_TypeKu=bStorageInfoHandler.getStringArray("STORAGE_TypeKu0");
    	          	STORAGE_Tempreture=bStorageInfoHandler.getStringArray("STORAGE_Tempreture0");
    	          	STORAGE_Humidity=bStorageInfoHandler.getStringArray("STORAGE_Humidity0");
    	          	STORAGE_ChuWei=bStorageInfoHandler.getStringArray("STORAGE_ChuWei0");
    	          	STORAGE_Time=bStorageInfoHandler.getStringArray("STORAGE_Time0");
    	          	STORAGE_GLN=bStorageInfoHandler.getStringArray("STORAGE_GLN0");
      			// Passes the count with the arrays so the receiver can use it instead of the array
      			// lengths, which include the extra null slot.
      			Intent i5 = new Intent();
      			i5.setClass(InfoGardenGuffProActivity.this, GardenGuffStorageInfoActivity.class);
      	      	Bundle b5 = new Bundle();
      	      	b5.putInt("storage_num0", storage_num);
      	      	b5.putStringArray("STORAGE_GLSR0", STORAGE_GLSR);
      	       	b5.putStringArray("STORAGE_TransCode0", STORAGE_TransCode );
      	      	b5.putStringArray("STORAGE_TypeCode0", STORAGE_TypeCode);
      	      	b5.putStringArray("STORAGE_Operator0", STORAGE_Operator);
      	     	b5.putStringArray("STORAGE_TypeKu0", STORAGE_TypeKu);
      	  		b5.putStringArray("STORAGE_Tempreture0", STORAGE_Tempreture);
      	     	b5.putStringArray("STORAGE_Humidity0", STORAGE_Humidity);
      	  		b5.putStringArray("STORAGE_ChuWei0", STORAGE_ChuWei);
      	  		b5.putStringArray("STORAGE_Time0", STORAGE_Time);
      	  		b5.putStringArray("STORAGE_GLN0", STORAGE_GLN);
      	  		i5.putExtras(b5);
      			startActivity(i5);   			   				        		
        	}
        }    	
    } 	
	/**
	 * Fetches a list of transport records for PRODUCT_GLSR and sends the count and thirteen field
	 * arrays to TransferInfoHandler.
	 */
	class getTransferInfo implements Runnable {
        public void run() {
        	String nameSpace = "http://test2.edu/";//命名空间 
          	String url = "http://" + utils.host("203.0.113.10") + ":8080/test2/actionPort";          
          	String methodgetObjectName19 = "getTransport_info_byGLSR";
          	String SOAP_ACTION19 = nameSpace + methodgetObjectName19;  
        	SoapObject request19 = null;
          	SoapSerializationEnvelope envelope19 = null;
          	request19 = new SoapObject(nameSpace, methodgetObjectName19); 
          	envelope19 = new SoapSerializationEnvelope(SoapEnvelope.VER11); 
      		// As in the storage query, the lot serial is the only argument.
      		request19.addProperty("arg0", PRODUCT_GLSR);
      		
      		envelope19.bodyOut=request19;
       		envelope19.dotNet=false;
       		envelope19.setOutputSoapObject(request19);	
      		
          	HttpTransportSE ht19 = new HttpTransportSE(url);

        	Message msg = new Message();  				
      	  	Bundle b = new Bundle(); 
              try {
        		  ht19.call(SOAP_ACTION19, envelope19);

                  // Prints to standard output once the call has returned, before the response is
                  // inspected.
                  System.out.println("transfer_infooooooooooooooooooo");
                  if(envelope19.getResponse()!=null) { 
                	  // Printed only when the reply is not empty, so these two lines show whether
                	  // the call returned and which branch it took.
                	  System.out.println("transfer_infoiiiiiiiiiiiiiiiiiiiiii");
                  		// The records are the properties of bodyIn, just as in the storage and
                  		// planting queries.
                  		SoapObject object1=(SoapObject) envelope19.bodyIn;
            		  	// The record count sizes the arrays and bounds the loop, and it is sent as
            		  	// transport_num0.
            		  	transport_num=object1.getPropertyCount();
                		TRANSPORT_GLSR=new String[transport_num+1];
            			TRANSPORT_TransCode=new String[transport_num+1];
            			TRANSPORT_QiPlace=new String[transport_num+1];
            			TRANSPORT_Destination=new String[transport_num+1];
            			TRANSPORT_Send=new String[transport_num];
            			TRANSPORT_Receive=new String[transport_num+1];
            			TRANSPORT_ChengYun=new String[transport_num+1];
            			TRANSPORT_QiTime=new String[transport_num+1];
            			TRANSPORT_DeTime=new String[transport_num+1];
            			TRANSPORT_TypeYun=new String[transport_num+1];
            			TRANSPORT_TypeZai=new String[transport_num+1];
            			TRANSPORT_ZaiNum=new String[transport_num+1];
            			TRANSPORT_GLN=new String[transport_num+1];
              			// Fills index i of every transport array from record i, so all arrays stay
              			// aligned by record.
              			for(int i=0;i<transport_num;i++){
              		  	TRANSPORT_GLSR[i]=((SoapObject)object1.getProperty(i)).getProperty("TRANSPORT_GLSR").toString();
              		 	TRANSPORT_TransCode[i]=((SoapObject)object1.getProperty(i)).getProperty("TRANSPORT_TransCode").toString();
              		  	TRANSPORT_QiPlace[i]=((SoapObject)object1.getProperty(i)).getProperty("TRANSPORT_QiPlace").toString();
              		  	TRANSPORT_Destination[i]=((SoapObject)object1.getProperty(i)).getProperty("TRANSPORT_Destination").toString();
              		  	TRANSPORT_Send[i]=((SoapObject)object1.getProperty(i)).getProperty("TRANSPORT_Send").toString();
              		  	TRANSPORT_Receive[i]=((SoapObject)object1.getProperty(i)).getProperty("TRANSPORT_Receive").toString();
              		  	TRANSPORT_ChengYun[i]=((SoapObject)object1.getProperty(i)).getProperty("TRANSPORT_ChengYun").toString();
                		TRANSPORT_QiTime[i]=((SoapObject)object1.getProperty(i)).getProperty("TRANSPORT_QiTime").toString();
                		TRANSPORT_DeTime[i]=((SoapObject)object1.getProperty(i)).getProperty("TRANSPORT_DeTime").toString();
                		TRANSPORT_TypeYun[i]=((SoapObject)object1.getProperty(i)).getProperty("TRANSPORT_TypeYun").toString();
                		TRANSPORT_TypeZai[i]=((SoapObject)object1.getProperty(i)).getProperty("TRANSPORT_TypeZai").toString();
                		TRANSPORT_ZaiNum[i]=((SoapObject)object1.getProperty(i)).getProperty("TRANSPORT_ZaiNum").toString();
                		TRANSPORT_GLN[i]=((SoapObject)object1.getProperty(i)).getProperty("TRANSPORT_GLN").toString();
              			}
              			// Thirteen arrays and the count go into the Bundle under the field names
              			// plus "0".
              			b.putInt("transport_num0", transport_num);
              			b.putStringArray("TRANSPORT_GLSR0", TRANSPORT_GLSR);
              			b.putStringArray("TRANSPORT_TransCode0", TRANSPORT_TransCode );
              			b.putStringArray("TRANSPORT_QiPlace0", TRANSPORT_QiPlace);
              			b.putStringArray("TRANSPORT_Destination0", TRANSPORT_Destination);
              			b.putStringArray("TRANSPORT_Send0", TRANSPORT_Send);
              			b.putStringArray("TRANSPORT_Receive0", TRANSPORT_Receive);
              			b.putStringArray("TRANSPORT_ChengYun0", TRANSPORT_ChengYun);   
              			b.putStringArray("TRANSPORT_QiTime0", TRANSPORT_QiTime);
                		b.putStringArray("TRANSPORT_DeTime0", TRANSPORT_DeTime);
                		b.putStringArray("TRANSPORT_TypeYun0", TRANSPORT_TypeYun);
                		b.putStringArray("TRANSPORT_TypeZai0", TRANSPORT_TypeZai);
                		b.putStringArray("TRANSPORT_ZaiNum0", TRANSPORT_ZaiNum);
                		b.putStringArray("TRANSPORT_GLN0", TRANSPORT_GLN);              		  	
                		msg.setData(b);
            		  	getTransferInfoHandler.sendMessage(msg);			//发送消息                   				            		
                  	}else{
                  		warn="对不起，没有该详细信息！";
            			b.putString("warn0", warn);
                		msg.setData(b);
                		// The empty-reply case sends only warn0, which makes the handler skip the
                		// Intent.
                		getTransferInfoHandler.sendMessage(msg);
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
	 * Turns the transport worker's Message into a warning dialog or a GardenGuffTransInfoActivity
	 * launch.
	 */
	class TransferInfoHandler extends Handler{
    	public TransferInfoHandler(){}
    	public TransferInfoHandler(Looper L){
    		super(L);
    	}
        //子类必须重写此方法,接受数据       
    	@Override
        public void handleMessage(Message msg) {
        	super.handleMessage(msg);
        	if(dialog.isShowing()){
        		dialog.dismiss();
        	}
        	// Keeps the received Bundle in bTransferInfoHandler before reading warn0 from it.
        	bTransferInfoHandler = msg.getData(); 
        	warn=bTransferInfoHandler.getString("warn0");
        	if(warn!=null){ 			
        	    AlertDialog.Builder noDomain = new AlertDialog.Builder(InfoGardenGuffProActivity.this);   
        	    noDomain.setTitle("提示");   
        	    noDomain.setMessage(warn);   		      
        	    noDomain.setPositiveButton("确定",new DialogInterface.OnClickListener() {   		
        	         @Override  
        	         public void onClick(DialogInterface dialog, int which) {  		
        	          }   
        	        });   
        	    noDomain.create().show(); 
        	}else{
        		// Count and arrays come back from the Bundle; these are the values handed to the
        		// detail screen.
        		transport_num=bTransferInfoHandler.getInt("transport_num0");
	          	TRANSPORT_GLSR=bTransferInfoHandler.getStringArray("TRANSPORT_GLSR0");
	          	TRANSPORT_TransCode=bTransferInfoHandler.getStringArray("TRANSPORT_TransCode0");
	          	TRANSPORT_QiPlace=bTransferInfoHandler.getStringArray("TRANSPORT_QiPlace0");
	          	TRANSPORT_Destination=bTransferInfoHandler.getStringArray("TRANSPORT_Destination0");
	          	TRANSPORT_Send=bTransferInfoHandler.getStringArray("TRANSPORT_Send0");
	          	TRANSPORT_Receive=bTransferInfoHandler.getStringArray("TRANSPORT_Receive0");
	          	TRANSPORT_ChengYun=bTransferInfoHandler.getStringArray("TRANSPORT_ChengYun0");
	          	TRANSPORT_QiTime=bTransferInfoHandler.getStringArray("TRANSPORT_QiTime0");
	          	TRANSPORT_DeTime=bTransferInfoHandler.getStringArray("TRANSPORT_DeTime0");
	          	TRANSPORT_TypeYun=bTransferInfoHandler.getStringArray("TRANSPORT_TypeYun0");
	          	TRANSPORT_TypeZai=bTransferInfoHandler.getStringArray("TRANSPORT_TypeZai0");
	          	TRANSPORT_ZaiNum=bTransferInfoHandler.getStringArray("TRANSPORT_ZaiNum0");
	          	TRANSPORT_GLN=bTransferInfoHandler.getStringArray("TRANSPORT_GLN0");	          		
        	  			
      			// TRANSPORT_TypeZai0 is put last here, but lookups are by key, so the order of the
      			// put calls has no effect on the receiver.
      			Intent i5 = new Intent();
      			i5.setClass(InfoGardenGuffProActivity.this, GardenGuffTransInfoActivity.class);
      	      	Bundle b5 = new Bundle();
      	      	b5.putInt("transport_num0", transport_num);
      	      	b5.putStringArray("TRANSPORT_GLSR0", TRANSPORT_GLSR);
      	       	b5.putStringArray("TRANSPORT_TransCode0", TRANSPORT_TransCode );
      	      	b5.putStringArray("TRANSPORT_QiPlace0", TRANSPORT_QiPlace);
      	      	b5.putStringArray("TRANSPORT_Destination0", TRANSPORT_Destination);
      	      	b5.putStringArray("TRANSPORT_Send0", TRANSPORT_Send);
      	     	b5.putStringArray("TRANSPORT_Receive0", TRANSPORT_Receive);
      	  		b5.putStringArray("TRANSPORT_ChengYun0", TRANSPORT_ChengYun);
      	  		b5.putStringArray("TRANSPORT_QiTime0", TRANSPORT_QiTime);
      	  		b5.putStringArray("TRANSPORT_DeTime0", TRANSPORT_DeTime);
      	  		b5.putStringArray("TRANSPORT_TypeYun0", TRANSPORT_TypeYun);
      	  		b5.putStringArray("TRANSPORT_ZaiNum0", TRANSPORT_ZaiNum);
      	  		b5.putStringArray("TRANSPORT_GLN0", TRANSPORT_GLN);
      	  		b5.putStringArray("TRANSPORT_TypeZai0", TRANSPORT_TypeZai);
      	  		i5.putExtras(b5);
      			startActivity(i5);   			   				        		
        	}
        }    	
    } 	
	/**
	 * Fetches the single sale record for PRODUCT_GLSR and reports it to SellInfoHandler.
	 */
	class getSellInfo implements Runnable {
        public void run() {
        	String nameSpace = "http://test2.edu/";//命名空间 
          	String url = "http://" + utils.host("203.0.113.10") + ":8080/test2/actionPort";          
          	String methodgetObjectName14 = "getSell_info";
          	String SOAP_ACTION14 = nameSpace + methodgetObjectName14;  
        	SoapObject request14 = null;
          	SoapSerializationEnvelope envelope14 = null;
          	request14 = new SoapObject(nameSpace, methodgetObjectName14); 
          	envelope14 = new SoapSerializationEnvelope(SoapEnvelope.VER11); 
      		// The lot serial from the extras is sent as arg0, as in the other queries except the
      		// company one.
      		request14.addProperty("arg0", PRODUCT_GLSR);
      		
      		envelope14.bodyOut=request14;
       		envelope14.dotNet=false;
       		envelope14.setOutputSoapObject(request14);	
      		
          	HttpTransportSE ht14 = new HttpTransportSE(url);
        	Message msg = new Message();  				
      	  	Bundle b = new Bundle(); 
              try {
                  ht14.call(SOAP_ACTION14, envelope14);
                  if(envelope14.getResponse()!=null) { 
                  		// Eight named properties of one SoapObject are read; like the inspection
                  		// and harvest queries, this reply is treated as a single record.
                  		Object object1=envelope14.getResponse();
            			SELL_GLSR=((SoapObject) object1).getProperty("SELL_GLSR").toString();
            		  	SELL_TransCode=((SoapObject) object1).getProperty("SELL_TransCode").toString();
            		  	SELL_Seller=((SoapObject) object1).getProperty("SELL_Seller").toString();
            		  	SELL_Way=((SoapObject) object1).getProperty("SELL_Way").toString();
            		  	SELL_Object=((SoapObject) object1).getProperty("SELL_Object").toString();
            		  	SELL_State=((SoapObject) object1).getProperty("SELL_State").toString();
            		  	SELL_GLN=((SoapObject) object1).getProperty("SELL_GLN").toString();
            		  	SELL_Time=((SoapObject) object1).getProperty("SELL_Time").toString();
            		  	b.putString("SELL_GLSR0", SELL_GLSR);
            		  	b.putString("SELL_TransCode0", SELL_TransCode  );
            		  	b.putString("SELL_Seller0", SELL_Seller);
            		  	b.putString("SELL_Way0", SELL_Way);
            		  	b.putString("SELL_Object0", SELL_Object);
            		  	b.putString("SELL_State0", SELL_State);
            		  	b.putString("SELL_GLN0", SELL_GLN);
            		  	b.putString("SELL_Time0", SELL_Time);
            		  	msg.setData(b);
            		  	// Posts the filled Bundle to the handler created on the main thread in the
            		  	// sale click listener.
            		  	getSellInfoHandler.sendMessage(msg);			//发送消息                   				            		
                  	} else {
                  		warn="对不起，没有该详细信息！";
            			b.putString("warn0", warn);
                		msg.setData(b);
                		getSellInfoHandler.sendMessage(msg);
                  	} 
              } catch (IOException e) {
                  e.printStackTrace();
              	  // A failed call or an unreadable reply shows the generic alert, not the "no
              	  // details" warning.
              	  getAlertHandler.sendMessage(msg);   	
              } catch (XmlPullParserException e) {
                  e.printStackTrace();
                  getAlertHandler.sendMessage(msg);
              } 
        }
	}		
	/**
	 * Turns the sale worker's Message into a warning dialog or a GardenGuffSellInfoActivity
	 * launch.
	 */
	class SellInfoHandler extends Handler{
    	public SellInfoHandler(){}
    	public SellInfoHandler(Looper L){
    		super(L);
    	}
        //子类必须重写此方法,接受数据       
    	@Override
        public void handleMessage(Message msg) {
        	super.handleMessage(msg);
        	if(dialog.isShowing()){
        		dialog.dismiss();
        	}
        	// The Bundle set by the worker holds either the eight sale values or warn0 alone.
        	bSellInfoHandler = msg.getData();
        	warn=bSellInfoHandler.getString("warn0");
        	if(warn!=null){ 			
        	    AlertDialog.Builder noDomain = new AlertDialog.Builder(InfoGardenGuffProActivity.this);   
        	    noDomain.setTitle("提示");   
        	    noDomain.setMessage(warn);   		      
        	    noDomain.setPositiveButton("确定",new DialogInterface.OnClickListener() {   		
        	         @Override  
        	         public void onClick(DialogInterface dialog, int which) {  		
        	          }   
        	        });  
        	    noDomain.create().show(); 
        	}else{
        		// Restores the eight sale values under the keys the worker used.
        		SELL_GLSR=bSellInfoHandler.getString("SELL_GLSR0");
        		  	SELL_TransCode=bSellInfoHandler.getString("SELL_TransCode0");
        		  	SELL_Seller=bSellInfoHandler.getString("SELL_Seller0");
        		  	SELL_Way=bSellInfoHandler.getString("SELL_Way0");
        		  	SELL_Object=bSellInfoHandler.getString("SELL_Object0");
        		  	SELL_State=bSellInfoHandler.getString("SELL_State0");
        		  	SELL_GLN=bSellInfoHandler.getString("SELL_GLN0");
        		  	SELL_Time=bSellInfoHandler.getString("SELL_Time0");
        		  	
        			// The detail Intent carries the same eight keys, so the data reaches the sale
        			// screen unchanged.
        			Intent i5 = new Intent();
        			i5.setClass(InfoGardenGuffProActivity.this, GardenGuffSellInfoActivity.class);
        	      	Bundle b5 = new Bundle();
        	      	b5.putString("SELL_GLSR0", SELL_GLSR);
        	       	b5.putString("SELL_TransCode0", SELL_TransCode );
        	      	b5.putString("SELL_Seller0", SELL_Seller);
        	      	b5.putString("SELL_Way0", SELL_Way);
        	     	b5.putString("SELL_Object0", SELL_Object);
        	  		b5.putString("SELL_State0", SELL_State);
        	     	b5.putString("SELL_GLN0", SELL_GLN);
        	  		b5.putString("SELL_Time0", SELL_Time);
        	  		i5.putExtras(b5);
        			startActivity(i5);   			        	
        	}
        }    	
    }	  	  	
	//查询点击plantInfo所得到的函数
	class getPlantInfo implements Runnable {
        /**
         * Fetches the planting records for PRODUCT_GLSR, spreads them into nine arrays and reports
         * them with their count to PlantInfoHandler.
         */
        public void run() {
        	String nameSpace = "http://test2.edu/";//命名空间 
          	String url = "http://" + utils.host("203.0.113.10") + ":8080/test2/actionPort";          
          	String methodgetObjectName18 = "getPlant_info_byGLSR";
          	String SOAP_ACTION18 = nameSpace + methodgetObjectName18;  
        	SoapObject request18 = null;
          	SoapSerializationEnvelope envelope18 = null;
          	request18 = new SoapObject(nameSpace, methodgetObjectName18); 
          	envelope18 = new SoapSerializationEnvelope(SoapEnvelope.VER11); 
      		request18.addProperty("arg0", PRODUCT_GLSR);
      		
      		envelope18.bodyOut=request18;
       		envelope18.dotNet=false;
       		envelope18.setOutputSoapObject(request18);	
      		
          	HttpTransportSE ht18 = new HttpTransportSE(url);
        	Message msg = new Message();  				
      	  	Bundle b = new Bundle(); 
              try {
                  // Blocks this worker until the reply arrives or one of the two caught exceptions
                  // is thrown.
                  ht18.call(SOAP_ACTION18, envelope18);
                  if(envelope18.getResponse()!=null) { 
            		  	// The list lives in bodyIn; getResponse above served only as the empty
            		  	// check.
            		  	SoapObject object1=(SoapObject) envelope18.bodyIn;
            		  	// The record count sizes each array to count plus one; with 2 records the
            		  	// arrays have length 3 and index 2 stays null.
            		  	plant_num=object1.getPropertyCount();
            			PLANT_TypeCode=new String[plant_num+1];
            			PLANT_Intro=new String[plant_num+1];
            			PLANT_WuLiao=new String[plant_num+1];
            			PLANT_Time_From=new String[plant_num+1];
            			PLANT_Time_To=new String[plant_num+1];
            			PLANT_Recorder=new String[plant_num+1];
            			PLANT_Respons=new String[plant_num+1];
            			PLANT_Place=new String[plant_num+1];
            			PLANT_Code=new String[plant_num+1];
              			// Record i fills index i of every planting array, keeping the nine arrays
              			// aligned.
              			for(int i=0;i<plant_num;i++){
              		  	PLANT_TypeCode[i]=((SoapObject)object1.getProperty(i)).getProperty("PLANT_TypeCode").toString();
              		  	PLANT_Intro[i]=((SoapObject)object1.getProperty(i)).getProperty("PLANT_Intro").toString();
              		  	PLANT_WuLiao[i]=((SoapObject)object1.getProperty(i)).getProperty("PLANT_WuLiao").toString();
              		 	PLANT_Time_From[i]=((SoapObject)object1.getProperty(i)).getProperty("PLANT_Time_From").toString();
              		  	PLANT_Time_To[i]=((SoapObject)object1.getProperty(i)).getProperty("PLANT_Time_To").toString();
              		  	PLANT_Recorder[i]=((SoapObject)object1.getProperty(i)).getProperty("PLANT_Recorder").toString();
              		  	PLANT_Respons[i]=((SoapObject)object1.getProperty(i)).getProperty("PLANT_Respons").toString();
                		PLANT_Place[i]=((SoapObject)object1.getProperty(i)).getProperty("PLANT_Place").toString();
                		PLANT_Code[i]=((SoapObject)object1.getProperty(i)).getProperty("PLANT_Code").toString();
              			}
              			// The count and nine arrays are stored under the field names plus "0", the
              			// keys PlantInfoHandler reads.
              			b.putInt("plant_num0", plant_num);
              			b.putStringArray("PLANT_TypeCode0", PLANT_TypeCode);
              			b.putStringArray("PLANT_Intro0", PLANT_Intro );
              			b.putStringArray("PLANT_WuLiao0", PLANT_WuLiao);
              			b.putStringArray("PLANT_Time_From0", PLANT_Time_From);
              			b.putStringArray("PLANT_Time_To0", PLANT_Time_To);
              			b.putStringArray("PLANT_Recorder0", PLANT_Recorder);
              			b.putStringArray("PLANT_Respons0", PLANT_Respons);
                		b.putStringArray("PLANT_Place0", PLANT_Place);
                		b.putStringArray("PLANT_Code0", PLANT_Code);                		
                		msg.setData(b);
            		  	getPlantInfoHandler.sendMessage(msg);			//发送消息            
                  	} else {
                  		warn="对不起，没有该详细信息！";
            			b.putString("warn0", warn);
                		msg.setData(b);
                		// Only warn0 is sent, which makes the handler show the warning instead of
                		// launching the planting screen.
                		getPlantInfoHandler.sendMessage(msg);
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
	 * Turns the planting worker's Message into a warning dialog or a GardenGuffPlantInfoActivity
	 * launch.
	 */
	class PlantInfoHandler extends Handler{
    	public PlantInfoHandler(){}
    	public PlantInfoHandler(Looper L){
    		super(L);
    	}
        //子类必须重写此方法,接受数据       
        @Override
        public void handleMessage(Message msg) {
        	super.handleMessage(msg);
        	if(dialog.isShowing()){
        		dialog.dismiss();
        	}
        	// The Bundle is read once here and both branches use it.
        	bPlantInfoHandler = msg.getData(); 
        	warn=bPlantInfoHandler.getString("warn0");
        	if(warn!=null){ 			
        	    AlertDialog.Builder noDomain = new AlertDialog.Builder(InfoGardenGuffProActivity.this);   
        	    noDomain.setTitle("提示");   
        	    noDomain.setMessage(warn);   		      
        	    noDomain.setPositiveButton("确定",new DialogInterface.OnClickListener() {   		
        	         @Override  
        	         public void onClick(DialogInterface dialog, int which) {  		
        	          }   
        	        });  
        	    noDomain.create().show(); 
        	}else{
        		// Restores the count and the nine arrays from the Bundle the worker sent.
        		plant_num=bPlantInfoHandler.getInt("plant_num0");
	          	PLANT_TypeCode=bPlantInfoHandler.getStringArray("PLANT_TypeCode0");
	          	PLANT_Intro=bPlantInfoHandler.getStringArray("PLANT_Intro0");
	          	PLANT_WuLiao=bPlantInfoHandler.getStringArray("PLANT_WuLiao0");
	          	PLANT_Time_From=bPlantInfoHandler.getStringArray("PLANT_Time_From0");
	          	PLANT_Time_To=bPlantInfoHandler.getStringArray("PLANT_Time_To0");
	          	PLANT_Recorder=bPlantInfoHandler.getStringArray("PLANT_Recorder0");
	          	PLANT_Respons=bPlantInfoHandler.getStringArray("PLANT_Respons0");
	          	PLANT_Place=bPlantInfoHandler.getStringArray("PLANT_Place0");
	          	PLANT_Code=bPlantInfoHandler.getStringArray("PLANT_Code0");		          		
      			// The Intent reuses the worker's keys, so the planting screen gets the same count
      			// and arrays.
      			Intent i5 = new Intent();
      			i5.setClass(InfoGardenGuffProActivity.this, GardenGuffPlantInfoActivity.class);
      	      	Bundle b5 = new Bundle();
      	      	b5.putInt("plant_num0", plant_num);
      	      	b5.putStringArray("PLANT_TypeCode0", PLANT_TypeCode);
      	       	b5.putStringArray("PLANT_Intro0", PLANT_Intro );
      	      	b5.putStringArray("PLANT_WuLiao0", PLANT_WuLiao);
      	      	b5.putStringArray("PLANT_Time_From0", PLANT_Time_From);
      	     	b5.putStringArray("PLANT_Time_To0", PLANT_Time_To);
      	  		b5.putStringArray("PLANT_Recorder0", PLANT_Recorder);
      	  		b5.putStringArray("PLANT_Respons0", PLANT_Respons);
        		b5.putStringArray("PLANT_Place0", PLANT_Place);
        		b5.putStringArray("PLANT_Code0", PLANT_Code);
        		i5.putExtras(b5);
      			// As with every other query, a successful reply starts a new detail Activity while
      			// this screen stays on the back stack.
      			startActivity(i5);   
        	}		
        }    	
    }
}
