/*
 * Searches from SearchMsg as the Web or the News type and checks what follows. It covers the
 * results ShowMsg lists, the WebPage a tapped result opens, and the alerts for a keyword without
 * results and for a missing network. search types the keyword and clicks the button for the type.
 * It asserts that the click neither starts a screen nor shows an alert at once, then waits for
 * either one. results reads the started intent and builds ShowMsg from it.
 */
package com.allevio.zxing.client.android.iot.mobile.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import com.allevio.zxing.client.android.R;

import testsupport.StandIns;

@RunWith(RobolectricTestRunner.class)
public class SearchMsgTest {

    @BeforeClass
    public static void standIns() throws Exception {
        StandIns.all();
    }

    /**
     * Opens SearchMsg as home row 0 ("Web") or 1 ("News") does and searches keyword: the click
     * returns at once, and the results screen or an alert follows.
     */
    private static SearchMsg search(String type, String keyword) throws InterruptedException {
        // The "Type" extra is set as the home rows set it, so the screen is in the same mode it
        // would have in the app.
        SearchMsg screen = Robolectric.buildActivity(SearchMsg.class, new Intent().putExtra("Type", type))
                .setup().get();
        ((EditText) screen.findViewById(R.id.input_SearchMsg)).setText(keyword);
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        // "Web" clicks the web button; any other type clicks the news button.
        screen.findViewById(type.equals("Web") ? R.id.Search_webButton : R.id.Search_newsButton).performClick();
        // Nothing has started, and the latest alert is still the one held before the click, which
        // shows the search itself runs after performClick returns.
        assertNull(shadowOf(screen).peekNextStartedActivity());
        assertSame(before, ShadowAlertDialog.getLatestAlertDialog());
        // Waits until either a screen has started or the latest alert differs from the one held
        // before the click.
        StandIns.until(() -> shadowOf(screen).peekNextStartedActivity() != null
                || ShadowAlertDialog.getLatestAlertDialog() != before);
        return screen;
    }

    private static ShowMsg results(SearchMsg screen) {
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(ShowMsg.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(ShowMsg.class, next).setup().get();
    }

    /** The text each row of the list shows in view id. */
    private static List<String> column(ListView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row is built with a null convert view and read from view id, trimmed.
            texts.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(id)).getText().toString().trim());
        }
        return texts;
    }

    @Test
    public void webSearchListsRankedResultsAndOpensTheTappedPage() throws Exception {
        ShowMsg show = results(search("Web", "茅台"));
        ListView list = (ListView) show.findViewById(R.id.listForMsg);
        assertEquals(Arrays.asList("茅台酒官网", "茅台酒价格与品牌", "茅台酒简介", "茅台镇旅游指南"), column(list, R.id.item_title));
        assertEquals("飞天茅台酒最新报价，各规格产品价格一览。", column(list, R.id.item_abstract).get(1));
        // Tapping position 1 must open WebPage on the second result's address, which is read back
        // from the WebView that is the first child of the content view.
        shadowOf(list).performItemClick(1);
        Intent next = shadowOf(show).getNextStartedActivity();
        assertEquals(WebPage.class.getName(), next.getComponent().getClassName());
        WebPage page = Robolectric.buildActivity(WebPage.class, next).setup().get();
        WebView view = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("http://price.example.com/maotai.html", shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void newsSearchListsRankedResults() throws Exception {
        ListView list = (ListView) results(search("News", "茅台")).findViewById(R.id.listForMsg);
        assertEquals(Arrays.asList("假冒茅台酒被曝光", "茅台酒价格上涨 消费者质疑", "茅台镇举办酒文化节"),
                column(list, R.id.item_title));
        assertEquals("法制晚报 2014-08-12执法部门曝光一批假冒茅台酒，消费者可申请赔偿。", column(list, R.id.item_abstract).get(0));
    }

    @Test
    public void keywordWithoutResultsAndMissingNetworkEachShowTheirAlert() throws Exception {
        for (String type : new String[] {"Web", "News"}) {
            // A two-word keyword without results must give the same alert title for both types.
            SearchMsg screen = search(type, "苹果 茅台");
            assertNull(shadowOf(screen).getNextStartedActivity());
            assertEquals("没有找到相关搜索结果", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        }
        SearchMsg screen = Robolectric.buildActivity(SearchMsg.class, new Intent().putExtra("Type", "Web")).setup().get();
        // The network is removed before the click and nothing is awaited afterwards, so this alert
        // must appear during the click itself.
        shadowOf(screen.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        ((EditText) screen.findViewById(R.id.input_SearchMsg)).setText("茅台");
        screen.findViewById(R.id.Search_webButton).performClick();
        assertNull(shadowOf(screen).getNextStartedActivity());
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("连接错误", shadowOf(alert).getTitle().toString());
        assertEquals("请查看网络连接是否正确！", shadowOf(alert).getMessage().toString());
    }
}
