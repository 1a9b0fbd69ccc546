/*
 * Lets the user run a web or news search for a typed keyword, pulls titles, links and abstracts
 * out of the returned HTML, ranks them by keyword similarity and opens a result screen. onCreate
 * shows one of the two search buttons, chosen by the Intent's "Type" extra, and fills the two
 * keyword-group tables. Each button checks connectivity and clears the shared static list VecSim.
 * It then downloads and parses the page on a worker thread, turning each hit into a Msg scored by
 * compute and inserted in descending score order. Back on the UI thread it either starts ShowMsg
 * or shows a not-found or connection-error dialog.
 */
package com.allevio.zxing.client.android.iot.mobile.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.allevio.zxing.client.android.R;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Vector;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class SearchMsg extends Activity  {
	/**
	 * Public and static, so other classes can read the results; it is refilled, highest similarity
	 * first, by whichever search ran last.
	 */
	public static Vector<Msg> VecSim = new Vector<Msg>();
	
	//initialize WebButton and NewsButton
	private Button mSearchReqBtn = null;
	private Button mNewsReqBtn = null;
	
	private ImageView mImageView = null;
	private ImageView mImageView2 = null;
	//key words for web and news
	private  Vector<String[]> keyWForWeb = new Vector<String[]>();
	/**
	 * Each String[] is one keyword group, and compute gives one vector dimension per group, so the
	 * number of groups changes the scoring.
	 */
	private  Vector<String[]> keyWForNews = new Vector<String[]>();
	//response and entity
	private HttpResponse mHttpResponse = null;
	/**
	 * Overwritten by every request, from the worker thread that runs it.
	 */
	private HttpEntity mHttpEntity = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		/*
		 * Strictmode
		 * Log thread policy violations; VM policy violations are logged
		 * and kill the process
		 */
		StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
				.detectDiskReads().detectDiskWrites().detectNetwork() 
				.penaltyLog().build());
		StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
				.detectLeakedSqlLiteObjects().penaltyLog().penaltyDeath()
				.build());
		
		
		//request custom titlebar
		super.onCreate(savedInstanceState);
		// Must come before setContentView; the framework throws if a window feature is requested
		// after content is set.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE); 
		setContentView(R.layout.activity_searchmsg);
		setProgressBarIndeterminateVisibility(false);
		
		//use titlebar
		final String typeS = this.getIntent().getStringExtra("Type");
		// Applies the custom title layout, which is only possible because the feature was
		// requested before setContentView.
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
		
		mSearchReqBtn = (Button) this.findViewById(R.id.Search_webButton);
		mSearchReqBtn.setOnClickListener(mSearchClickListener);
		mNewsReqBtn = (Button) this.findViewById(R.id.Search_newsButton);
		mNewsReqBtn.setOnClickListener(mNewsClickListener);
		//set webButton and newsButton
		mImageView = (ImageView) this.findViewById(R.id.web_find);
		mImageView2 = (ImageView) this.findViewById(R.id.news_find);
		// Any value other than exactly "Web" falls through to the news layout.
		if (typeS.equals("Web")){
			mSearchReqBtn.setVisibility(View.VISIBLE);
			mNewsReqBtn.setVisibility(View.INVISIBLE);
			mImageView.setVisibility(View.VISIBLE);
			mImageView2.setVisibility(View.INVISIBLE);
		}
		else{
			mSearchReqBtn.setVisibility(View.INVISIBLE);
			mNewsReqBtn.setVisibility(View.VISIBLE);
			mImageView2.setVisibility(View.VISIBLE);
			mImageView.setVisibility(View.INVISIBLE);
		}
		//set key words
		keyWForWeb.add(new  String[] {"简介","说明","介绍"});
		keyWForWeb.add(new  String[] {"报价","价格"});
		keyWForWeb.add(new  String[] {"产品","品牌"});
		keyWForWeb.add(new  String[] {"官网","百科"});
		
		// Six news groups, so the reference weight for news results is sqrt(1/6), about 0.408.
		keyWForNews.add(new String[]{"消费者","买家","客户"});
		keyWForNews.add(new String[]{"举报","投诉","公布","反映","质疑"});
		keyWForNews.add(new String[]{"被爆","曝光","爆料"});
		keyWForNews.add(new String[]{"补偿","赔偿"});
		keyWForNews.add(new String[]{"山寨","假冒"});
		keyWForNews.add(new String[]{"质量","问题"});	
	}
	
	@Override
	protected void onStop(){
		super.onStop();
		setProgressBarIndeterminateVisibility(false);
	}	
	//Search results for Web
	private View.OnClickListener mSearchClickListener = new Button.OnClickListener(){
		public void onClick(View v){
			setProgressBarIndeterminateVisibility(true);
			setProgress(4500);
			//test the error of connection
			if(!isConnectingToInternet(SearchMsg.this)){
				createAlert();
			}
			else{
				// Emptied before the thread starts so results from an earlier search never mix
				// with this one.
				VecSim.clear();
				final EditText inputSearchKey = (EditText)findViewById(R.id.input_SearchMsg);
		    	//get keyword
				String keyword = inputSearchKey.getText().toString();
				// The request and the parsing run off the UI thread; their outcome is shown on it.
				new Thread(new Runnable(){ public void run(){
				String Query = "http://www.baidu.com/s?wd=";
				
		        //try catch，UrlEncoder encoding, message input string with Chinese characters
		        try {
		        	// The keyword is percent-encoded as UTF-8 so Chinese input survives in the
		        	// query string.
		        	Query = Query + URLEncoder.encode(keyword, "UTF-8");
		            // pn=0 asks for the first page and rn=100 for up to 100 results on it.
		            String pageArgument = "&pn=0&rn=100";	
		            final String url_msg = Query + pageArgument;
		            // Create http request to Baidu and get response and entity
		            HttpGet httpGet = new HttpGet(url_msg);
		            HttpClient mHttpClient = new DefaultHttpClient();
		            InputStream inputStream = null;
		            try{
		            	ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		        		byte[] buffer = new byte[1024];
		        	    int len = -1;
		        	    String s = "";
		        		mHttpResponse = mHttpClient.execute(httpGet);
	        			mHttpEntity = mHttpResponse.getEntity();
		        		inputStream = mHttpEntity.getContent();
		        		// The whole body is buffered in memory in 1024-byte chunks before any
		        		// parsing, and is then decoded as UTF-8.
		        		while ((len = inputStream.read(buffer)) != -1) {  
		        		     outputStream.write(buffer, 0, len);  
		        		}
		        		byte[] data = outputStream.toByteArray();
		        		s = new String(data, "utf-8") ; 
		        		outputStream.reset();
		        		System.out.println(s);
		        		//fetch link for the title "keyword baike_BaiduBaike"
		        		String tmp = keyword+"_百度百科";
					    // Looks for a title made of the keyword plus the encyclopedia suffix; if
					    // absent, Bindex is -1 and the loop below is skipped.
					    int Bindex = s.indexOf(tmp);
					    int hindex = s.indexOf("http", Bindex);
					    int hindex2 = s.indexOf("htm", Bindex+25);
					    // The unconditional break makes this at most a single pass, so it acts as
					    // an if.
					    while(Bindex >= 0){
					    	// The link runs from the first "http" after the title to the end of
					    	// the first "htm" found at least 25 characters past the title.
					    	String newsURL = s.substring(hindex, hindex2+3);
					    	Msg tmpmsg = new Msg();
						    tmpmsg.abs = "百度百科";
						    tmpmsg.title = tmp;
						    tmpmsg.url=newsURL;
						    // compute's scores do not exceed 1.0, and the insertion below only
						    // moves ahead of strictly lower scores, so this entry stays at the
						    // head.
						    tmpmsg.similarity = 1.0;
						    VecSim.add(tmpmsg);
					    	break;
					    }
		        		
					    int preindex = 0;
						String sURL = "\"url\":\"http";
						String sAbs = "<div class=\"c-abstract\">";
						String sUrl = "data-tools='{\"title\"";
						String sDiv = "</div>";
					    int eindex;
					    int aindex;
						int indexURL = s.indexOf(sURL, preindex);
						int indexUrl;
						// Advances to the first url marker that has a title marker somewhere
						// before it, so the parse below starts inside a result block.
						while (indexURL != -1){
							indexUrl = s.lastIndexOf(sUrl, indexURL);
							if(indexUrl != -1)
								break;
							else 
								indexURL = s.indexOf(sURL, indexURL + 1);
						}
						int Titleindex = 0;
						while(indexURL != -1){
							//fetch title
							indexUrl = s.lastIndexOf(sUrl, indexURL);
							aindex = s.lastIndexOf(sAbs, indexUrl);
							eindex = s.indexOf(sDiv, aindex);
							String thisAbs = " ";
							// Several url markers can share one title marker; when the nearest
							// title is the one already used, the marker is skipped so each block
							// yields one entry.
							if (Titleindex == indexUrl){
								indexURL = s.indexOf(sURL, indexURL+7);
								continue;
							}
							else{
								if (aindex != -1)
									thisAbs = s.substring(aindex+24, eindex);
								// The title marker plus its colon and quote span 22 characters,
								// and the title stops 2 characters before the url marker, dropping
								// the closing quote and comma.
								String thisTitle = s.substring(indexUrl+22, indexURL-2);
								int end = indexURL + 7;
								// The url value starts 7 characters after the marker (past the url
								// key, colon and quote) and ends at the next double quote.
								while(s.charAt(end)!='"'){
									end ++;
								}
								String thisUrl = s.substring(indexURL+7, end);
								Msg tempmsg = new Msg();
								tempmsg.abs = thisAbs;
								tempmsg.title = thisTitle;
								tempmsg.url = thisUrl;
								tempmsg.similarity = compute(thisTitle, thisAbs, keyWForWeb);
								if(!VecSim.isEmpty()){
									int i;
									// Insertion sort: the new entry goes before the first entry
									// with a strictly lower score, so equal scores keep arrival
									// order; if none is lower it is appended.
									for(i=0; i<VecSim.size(); i++){
										if(VecSim.get(i).similarity < tempmsg.similarity){
											VecSim.insertElementAt(tempmsg, i);
											break;
										}
									}
									if(i == VecSim.size())
										VecSim.add(tempmsg);
								}
								else
									VecSim.add(tempmsg);
								Titleindex = indexUrl;
								// Searching resumes after the url just read.
								indexURL = s.indexOf(sURL, end);
							}
						}
						outputStream.close();
						inputStream.close();
						// Views and activity launches must be touched on the UI thread, so the
						// outcome is posted there.
						runOnUiThread(new Runnable(){ public void run(){
						if (VecSim.size()==0){
							setProgressBarIndeterminateVisibility(false);
							NotFindMsg();
						}
						else{
							Intent intentMsgSearch = new Intent();
							intentMsgSearch.setClass(SearchMsg.this, ShowMsg.class);
							startActivity(intentMsgSearch);
						}
						}});
		             } catch (Exception e) {
			              e.printStackTrace();
			              // Any failure while fetching or parsing discards partial results, so the
			              // next screen never sees a half-built list.
			              VecSim.clear();
			              runOnUiThread(new Runnable(){ public void run(){
			                  setProgressBarIndeterminateVisibility(false);
			                  createAlert();
			              }});
	     	      } finally {  
		                  try {
		                        // If execute failed before a stream was obtained, inputStream is
		                        // null; the resulting exception is caught and printed here.
		                        inputStream.close();
		                  } catch (Exception e2) {
			                    e2.printStackTrace();
	                      }  
		                  // Releases the client's connections whether or not the request
		                  // succeeded.
		                  mHttpClient.getConnectionManager().shutdown();
	              } 
	            } catch (UnsupportedEncodingException e1) {
	              e1.printStackTrace();
	              }
				}}).start();
			}
		}
	};
	
	//Search results for News
	private View.OnClickListener mNewsClickListener = new Button.OnClickListener(){
		public void onClick(View v){
			setProgressBarIndeterminateVisibility(true);
			setProgress(4500);
			//test the error of connection
			if(!isConnectingToInternet(SearchMsg.this)){
				createAlert();
			}
			else{
				VecSim.clear();
				final EditText inputSearchKey = (EditText)findViewById(R.id.input_SearchMsg);
		    	//get keyword
				String keyword = inputSearchKey.getText().toString();
				// The request and the parsing run off the UI thread; their outcome is shown on it.
				new Thread(new Runnable(){ public void run(){
				String Query = "http://news.baidu.com/ns?word=";
				
		        //try catch，UrlEncoder encoding, message input string with Chinese characters
		        try {
		        	Query = Query + URLEncoder.encode(keyword, "UTF-8");
		        	int num = 100;
		    		// Requests up to 100 news results on the first page.
		    		String pageArgument = "&pn=0&rn=" + num;	
		            final String url_msg = Query + pageArgument;
		            // Create http request to Baidu News and get response and entity
		            HttpGet httpGet = new HttpGet(url_msg);
		            HttpClient mHttpClient = new DefaultHttpClient();
		            InputStream inputStream = null;
		            try{
		            	ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		        		byte[] buffer = new byte[1024];
		        	    int len = -1;
		        	    String s = "";
		        		mHttpResponse = mHttpClient.execute(httpGet);
	        			mHttpEntity = mHttpResponse.getEntity();
		        		inputStream = mHttpEntity.getContent();
		        		
		        		while ((len = inputStream.read(buffer)) != -1) {  
		        		     outputStream.write(buffer, 0, len);  
		        		}
		        		byte[] data = outputStream.toByteArray();
		        		s = new String(data,  "utf-8") ; 
		        		outputStream.reset();
		        
		        		String str1 = "data-click=\"{'fm':'sc'}\"";
				        String evalue = "<a href=\"";
					    // Each occurrence of this click marker anchors one news item.
					    int TitleIndex = s.indexOf(str1);
					    String end1 = "\"";
					    String end2 = "</a>";
					    String end3 = ">";
					    // Starts from the second-to-last link opening before the first marker,
					    // which is taken as that item's headline link.
					    int LastIindex = s.lastIndexOf(evalue,s.lastIndexOf(evalue, TitleIndex)-1);
					    String strAbs = "<p class=\"c-author\">";
					    while(TitleIndex != -1){
						    // The href value begins 9 characters after the link opening; its
						    // closing quote is searched from one character later.
						    int IeIndex = s.indexOf(end1, (LastIindex+10));
						    int IfIndex = s.indexOf(end3, IeIndex);
						    int IndIndex = s.indexOf(end2, IfIndex);
						    // fetch abstract
						    int noteIndex = s.indexOf(strAbs,IndIndex);
						    int endIndex = s.indexOf(evalue, noteIndex);
						    // With no author paragraph left, no further item can be completed, so
						    // the loop ends.
						    if(noteIndex==-1)
						    	break;
						    String note = " ";
						    if(noteIndex!=-1)
						    	note = s.substring(noteIndex+20, endIndex);
						    //fetch title
						    String mainStr = s.substring(IfIndex+1, IndIndex);
						    //fetch link for title "href"
						    String newsURL = s.substring(LastIindex+9, IeIndex);
						    Msg tempMsg = new Msg();
						    tempMsg.abs = note;
						    tempMsg.title = mainStr;
						    tempMsg.url=newsURL;
						    tempMsg.similarity = compute(mainStr, note, keyWForNews);
						    if(!VecSim.isEmpty()){
							    int i;
							    for(i=0; i<VecSim.size(); i++){
								    if(VecSim.get(i).similarity < tempMsg.similarity){
									    VecSim.insertElementAt(tempMsg, i);
									    break;
								    }
							    }
							    if(i == VecSim.size())
								    VecSim.add(tempMsg);
						    }
						    else
							    VecSim.add(tempMsg);
						    // The next item uses the next marker at least 10 characters on, and
						    // the first link opening after the current marker.
						    int preIndex = TitleIndex;
						    TitleIndex = s.indexOf(str1,(preIndex+10));
						    LastIindex = s.indexOf(evalue, preIndex);
					    }
					    // When the news layout yields nothing, the page is parsed again with the
					    // same url/title/abstract markers as the web search.
					    if (VecSim.size()==0){
							String evaluate2 = "\"url\":\"http";
							String divAbs = "<div class=\"c-abstract\">";
							String divTit = "data-tools='{\"title\"";
							String divDiv = "</div>";
						    int elIndex;
						    int alIndex;
						    int lastIndex = s.indexOf(evaluate2, 0);
						    int linIndex;
							while (lastIndex != -1)
							{
								linIndex = s.lastIndexOf(divTit, lastIndex);
								if(linIndex != -1)
									break;
								else 
									lastIndex = s.indexOf(evaluate2, lastIndex + 1);
							}
							int preliIndex = 0;
							while (lastIndex != -1)
							{
								linIndex = s.lastIndexOf(divTit, lastIndex);
								alIndex = s.lastIndexOf(divAbs, linIndex);
								elIndex = s.indexOf(divDiv, alIndex);
								String abstractComment2 = " ";
								// Same deduplication as the web parse: a url whose nearest title
								// was already used adds no entry.
								if (preliIndex == linIndex)
								{
									lastIndex = s.indexOf(evaluate2, lastIndex+7);
									continue;
								}
								else 
								{
									if (alIndex != -1)
										abstractComment2 = s.substring(alIndex+24, elIndex);
									String title2 = s.substring(linIndex+22, lastIndex-2);
									preliIndex = linIndex;
									int end1a = lastIndex + 7;
									while (s.charAt(end1a)!='"'){
										end1a = end1a + 1;
									}
									String abstractURL2 = s.substring(lastIndex+7, end1a);
									Msg tempMsg2 = new Msg();
									tempMsg2.abs = abstractComment2;
									tempMsg2.title = title2;
									tempMsg2.url = abstractURL2;
									tempMsg2.similarity = compute(title2, abstractComment2, keyWForNews);
									if(!VecSim.isEmpty()){
										int i;
										for(i=0; i<VecSim.size(); i++){
											if(VecSim.get(i).similarity < tempMsg2.similarity){
												VecSim.insertElementAt(tempMsg2, i);
												break;
											}
										}
										if(i == VecSim.size())
											VecSim.add(tempMsg2);
									}
									else
										VecSim.add(tempMsg2);
									lastIndex = s.indexOf(evaluate2, end1a);
								}
							}
					    }
						outputStream.close();
						inputStream.close();
						runOnUiThread(new Runnable(){ public void run(){
						if (VecSim.size()==0){
							setProgressBarIndeterminateVisibility(false);
							NotFindMsg();
						}
						else{
							Intent intentMsgSearch = new Intent();
							intentMsgSearch.setClass(SearchMsg.this, ShowMsg.class);
							startActivity(intentMsgSearch);
						}
						}});
		             } catch (Exception e) {
			              e.printStackTrace();
			              VecSim.clear();
			              runOnUiThread(new Runnable(){ public void run(){
			                  setProgressBarIndeterminateVisibility(false);
			                  createAlert();
			              }});
	     	      } finally {  
		                  try {
		                        inputStream.close();
		                  } catch (Exception e2) {
			                    e2.printStackTrace();
	                      }  
		                  mHttpClient.getConnectionManager().shutdown();
	              } 
	            } catch (UnsupportedEncodingException e1) {
	              e1.printStackTrace();
	              }
				}}).start();
			}
		}
	};
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
	
	/**
	 * Builds one count per keyword group and returns the cosine between that count vector and a
	 * vector with equal weight in every group, so the result lies in [0, 1]. For example, with
	 * four groups, a title hit in group 0 plus two abstract hits there gives 3, and one abstract
	 * hit in group 1 gives 1. Normalising by sqrt(10) gives 0.949 and 0.316, and multiplying their
	 * sum by 0.5 gives about 0.632. No hits gives 0.
	 */
	private double compute(String title, String abs, Vector<String[]> keyw){
		int num = keyw.size();
		double[] keyc = new double[num];
		int count = 0;
		for(int i=0; i<num; i++){
			for(int j=0; j<keyw.get(i).length; j++){
				// A title adds at most 1 per group, however many of the group's words it contains.
				if(title.indexOf(keyw.get(i)[j])!=-1){
					count++;
					break;
				}
			}
			int k =0;
			int ti = 0;
			while(k<keyw.get(i).length){
				// The abstract adds every occurrence of every word; the search restarts one
				// character after each hit, so overlapping matches count too.
				while(abs.indexOf(keyw.get(i)[k], ti)!=-1){
					count++;
					ti = abs.indexOf(keyw.get(i)[k], ti)+1;
				}
				k++;
				ti = 0;
			}
			// count is reset after storing so each group is counted on its own.
			keyc[i] = count;
			count = 0;
		}
		double sum = 0.0;
		for(int i=0; i<num; i++){
			sum+=keyc[i]*keyc[i];
		}
		sum = Math.sqrt(sum);
		// An all-zero vector is left unscaled, avoiding division by zero, and scores 0.
		if(sum!=0)
			for(int i=0; i<num; i++){
			keyc[i]= keyc[i]/sum;
		}
		sum = 0.0;
		// 1/sqrt(n) is each component of the unit vector with equal weight in all n groups.
		double div = Math.sqrt(1.0/keyw.size());
		for(int i=0; i<num; i++){
			sum+= keyc[i]*div;
		}
		return sum;
	}
	
	/**
	 * test the error of connection
	 */
	public static boolean isConnectingToInternet(Context activity){
		// Stays false when the connectivity service is unavailable or no active network is
		// available.
		boolean result = false;
		ConnectivityManager connectivity = (ConnectivityManager)activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		if(connectivity != null){
			NetworkInfo networkInfo = connectivity.getActiveNetworkInfo();
			if(networkInfo != null && networkInfo.isAvailable()){
				result = true;
			}
		}
		return result;
	}

	/**
	 * display error window
	 */
	private void createAlert(){
		// The dialog is sized to 450 by 300 pixels only after show, once its window exists.
		new AlertDialog.Builder(SearchMsg.this).setTitle("连接错误").setIcon(android.R.drawable.ic_dialog_info)
		.setMessage("请查看网络连接是否正确！").setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialoginterface, int i) {	
				dialoginterface.dismiss();
				}}).show().getWindow().setLayout(450, 300);
	}
	//not find relative msg
	private void NotFindMsg(){
		// A null listener means the button only dismisses the dialog.
		new AlertDialog.Builder(SearchMsg.this).setTitle("没有找到相关搜索结果").setIcon(android.R.drawable.ic_dialog_info).setPositiveButton("确定", null).show().getWindow().setLayout(450, 300);
	}
}
