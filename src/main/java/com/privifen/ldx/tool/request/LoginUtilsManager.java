/*
 * Keeps the app's login flag, the signed-in user's record and a few other strings in shared
 * preferences, and opens the login or main screen from any context. The user record is stored as
 * Gson JSON under the "user" key and read back into a RegisterBean, so saveUserData and
 * getUserData must use the same type. Logging out clears the flag, overwrites the stored user with
 * an empty bean and resets the push alias. startLogin posts a re-login event, logs out and then
 * opens the login screen.
 */
package com.privifen.ldx.tool.request;

import android.content.Intent;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.common.baselibrary.util.SharedPrefHelper;
import com.common.baselibrary.util.SharedPreferencesUtil;
import com.google.gson.Gson;
import com.privifen.ldx.MainActivity;
import com.privifen.ldx.bean.RegisterBean;
import com.privifen.ldx.tool.EventConfig;
import com.privifen.ldx.ui.user.LoginActivity;
import com.privifen.ldx.widge.album.App;
import com.socks.library.KLog;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class LoginUtilsManager {
    private static LoginUtilsManager loginUtilsManager;

    /**
     * Returns the one shared instance and creates it on the first call; all state lives in
     * preferences, so the instance holds no data of its own.
     */
    public static LoginUtilsManager newInstance() {
        if (loginUtilsManager == null) {
            loginUtilsManager = new LoginUtilsManager();
        }
        return loginUtilsManager;
    }

    /**
     * Reads the flag that setLogin writes; loginSuccess, loginSuccessNew and loginOut all depend
     * on this key.
     */
    public boolean isLogin() {
        return SharedPrefHelper.getBoolean(App.context, "isLogin");
    }

    public void setLogin(boolean isLogin) {
        SharedPrefHelper.putBoolean(App.context, "isLogin", isLogin);
    }

    /**
     * 保存用户信息
     */
    public void saveUserData(RegisterBean data) {
        String str = new Gson().toJson(data);
        SharedPreferencesUtil.getInstance(App.context).putString("user", str);
    }
    public void saveLocalMyPersonData(String data) {
        SharedPreferencesUtil.getInstance(App.context).putString("mypersondata", data);
    }
    public String getLocalMyPersonData() {
        return SharedPreferencesUtil.getInstance(App.context).getString("mypersondata");
    }
    public String getFirstStr() {
        return SharedPreferencesUtil.getInstance(App.context).getString("isagree");
    }
    public void setFirstStr(String data) {
        SharedPreferencesUtil.getInstance(App.context).putString("isagree",data);
    }
    public String getInviteCode() {
        return SharedPreferencesUtil.getInstance(App.context).getString("invitecode");
    }

    public void setInviteCode(String data) {
        SharedPreferencesUtil.getInstance(App.context).putString("invitecode",data);
    }
    public RegisterBean getUserData(){
      String jsonData= SharedPreferencesUtil.getInstance(App.context).getString("user");
      // A missing or empty stored string yields a fresh RegisterBean rather than null, so callers
      // can use the result without a null check.
      if(TextUtils.isEmpty(jsonData))
          return new RegisterBean();
      return new Gson().fromJson(jsonData,RegisterBean.class);
    }



    /**
     * Returns true when the flag is set; otherwise it opens LoginActivity and returns false, so a
     * caller can guard an action with one if.
     */
    public boolean loginSuccess() {

        if (isLogin()) {
            return true;
        } else {
            Intent intent = new Intent(App.context, LoginActivity.class);
            // Android needs a new task to start an activity from a context that is not an
            // Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            App.context.startActivity(intent);
        }
        return false;
    }

    public void startLogin(){
      // Subscribers hear of the re-login before local state is cleared and the login screen opens.
      EventBus.getDefault().post(EventConfig.RENEWLOGIN);
        loginOut();
      Intent intent = new Intent(App.context, LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            App.context.startActivity(intent);

    }

    public void startMainAct(){
        Intent intent = new Intent(App.context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        App.context.startActivity(intent);
    }




    /**
     * Same check as loginSuccess, but it opens no screen.
     */
    public boolean loginSuccessNew() {

        if (isLogin()) {
            return true;
        }
        return false;
    }

    /**
     * 设置请求参数
     *
     * @param params 请求参数
     */
    public HashMap<String, String> setRequestParam(HashMap<String, String> params) {
        // Logs the map and returns it unchanged, so it can wrap a parameter map inline; a null map
        // throws on toString.
        KLog.e("request-param:", params.toString());
        return params;
    }

    public static HashMap<String, Object> setRequestParam1(HashMap<String, Object> params) {
        KLog.e("request-param:", params.toString());
        return params;
    }
    public   void loginOut() {

        // The flag is cleared first, then the stored user is replaced by an empty bean's JSON, so
        // a later getUserData returns an empty bean.
        setLogin(false);
        saveUserData(new RegisterBean());
        // Replaces the JPush alias with an empty string (sequence number 1), then removes
        // notifications already shown.
        JPushInterface.setAlias(App.context,1,"");
        JPushInterface.clearAllNotifications(App.context);
    }
}
