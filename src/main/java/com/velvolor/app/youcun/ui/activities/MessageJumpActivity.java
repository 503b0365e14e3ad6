/*
 * Routes a message-tap intent according to whether SystemUtils.isAppAlive reports the package
 * running and whether the user is logged in. When the package is running, the parcelable extraData
 * decides the route. A logged-in user goes through AppGotoUtil with a MainActivity intent.
 * Otherwise LoginActivity is opened with extraData, placed on top of MainActivity when no
 * MainActivity is reported. When the package is not running, its launch intent is started instead.
 * Every path ends by finishing this activity, which never shows content.
 */
package com.velvolor.app.youcun.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.velvolor.app.youcun.BaseApplication;
import com.velvolor.app.youcun.MainActivity;
import com.velvolor.app.youcun.been.ExtraData;
import com.velvolor.app.youcun.utils.AppGotoUtil;
import com.velvolor.app.youcun.utils.MyLog;
import com.velvolor.app.youcun.utils.SystemUtils;

public class MessageJumpActivity extends Activity {
    private void handleIntent(Intent intent) {
        if (SystemUtils.isAppAlive(MessageJumpActivity.this, "com.velvolor.app.youcun")) {
            MyLog.logWarning("MessageJumpActivity","the app process is alive");
            Intent intent2 = new Intent(this, MainActivity.class);
            intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            ExtraData data= null;
            data = intent.getParcelableExtra("extraData");
            // Read before the extraData check but only used after it.
            boolean isLogoin = BaseApplication.getUserLoginState();

            MyLog.logWarning("myy","=======isLogoin========="+isLogoin);
            // Without extraData nothing is started, and this screen closes.
            if (data == null) {
                finish();
                return;
            }


            MyLog.logWarning("myy","=======extraData========="+data);

            if (isLogoin) {
                AppGotoUtil.goToPage(intent2, this, data);

            } else {   //未登陆

                Intent detailIntent = new Intent(this, LoginActivity.class);
                detailIntent.putExtra("extraData", data);
                MyLog.logWarning("myy","=======detailIntent=========");
                // When BaseApplication reports that MainActivity exists, only LoginActivity is
                // started. Otherwise startActivities builds a back stack with MainActivity under
                // LoginActivity.
                if (BaseApplication.isExsitMianActivity(MainActivity.class)){
                    detailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    MyLog.logWarning("myy","=======FLAG_ACTIVITY_NEW_TASK=========");
                    startActivity(detailIntent);

                }else {
                    Intent[] intents = new Intent[]{intent2, detailIntent};
                    MyLog.logWarning("myy","=======mainIntent=========");
                    startActivities(intents);
                }

            }
        } else {
            MyLog.logWarning("MessageJumpActivity","the app process is dead");
            Intent intent2 = getPackageManager().getLaunchIntentForPackage("com.velvolor.app.youcun");

            // RESET_TASK_IF_NEEDED together with NEW_TASK brings up the app's task the way the
            // launcher would.
            intent2.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);
            Bundle extraBundle = new Bundle();
            // The launchBundle is empty, and on this path the incoming extraData is not passed on.
            intent2.putExtra("launchBundle", extraBundle);
            startActivity(intent2);
        }

        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to be called before content is set; this activity never sets
        // any.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        handleIntent(getIntent());
        // Logged after handleIntent, which has already called finish.
        MyLog.log("=====MessageJumpActivity====================");

    }


}
