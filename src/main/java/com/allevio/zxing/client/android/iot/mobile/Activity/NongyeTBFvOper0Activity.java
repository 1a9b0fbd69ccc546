/*
 * Lists operation records that the caller passes in as a count plus seven parallel string arrays,
 * showing a name and a date on each row. Tapping a row shows a blocking progress dialog and starts
 * a worker thread. That thread copies the tapped index from every array into a Bundle and posts it
 * to Info2Handler. The handler copies the values into the single-record fields, closes the dialog
 * and opens NongyeTBFvOperActivity with the same keys.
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
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.allevio.zxing.client.android.R;

import java.util.ArrayList;
import java.util.HashMap;

public class NongyeTBFvOper0Activity extends Activity 
{

	/**
	 * Number of records to list, read from the "TBFVOPER_num0" extra; each array must hold at
	 * least this many entries or the list loop runs past its end.
	 */
	public int TBFVOPER_num;
	
	public String TBFVOPER_ID = "";
	public String TBFVOPER_SOperName = "";
	public String TBFVOPER_SOperNum = "";
	public String TBFVOPER_SOperUnit = "";
	public String TBFVOPER_DOperDate = "";
	public String TBFVOPER_SProid = "";
	public String TBFVOPER_SOperType = "";
	
	/**
	 * Parallel arrays in which index i of each array describes the same operation.
	 */
	public String[] nTBFVOPER_ID ;
	public String[] nTBFVOPER_SOperName ;
	public String[] nTBFVOPER_SOperNum ;
	public String[] nTBFVOPER_SOperUnit ;
	public String[] nTBFVOPER_DOperDate ;
	public String[] nTBFVOPER_SProid ;
	public String[] nTBFVOPER_SOperType ;
	
 
	/**
	 * Index of the tapped row, written on the main thread in onItemClick and read by getInfo2 on
	 * the worker thread.
	 */
	public int n = 0;

	private 	ProgressDialog 	dialog;
	
	public Bundle bInfo2Handler;
	public Info2Handler get2InfoHandler;
	protected AlertHandler getAlertHandler;
	
	private ListView listView ;
	
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        Log.i("debug","debug1");
        this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE); //获取自定义标题   
        this.setContentView(R.layout.activity_info);  
        this.getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);//设置自定义标题   

        // Without extras getExtras() returns null, and a missing array key also yields null, so
        // either case throws a NullPointerException below.
        Bundle bundle=this.getIntent().getExtras();  			
		TBFVOPER_num = bundle.getInt("TBFVOPER_num0");
		nTBFVOPER_ID = new String[TBFVOPER_num+1] ;
		nTBFVOPER_SOperName = new String[TBFVOPER_num+1] ;
		nTBFVOPER_SOperNum = new String[TBFVOPER_num+1] ;
		nTBFVOPER_SOperUnit = new String[TBFVOPER_num+1] ;
		nTBFVOPER_DOperDate = new String[TBFVOPER_num+1] ;
		nTBFVOPER_SProid = new String[TBFVOPER_num+1] ;
		nTBFVOPER_SOperType = new String[TBFVOPER_num+1] ;
		
		nTBFVOPER_ID = bundle.getStringArray("TBFVOPER_ID0");
		nTBFVOPER_SOperName = bundle.getStringArray("TBFVOPER_SOperName0");
		nTBFVOPER_SOperNum = bundle.getStringArray("TBFVOPER_SOperNum0");
		nTBFVOPER_SOperUnit = bundle.getStringArray("TBFVOPER_SOperUnit0");
		nTBFVOPER_DOperDate = bundle.getStringArray("TBFVOPER_DOperDate0");
		nTBFVOPER_SProid = bundle.getStringArray("TBFVOPER_SProid0");
		nTBFVOPER_SOperType = bundle.getStringArray("TBFVOPER_SOperType0");
		
		 Log.i("debug","debug2");
		 
		listView=(ListView) findViewById(R.id.ListView01);
		listView. setCacheColorHint(0);  
		ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();  
		// Rows are added in array order, so a list position equals the array index; for example,
		// the third row has position 2 and maps to element 2 of each array.
		for(int i=0;i<TBFVOPER_num;i++)
		{
			// A null name or date becomes "" so the row shows blank text; only these two fields
			// are checked because only they are displayed.
			if(nTBFVOPER_SOperName[i]==null)
				nTBFVOPER_SOperName[i] = "";
			if(nTBFVOPER_DOperDate[i]==null)
				nTBFVOPER_DOperDate[i] = "";
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("SOperName", nTBFVOPER_SOperName[i]);
			map.put("DOperDate", nTBFVOPER_DOperDate[i]);
			listItem.add(map);
		}      
		SimpleAdapter listItemAdapter = new SimpleAdapter(this,listItem,    
		R.layout.activity_info_listview,                                  
		new String[] {"SOperName","DOperDate"},
		new int[] {R.id.info1,R.id.info2}                                           
		);                                                
		listView.setAdapter(listItemAdapter);  
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() 
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) 
			{
				n = position;
				// Indeterminate and not cancelable, so the user can't close it; a handler's
				// handleMessage has to dismiss it.
				dialog = ProgressDialog.show(NongyeTBFvOper0Activity.this,null,"正在查询数据，请稍候...",true,false);
				// Created on the main thread with no Looper argument, so it binds to the main
				// Looper and handles messages on the UI thread; it must be assigned before the
				// thread starts because run() sends through it.
				get2InfoHandler = new Info2Handler();
				new Thread(new getInfo2()).start();
			}
		});
		
    }
    /**
     * Closes the progress dialog if it is showing and shows an alert saying the data could not be
     * obtained; its OK button only closes the alert.
     */
    class AlertHandler extends Handler 
	{

		public AlertHandler(){}

		public AlertHandler(Looper looper) 
		{
			super(looper);
		}
		@Override
		public void handleMessage(Message msg) 
		{
			super.handleMessage(msg);
			if(dialog.isShowing())
			{
				dialog.dismiss();
			}
			new AlertDialog.Builder(NongyeTBFvOper0Activity.this)
			.setTitle("提示")
			.setMessage("无法获取到数据!")
			.setPositiveButton("确定",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialoginterface, int i) {

						}
					}).show();
		}

	}
	/**
	 * Receives the Bundle built by getInfo2, copies each value into the record fields, closes the
	 * dialog and opens the detail screen with the same seven keys.
	 */
	class Info2Handler extends Handler 
	{

		public Info2Handler(){}

		public Info2Handler(Looper looper) 
		{
			super(looper);
		}
		@Override
		public void handleMessage(Message msg) 
		{
			super.handleMessage(msg);
			bInfo2Handler = msg.getData();
			
			TBFVOPER_ID = bInfo2Handler.getString("TBFVOPER_ID0");
			TBFVOPER_SOperName = bInfo2Handler.getString("TBFVOPER_SOperName0");
			TBFVOPER_SOperNum = bInfo2Handler.getString("TBFVOPER_SOperNum0");
			TBFVOPER_SOperUnit = bInfo2Handler.getString("TBFVOPER_SOperUnit0");
			TBFVOPER_DOperDate = bInfo2Handler.getString("TBFVOPER_DOperDate0");
			TBFVOPER_SProid = bInfo2Handler.getString("TBFVOPER_SProid0");
			TBFVOPER_SOperType = bInfo2Handler.getString("TBFVOPER_SOperType0");

			Intent intent = new Intent();
			intent.setClass(NongyeTBFvOper0Activity.this, NongyeTBFvOperActivity.class);
			Bundle b = new Bundle(); 
				
			b.putString("TBFVOPER_ID0", TBFVOPER_ID);
			b.putString("TBFVOPER_SOperName0", TBFVOPER_SOperName);
			b.putString("TBFVOPER_SOperNum0", TBFVOPER_SOperNum);
			b.putString("TBFVOPER_SOperUnit0", TBFVOPER_SOperUnit);
			b.putString("TBFVOPER_DOperDate0", TBFVOPER_DOperDate);
			b.putString("TBFVOPER_SProid0", TBFVOPER_SProid);
			b.putString("TBFVOPER_SOperType0", TBFVOPER_SOperType);
			
			intent.putExtras(b);
			if(dialog.isShowing())
			{
				dialog.dismiss();
			}
			NongyeTBFvOper0Activity.this.startActivity(intent);
		}

	}
	
	/**
	 * Reads element n of every array and sends all of them in one Message; fields other than name
	 * and date are not null-checked, and a null passes through the Bundle unchanged.
	 */
	class getInfo2 implements Runnable 
	{
		@Override
		public void run() 
		{
			Message msg = new Message();
			Bundle b = new Bundle(); 

			TBFVOPER_ID = nTBFVOPER_ID[n];
			TBFVOPER_SOperName = nTBFVOPER_SOperName[n];
			TBFVOPER_SOperNum = nTBFVOPER_SOperNum[n];
			TBFVOPER_SOperUnit = nTBFVOPER_SOperUnit[n];
			TBFVOPER_DOperDate = nTBFVOPER_DOperDate[n];
			TBFVOPER_SProid = nTBFVOPER_SProid[n];
			TBFVOPER_SOperType = nTBFVOPER_SOperType[n];
			
			b.putString("TBFVOPER_ID0", TBFVOPER_ID);
			b.putString("TBFVOPER_SOperName0", TBFVOPER_SOperName);
			b.putString("TBFVOPER_SOperNum0", TBFVOPER_SOperNum);
			b.putString("TBFVOPER_SOperUnit0", TBFVOPER_SOperUnit);
			b.putString("TBFVOPER_DOperDate0", TBFVOPER_DOperDate);
			b.putString("TBFVOPER_SProid0", TBFVOPER_SProid);
			b.putString("TBFVOPER_SOperType0", TBFVOPER_SOperType);

			msg.setData(b);
			get2InfoHandler.sendMessage(msg);

		}
	}
}
