package com.allevio.zxing.client.android.iot.mobile.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.allevio.zxing.client.android.R;

/**
 * Shows the page of the search result ShowMsg hands on by its "position" in SearchMsg.VecSim.
 */
public class WebPage extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		// The layout is the WebView itself.
		WebView webView = (WebView) getLayoutInflater().inflate(R.layout.activity_webpage, null);
		setContentView(webView);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);

		int position = getIntent().getIntExtra("position", 0);
		// Links open in this view rather than in another app.
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(SearchMsg.VecSim.get(position).url);
	}
}
