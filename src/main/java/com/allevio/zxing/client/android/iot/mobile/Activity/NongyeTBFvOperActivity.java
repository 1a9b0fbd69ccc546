/*
 * Shows one operation record, received as seven string extras, as a two-column list of labels and
 * values. Each non-null field gets one row, in a fixed order, using the labels in names; SProid is
 * read but never given a row.
 */
package com.allevio.zxing.client.android.iot.mobile.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.allevio.zxing.client.android.R;

import java.util.ArrayList;
import java.util.HashMap;

public class NongyeTBFvOperActivity extends Activity 

{
	public String TBFVOPER_ID;
	public String TBFVOPER_SOperName;
	public String TBFVOPER_SOperNum;
	public String TBFVOPER_SOperUnit;
	public String TBFVOPER_DOperDate;
	public String TBFVOPER_SProid;
	public String TBFVOPER_SOperType;
	
	/**
	 * Row labels in display order, one for each field that is shown; the trailing spaces are part
	 * of the displayed text.
	 */
	public String names[] = new String[6];

    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
    	System.out.println("bbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbb");
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE); //获取自定义标题   
        this.setContentView(R.layout.activity_info2);  
        this.getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);//设置自定义标题   

        // Without extras getExtras() returns null and the reads below throw; a single missing key
        // only gives null, which drops that field's row.
        Bundle bundle=this.getIntent().getExtras();  			
        		
        TBFVOPER_ID = bundle.getString("TBFVOPER_ID0");
        TBFVOPER_SOperName = bundle.getString("TBFVOPER_SOperName0");
        TBFVOPER_SOperNum = bundle.getString("TBFVOPER_SOperNum0");
        TBFVOPER_SOperUnit = bundle.getString("TBFVOPER_SOperUnit0");
        TBFVOPER_DOperDate = bundle.getString("TBFVOPER_DOperDate0");
        TBFVOPER_SProid = bundle.getString("TBFVOPER_SProid0");
        TBFVOPER_SOperType = bundle.getString("TBFVOPER_SOperType0");
        
        names[0]= "流水号    ";
        
        names[1]= "操作名称";

  
        names[2]= "数量         ";

        names[3]= "单位         ";
        
        names[4]= "操作日期";
        
        names[5]= "操作类型";
       
        
		ListView listView=(ListView) findViewById(R.id.ListView01);
		listView. setCacheColorHint(0);  
		ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();  
		
		// Runs exactly once and only groups the six checks; each check adds at most one row, so
		// the list has between zero and six rows.
		for(int i=0;i<1;i++)
		{
			// A null value leaves out its row rather than showing it empty; for example, if only
			// the ID and the date were passed, the list shows two rows, the ID first and then the
			// date.
			if(TBFVOPER_ID!= null)
			{
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("PropertyName",names[0]);
				map.put("PropertyContent", TBFVOPER_ID);
				listItem.add(map);
			}
			if(TBFVOPER_SOperName!=null)
			{
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("PropertyName", names[1]);
				map.put("PropertyContent", TBFVOPER_SOperName);
				listItem.add(map);
			}
			if(TBFVOPER_SOperNum!=null)
			{
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("PropertyName", names[2]);
				map.put("PropertyContent", TBFVOPER_SOperNum);
				listItem.add(map);
			}
			if(TBFVOPER_SOperUnit!=null)
			{
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("PropertyName", names[3]);
				map.put("PropertyContent", TBFVOPER_SOperUnit);
				listItem.add(map);
			}
			if(TBFVOPER_DOperDate!=null)
			{
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("PropertyName", names[4]);
				map.put("PropertyContent", TBFVOPER_DOperDate);
				listItem.add(map);
			}
			if(TBFVOPER_SOperType!=null)
			{
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("PropertyName", names[5]);
				map.put("PropertyContent", TBFVOPER_SOperType);
				listItem.add(map);
			}
		}      
		// Each map's "PropertyName" fills testinfo1 and its "PropertyContent" fills testinfo2 in
		// the row layout.
		SimpleAdapter listItemAdapter = new SimpleAdapter(this,listItem,    
		R.layout.activity_info_test_listview,                                  
		new String[] {"PropertyName","PropertyContent"},
		new int[] {R.id.testinfo1,R.id.testinfo2}                                           
		);                                                
		listView.setAdapter(listItemAdapter); 

    }

}
