/*
 * Lets the user type or scan a 16-character bottle code, checks it on the UI thread, and then
 * fetches the matching XML record on a background thread. The confirm button runs its checks in
 * order: empty input, length, prefix and hex form, then network. Only after all of them pass does
 * it show a non-cancelable progress dialog, create MyJingZhiHandler and start getJingZhiInfo. The
 * worker reads the static UII and posts one Bundle to the handler, which either shows a warning or
 * forwards the thirteen record fields to MaoTaiJingZhiInfoActivity. The scan button hands off to
 * the ZXing IntentIntegrator, whose result arrives in onActivityResult.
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
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.allevio.zxing.client.android.R;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Pattern;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

public class MaoTaiJingZhi extends Activity {

	/**
	 * Progress dialog shown while the worker runs; the handler dismisses it, so it stays up until
	 * a message arrives.
	 */
	private ProgressDialog dialog;
	
    /**
     * Bundle of the last message the handler received; the record fields or "warn0" are read from
     * it.
     */
    Bundle bMyHandler;
    /**
     * Created on the UI thread inside the confirm click, so its messages are handled on that
     * thread; the worker sends through this field, so it must be assigned before the thread
     * starts.
     */
    MyJingZhiHandler getInfoHandler;
    public Document doc;
    
    /**
     * The worker writes these while parsing, and the handler then overwrites them from the message
     * bundle before forwarding them, so the bundle is what reaches the next screen.
     */
    public String factory,brand,type,productiondate,qualityperiod,content,alcohol;
    /**
     * Only warn gets an initial null here; the handler reassigns it from "warn0" on every message,
     * so a success message, which has no such key, sets it back to null.
     */
    public String productionplace,flavor,color,manufacturedate,saledate,saleshop,warn = null;
    /**
     * Static and set from any non-empty input before validation; the worker builds its URL from
     * it, and it only starts once the value has passed every check.
     */
    public static String UII;
    
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The custom title feature must be requested before setContentView; setFeatureInt
		// afterwards installs the title bar layout.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.maotai_jingzhi);
		this.getWindow().setFeatureInt(
				Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
		codeInput = (EditText)findViewById(R.id.test_codeinputer);
		Button OKButton = (Button)findViewById(R.id.test_confirmButton);
		OKButton.setOnClickListener(new OnClickListener(){
			public void onClick(View v)
			{
				if(TextUtils.isEmpty(codeInput.getText().toString()))
				{
						AlertDialog.Builder okBuilder=new AlertDialog.Builder(MaoTaiJingZhi.this);
			    		okBuilder.setTitle("提示");
			    		okBuilder.setMessage("对不起，编码不能为空！");
			    		okBuilder.setPositiveButton("确定",
						new DialogInterface.OnClickListener() 
			        	{
			    			public void onClick(DialogInterface dialog, int which) 
			    			{
			    				
			            	}
			    		});	
			    		okBuilder.create().show();
				}
				else
				{
					UII = codeInput.getText().toString();
					// This check must come before isValue, because isValue calls substring(0,7)
					// and a 5-character code would throw. With exactly 16 characters, the 9 left
					// after the prefix are what the nine-digit pattern needs.
					if(UII.length()!=16)
	        		{
	        			AlertDialog.Builder noDomain=new AlertDialog.Builder(MaoTaiJingZhi.this);
	        			noDomain.setTitle("提示");
	        			noDomain.setMessage("对不起，你输入的酒编码无效！");
	        			noDomain.setPositiveButton("确定",
	        					new DialogInterface.OnClickListener() 
	        			{
		        			public void onClick(DialogInterface dialog, int which) 
		        			{
		        				
		        			}
	        			});
	        			noDomain.create().show();
	        		}
					else if(!isValue(UII))
					{
						AlertDialog.Builder noDomain=new AlertDialog.Builder(MaoTaiJingZhi.this);
	        			noDomain.setTitle("提示");
	        			noDomain.setMessage("对不起，你输入的酒编码无效！");
	        			noDomain.setPositiveButton("确定",
	        					new DialogInterface.OnClickListener() 
	        			{
		        			public void onClick(DialogInterface dialog, int which) 
		        			{
		        				
		        			}
	        			});
	        			noDomain.create().show();
					}
					else
					{
						// getActiveNetworkInfo returns null when no network is active, which is
						// why null is tested before isAvailable.
						ConnectivityManager cwjManager=(ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
	   					NetworkInfo info=cwjManager.getActiveNetworkInfo();
	   					if(info==null||!info.isAvailable())
	   					{
	   						AlertDialog.Builder noNetword=new AlertDialog.Builder(MaoTaiJingZhi.this);
	   						noNetword.setTitle("提示");                          
	   						noNetword.setMessage("无互联网连接");
	   						noNetword.setPositiveButton("确定",
	    						new DialogInterface.OnClickListener()
	                  			{
	    							public void onClick(DialogInterface dialog, int which)
	    							{
	    							}
	    						});
	   						noNetword.create().show();   					
	   					}
	   					else
	   					{
		    				// No title, indeterminate, not cancelable: the back key cannot close
		    				// it, so the handler's dismiss is the only way out.
		    				dialog = ProgressDialog.show(MaoTaiJingZhi.this, null,
									"正在查询数据，请稍候...", true, false);
		    				getInfoHandler = new MyJingZhiHandler();
		    				new Thread(new getJingZhiInfo()).start();
	   					}
					}
				}
			}
			
		});
			
		Button scanButton = (Button)findViewById(R.id.test_scanButton);
		scanButton.setOnClickListener(new OnClickListener(){
		public void onClick(View v)
		{
			// initiateScan starts the scanner, and its result returns through onActivityResult.
			IntentIntegrator integrator = new IntentIntegrator(MaoTaiJingZhi.this);
			integrator.initiateScan();
		}
		});
    }
 
    // A valid code is "E004015" followed by nine hex digits
    public boolean isValue(String uid) {
        String uidPrex = uid.substring(0,7);
        uid = uid.substring(7);
        // For "E004015ABCDEF012" the prefix is "E004015" and the rest is "ABCDEF012", which
        // matches, so the method returns true.
        Pattern num = Pattern.compile("^[A-F0-9]{9}$");
        boolean b = num.matcher(uid).matches();
        return uidPrex.equals("E004015")&&b;
    }
    
    /**
     * Assigned in onCreate before either listener can run; onActivityResult looks it up again
     * before filling it.
     */
    public EditText codeInput;
    
    @Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
	    // parseActivityResult returns null for results that did not come from IntentIntegrator's
	    // request, so those results are ignored.
	    IntentResult result = IntentIntegrator.parseActivityResult(requestCode,
	            resultCode, intent);
        if (result != null) {
            String contents = result.getContents();
            if (contents != null) {
            	codeInput = (EditText) findViewById(R.id.test_codeinputer);
            	utils utils1 = new utils();
            	// The scanned text passes through utils.getcorrectcode and only fills the field;
            	// the user still has to press confirm, which runs the usual checks.
            	codeInput.setText(utils1.getcorrectcode(result.getContents()));
                System.out.println("读取成功");
            } else {
                // A scan with no contents shows the fail string as both title and message.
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
	 * Receives the worker's single message on the UI thread and turns it into either a warning
	 * dialog or the next screen.
	 */
	class MyJingZhiHandler extends Handler
	{
		public MyJingZhiHandler(){}  
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			
			// Dismissing first closes the progress dialog on both the warning path and the success
			// path.
			if(dialog.isShowing())
	        	dialog.dismiss();
			
			bMyHandler = msg.getData();
			// The worker puts "warn0" only on failure, so null here means the bundle carries the
			// thirteen record fields.
			warn = bMyHandler.getString("warn0");
			
			if(warn!=null)
			{
				AlertDialog.Builder noDomain=new AlertDialog.Builder(MaoTaiJingZhi.this);
    			noDomain.setTitle("提示");
    			noDomain.setMessage(warn);
    			noDomain.setPositiveButton("确定",
    					new DialogInterface.OnClickListener() 
    			{
        			public void onClick(DialogInterface dialog, int which) 
        			{
        				
        			}
    			});
    			noDomain.create().show();
			}
			else
			{
				factory = bMyHandler.getString("factory0");
				brand = bMyHandler.getString("brand0");
				type = bMyHandler.getString("type0");
				productiondate = bMyHandler.getString("productiondate0");
				qualityperiod = bMyHandler.getString("qualityperiod0");
				content = bMyHandler.getString("content0");
				alcohol = bMyHandler.getString("alcohol0");
				productionplace = bMyHandler.getString("productionplace0");
				flavor = bMyHandler.getString("flavor0");
				color = bMyHandler.getString("color0");
				manufacturedate = bMyHandler.getString("manufacturedate0");
				saledate = bMyHandler.getString("saledate0");
				saleshop = bMyHandler.getString("saleshop0");
				
				// Keys change from the "0" suffix the worker uses to the "1" suffix
				// MaoTaiJingZhiInfoActivity reads; if the two sides drift apart, the info screen
				// gets nulls.
				Intent intent=new Intent();
				intent.setClass(MaoTaiJingZhi.this , MaoTaiJingZhiInfoActivity.class );
				Bundle bundle = new Bundle();
				bundle.putString("factory1", factory);
				bundle.putString("brand1", brand);
				bundle.putString("type1", type);
				bundle.putString("productiondate1", productiondate);
				bundle.putString("qualityperiod1", qualityperiod);
				bundle.putString("content1", content);
				bundle.putString("alcohol1", alcohol);
				bundle.putString("productionplace1", productionplace);
				bundle.putString("flavor1", flavor);
				bundle.putString("color1", color);
				bundle.putString("manufacturedate1", manufacturedate);
				bundle.putString("saledate1", saledate);
				bundle.putString("saleshop1", saleshop);
				intent.putExtras(bundle);
				
				if(dialog.isShowing())
		        	dialog.dismiss();
				
				startActivity(intent);
			}
			
			
		}
	}
	
	/**
	 * Fetches the XML record for UII and posts exactly one message: the record, or a warning
	 * when it is missing or the read or parse fails.
	 */
	class getJingZhiInfo implements Runnable{

		public void run() 
		{
			// The code is placed between fixed path parts, and the host comes from utils.host
			// called with the given address.
			String url = "http://"+utils.host("203.0.113.10")+":9095/docweb/oinf-"+UII+".2.20009.156.2.1.res.org.xml";
			// One Message and Bundle are filled for whichever outcome occurs.
			Message msg = new Message();
			Bundle b = new Bundle();
			HttpURLConnection connect = null;
       		try {
       			URL u = new URL(url);
				connect = (HttpURLConnection) u.openConnection();
				// Connecting and each read may take 10 seconds (10*1000 ms).
				connect.setConnectTimeout(10*1000);
				connect.setReadTimeout(10*1000);
				connect.setDoOutput(true);
				InputStream in = new BufferedInputStream(connect.getInputStream());
				// The body is decoded as UTF-8 and its lines are joined without newlines; the
				// parser reads this joined text.
				BufferedReader br = new BufferedReader(new InputStreamReader(in,"UTF-8"));
				StringBuffer rb = new StringBuffer();
				String line = "";
				while((line = br.readLine())!=null)
				{
					rb.append(line);
				}
				br.close();
				in.close();
				System.out.println("url is OK");
				if(rb != null)
				{
					System.out.println(rb.toString());
					SAXReader reader = new SAXReader();
					// External entities are never resolved
					reader.setEntityResolver(new EntityResolver()
					{
						public InputSource resolveEntity(String publicId, String systemId)
						{
							return new InputSource(new StringReader(""));
						}
					});
					doc = reader.read(new StringReader(rb.toString()));
					final Element root = doc.getRootElement();
			        // The root must contain all thirteen child elements; if any one is missing,
			        // the record counts as absent and a warning is sent instead.
			        if(root.element("生产厂家")!=null&&root.element("品牌")!=null&&root.element("种类")!=null&&root.element("生产日期")!=null&&root.element("保质期")!=null&&root.element("容量")!=null&&root.element("酒精度")!=null&&root.element("生产地点")!=null&&root.element("香型")!=null&&root.element("颜色")!=null&&root.element("出厂日期")!=null&&root.element("销售日期")!=null&&root.element("销售店铺")!=null)
			        {
			        	factory = root.element("生产厂家").getText();
			        	brand = root.element("品牌").getText();
			        	type = root.element("种类").getText();
			        	productiondate = root.element("生产日期").getText();
			        	qualityperiod = root.element("保质期").getText();
			        	content = root.element("容量").getText();
			        	alcohol = root.element("酒精度").getText();
			        	productionplace = root.element("生产地点").getText();
			        	flavor = root.element("香型").getText();
			        	color = root.element("颜色").getText();
			        	manufacturedate = root.element("出厂日期").getText();
			        	saledate = root.element("销售日期").getText();
			        	saleshop = root.element("销售店铺").getText();
						
						b.putString("factory0", factory);
						b.putString("brand0", brand);
						b.putString("type0", type);
						b.putString("productiondate0", productiondate);
						b.putString("qualityperiod0", qualityperiod);
						b.putString("content0", content);
						b.putString("alcohol0", alcohol);
						b.putString("productionplace0", productionplace);
						b.putString("flavor0", flavor);
						b.putString("color0", color);
						b.putString("manufacturedate0", manufacturedate);
						b.putString("saledate0", saledate);
						b.putString("saleshop0", saleshop);
						msg.setData(b);
						getInfoHandler.sendMessage(msg);
			        }
			        else
			        {
			        	// The same warning text is used as in the other no-record branch, so the
			        	// handler treats both cases alike.
			        	warn = "对不起，该商品没有信息记录！";
			        	b.putString("warn0", warn);
			        	msg.setData(b);
			        	getInfoHandler.sendMessage(msg);
			        }
				}
				else
				{
					warn = "对不起，该商品没有信息记录！";
		        	b.putString("warn0", warn);
		        	msg.setData(b);
		        	getInfoHandler.sendMessage(msg);
				}
				
			} catch (IOException e) {
				e.printStackTrace();
				// Network or HTTP failures and malformed XML both end in the message built by
				// utils.failed, so the handler still receives a message and closes the progress
				// dialog.
				getInfoHandler.sendMessage(utils.failed(msg, b));
			} catch (DocumentException e) {
				e.printStackTrace();
				getInfoHandler.sendMessage(utils.failed(msg, b));
			} finally {
				// closes the connection's streams as well, on every path
				if (connect != null) {
					connect.disconnect();
				}
			}
		}	
	}
}
