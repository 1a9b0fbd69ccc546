/*
 * Start screen that lists seven fixed entries, each opening another screen when tapped, with an
 * about button in a custom title bar. During creation it fills the row list, binds it through
 * MyAdapter, starts a background thread that runs UpdateManager.checkUpdate and then posts a
 * message to the main-thread handler, and finally calls checkxmlfile. That method builds four
 * decoding-rule XML records and one set of element declarations as strings. When external storage
 * is mounted, it writes each one to its own file in an iotxml folder, but only if that file is
 * absent. Row order in initList and the cases in onListItemClick share positions 0 to 6, so the
 * two must change together.
 */
package com.allevio.zxing.client.android.iot.mobile.Activity;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ListView;

import com.allevio.zxing.client.android.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MainActivity extends ListActivity {

/**
 * Looked up in onCreate once both layouts are in place, then wired to AboutListener.
 */
ImageButton buttonAbout;
ListView listView;
/**
 * Backing rows for the adapter, one map per row, keyed src, name, src2 and src3 to match the
 * from-array in onCreate. The src values are drawable resource ids and name is the resolved text.
 * Filled once by initList; calling it again would append a second copy of all seven rows.
 */
List<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because the platform throws if a window feature is
		// requested after content is set; setFeatureInt then installs the titlebar layout.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.activity_main2);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
		// Activity.findViewById searches the whole window, so the id resolves whether it sits in
		// the title bar layout or the content layout.
		buttonAbout = (ImageButton) this.findViewById(R.id.imageButton_About);  
		buttonAbout.setOnClickListener(new AboutListener()); 
		// Rows must exist before the adapter is built, so initList has to run first.
		initList();
		// Each key in the String array maps to the view id at the same index: src to itemimage,
		// name to itemname, src2 to itemimage2 and src3 to itemimage3, all inside each inflated
		// info_main2line row.
		MyAdapter adapter = new MyAdapter(this, 
				list , 
				R.layout.info_main2line,
				new String[]{"src","name","src2","src3"},
				new int[]{R.id.itemimage,R.id.itemname,R.id.itemimage2,R.id.itemimage3});
		this.setListAdapter(adapter);
		// The update check runs off the main thread, and its end is reported through handler.
		new Thread(runnable).start();
		// Runs on the main thread, so all file creation and writing finishes before onCreate
		// returns.
		checkxmlfile();
	
		
	}
	
	
	/**
	 * Appends seven rows in display order, and the index of each add is the position that
	 * onListItemClick switches on. For example, the third map added (map) sits at position 2 and
	 * opens IotMainActivity. Every row uses the same arrow and line drawables for src2 and src3;
	 * only src and name differ.
	 */
	private void initList() {  
		  HashMap<String, Object> map7 = new HashMap<String, Object>();
		map7.put("src", R.drawable.web1);
		// Text comes from string resources, so it follows the device locale, and s is reused for
		// each row before that row is added.
		String s = this.getResources().getString(R.string.main_find_web);
		map7.put("name", s );
		map7.put("src2", R.drawable.arrow);
		map7.put("src3", R.drawable.line);
		list.add(map7);
		HashMap<String, Object> map8 = new HashMap<String, Object>();
		map8.put("src", R.drawable.news1);
		s = this.getResources().getString(R.string.main_find_news);
		map8.put("name", s );
		map8.put("src2", R.drawable.arrow);
		map8.put("src3", R.drawable.line);
		list.add(map8);
	
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("src", R.drawable.app_client);
		s = this.getResources().getString(R.string.main_Wulianwang_Info);
		map.put("name", s );
		map.put("src2", R.drawable.arrow);
		map.put("src3", R.drawable.line);
		list.add(map);
		
		// Position 3, opened as ShanDongMainActivity.
		HashMap<String, Object> map2 = new HashMap<String, Object>();
		map2.put("src", R.drawable.shandong2);
		s = this.getResources().getString(R.string.main_Shangdong_food);
		map2.put("name", s);
		map2.put("src2", R.drawable.arrow);
		map2.put("src3", R.drawable.line);
		list.add(map2);
		
	
		
		// Position 4, opened as MaoTaiJingZhiProduct.
		HashMap<String, Object> map4 = new HashMap<String, Object>();
		map4.put("src", R.drawable.jingzhi);
		s = this.getResources().getString(R.string.main_maotaijingzhi_Info);
		map4.put("name", s);
		map4.put("src2", R.drawable.arrow);
		map4.put("src3", R.drawable.line);
		list.add(map4);
		
		// Position 5, opened as Test.
		HashMap<String, Object> map5 = new HashMap<String, Object>();
		map5.put("src", R.drawable.qrcode);
		s = this.getResources().getString(R.string.main_nongyeyun_Info);
		map5.put("name", s);
		map5.put("src2", R.drawable.arrow);
		map5.put("src3", R.drawable.line);
		list.add(map5);
		// Position 6, the last row, opened as NongyeInfo.
		HashMap<String, Object> map6 = new HashMap<String, Object>();
		map6.put("src", R.drawable.nongyeinfo1);
		s = this.getResources().getString(R.string.main_beinongye_Info);
		map6.put("name", s);
		map6.put("src2", R.drawable.arrow);
		map6.put("src3", R.drawable.line);
		list.add(map6);
		
	}  
	
	/**
	 * Opens About_Info with an explicit intent; the console print only traces the tap.
	 */
	class AboutListener implements View.OnClickListener{  
		  
        public void onClick(View v) {  
              
            Intent    intent = new Intent();  
            intent.setClass(MainActivity.this, About_Info.class);  
              
            MainActivity.this.startActivity(intent);  
              
            System.out.println("Intent");  
        }  
          
    }  


	/**
	 * Built while the activity is being constructed on the main thread, so the no-argument Handler
	 * binds to the main looper, and handleMessage runs there even though the message comes from
	 * the worker thread.
	 */
	Handler handler = new Handler()
	{
		// Receives the single message the worker sends after checkUpdate returns or throws one of
		// the two caught exceptions.
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			msg.getData().getString("value");
		
		}
	};

	 /**
	  * Body of the background thread started in onCreate; each start runs on a fresh thread, so
	  * Looper.prepare is called at most once per thread.
	  */
	 Runnable runnable = new Runnable() {

			@Override
			public void run() {
				// Gives this worker thread a looper. Without it, Looper.myLooper() below would
				// return null, and any Handler created on this thread without a looper argument
				// would throw.
				Looper.prepare();
				UpdateManager manager = new UpdateManager(MainActivity.this);
				// 检查软件更新
				try {
					System.out.println("updateeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeee");
					// Only Resources.NotFoundException and IOException are caught; in both cases
					// the thread goes on to send the message.
					manager.checkUpdate();
				} catch (Resources.NotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}

				// The Bundle carries a fixed string under the key value, and handleMessage reads
				// the same key, so both sides must keep that key in step.
				Message msg = new Message();
				Bundle b = new Bundle();
				b.putString("value", "请求结果");
				msg.setData(b);
				handler.sendMessage(msg);
			
				// Nothing here waits for messages on this thread: its looper is quit first, so loop()
				// returns and the thread ends.
				Looper.myLooper().quit();
				Looper.loop();
			}
		};


	
	/**
	 * Positions 0 to 6 match the seven rows added by initList, in order. Adding, removing or
	 * reordering a row there needs the same change here, and any position without a case falls
	 * through the switch and starts nothing.
	 */
	protected void onListItemClick(ListView l, View v,int position,long id){
		super.onListItemClick(l, v, position, id);
		switch(position){
		case 0:
		{
			Intent intent = new Intent();
			intent.setClass(MainActivity.this, SearchMsg.class);
			// Rows 0 and 1 open the same SearchMsg screen and differ only in the Type extra: Web
			// here and News in the next case.
			intent.putExtra("Type", "Web");
			MainActivity.this.startActivity(intent);
			break;
		}
		case 1:
		{
			Intent intent = new Intent();
			intent.setClass(MainActivity.this, SearchMsg.class);
			intent.putExtra("Type", "News");
			MainActivity.this.startActivity(intent);
			break;
		}
			case 2:
			{
				Intent intent = new Intent();
				// Each remaining case opens its own screen with no extras.
				intent.setClass(MainActivity.this, IotMainActivity.class);
				MainActivity.this.startActivity(intent);
				break;
			}
			case 3:
			{
				Intent intent = new Intent();
				intent.setClass(MainActivity.this, ShanDongMainActivity.class);
				MainActivity.this.startActivity(intent);
				break;
			}
			case 4:
			{
				Intent intent = new Intent();
				intent.setClass(MainActivity.this, MaoTaiJingZhiProduct.class);
				MainActivity.this.startActivity(intent);
				break;
			}
			case 5:
			{
				Intent intent = new Intent();
				intent.setClass(MainActivity.this, Test.class);
				MainActivity.this.startActivity(intent);
				break;
			}
			case 6:
			{
				Intent intent = new Intent();
				intent.setClass(MainActivity.this, NongyeInfo.class);
				MainActivity.this.startActivity(intent);
				break;
			}
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returning true makes the inflated main menu appear.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
	
	/**
	 * Builds five documents as strings and, if external storage is mounted, writes each one into
	 * an iotxml folder there, skipping any file that already exists. Existing files are never
	 * overwritten, so a change to a string here reaches only devices where that file is missing.
	 * Each string is joined with no line breaks, so every written file is a single line.
	 */
	public void checkxmlfile(){
		
		String Shandong = new String();
		// This record uses only atomic segments, so its partition-table-list stays empty. Its two
		// segments cover positions 0 to 7 and 8 to 11, and in each one target-length equals end
		// minus begin plus one: 8 and 4.
		Shandong += "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";
		Shandong += "<FDRrecord>";
		Shandong += "<OID>山东</OID>";
		Shandong += "<Version>1.0.1</Version>";
		Shandong += "<expire-date>20140819</expire-date>";
		Shandong += "<ons-decoding-rule>";
		Shandong += "<code-length>20</code-length>";
		Shandong += "<segment-list>";
		Shandong += "<atomic-segment>";
		Shandong += "<begin-position>0</begin-position>";
		Shandong += "<end-position>7</end-position>";
		Shandong += "<init-radix>10</init-radix>";
		Shandong += "<target-radix>10</target-radix>";
		Shandong += "<target-length>8</target-length>";
		Shandong += "</atomic-segment>";
		Shandong += "<atomic-segment>";
		// The leading spaces become whitespace between elements in the written file.
		Shandong += "    <begin-position>8</begin-position>";
		Shandong += "    <end-position>11</end-position>";
		Shandong += "<init-radix>10</init-radix>";
		Shandong += "<target-radix>10</target-radix>";
		Shandong += "<target-length>4</target-length>";
		Shandong += "</atomic-segment>";
		Shandong += "</segment-list>";
		Shandong += "<partition-table-list>";
		Shandong += "</partition-table-list>";
		Shandong += "<domain-name>";
		Shandong += "<domain-seg>1</domain-seg>";
		Shandong += "<domain-seg>0</domain-seg>";
		Shandong += "<domain-txt>region1.resolver.example</domain-txt>";
		Shandong += "</domain-name>";
		Shandong += "</ons-decoding-rule>";
		Shandong += "</FDRrecord>";
		
		String AIOT1234 = new String();
		AIOT1234 += "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";
		AIOT1234 += "<FDRrecord>";
		AIOT1234 += "<OID>1.2.3.4</OID>";
		AIOT1234 += "<Version>1.0.0</Version>";
		AIOT1234 += "<expire-date>20110819</expire-date>";
		AIOT1234 += "<ons-decoding-rule>";
		AIOT1234 += "<code-length>37</code-length>";
		AIOT1234 += "<segment-list>";
		AIOT1234 += "<partitions-segment>";
		AIOT1234 += "<begin-position>3</begin-position>";
		AIOT1234 += "<end-position>14</end-position>";
		AIOT1234 += "<partition-table-position>0</partition-table-position>";
		AIOT1234 += "<partition-value-position>0</partition-value-position>";
		AIOT1234 += "</partitions-segment>";
		AIOT1234 += "<partition-value-segment>";
		// A one-position segment at 36, which is the last position under code-length 37 when
		// counting from 0, as the Shandong segments do.
		AIOT1234 += "<begin-position>36</begin-position>";
		AIOT1234 += "<end-position>36</end-position>";
		AIOT1234 += "<init-radix>10</init-radix>";
		AIOT1234 += "</partition-value-segment>";
		AIOT1234 += "</segment-list>";
		AIOT1234 += "<partition-table-list>";
		AIOT1234 += "<partition-table>";
		AIOT1234 += "<partition-table-row>";
		AIOT1234 += "<partition-value>7</partition-value>";
		AIOT1234 += "<partition>";
		AIOT1234 += "<init-length>7</init-length>";
		AIOT1234 += "<init-radix>10</init-radix>";
		AIOT1234 += "<target-length>7</target-length>";
		AIOT1234 += "<target-radix>10</target-radix>";
		AIOT1234 += "</partition>";
		AIOT1234 += "<partition>";
		AIOT1234 += "<init-length>5</init-length>";
		AIOT1234 += "<init-radix>10</init-radix>";
		AIOT1234 += "<target-length>5</target-length>";
		AIOT1234 += "<target-radix>10</target-radix>";
		AIOT1234 += "</partition>";
		AIOT1234 += "</partition-table-row>";
		AIOT1234 += "<partition-table-row>";
		AIOT1234 += "<partition-value>8</partition-value>";
		AIOT1234 += "<partition>";
		AIOT1234 += "<init-length>8</init-length>";
		AIOT1234 += "<init-radix>10</init-radix>";
		AIOT1234 += "<target-length>8</target-length>";
		AIOT1234 += "<target-radix>10</target-radix>";
		AIOT1234 += "</partition>";
		AIOT1234 += "<partition>";
		AIOT1234 += "<init-length>4</init-length>";
		AIOT1234 += "<init-radix>10</init-radix>";
		AIOT1234 += "<target-length>4</target-length>";
		AIOT1234 += "<target-radix>10</target-radix>";
		AIOT1234 += "</partition>";
		AIOT1234 += "</partition-table-row>";
		AIOT1234 += "<partition-table-row>";
		AIOT1234 += "<partition-value>9</partition-value>";
		AIOT1234 += "<partition>";
		AIOT1234 += "<init-length>9</init-length>";
		AIOT1234 += "<init-radix>10</init-radix>";
		AIOT1234 += "<target-length>9</target-length>";
		AIOT1234 += "<target-radix>10</target-radix>";
		AIOT1234 += "</partition>";
		AIOT1234 += "<partition>";
		AIOT1234 += "<init-length>3</init-length>";
		AIOT1234 += "<init-radix>10</init-radix>";
		AIOT1234 += "<target-length>3</target-length>";
		AIOT1234 += "<target-radix>10</target-radix>";
		AIOT1234 += "</partition>";
		AIOT1234 += "</partition-table-row>";
		AIOT1234 += "</partition-table>";
		AIOT1234 += "</partition-table-list>";
		AIOT1234 += "<domain-name>";
		AIOT1234 += "<domain-seg>1</domain-seg>";
		AIOT1234 += "<domain-seg>0</domain-seg>";
		AIOT1234 += "<domain-txt>resolver.example</domain-txt>";
		AIOT1234 += "</domain-name>";
		AIOT1234 += "</ons-decoding-rule>";
		AIOT1234 += "</FDRrecord>";
		
		String AIOT1235 = new String();
		AIOT1235 += "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";
		AIOT1235 += "<FDRrecord>";
		AIOT1235 += "<OID>1.2.3.5</OID>";
		AIOT1235 += "<Version>1.0.0</Version>";
		AIOT1235 += "<expire-date>20110819</expire-date>";
		AIOT1235 += "<ons-decoding-rule>";
		AIOT1235 += "<code-length>37</code-length>";
		AIOT1235 += "<segment-list>";
		AIOT1235 += "<partitions-segment>";
		AIOT1235 += "<begin-position>3</begin-position>";
		AIOT1235 += "<end-position>14</end-position>";
		AIOT1235 += "<partition-table-position>0</partition-table-position>";
		AIOT1235 += "<partition-value-position>0</partition-value-position>";
		AIOT1235 += "</partitions-segment>";
		AIOT1235 += "<partition-value-segment>";
		AIOT1235 += "<begin-position>36</begin-position>";
		AIOT1235 += "<end-position>36</end-position>";
		AIOT1235 += "<init-radix>10</init-radix>";
		AIOT1235 += "</partition-value-segment>";
		AIOT1235 += "</segment-list>";
		AIOT1235 += "<partition-table-list>";
		AIOT1235 += "<partition-table>";
		AIOT1235 += "<partition-table-row>";
		AIOT1235 += "<partition-value>7</partition-value>";
		AIOT1235 += "<partition>";
		AIOT1235 += "<init-length>7</init-length>";
		AIOT1235 += "<init-radix>10</init-radix>";
		AIOT1235 += "<target-length>7</target-length>";
		AIOT1235 += "<target-radix>10</target-radix>";
		AIOT1235 += "</partition>";
		AIOT1235 += "<partition>";
		AIOT1235 += "<init-length>5</init-length>";
		AIOT1235 += "<init-radix>10</init-radix>";
		AIOT1235 += "<target-length>5</target-length>";
		AIOT1235 += "<target-radix>10</target-radix>";
		AIOT1235 += "</partition>";
		AIOT1235 += "</partition-table-row>";
		AIOT1235 += "<partition-table-row>";
		AIOT1235 += "<partition-value>8</partition-value>";
		AIOT1235 += "<partition>";
		AIOT1235 += "<init-length>8</init-length>";
		AIOT1235 += "<init-radix>10</init-radix>";
		AIOT1235 += "<target-length>8</target-length>";
		AIOT1235 += "<target-radix>10</target-radix>";
		AIOT1235 += "</partition>";
		AIOT1235 += "<partition>";
		AIOT1235 += "<init-length>4</init-length>";
		AIOT1235 += "<init-radix>10</init-radix>";
		AIOT1235 += "<target-length>4</target-length>";
		AIOT1235 += "<target-radix>10</target-radix>";
		AIOT1235 += "</partition>";
		AIOT1235 += "</partition-table-row>";
		AIOT1235 += "<partition-table-row>";
		AIOT1235 += "<partition-value>9</partition-value>";
		AIOT1235 += "<partition>";
		AIOT1235 += "<init-length>9</init-length>";
		AIOT1235 += "<init-radix>10</init-radix>";
		AIOT1235 += "<target-length>9</target-length>";
		AIOT1235 += "<target-radix>10</target-radix>";
		AIOT1235 += "</partition>";
		AIOT1235 += "<partition>";
		AIOT1235 += "<init-length>3</init-length>";
		AIOT1235 += "<init-radix>10</init-radix>";
		AIOT1235 += "<target-length>3</target-length>";
		AIOT1235 += "<target-radix>10</target-radix>";
		AIOT1235 += "</partition>";
		AIOT1235 += "</partition-table-row>";
		AIOT1235 += "</partition-table>";
		AIOT1235 += "</partition-table-list>";
		AIOT1235 += "<domain-name>";
		AIOT1235 += "<domain-seg>1</domain-seg>";
		AIOT1235 += "<domain-seg>0</domain-seg>";
		AIOT1235 += "<domain-txt>resolver.example</domain-txt>";
		AIOT1235 += "</domain-name>";
		AIOT1235 += "</ons-decoding-rule>";
		AIOT1235 += "</FDRrecord>";
		
			
		// Same partition table as the 1.2.3.x records, but code-length is 25 and both
		// partition-value-segment positions are -1.
		String AIOT = new String();
		AIOT += "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";
		AIOT += "<FDRrecord>";
		AIOT += "<OID>\u519c\u4e1a\u7269\u8054\u7f51</OID>";
		AIOT += "<Version>1.0.0</Version>";
		AIOT += "<expire-date>20140819</expire-date>";
		AIOT += "<ons-decoding-rule>";
		AIOT += "<code-length>25</code-length>";
		AIOT += "<segment-list>";
		AIOT += "<partitions-segment>";
		AIOT += "<begin-position>3</begin-position>";
		AIOT += "<end-position>14</end-position>";
		AIOT += "<partition-table-position>0</partition-table-position>";
		AIOT += "<partition-value-position>0</partition-value-position>";
		AIOT += "</partitions-segment>";
		AIOT += "<partition-value-segment>";
		AIOT += "<begin-position>-1</begin-position>";
		AIOT += "<end-position>-1</end-position>";
		AIOT += "<init-radix>10</init-radix>";
		AIOT += "</partition-value-segment>";
		AIOT += "</segment-list>";
		AIOT += "<partition-table-list>";
		AIOT += "<partition-table>";
		AIOT += "<partition-table-row>";
		AIOT += "<partition-value>7</partition-value>";
		AIOT += "<partition>";
		AIOT += "<init-length>7</init-length>";
		AIOT += "<init-radix>10</init-radix>";
		AIOT += "<target-length>7</target-length>";
		AIOT += "<target-radix>10</target-radix>";
		AIOT += "</partition>";
		AIOT += "<partition>";
		AIOT += "<init-length>5</init-length>";
		AIOT += "<init-radix>10</init-radix>";
		AIOT += "<target-length>5</target-length>";
		AIOT += "<target-radix>10</target-radix>";
		AIOT += "</partition>";
		AIOT += "</partition-table-row>";
		AIOT += "<partition-table-row>";
		AIOT += "<partition-value>8</partition-value>";
		AIOT += "<partition>";
		AIOT += "<init-length>8</init-length>";
		AIOT += "<init-radix>10</init-radix>";
		AIOT += "<target-length>8</target-length>";
		AIOT += "<target-radix>10</target-radix>";
		AIOT += "</partition>";
		AIOT += "<partition>";
		AIOT += "<init-length>4</init-length>";
		AIOT += "<init-radix>10</init-radix>";
		AIOT += "<target-length>4</target-length>";
		AIOT += "<target-radix>10</target-radix>";
		AIOT += "</partition>";
		AIOT += "</partition-table-row>";
		AIOT += "<partition-table-row>";
		AIOT += "<partition-value>9</partition-value>";
		AIOT += "<partition>";
		AIOT += "<init-length>9</init-length>";
		AIOT += "<init-radix>10</init-radix>";
		AIOT += "<target-length>9</target-length>";
		AIOT += "<target-radix>10</target-radix>";
		AIOT += "</partition>";
		AIOT += "<partition>";
		AIOT += "<init-length>3</init-length>";
		AIOT += "<init-radix>10</init-radix>";
		AIOT += "<target-length>3</target-length>";
		AIOT += "<target-radix>10</target-radix>";
		AIOT += "</partition>";
		AIOT += "</partition-table-row>";
		AIOT += "</partition-table>";
		AIOT += "</partition-table-list>";
		AIOT += "<domain-name>";
		AIOT += "<domain-seg>1</domain-seg>";
		AIOT += "<domain-seg>0</domain-seg>";
		AIOT += "<domain-txt>resolver.example</domain-txt>";
		AIOT += "</domain-name>";
		AIOT += "</ons-decoding-rule>";
		AIOT += "</FDRrecord>";	
		

	

		
		// Element declarations for the record format, written as FDR-record.dtd. They give the
		// children and their order for FDRrecord and each nested element; for example, a
		// partition-table-row holds one partition-value followed by one or more partition
		// elements.
		String FDRrecord = new String();
		FDRrecord += "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";
		FDRrecord += "<!ELEMENT FDRrecord (OID, Version, expire-date, ons-decoding-rule)>";
		FDRrecord += "<!ELEMENT OID (#PCDATA)>";
		FDRrecord += "<!ELEMENT Version (#PCDATA)>";
		FDRrecord += "<!ELEMENT expire-date (#PCDATA)>";
		FDRrecord += "<!ELEMENT ons-decoding-rule ";
		FDRrecord += "(code-length, segment-list, partition-table-list, domain-name)>";
		FDRrecord += "<!ELEMENT code-length (#PCDATA)>";
		FDRrecord += "<!ELEMENT segment-list ((atomic-segment|partitions-segment|partition-value-segment)+)>";
		FDRrecord += "<!ELEMENT partition-table-list (partition-table*)>";
		FDRrecord += "<!ELEMENT domain-name ((domain-txt|domain-seg)+)>";
		FDRrecord += "<!ELEMENT arc (#PCDATA)>";
		FDRrecord += "<!ELEMENT atomic-segment ";
		FDRrecord += "(begin-position, end-position, init-radix, target-radix)>";
		FDRrecord += "<!ELEMENT partitions-segment ";
		FDRrecord += "(begin-position, end-position, partition-table-position, partition-value-position)>";
		FDRrecord += "<!ELEMENT partition-value-segment ";
		FDRrecord += "(begin-position, end-position, init-radix)>";
		FDRrecord += "<!ELEMENT partition-table (partition-table-row*)>";
		FDRrecord += "<!ELEMENT domain-txt (#PCDATA)>";
		FDRrecord += "<!ELEMENT domain-seg (#PCDATA)>";
		FDRrecord += "<!ELEMENT begin-position (#PCDATA)>";
		FDRrecord += "<!ELEMENT end-position (#PCDATA)>";
		FDRrecord += "<!ELEMENT init-radix (#PCDATA)>";
		FDRrecord += "<!ELEMENT target-radix (#PCDATA)>";
		FDRrecord += "<!ELEMENT target-length (#PCDATA)>";
		FDRrecord += "<!ELEMENT partition-table-position (#PCDATA)>";
		FDRrecord += "<!ELEMENT partition-value-position (#PCDATA)>";
		FDRrecord += "<!ELEMENT partition-table-row (partition-value,partition+)>";
		FDRrecord += "<!ELEMENT partition-value (#PCDATA)>";
		FDRrecord += "<!ELEMENT partition (init-length, init-radix, target-length, target-radix)>";
		FDRrecord += "<!ELEMENT init-length (#PCDATA)>";
		
		// Replaced with a new FileHelper for each file that gets written; it stays null when every
		// file already exists.
		FileHelper fh=null;
		// Only the exact MEDIA_MOUNTED state counts; read-only, removed or unmounted storage goes
		// to the dialog branch.
		boolean hasSD=android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
		if(hasSD){
		 String SDPATH=Environment.getExternalStorageDirectory().getPath(); 
		 this.getApplicationContext().getFilesDir().getPath();
		 
		 File fileiotxmlfiledir;
			try
    	   {
				 // java.io.File collapses the doubled separators, so this resolves to an iotxml
				 // folder directly under the storage root. mkdir returns false rather than
				 // throwing when the folder already exists.
				 fileiotxmlfiledir = new File(SDPATH+"//"+"iotxml"); 
				 fileiotxmlfiledir.mkdir();
    	   }

    	   catch(Exception e1)
    	   { 
    	   } 
		 // createNewFile leaves an empty file here, and from then on exists() is true. If
		 // writeSDFile throws, the file is deleted again, so that a later start writes it anew.
		 // The same holds for the four files below.
		 File file=new File(SDPATH+ "//"+"iotxml"+"//" + "Shandong.xml");
		     // Only whether the file exists is checked, not its content, so a file that holds an
		     // older record is kept as it is.
		     if(!file.exists()){
		    	   try
		    	   {
		            file.createNewFile();
		             fh=new FileHelper(this
		            		.getApplicationContext());
		           
		            // The bare name passed here is the same one the File above was built from;
		            // keep the two in step when renaming.
		            fh.writeSDFile(Shandong,"Shandong.xml");
		    	   }
		    	   catch(Exception e1)
		    	   {
		    		   file.delete();
		    		   
		    	   }
		     }
		     
		     File file1=new File(SDPATH+ "//"+"iotxml"+"//" + "1.2.3.4.xml");
		     if(!file1.exists()){
		    	   try
		    	   {
		            file1.createNewFile();
		            fh=new FileHelper(this
		            		.getApplicationContext());
		            fh.writeSDFile(AIOT1234,"1.2.3.4.xml");
		    	   }
		    	   catch(Exception e1)
		    	   {
		    		   file1.delete();
		    		   
		    	   }
		     }
		     
		     File file2=new File(SDPATH+ "//"+"iotxml"+"//" + "1.2.3.5.xml");
		     if(!file2.exists()){
		    	   try
		    	   {
		            file2.createNewFile();
		             fh=new FileHelper(this
		            		.getApplicationContext());
		            fh.writeSDFile(AIOT1235,"1.2.3.5.xml");
		    	   }
		    	   catch(Exception e1)
		    	   {
		    		   file2.delete();
		    		   
		    	   }
		     }
		     
		     // Same steps for the record held in AIOT, under the name AIoT.xml.
		     File file3=new File(SDPATH+ "//"+"iotxml"+"//" + "AIoT.xml");
		     if(!file3.exists()){
		    	   try
		    	   {
		            file3.createNewFile();
		            fh=new FileHelper(this
		            		.getApplicationContext());
		            fh.writeSDFile(AIOT,"AIoT.xml");
		    	   }
		    	   catch(Exception e1)
		    	   {
		    		   file3.delete();
		    		   
		    	   }
		     }
		     
		     // Same steps for the declarations string, saved with a .dtd extension.
		     File file4=new File(SDPATH+ "//"+"iotxml"+"//" + "FDR-record.dtd");
		     if(!file4.exists()){
		    	   try
		    	   {
		            file4.createNewFile();
		            fh=new FileHelper(this
		            		.getApplicationContext());
		            fh.writeSDFile(FDRrecord,"FDR-record.dtd");
		    	   }
		    	   catch(Exception e1)
		    	   {
		    		   file4.delete();
		    		   
		    	   }
		     }
		     
			}
		else
		{
			// Shown when storage is not mounted, and nothing is written. The button's listener is
			// empty, so pressing it only closes the dialog.
			new AlertDialog.Builder(this).setTitle("提示")
			.setMessage("SD卡无法访问").setPositiveButton("确定", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
				
				}
			}).show();
		}
	}
}
