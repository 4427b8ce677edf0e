/*
 * Lazily created singleton that wraps TalkingData analytics for the bridge and the ad SDK. init
 * must run first: until it sets initEnd, event and the level methods do nothing. init reads the
 * app version name into Constant.APP_VERSION, starts TalkingData, registers an anonymous account
 * keyed by device id with that version as the game server, and routes JuHeAdSdk events back
 * through event.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.elvilia.miad.JuHeAdSdk;
import com.elvilia.miad.TdEventListener;
import com.tendcloud.tenddata.TDGAAccount;
import com.tendcloud.tenddata.TDGAMission;
import com.tendcloud.tenddata.TalkingDataGA;

public class TDUtil {
    private static TDUtil tdUtil;

    private boolean initEnd = false;

    private TDUtil(){};

    public static TDUtil getInstance(){
        if(tdUtil == null)
            tdUtil = new TDUtil();
        return tdUtil;
    }

    public void init(Context context){
        // initEnd is set before any work, so a second call returns at once even if the version
        // lookup failed.
        if(!initEnd){
            initEnd = true;
            PackageManager manager = context.getPackageManager();
            try {
                PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
                Constant.APP_VERSION = info.versionName;// 版本名
            } catch (PackageManager.NameNotFoundException e) {
                // On NameNotFoundException Constant.APP_VERSION keeps its previous value and setup
                // continues.
                e.printStackTrace();
            }
            TalkingDataGA.init(context, Constant.TD_APPID, Constant.TD_CHANNEL);

            TDGAAccount account = TDGAAccount.setAccount(TalkingDataGA.getDeviceId(context));
            account.setAccountType(TDGAAccount.AccountType.ANONYMOUS);
            account.setGameServer(Constant.APP_VERSION);

            // Static hook on JuHeAdSdk, so ad SDK event ids are reported through event here.
            JuHeAdSdk.tdEventListener = new TdEventListener() {
                @Override
                public void event(String id) {
                    TDUtil.getInstance().event(id);
                }
            };
        }
    }

    public void event(String id){
        if(initEnd){
            Log.d("qygad", id);
            TalkingDataGA.onEvent(id);
        }
    }

    public void onLevelBegin(String level) {
        if(initEnd){
            TDGAMission.onBegin(level);
        }
    }

    public void onLevelComplete(String level) {
        if(initEnd){
            TDGAMission.onCompleted(level);
        }
    }

    public void onLevelFailed(String level,String cause) {
        if(initEnd){
            TDGAMission.onFailed(level, cause);
        }
    }
}
