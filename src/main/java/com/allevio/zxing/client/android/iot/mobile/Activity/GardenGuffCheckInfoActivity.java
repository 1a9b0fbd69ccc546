/*
 * Displays sampling-inspection details as a label/value list. onCreate reads seven CHECK_ strings
 * from the launching intent's extras and shows five of them beside fixed Chinese labels. The pairs
 * reach ListView01 through a SimpleAdapter with the activity_info_test_listview row layout.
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
 * 此Activity为了显示抽检信息
 */
public class GardenGuffCheckInfoActivity extends Activity{
	
	/**
	 * Each field is read from the extras key of its name plus 0; a missing key leaves it null,
	 * which is shown as an empty cell.
	 */
	public String CHECK_GLSR = null;
	public String CHECK_TransCode = null;
	public String CHECK_ZhengCode = null;
	public String CHECK_Num = null;
	public String CHECK_Result = null;
	public String CHECK_Time = null;
	public String CHECK_GLN = null;

	/**
	 * Parallel arrays of length 5 in the order result, quantity, time, certificate number,
	 * location; names[i] labels values[i].
	 */
	public String[] names = new String[5];
	public String[] values = new String[5];

	@Override
	public void onCreate(Bundle savedInstanceState) {
		System.out.println("bbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbb");

		super.onCreate(savedInstanceState);

		this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.activity_info2);

		// 将自定义标题栏对应到自定义布局上
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.titlebar);

		// getExtras returns null when the intent carries no extras, so this screen expects to be
		// launched with them.
		Bundle bundle = getIntent().getExtras();

		// 读取上一个Activity传递的编码对应的抽检信息
		CHECK_GLSR = bundle.getString("CHECK_GLSR0");
		CHECK_TransCode = bundle.getString("CHECK_TransCode0");
		CHECK_ZhengCode = bundle.getString("CHECK_ZhengCode0");
		CHECK_Num = bundle.getString("CHECK_Num0");
		CHECK_Result = bundle.getString("CHECK_Result0");
		CHECK_Time = bundle.getString("CHECK_Time0");
		CHECK_GLN = bundle.getString("CHECK_GLN0");

		names[0] = "抽检结果";
		names[1] = "抽检数量";
		names[2] = "抽检时间";
		names[3] = "抽检证号";
		names[4] = "检测地点";
		

		values[0] = CHECK_Result;
		values[1] = CHECK_Num;
		values[2] = CHECK_Time;
		values[3] = CHECK_ZhengCode;
		values[4] = CHECK_GLN;
		

		ListView list = (ListView) findViewById(R.id.ListView01);
		list.setCacheColorHint(0);

		// 新建List
		ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();
		// The bound 5 must match the array lengths; each row map gives the two keys that the
		// adapter binds to testinfo1 and testinfo2.
		for (int i = 0; i < 5; i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("PropertyName", names[i]);
			map.put("PropertyContent", values[i]);
			listItem.add(map);
		}

		// 新建listItemAdapter
		SimpleAdapter listItemAdapter = new SimpleAdapter(this, listItem,
				R.layout.activity_info_test_listview, new String[] {
						"PropertyName", "PropertyContent" }, new int[] {
						R.id.testinfo1, R.id.testinfo2 });
		list.setAdapter(listItemAdapter);

	}

}
