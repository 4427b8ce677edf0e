/*
 * Exposes methods that page script calls through the WebView JavaScript interface to show and hide
 * ads, start a purchase, record analytics and quit, and reports outcomes back to the game by
 * evaluating script strings through Cocos2dxJavascriptJavaBridge. Ad show and hide requests from
 * script are posted to the activity UI thread, while every call back into script is posted to the
 * GL thread with runOnGLThread. A purchase goes from pay to a form POST against
 * Constant.ORDER_URL, parses the returned order, hands the order id to the game through sendOrder
 * and then passes the order parameters to DGGameSdkTongJi. Analytics calls are forwarded to the
 * TDUtil singleton.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.data.datasdk.DGGameSdk;
import com.data.datasdk.modle.DGPayParams;
import com.elvilia.miad.DGGameSdkTongJi;
import com.elvilia.miad.JuHeAdListener;
import com.elvilia.miad.JuHeAdSdk;
import com.tendcloud.tenddata.TalkingDataGA;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.javascript.util.SDKDemoUtils;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

public class JsBridge {

    private String TAG = "qygad_JsBridge";
    private AppActivity mActivity;
    private WebView webkitWebview;
    private boolean isX5 = false;
    private boolean videoIsShowing = false;

    //商品id与name和价格一一对应
    private String[] pid = {"","1001","1002","1003","1004","1005","1006","1007","1008","1009","1010","1011","1012"};

    /**
     * pName shares its index with pid, and entry 0 of each is empty, so pay accepts ids 1 through
     * 12 and takes the display name from pName[id].
     */
    private String[] pName = {"","超值周卡","超值周卡","超值月卡","至尊卡","特惠礼包","特惠礼包","特惠礼包","500钻石","1800钻石","4500钻石","12800钻石","80000钻石"};

    private int[] pPrice = {0,1,5,2,88,1,3,6,10,30,68,128,648};


    /**
     * Screen size cache that showHuTui fills on first use; zero means not yet measured.
     */
    private int screenWidth = 0;
    private int screenHeight = 0;

    public JsBridge(AppActivity activity) {
        isX5 = false;
        mActivity = activity;
    }

    /**
     * Called by closeBanner from inside its UI-thread runnable.
     */
    void closeCurBanner(){
        JuHeAdSdk.getInstance().closeBanner();
    }

    // 显示视频广告
    private void videoSuccess() {
        // The script call is posted to the GL thread because Cocos2dxJavascriptJavaBridge
        // evaluates script on the engine's GL thread.
        Log.e(TAG,"videosuccess");
        mActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("window.HeJiAd.videoSuccess();");
            }
        });
    }

    /**
     * Shows a video ad from the UI thread; showFailed and showSuccess route to videoFailed and
     * videoSuccess, while close does nothing.
     */
    @JavascriptInterface
    public void videoAD() {
        Log.d(TAG, "js调用java视频广告");
        // 显示视频广告
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                JuHeAdSdk.getInstance().showVideo(new JuHeAdListener() {
                    @Override
                    public void close() {

                    }

                    @Override
                    public void showFailed() {
                        videoFailed();
                    }

                    @Override
                    public void showSuccess() {
                        videoSuccess();
                    }
                });
            }
        });
    }

    /**
     * Empty hook reached when an interstitial reports showSuccess.
     */
    private void showInterstitialSuccess(){

    }

    private void videoFailed() {
        Log.e(TAG,"videoFailed");
        mActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("window.HeJiAd.videoSuccess();");
            }
        });
    }

    // 显示插屏广告
    @JavascriptInterface
    public void showAD() {
        // Only showSuccess is handled, so a failed or closed interstitial sends nothing back to
        // script.
        Log.d(TAG, "JS调Java插屏广告");
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                JuHeAdSdk.getInstance().showChaPing(new JuHeAdListener() {
                    @Override
                    public void close() {
                    }

                    @Override
                    public void showFailed() {
                    }

                    @Override
                    public void showSuccess() {
                        showInterstitialSuccess();//弹起成功
                    }
                });
            }
        });
    }

    /**
     * Finishes the activity and then ends the process with status 0; exitGame does the same with
     * status 1.
     */
    @JavascriptInterface
    public void quitgame() {
        mActivity.finish();
        System.exit(0);
    }

    // 隐藏Banner广告
    @JavascriptInterface
    public void closeBanner() {
        Log.e(TAG, "JS调Java的hideBanner");
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SDKDemoUtils.hideBottomUIMenu(mActivity);
                closeCurBanner();
            }
        });
    }

    // 显示Banner广告
    @JavascriptInterface
    public void showBanner() {
        Log.e(TAG, "JS调Java的Banner广告");
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SDKDemoUtils.hideBottomUIMenu(mActivity);
                // Every callback in this listener is empty, so script gets no notice of banner
                // success or failure.
                JuHeAdListener juHeAdListener = new JuHeAdListener() {
                    @Override
                    public void close() {

                    }

                    @Override
                    public void showFailed() {

                    }

                    @Override
                    public void showSuccess() {

                    }
                };
                JuHeAdSdk.getInstance().showBanner(juHeAdListener);
            }
        });
    }

    /**
     * Returns true for any code; the code is only logged.
     */
    @JavascriptInterface
    public boolean showGGBtn(int code) {
        Log.d(TAG, "JS调Java按钮判断了=====>" + code);
        return true;
    }

    /**
     * 游戏点支付按钮
     *
     * @param id 商品ID
     */
    @JavascriptInterface
    public void pay(int id) {

        Log.d(TAG, "支付id" + id);

        // Index 0 is the empty placeholder and ids past the table have no product, so both report
        // failure to script at once.
        if(id ==0  ||  id >= pid.length){
            payFaild();
            return;
        }
        // The form body carries goodsId and packageName; for example id 3 sends goodsId=1003
        // together with this app's package name, with values encoded in UTF-8.
        String packageName = mActivity.getPackageName();
        Map<String,String> createOrder = new HashMap<String,String>();
        createOrder.put("goodsId", pid[id]);
        createOrder.put("packageName",packageName);

        // submitPostData runs synchronously on the calling thread and returns an empty string on
        // any failure or non-200 status, which the check below turns into payFaild.
        String response = submitPostData(Constant.ORDER_URL,createOrder,"utf-8");
        Log.e("app",response);
        if(TextUtils.isEmpty(response)){
            payFaild();
            return;
        }else {
            try {
                JSONObject responseObj = new JSONObject(response);
                // The response must have code 1 and a non-empty data field, and data holds JSON
                // text that is parsed a second time below.
                int code = responseObj.optInt("code",-1);
                String jdata = responseObj.optString("data","");
                if(code != 1 || TextUtils.isEmpty(jdata)){
                    payFaild();
                    return;
                }

                JSONObject dataObj = new JSONObject(jdata);
                String cp_order_id = dataObj.optString("cp_order_id");
                String extStr = dataObj.optString("ext");
                String zoneid = dataObj.optString("zoneid");
                double unitprice = dataObj.optDouble("unitprice");
                // This local pid shadows the product table field and holds the server's product
                // id, which goes into DGPayParams, while pName is still indexed by the game's id.
                String pid = dataObj.optString("pid");

                // An order id, a server pid and a unitprice above zero are required; ext and
                // zoneid may be empty.
                if(TextUtils.isEmpty(cp_order_id) || TextUtils.isEmpty(pid) || unitprice <=0){
                    payFaild();
                    return;
                }

                sendOrder(cp_order_id);

                DGPayParams dgPayParams = new DGPayParams();
                dgPayParams.setExt(extStr);
                dgPayParams.setCp_order_id(cp_order_id);
                // One unit is bought at the server's unitprice.
                dgPayParams.setCount(1);
                dgPayParams.setUnitprice(unitprice);
                dgPayParams.setPname(pName[id]);
                dgPayParams.setPid(pid);

                // The role id is the TalkingData device id with RY appended, and zoneid fills both
                // the zone name and the zone id.
                dgPayParams.setRoleid(TalkingDataGA.getDeviceId() +"RY");
                dgPayParams.setZonename(zoneid);
                dgPayParams.setZoneid(zoneid);

                // No result handling happens here; nothing in pay calls paySuccess.
                DGGameSdkTongJi.getInstance().pay(dgPayParams);

            } catch (JSONException e) {
                // Malformed JSON in either the outer response or the data string ends as a failure
                // sent to script.
                e.printStackTrace();
                payFaild();
                return;
            }

        }

    }

    //游戏需要的订单，必须得先同步给游戏层
    private void sendOrder(String cp_order_id){
        // 订单号放进JS单引号字符串前先转义
        String safeOrderId = cp_order_id.replace("\\", "\\\\").replace("'", "\\'");
        // The escaped id replaces the ORDERID placeholder, e.g. ab'c gives
        // GameD.androidSend.GetDingDan('ab\'c'); evalJs is final so the runnable can capture it.
        final String evalJs = "GameD.androidSend.GetDingDan('ORDERID');".replace("ORDERID",safeOrderId);
        mActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(evalJs);
            }
        });
    }

    /**
     * Returns the body only for HTTP 200; other statuses and any IOException fall through to the
     * empty string, and the connection is disconnected in every case.
     */
    public static String submitPostData(String strUrlPath, Map<String, String> params, String encode) {

        byte[] data = getRequestData(params, encode).toString().getBytes();
        HttpURLConnection httpURLConnection = null;
        try {
            URL url = new URL(strUrlPath);
            httpURLConnection = (HttpURLConnection) url.openConnection();
            // Only a connect timeout is set; reads use the connection default.
            httpURLConnection.setConnectTimeout(10000);
            httpURLConnection.setDoInput(true);
            httpURLConnection.setDoOutput(true);
            httpURLConnection.setRequestMethod("POST");
            httpURLConnection.setUseCaches(false);
            httpURLConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            httpURLConnection.setRequestProperty("Content-Length", String.valueOf(data.length));
            OutputStream outputStream = httpURLConnection.getOutputStream();
            outputStream.write(data);
            outputStream.close();
            int response = httpURLConnection.getResponseCode();
            if (response == HttpURLConnection.HTTP_OK){
                return dealResponseResult(httpURLConnection.getInputStream());
            }
        } catch (IOException e) {
        } finally {
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        }
        return "";
    }

    /**
     * Joins key=value pairs with &, URL-encoding each value with the given charset while keys stay
     * as they are; e.g. {goodsId=1001} becomes goodsId=1001.
     */
    public static StringBuffer getRequestData(Map<String, String> params, String encode) {
        StringBuffer stringBuffer = new StringBuffer();        //存储封装好的请求体信息
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                stringBuffer.append(entry.getKey())
                        .append("=")
                        .append(URLEncoder.encode(entry.getValue(), encode))
                        .append("&");
            }
            // With an empty map there is no trailing &, so deleteCharAt(-1) throws, and the catch
            // logs it and returns the empty buffer.
            stringBuffer.deleteCharAt(stringBuffer.length() - 1);    //删除最后的一个"&"
        } catch (Exception e) {
            e.printStackTrace();
        }
        return stringBuffer;
    }

    /**
     * Reads in 1024-byte chunks until end of stream and decodes with the platform default charset;
     * a read error returns an empty string, the same failure value submitPostData uses.
     */
    public static String dealResponseResult(InputStream inputStream) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] data = new byte[1024];
        int len = 0;
        try {
            while ((len = inputStream.read(data)) != -1) {
                byteArrayOutputStream.write(data, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
        return new String(byteArrayOutputStream.toByteArray());
    }

    /**
     * Posted to the GL thread so the game's buySuccess script runs on the engine thread.
     */
    public void paySuccess() {
        mActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("GameD.androidSend.buySuccess();");
            }
        });
    }

    /**
     * The single failure path pay uses for bad ids, empty or rejected responses and JSON errors.
     */
    public void payFaild() {
        mActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("GameD.androidSend.buyFaild();");
            }
        });
    }

    // 退游戏
    @JavascriptInterface
    public void exitGame() {
        mActivity.finish();
        System.exit(1);
    }

    /**
     * Forwarded to TDUtil, which drops the event until its init has run.
     */
    @JavascriptInterface
    public void tongji(String name) {
        Log.d(TAG, "JS调Java的统计=====>"+name);
        TDUtil.getInstance().event(name);
    }

    @JavascriptInterface
    public void tongjiBeginLevel(String level) {
        Log.d(TAG, "onBegin"+level);
        TDUtil.getInstance().onLevelBegin(level);
    }

    @JavascriptInterface
    public void tongjiCompletedLevel(String level) {
        Log.d(TAG, "onCompleted"+level);
        TDUtil.getInstance().onLevelComplete(level);
    }

    @JavascriptInterface
    public void tongjiFailedLevel(String level,String cause) {
        Log.d(TAG, "onFailed"+level+"cause"+cause);
        TDUtil.getInstance().onLevelFailed(level,cause);
    }

    /**
     * Overload without a cause passes an empty string as the cause.
     */
    @JavascriptInterface
    public void tongjiFailedLevel(String level) {
        TDUtil.getInstance().onLevelFailed(level,"");
    }

    /**
     * Unlike the ad methods, hideHuTui and showHuTui carry no JavascriptInterface annotation and
     * run on the calling thread.
     */
    public void hideHuTui() {
        Log.e("jsbridge","隐藏视频互推");
        DGGameSdk.getInstance().hideVideo(mActivity);
    }

    public void showHuTui() {
        Log.e("jsbridge","显示视频互推");
        // Measures the display once and keeps it in the fields; a zero in either dimension forces
        // a new measurement.
        if(screenHeight == 0 || screenWidth == 0){
            Point outSize = new Point();
            mActivity.getWindowManager().getDefaultDisplay().getSize(outSize);
            screenWidth = outSize.x;
            screenHeight = outSize.y;
            Log.e(TAG, "screenWidth:"+screenWidth+"::screenHeight"+screenHeight );
        }
        int width = screenWidth / 2 ;
        Log.e("jsbridge","显示视频互推"+width);
        Log.e("jsbridge","显示视频互推"+px2dip(mActivity,width));
        // The arguments after the activity are 120, 120, half the width minus 150, and 0; e.g. a
        // 1080 px wide screen gives 540 - 150 = 390, and the dip values above are only logged.
        DGGameSdk.getInstance().showVideo(mActivity,120,120, width-150,0);
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    public int px2dip(Context context, float pxValue) {
        // Divides by density and adds 0.5 before truncating to round; e.g. 540 px at density 3.0
        // gives 180.5, which becomes 180.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }
}
