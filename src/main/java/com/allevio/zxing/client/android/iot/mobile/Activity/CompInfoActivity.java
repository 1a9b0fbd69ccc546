/*
 * Displays a shop's details as a two-column list. onCreate reads eight strings from the launching
 * intent's extras and pairs each with a fixed Chinese label by index. It then feeds the pairs
 * through a SimpleAdapter to ListView01; all work happens once, in onCreate.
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

/**
 * 此Activity是为了显示企业信息
 */
public class CompInfoActivity extends Activity{
	
	/**
	 * Each field is filled from the extras key of its name plus 0; a missing key leaves it null,
	 * which SimpleAdapter shows as an empty cell.
	 */
	public String shopName = null;
	public String shopPlace = null;
	public String FaxNum = null;
	public String TelNum = null;
	public String Contact = null;
	public String QQ = null;
	public String X = null;
	public String Y = null;
	
	/**
	 * Parallel arrays of length 8: names[i] is the label shown beside values[i], so both must be
	 * filled in the same order.
	 */
	public String[] names = new String[8];
	public String[] values = new String[8];
	
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		
		this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.activity_info2);

		//将自定义标题栏对应到自定义布局上
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
		
		Bundle bundle = getIntent().getExtras();
		
		//读取上一个Activity传递的信息，包括：
		//商家名称、商家地址、电话、传真、联系人、QQ、经度、纬度
        shopName = bundle.getString("shopName0");
        shopPlace = bundle.getString("shopPlace0");
        TelNum=bundle.getString("TelNum0");
        FaxNum=bundle.getString("FaxNum0");
        Contact=bundle.getString("Contact0");
        QQ=bundle.getString("QQ0");
        X=bundle.getString("X0");
        Y=bundle.getString("Y0");
        
        names[0]="商家名称";
        names[1]="商家地址";
        names[2]="电话";
        names[3]="传真";
        names[4]="联系人";
        names[5]="QQ";
        names[6]="经度";
        names[7]="纬度";
        
        values[0]=shopName;
        values[1]=shopPlace;
        values[2]=TelNum;
        values[3]=FaxNum;
        values[4]=Contact;
        values[5]=QQ;
        values[6]=X;
        values[7]=Y;
        
        
        ListView list = (ListView) findViewById(R.id.ListView01);  
        // A cache color hint of 0 (transparent) stops the list from drawing an opaque background
        // while scrolling.
        list.setCacheColorHint(0);  
        
		//新建List
        ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();
		// The bound 8 must match the array lengths; each map supplies the two keys that the
		// adapter binds to info1 and info2.
		for(int i = 0; i < 8; i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("PropertyName", names[i]);
			map.put("PropertyContent", values[i]);
			listItem.add(map);
		}
        
		//新建listItemAdapter
        SimpleAdapter listItemAdapter = new SimpleAdapter(this, listItem,
                R.layout.activity_info_listview, new String[]{"PropertyName", "PropertyContent"}, new int[]{R.id.info1,  R.id.info2});
        list.setAdapter(listItemAdapter);  
	
      
        
	}
	
	

}
