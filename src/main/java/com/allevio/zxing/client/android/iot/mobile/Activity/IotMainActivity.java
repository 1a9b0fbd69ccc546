package com.allevio.zxing.client.android.iot.mobile.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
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

import java.io.IOException;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class IotMainActivity extends Activity {
	public EditText codeInput; 
	public ArrayAdapter adapter;
	public Spinner spinner;
	public String selected="";
	public String code="";
	public String type="AIoT";
	public String IP="";
	/**
	 * Passed as the second argument to Service.toIP when the worker turns domainName into an
	 * address.
	 */
	String DNS=utils.host("203.0.113.10");
	public String domainName;
	public String result="";
	public String ItemName="";
	public String Desc="";
	public String Memo="";
	public String DsUrl="";
	public String Lot="";
	public String Pdate="";
	public String[] EvtId;
	public String[] EvtName;
	public String[] EvtStartTime;
	public String[] EvtEndTime;
	public String[] EvtDesc;
	public String[] Ssccr;
	public String[] Gln;
	public String[] RecTime;
	public String[] WarningFlag;
	public String[] IpSrv;
	public String[] IsUrl;
	public String url;
	public int numberOfObject=0;
	private ProgressDialog dialog;
	/**
	 * Holds the ten per-event arrays filled by getInfo and then replaced from the Bundle in
	 * MyHandler; index i of each array describes the same event.
	 */
	public static String result1=" ";
	MyHandler getInfoHandler;
	public String warn=null;
	Bundle bMyHandler; 
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.agri_product);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);

		
        codeInput=(EditText) findViewById(R.id.codeinputer);	
        Button OKButton=(Button) findViewById(R.id.confirmButton);
        OKButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// An empty field only shows an alert and starts no lookup.
				if(TextUtils.isEmpty(codeInput.getText().toString())){
					AlertDialog.Builder okBuilder=new AlertDialog.Builder(IotMainActivity.this);
			     	okBuilder.setTitle("提示");
			     	okBuilder.setMessage("对不起，农业物联网编码不能为空！");
	     			okBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {}});		
	     			okBuilder.create().show();
	     		}
        		else{
        			try{
        				code=codeInput.getText().toString();
        				System.out.println("code "+code);
        				FileHelper FH=new FileHelper(getApplicationContext());         
        				String stringvalue=FH.readSDFile(OidToFilePath(type));
        				// Only CR-LF pairs are removed, so "AB12\r\n" becomes "AB12" but a lone
        				// "\n" stays. The stripped value stays in the code field and is what
        				// getInfo sends as the "glsr" SOAP property.
        				code=code.replaceAll("\r\n","");
        				domainName=Service.toDomainName(code, stringvalue);
        				System.out.println("domainName is "+domainName);
        				// A null domain name means the code is rejected, and no thread or progress
        				// dialog is started.
        				if (domainName==null){
        					AlertDialog.Builder noDomain = new AlertDialog.Builder(IotMainActivity.this); 
        					noDomain.setTitle("提示"); 
        					noDomain.setMessage("对不起，你输入的农业物联网编码无效！"); 
        					noDomain.setPositiveButton("确定", new DialogInterface.OnClickListener(){ 
        						public void onClick(DialogInterface dialoginterface, int i){ 
        							}
        						});
        					noDomain.create().show();
        				}
        				else{
        					// The dialog is indeterminate and not cancelable, so only MyHandler
        					// dismisses it.
        					dialog = ProgressDialog.show(IotMainActivity.this, null, "正在查询数据，请稍候...", true, false);
        					// The handler has to exist before the thread starts, because run posts
        					// to getInfoHandler. Made here on the UI thread, it binds to the main
        					// Looper, so handleMessage runs on the UI thread.
        					getInfoHandler=new MyHandler();
        					new Thread(new getInfo()).start();
        				}
        			}
        			catch(Exception e){
        				Log.i("debug", e.getMessage());
        			}       			
        		}
			}		
			});
        
        	Button scanButton=(Button) findViewById(R.id.scanButton);
        	scanButton.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v){
        		final IntentIntegrator integrator=new IntentIntegrator(IotMainActivity.this);
        		// The scan result comes back through onActivityResult.
        		integrator.initiateScan();
        	}});
        	
	}

    @Override  
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {  
            // parseActivityResult returns null for request codes that are not the integrator's, so
            // other activity results are ignored.
            final IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
            if (scanResult != null) {  
                    // handle scan result  
            		String r=scanResult.getContents();
            		// The contents are null when no code was read, for example when the scan is
            		// cancelled. That case shows the fail dialog.
            		if (r!=null){
            			codeInput=(EditText) findViewById(R.id.codeinputer);
            			utils utils1=new utils();
            			// The scanned text goes through utils.getcorrectcode before it fills the
            			// input field. The user still presses OK to start the query.
            			codeInput.setText(utils1.getcorrectcode(scanResult.getContents()));	
            		}
            		else{
                		showDialog(R.string.fail, getString(R.string.fail));
                
            		}      		
            }
            
    }  
    private void showDialog(int title, CharSequence message) { 
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton("OK", null);
        builder.show(); 
    }
      
	/**
	 * Appends ".xml" to the OID, so "AIoT" gives "AIoT.xml".
	 */
	public static String OidToFilePath(String OID){
		return OID+".xml";
	}    
    public static String getSDPath(){ 
        return Environment.getExternalStorageDirectory().toString(); 
    }	

	/**
	 * Runs off the UI thread because it does network I/O. It reports back only through
	 * getInfoHandler and never touches views directly.
	 */
	class getInfo implements Runnable {
		public void run() {
			String nameSpace="http://tempuri.org/";
			// The address from Service.toIP is used unchanged as the HttpTransportSE endpoint, so
			// it has to be a full service URL.
			IP=Service.toIP(domainName, DNS);
			System.out.println("IP is "+IP);
			String url=IP;
			Log.i("debug123", "IP "+IP);
			Message msg=new Message();
			Bundle bundle=new Bundle();
			// A null address sends only "warn0", and MyHandler shows that text instead of opening
			// InfoActivity.
			if (IP==null){
			    	warn="对不起，该商品没有信息记录！";
			    	bundle.putString("warn0", warn);
			    	msg.setData(bundle);
			    	getInfoHandler.sendMessage(msg);
	    		}
	    	else{
	    		final String methodgetObjectName="getObjectName", methodgetObjectEvtList="getObjectEvtList",
	    				methodgetObjectNameFull="getObjectNameFull";
	    		final String SOAP_ACTION1=nameSpace+methodgetObjectName;
	    		final String SOAP_ACTION2=nameSpace+methodgetObjectEvtList;
	    		final String SOAP_ACTION3=nameSpace+methodgetObjectNameFull;

	    		final SoapObject request1 = new SoapObject(nameSpace,methodgetObjectName);
	    		final SoapObject request2 = new SoapObject(nameSpace,methodgetObjectEvtList);
	    		final SoapObject request3 = new SoapObject(nameSpace,methodgetObjectNameFull);

	    		request1.addProperty("glsr", code);
	    		request2.addProperty("glsr", code);	
	    		
	    		SoapSerializationEnvelope envelope1 = new SoapSerializationEnvelope(SoapEnvelope.VER11);
	    		envelope1.bodyOut = request1;
	    		// dotNet makes ksoap2 write body elements in the namespace-qualified form that
	    		// .NET ASMX services expect.
	    		envelope1.dotNet = true;
	    		envelope1.setOutputSoapObject(request1);
	                    
	    		SoapSerializationEnvelope envelope2 = new SoapSerializationEnvelope(SoapEnvelope.VER11);
	    		envelope2.bodyOut = request2;
	    		envelope2.dotNet = true;
	    		envelope2.setOutputSoapObject(request2);
	                        
	    		HttpTransportSE ht = new HttpTransportSE(url);
	 	
	    		// Both calls share one transport and run in order. If either throws IOException or
	    		// XmlPullParserException, the stack trace is printed and no Message is posted.
	    		try {
	    			ht.call(SOAP_ACTION1, envelope1);
	    			ht.call(SOAP_ACTION2, envelope2);
	    			// The response is one SoapObject whose named properties are the product
	    			// fields, each turned into a string.
	    			if (envelope1.getResponse() != null) { 
	    				Object result = envelope1.getResponse();
	    				ItemName=((SoapObject)result).getProperty("ItemName").toString();
	    				Desc=((SoapObject)result).getProperty("Desc").toString();
	    				Memo=((SoapObject)result).getProperty("Memo").toString();
	    				Lot=((SoapObject)result).getProperty("Lot").toString();
	    				Pdate=((SoapObject)result).getProperty("Pdate").toString();
	    				bundle.putString("ItemName", ItemName);
	    				bundle.putString("Desc", Desc);
	    				bundle.putString("Memo", Memo);
	    				bundle.putString("Lot", Lot);
	    				bundle.putString("Pdate", Pdate);
	    			}
	    			
	    			// The Message is sent only inside this branch, so the name fields reach the
	    			// handler only when the event-list response is non-null.
	    			if (envelope2.getResponse() != null) {
	    				int count=0;
	    				Object result2 = envelope2.getResponse();
	    				int totalNumber=((SoapObject)result2).getPropertyCount();
	    				 // Each array gets one slot more than the event count, and the loop fills
	    				 // indexes 0 to totalNumber-1. With 3 events the arrays have length 4,
	    				 // slots 0 to 2 are filled, slot 3 stays null, and numberOfObject0 is 3.
	    				 EvtId=new String[totalNumber+1];
	    				EvtName=new String[totalNumber+1];
	    				EvtStartTime=new String[totalNumber+1];
	    				EvtEndTime=new String[totalNumber+1];
	    				EvtDesc=new String[totalNumber+1];
	    				Ssccr=new String[totalNumber+1];
	    				Gln=new String[totalNumber+1];
	    				RecTime=new String[totalNumber+1];
	    				WarningFlag=new String[totalNumber+1];
	    				IpSrv=new String[totalNumber+1];
	    				// Each child of the list response is itself a SoapObject for one event,
	    				// read by property name.
	    				while (count<((SoapObject)result2).getPropertyCount()){
	    					System.out.println(result2);
	    					System.out.println(((SoapObject)result2).getProperty(count));
	    					System.out.println(((SoapObject)result2).getProperty(count).toString());
	    					System.out.println(((SoapObject)((SoapObject)result2).getProperty(count)).hasProperty("EvtId"));
	    					EvtId[count]=((SoapObject)((SoapObject)result2).getProperty(count)).getProperty("EvtId").toString();
	    					System.out.println(EvtId[count]+"这是第"+count+"个巴拉巴拉");
	    					EvtName[count]=((SoapObject)((SoapObject)result2).getProperty(count)).getProperty("EvtName").toString();
	    					EvtStartTime[count]=((SoapObject)((SoapObject)result2).getProperty(count)).getProperty("EvtStartTime").toString();
	    					EvtEndTime[count]=((SoapObject)((SoapObject)result2).getProperty(count)).getProperty("EvtEndTime").toString();
	    					EvtDesc[count]=((SoapObject)((SoapObject)result2).getProperty(count)).getProperty("EvtDesc").toString();
	    					Ssccr[count]=((SoapObject)((SoapObject)result2).getProperty(count)).getProperty("Ssccr").toString();
	    					Gln[count]=((SoapObject)((SoapObject)result2).getProperty(count)).getProperty("Gln").toString();
	    					RecTime[count]=((SoapObject)((SoapObject)result2).getProperty(count)).getProperty("RecTime").toString();
	    					WarningFlag[count]=((SoapObject)((SoapObject)result2).getProperty(count)).getProperty("WarningFlag").toString();
	    					IpSrv[count]=((SoapObject)((SoapObject)result2).getProperty(count)).getProperty("IpSrv").toString();
	    					count=count+1;
	    				}
	    				bundle.putStringArray("EvtId0", EvtId);
	    		    	bundle.putStringArray("EvtName0",EvtName);
	    		    	bundle.putStringArray("EvtStartTime0",EvtStartTime);
	    		    	bundle.putStringArray("EvtEndTime0", EvtEndTime);
	    		    	bundle.putStringArray("EvtDesc0",EvtDesc);
	    		    	bundle.putStringArray("Ssccr0",Ssccr);
	    		    	bundle.putStringArray("Gln0", Gln);
	    		    	bundle.putStringArray("RecTime0", RecTime);
	    		    	bundle.putStringArray("WarningFlag0", WarningFlag);
	    		    	bundle.putStringArray("IpSrv0", IpSrv);
	    		    	// The real event count travels separately from the array lengths, which
	    		    	// are one larger.
	    		    	bundle.putInt("numberOfObject0",((SoapObject)result2).getPropertyCount());
	    		    	// url is the same value as IP. It goes under "IP0" so the handler can hand
	    		    	// the address on.
	    		    	bundle.putString("IP0", url);
	    		    	msg.setData(bundle);
	    		    	getInfoHandler.sendMessage(msg);
	    			}
	    		}
	    		catch (IOException e) {
	    			e.printStackTrace();
	    		} 
	    		catch (XmlPullParserException e) {
	    			e.printStackTrace();
	    		}
	    	}	

		}	
	}
	
	class MyHandler extends Handler {

		/**
		 * 无参数构造方法，默认当前线程的Looper。
		 */
		public MyHandler() {
			super();
		}

		/**
		 * 另一个构造方法，参数为Looper。 可以将其他线程的Looper传进来。
		 * 
		 * @param looper
		 */
		public MyHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {
			// Reached once per query, either with only "warn0" set or with the full result set.
			super.handleMessage(msg);
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
			// getString returns null for an absent key, so a result Bundle without "warn0" takes
			// the else branch. This assignment also overwrites the warn field the worker may have
			// set.
			bMyHandler = msg.getData();
	    	warn= bMyHandler.getString("warn0");
	    	if (warn!=null){
				AlertDialog.Builder noDomain = new AlertDialog.Builder(IotMainActivity.this); 
				noDomain.setTitle("提示"); 
				noDomain.setMessage(warn); 
				noDomain.setPositiveButton("确定", new DialogInterface.OnClickListener(){ 
					public void onClick(DialogInterface dialoginterface, int i){}
					});
				noDomain.create().show();	
	    	}
	    	else{
		    	IP= bMyHandler.getString("IP0");
		    	numberOfObject=bMyHandler.getInt("numberOfObject0");
		    	
		    	EvtId=bMyHandler.getStringArray("EvtId0");
		    	EvtName=bMyHandler.getStringArray("EvtName0");
		    	EvtStartTime=bMyHandler.getStringArray("EvtStartTime0");
		    	EvtEndTime=bMyHandler.getStringArray("EvtEndTime0");
		    	EvtDesc=bMyHandler.getStringArray("EvtDesc0");
		    	Ssccr=bMyHandler.getStringArray("Ssccr0");
		    	Gln=bMyHandler.getStringArray("Gln0");
		    	RecTime=bMyHandler.getStringArray("RecTime0");
		    	WarningFlag=bMyHandler.getStringArray("WarningFlag0");
		    	IpSrv=bMyHandler.getStringArray("IpSrv0");
		    	
		    	ItemName=bMyHandler.getString("ItemName");
		    	Desc=bMyHandler.getString("Desc");
		    	Memo=bMyHandler.getString("Memo");
		    	Lot=bMyHandler.getString("Lot");
		    	Pdate=bMyHandler.getString("Pdate");
		    	
		    	// The Bundle is rebuilt for InfoActivity with the "0" suffixes dropped from every
		    	// key except "IP0", which keeps its name.
		    	Intent intent=new Intent();
		    	intent.setClass(IotMainActivity.this, InfoActivity.class);
		    	Bundle bundle=new Bundle();
		    	bundle.putInt("numberOfObject", numberOfObject);
				bundle.putString("IP0",IP);
				bundle.putStringArray("EvtId", EvtId);
		    	bundle.putStringArray("EvtName",EvtName);
		    	bundle.putStringArray("EvtStartTime",EvtStartTime);
		    	bundle.putStringArray("EvtEndTime", EvtEndTime);
		    	bundle.putStringArray("EvtDesc",EvtDesc);
		    	bundle.putStringArray("Ssccr",Ssccr);
		    	bundle.putStringArray("Gln", Gln);
		    	bundle.putStringArray("RecTime", RecTime);
		    	bundle.putStringArray("WarningFlag", WarningFlag);
		    	bundle.putStringArray("IpSrv", IpSrv);
		    	
		    	bundle.putString("ItemName",ItemName);
		    	bundle.putString("Desc",Desc);
		    	bundle.putString("Memo", Memo);
		    	bundle.putString("Lot", Lot);
		    	bundle.putString("Pdate", Pdate);
		    	
		    	
				intent.putExtras(bundle);
				if (dialog.isShowing()) {
					dialog.dismiss();
				}
				startActivity(intent);
	    	}
	    	
	    }

		}
}
