/*
 * Static entry points the Unity side calls for login, sign-in state, exit and authentication
 * checks, plus two string helpers. CheckAuthentication tests network, then permission, then the
 * _IsSignIn flag, and on the first failed test sends a comma-separated failure string built by
 * GetStringBuilder to U3dPlugin.Android_AuthenticatedCallBack. State is shared through static
 * fields: _IsSignIn and uid feed that check, and thread is only interrupted through StopThread.
 * createLinkString turns a parameter map into a key=value query string, optionally sorted and
 * URL-encoded.
 */
package com.galrovel.helper.SocialNetworking;

import android.app.Activity;

import com.galrovel.helper.Helper;
import com.galrovel.helper.SocialNetworking.SocialType.AuthenticatedType;
import com.galrovel.helper.U3dPlugin;
import com.galrovel.helper.GalrovelLogger;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class GalrovelSocialNetworks {
    private static final String QSTRING_EQUAL= "=";
    private static final String QSTRING_SPLIT = "&";
    private static String TAG = "Galrovel SocialNetworks";
    private static Thread thread;
    private static String _appId = "YOUR_APP_ID";
    private static String _appSecret = "YOUR_APP_SECRET";
    private static String path = "https://mis.migc.xiaomi.com/api/biz/service/loginvalidate";
    /**
     * Starts false; read by CheckAuthentication and GetIsSigin, and nothing in this class sets it.
     */
    private  static boolean _IsSignIn = false;
    /**
     * uid becomes the sid in failure payloads; while it is null it is appended as the text null.
     */
    private static String uid, session;

    public static void onCreate(Activity _this) {
        _this.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                GalrovelLogger.LogDebug(TAG,"准备初始化");
            }
        });
    }

    /**
     * 登录
     * @param data
     * @param _this
     */
    public static void Login(String data , final Activity _this){
        _this.runOnUiThread(new Runnable() {

            @Override
            public void run() {

            }
        });
    }

    /**
     * 签入签出
     * @param data 传进来的参数
     */
    public static void SignInOut(String data){


    }

    /**
     * 退出游戏
     * @param _this
     */
    public static boolean ExitGame(final Activity _this) {
        return false;
    }

    /**
     * 检查认证状态，不满足条件时回调认证失败
     * @param activity
     */
    public static void CheckAuthentication(String temp,final Activity activity) {
        //判断网络状态
        if (Helper.isNetwork() == false){
            // Network is tested first, so an offline device reports
            // AuthenticatedFailureNotNetworking even if permission or sign-in would also fail.
            StringBuilder stringBuilder = GetStringBuilder(0,uid, AuthenticatedType.AuthenticatedFailureNotNetworking);
            GalrovelLogger.LogDebug(TAG, "当前无网络，直接返回认证失败");
            U3dPlugin.Android_AuthenticatedCallBack(stringBuilder.toString());
            return;
        }else {
            //判断权限是否允许
            if (!U3dPlugin.IsPermissionsAllow){
                // Permission denial and no sign-in both report plain AuthenticatedFailure, so the
                // payload alone does not tell them apart. When all checks pass the method sends no
                // callback.
                StringBuilder stringBuilder = GetStringBuilder(0,uid, AuthenticatedType.AuthenticatedFailure);
                GalrovelLogger.LogDebug(TAG, "权限没有允许，直接返回认证失败");
                U3dPlugin.Android_AuthenticatedCallBack(stringBuilder.toString());
                return;
            }
            //判断是否登录了账号，如果没有登录直接返回
            if ( _IsSignIn == false){
                StringBuilder stringBuilder = GetStringBuilder(0,uid, AuthenticatedType.AuthenticatedFailure);
                GalrovelLogger.LogDebug(TAG, "当前账号没有登录,直接返回认证失败");
                U3dPlugin.Android_AuthenticatedCallBack(stringBuilder.toString());
                return;
            }
        }
    }

    public static void onDestroy(Activity _this) {
    }

    /**
     * 中断线程
     */
    public static void StopThread(){
        // Covers the case where no thread was ever assigned.
        if (thread != null) {
            thread.interrupt();
        }
    }

    /**
     * 返回是否已登录
     * @return
     */
    public static boolean GetIsSigin(){
        return _IsSignIn;
    }


    /**
     * Builds responseCode,sid,type with no trailing comma; for example (0, "abc", T) gives 0,abc,
     * followed by T's toString().
     */
    public static StringBuilder GetStringBuilder(int responseCode, String sid, AuthenticatedType type){
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(responseCode).append(",");
        stringBuilder.append(sid).append(",");
        stringBuilder.append(type);
        return stringBuilder;
    }

    //参数排序并拼接成 key=value&key=value 形式
    public static String createLinkString(Map<String, String> params,
                                          boolean sort, boolean encode) {

        // Keys are copied into a list so sorting never reorders the caller's map.
        List<String> keys = new ArrayList<String>(params.keySet());

        if (sort) {
            Collections.sort(keys);
        }

        StringBuilder prestr = new StringBuilder();

        for (int i = 0; i < keys.size(); i++) {
            String key = keys.get(i);
            String value = params.get(key);

            if (encode) {
                try {
                    // URLEncoder form-encodes the value: a space becomes + and & becomes %26.
                    value = URLEncoder.encode(value, "utf-8");
                } catch (UnsupportedEncodingException e) {
                }
            }

            // Only the last pair omits the separator; with sort on, {b=2, a=1} yields a=1&b=2, and
            // an empty map yields an empty string.
            if (i == keys.size() - 1) {// 拼接时，不包括最后一个&字符
                prestr.append(key).append(QSTRING_EQUAL).append(value);
            } else {
                prestr.append(key).append(QSTRING_EQUAL).append(value).append(QSTRING_SPLIT);
            }

        }

        return prestr.toString();
    }

}
