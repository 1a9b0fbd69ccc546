/*
 * Looks up a product by code over SOAP and opens a detail screen with the result. The code comes
 * from the text field, either typed or filled in by a barcode scan through IntentIntegrator. It is
 * sent only when the confirm button finds it non-empty and a network is available. The click
 * starts a getTestInfo thread, which calls the web service with the static code, packs the
 * returned properties into a Bundle and posts one Message to MyTestHandler. That handler runs on
 * the UI thread, dismisses the progress dialog, and then either shows a warning or starts
 * InfoTestActivity. The dialog and handler must be created before the thread starts, because run()
 * and handleMessage() both use them.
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

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class Test extends Activity {
	 public EditText codeInput;
	 private ProgressDialog dialog; 
	 /**
	  * Created afresh on the UI thread for each query, so its messages are handled on the main
	  * looper; the worker thread reads this field, so it must be assigned before the thread
	  * starts.
	  */
	 MyTestHandler getInfoHandler; 
	 /**
	  * Carries a warning text into the handler; the handler overwrites it from the message Bundle,
	  * and null there selects the success path.
	  */
	 public String warn=null;
	 public String Pro_name;
	 /**
	  * Static and shared: the click handler writes it, the worker thread reads it as the SOAP
	  * argument, and the handler rewrites it from the "codes" entry of the reply.
	  */
	 public static String code;//商品编码
	 public String Pro_brand;
	 public String Pro_property;
	 public String Pro_model;
	 public String Pro_material;
	 public String Pro_com_code;
	 Bundle bMyHandler; 
	
	 @Override
	    public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
	        setContentView(R.layout.test_product);
	        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);	
	        
	        codeInput = (EditText)findViewById(R.id.test_codeinputer);
	        Button OKButton = (Button) findViewById(R.id.test_confirmButton);
	        OKButton.setOnClickListener(new View.OnClickListener() {           
	        	public void onClick(View v) {
	        				
	        	// An empty field shows an alert and stops here, so no query or thread is started.
	        	if(TextUtils.isEmpty(codeInput.getText().toString())){
	        		
        			AlertDialog.Builder okBuilder = new AlertDialog.Builder(Test.this); 
        			okBuilder.setTitle("提示");
        			okBuilder.setMessage("对不起，编码不能为空?");
        			okBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener(){
  
        				public void onClick(DialogInterface dialog, int which) {
                    
        				}}); 
        			okBuilder.create().show(); 
        		
                }else{
	               code = codeInput.getText().toString();
	      		  
	               // Only the first 12 characters are sent; for example, a 13-character input
	               // "1234567890123" becomes "123456789012".
	               if(code.length()>12){   
	            	  System.out.println("codeeeeee:"+code);
	      		      code=code.substring(0, 12);               	         		  
	        		  } 		
	               System.out.println("code::::::"+code);
	      		  ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE); 
//	      		  判断设备的网络是否可用
	      		  NetworkInfo info = connectivityManager.getActiveNetworkInfo();  
	      	      // getActiveNetworkInfo() returns null when there is no active network, so both
	      	      // cases show the no-connection alert instead of querying.
	      	      if (info == null|| !info.isAvailable()) {  
	      	    	   AlertDialog.Builder noNetword = new AlertDialog.Builder(Test.this); 
	      	    	   noNetword.setTitle("提示"); 
		    	       noNetword.setMessage("无互联网连接"); 
		    	       noNetword.setPositiveButton("确定", new DialogInterface.OnClickListener(){
		    	  
		    	       public void onClick(DialogInterface dialog, int which) {
		    	                    
		    	       }
		    	       });
		    	       noNetword.create().show(); 
		    	       
	      	       }else{    	      	
	      	    	   // Indeterminate and not cancelable, so the user cannot dismiss it; only
	      	    	   // MyTestHandler closes it when the worker's message arrives.
	      	    	   dialog = ProgressDialog.show(Test.this, null, "正在查询数据，请稍\ufffd?...", true, false);
	      	           // The handler must exist before the thread is started on the next line,
	      	           // because run() sends every result through it.
	      	           getInfoHandler = new MyTestHandler();  
	      	           System.out.println("begin getInfoHandler");
	      	           //启动查询商品信息线程 
	      	           new Thread(new getTestInfo()).start();
	      	           System.out.println("begin getTestInfo");   	              	           	      
	        			}	     		  	      			
	        		}	        	           				        		        				
	        	}
	        });	
         
	        
	        Button scanButton = (Button) findViewById(R.id.test_scanButton); 	
	        scanButton.setOnClickListener(new View.OnClickListener() {
	            public void onClick(View v) {
                    // initiateScan() launches the scanner activity; its result comes back later
                    // through onActivityResult.
                    IntentIntegrator integrator = new IntentIntegrator(Test.this);
                    integrator.initiateScan();       
	            }
            });
        }
        
	    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
              // parseActivityResult returns null for results that did not come from the
              // integrator's request, and those results are ignored.
              IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
	          if (scanResult != null) {	     
			        String contents = scanResult.getContents();
			        if (contents != null) {		 
			        	codeInput = (EditText)findViewById(R.id.test_codeinputer);
			        	utils utils1 = new utils();
			        	// The scanned text passes through getcorrectcode before it fills the
			        	// field; the query still waits for the confirm button, where the
			        	// 12-character cut is applied.
			        	codeInput.setText(utils1.getcorrectcode(scanResult.getContents()));
				        System.out.println("读取成功");
			        } else {
                        // Null contents mean that the scan produced nothing, such as when it is
                        // cancelled, and a failure dialog is shown.
                        showDialog(R.string.fail, getString(R.string.fail));
                    }
	             }
	        }
	    
	    /**
	     * The title is a string resource id; the OK button has a null listener, so pressing it
	     * only closes the dialog.
	     */
	    private void showDialog(int title, CharSequence message) {
	        new AlertDialog.Builder(this).setTitle(title)
	                                     .setMessage(message)
	                                     .setPositiveButton("OK", null)
	                                     .show();
	    }
	    
	    //查询商品信息的线程 
	    class getTestInfo implements Runnable{

			/**
			 * Runs off the UI thread and reaches the UI only through getInfoHandler. On
			 * IOException or XmlPullParserException a failure warning is sent, which dismisses
			 * the progress dialog.
			 */
			public void run() {
				String nameSpace="http://test2.edu/";
				String url="http://"+utils.host("203.0.113.1")+":8080/test2/actionPort";
				
				System.out.println(nameSpace);
				System.out.println(url);			
				// One Message and one Bundle per run; each branch below, including the catch
				// blocks, sends exactly one message.
				Message msg= new Message();						
				Bundle b =new Bundle();
				String methodName= "getPro";
				String soapAction=nameSpace+methodName;
				
				SoapObject soapRequest=new SoapObject(nameSpace,methodName);
				SoapSerializationEnvelope envelope= new SoapSerializationEnvelope(SoapEnvelope.VER11);
				// Reads the static code at run time, so the value sent is whatever the last click
				// stored.
				soapRequest.addProperty("arg0",code);
				
				System.out.println("code 5"+ code);
				envelope.bodyOut=soapRequest;
				// dotNet=false keeps ksoap2's standard SOAP 1.1 serialization instead of its
				// .NET-style encoding.
				envelope.dotNet=false;
				envelope.setOutputSoapObject(soapRequest);
				HttpTransportSE ht=new HttpTransportSE(url);
				
				try {
					System.out.println("url is OK");
					ht.call(soapAction, envelope);
					// A null response means the service found no record; that path sends a warning
					// message instead of product data.
					if(envelope.getResponse()!=null){
					System.out.println("envelope5 is OK");
					// Each property is read by name and turned into a String; a property missing
					// from the response makes getProperty throw here.
					SoapObject product=(SoapObject)envelope.getResponse();	
					Pro_name= product.getProperty("pro_name").toString();
					Pro_brand=product.getProperty("pro_brand").toString();
					Pro_property=product.getProperty("pro_property").toString();
					Pro_model=product.getProperty("pro_model").toString();
					Pro_material=product.getProperty("pro_material").toString();
					Pro_com_code=product.getProperty("pro_com_code").toString();//关联对象
					// The "0"-suffixed keys must match those read in MyTestHandler.handleMessage;
					// if one side is renamed, the other must be too.
					b.putString("Pro_name0",Pro_name);
					b.putString("Pro_brand0",Pro_brand);
					b.putString("Pro_property0",Pro_property);
					b.putString("Pro_model0",Pro_model);
					b.putString("Pro_material0",Pro_material);
					b.putString("Pro_com_code0",Pro_com_code);
					// Echoes the code that was queried so the handler can forward it to the detail
					// screen.
					b.putString("codes",code);
					System.out.println("Test1 "+Pro_name+" "+Pro_brand+" "+Pro_property+" "
							+Pro_model+" "+Pro_material+" "+Pro_com_code);
					msg.setData(b);
					getInfoHandler.sendMessage(msg);
					}else{
						warn="对不起，该商品没有信息记录！";
						b.putString("warn0",warn);
						msg.setData(b);
						getInfoHandler.sendMessage(msg);
					}
					
				} catch (IOException e) {
					e.printStackTrace();
					getInfoHandler.sendMessage(utils.failed(msg, b));
				} catch (XmlPullParserException e) {
					e.printStackTrace();
					getInfoHandler.sendMessage(utils.failed(msg, b));
				}
			}      			
		}
	    
	    class MyTestHandler extends Handler{

			public MyTestHandler() {
			}
			/**
			 * Runs on the UI thread for each message from getTestInfo. It closes the progress
			 * dialog, then branches on whether the Bundle holds "warn0".
			 */
			public void handleMessage(Message msg) {
				System.out.println("begin MyTestHandler");
				super.handleMessage(msg);	
				// Dismissing first keeps the progress dialog from staying over the warning alert
				// or the next activity.
				if (dialog.isShowing()) {
					dialog.dismiss();
				}
				
				bMyHandler= msg.getData();
				// getString returns null when "warn0" is absent, which happens on the success
				// path, so null leads on to the detail screen.
				warn= bMyHandler.getString("warn0");
				if(warn!=null){
					AlertDialog.Builder noDomain = new AlertDialog.Builder(Test.this); 
	    			noDomain.setTitle("提示");
	    			noDomain.setMessage(warn);
	    			noDomain.setPositiveButton("确定", new DialogInterface.OnClickListener(){
	  
	    				public void onClick(DialogInterface dialog, int which) {
	                   
	    				}});
	    			noDomain.create().show();
				}else{
				//提取商品编码、名称、品牌、型号、材料、类别编码
				Pro_brand= bMyHandler.getString("Pro_brand0");
				Pro_com_code=bMyHandler.getString("Pro_com_code0");
				Pro_material= bMyHandler.getString("Pro_material0");
				Pro_model=bMyHandler.getString("Pro_model0");
				Pro_name= bMyHandler.getString("Pro_name0");
				Pro_property=bMyHandler.getString("Pro_property0");
				code=bMyHandler.getString("codes");
				System.out.println("Test2 "+Pro_name+" "+Pro_brand+" "+Pro_property+" "
						+Pro_model+" "+Pro_material+" "+Pro_com_code);
				
				// The detail screen receives the same values under "1"-suffixed keys plus "codes";
				// InfoTestActivity must read these exact keys.
				Intent intent=new Intent ();			
				intent.setClass(Test.this, InfoTestActivity.class);
				Bundle b=new Bundle();
				b.putString("codes",code);
				b.putString("Pro_brand1",Pro_brand);
				b.putString("Pro_com_code1",Pro_com_code);
				b.putString("Pro_material1",Pro_material);
				b.putString("Pro_model1",Pro_model);
				b.putString("Pro_name1",Pro_name);
				b.putString("Pro_property1",Pro_property);
				intent.putExtras(b);
				
				if (dialog.isShowing()) {
					dialog.dismiss();
				}			      
				startActivity(intent);
				}   
			}
		}
		    
	 
}
