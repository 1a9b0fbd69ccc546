/*
 * Lists up to 20 entries from the static SearchMsg.VecSim, showing each as a title and abstract
 * with HTML tags and entities stripped by CheckStr. Tapping a row opens WebPage with the row's
 * index as the "position" extra. Rows are built from index 0 in order, so that index is also the
 * entry's index in VecSim.
 */
package com.allevio.zxing.client.android.iot.mobile.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.allevio.zxing.client.android.R;

import java.util.ArrayList;
import java.util.HashMap;

public class ShowMsg extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);

		setContentView(R.layout.activity_showmsg);

		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);

		ListView listView = (ListView) findViewById(R.id.listForMsg);
		SimpleAdapter listItemAdapter = new SimpleAdapter(this, getItems(), R.layout.item_view,// Item布局
				new String[] { "title", "abstract" }, new int[] { R.id.item_title, R.id.item_abstract });
		listView.setAdapter(listItemAdapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent();
				intent.setClass(ShowMsg.this, WebPage.class);
				intent.putExtra("position", position);
				startActivity(intent);
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	private ArrayList<HashMap<String, Object>> getItems() {
		int maxShow = 20;
		ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();
		// Caps the row count at the list size: 35 entries give 20 rows, 5 entries give 5.
		maxShow = SearchMsg.VecSim.size() < maxShow ? SearchMsg.VecSim.size() : maxShow;
		for (int i = 0; i < maxShow; i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			// The trailing newline puts a line break after the title inside the row.
			map.put("title", CheckStr(SearchMsg.VecSim.get(i).title) + "\n");
			map.put("abstract", CheckStr(SearchMsg.VecSim.get(i).abs));
			listItem.add(map);
		}
		return listItem;
	}

	/**
	 * Expects a non-null string, and the order of replacements matters: \&quot; becomes a double
	 * quote before bare &quot; is deleted, so say \&quot;hi\&quot; ends as say "hi".
	 */
	public String CheckStr(String str) {
		String n=str;
		n=n.replace("<em>", "");
		n=n.replace("</em>", "");
		n=n.replace("\\&quot;", "\"");
		n=n.replace("&quot;", "");
		n=n.replace("&lt;", "");
		n=n.replace("&gt;", "");
		n=n.replace("<span class=\"m\">", "");
		n=n.replace("</span>", "");
		n=n.replace("&nbsp;", "");
		n = n.replace("<p>", "");
		n = n.replace("</p>", "");
		n = n.replace("\\&#039;", "'");
		n = n.replace("&#39;", "'");
		// When the text still starts with '<', everything up to the last '>' is cut, so
		// "<b>x</b>tail" becomes "tail", and text ending in '>' becomes empty. The isEmpty check
		// keeps charAt(0) from failing on an empty string.
		if(!n.isEmpty() && n.charAt(0)=='<'){//删除以<开头的标签，截取最后一个>之后的内容
			int end;
			end=n.lastIndexOf('>');
			n=n.substring(end+1);
		}
		return n;
	}

}
