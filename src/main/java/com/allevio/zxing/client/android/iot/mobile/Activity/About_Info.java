/*
 * Shows a static about screen from the info_about layout, with the shared titlebar layout
 * installed as a custom window title.
 */
package com.allevio.zxing.client.android.iot.mobile.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import com.allevio.zxing.client.android.R;

public class About_Info extends Activity{
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		// Android throws if a window feature is requested after setContentView, so this call must
		// come first.
		this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.info_about);

		//将自定义标题栏对应到自定义布局上
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
        
        
	}
	
	
	
}
