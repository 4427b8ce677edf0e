/*
 * Checks JsBridge.pay against a local OrderServer on a free port, which Constant.ORDER_URL reaches
 * through the order.url system property. A good id must pass the server's order number to the
 * scripts and then to the data SDK's pay. A stopped server, or an id out of range, must make the
 * scripts hear buyFaild.
 */
package org.cocos2dx.javascript;

import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import orderserver.OrderServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PayTest {
    private static HttpServer server;

    @BeforeClass
    public static void startOrderServer() throws Exception {
        server = OrderServer.start(0);
        // The property is set before any activity starts, because Constant reads order.url only
        // once, when the class is loaded. Port 0 asked the server for any free port.
        System.setProperty("order.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/createOrder");
    }

    @AfterClass
    public static void stopOrderServer() {
        server.stop(0);
    }

    @Test
    public void payHandsTheServersOrderToGameAndDataSdkAndFailsWhenTheServerIsGone() {
        Robolectric.buildActivity(AppActivity.class).setup();
        AppActivity.jsBridge.pay(4);

        List<String> told = Logged.by("Cocos2dxJavascriptJavaBridge");
        // The order id is CP followed by digits, taken from the GetDingDan call the scripts
        // received.
        Matcher order = Pattern.compile("GameD\\.androidSend\\.GetDingDan\\('(CP\\d+)'\\);").matcher(String.join("\n", told));
        assertTrue(told.toString(), order.find());
        List<String> sdk = Logged.by("DGGameSdk");
        String pay = sdk.get(sdk.size() - 1);
        // Id 4 must map to product 1004, 至尊卡, at 88.0 for one unit. The stubbed DGGameSdk logs
        // these params before it answers unpaid.
        assertTrue(pay, pay.startsWith("pay cp_order_id=" + order.group(1) + " pid=1004 pname=至尊卡 unitprice=88.0 count=1"));

        server.stop(0);
        AppActivity.jsBridge.pay(4);
        assertEquals("GameD.androidSend.buyFaild();", Logged.by("Cocos2dxJavascriptJavaBridge").get(1));
    }

    @Test
    public void badIdsFailWithoutARequest() {
        Robolectric.buildActivity(AppActivity.class).setup();
        AppActivity.jsBridge.pay(0);
        AppActivity.jsBridge.pay(13);

        assertEquals(Collections.nCopies(2, "GameD.androidSend.buyFaild();"), Logged.by("Cocos2dxJavascriptJavaBridge"));
        // An empty log under the app tag is the test's sign that no order request was made for id
        // 0 or id 13.
        assertEquals(Collections.emptyList(), Logged.by("app"));
    }
}
