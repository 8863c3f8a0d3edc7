/*
 * Reads login and profile data stored as JSON strings through SharedPreferencesUtil and pulls
 * single fields out of them. Each JSON getter reads the preference again and parses it with a new
 * Gson instance, so it reflects the latest stored string and nothing is cached here. An empty
 * stored string means nothing is saved, and the getter then returns an empty string, null or 0
 * without parsing. A few getters return plain preference values, such as booleans and the avatar
 * URL, with no JSON involved.
 */
package com.zalvofen.youshifuwu.whUtil;

import android.content.Context;
import android.util.Log;

import com.google.gson.GsonBuilder;
import com.zalvofen.youshifuwu.account.entity.LoginSuccessReturnInfo;
import com.zalvofen.youshifuwu.account.entity.MyDataReturnInfo;

import java.util.ArrayList;
import java.util.List;

public class GsonUtil {

    public static final String TAG = "byWh";
    public static final String TAG2 = "GsonUtil - ";

    /**
     * Returns the token inside the data object of the stored login response, or an empty string
     * when nothing is stored or the token is empty; the two cases log Error#1 and Error#2 so they
     * can be told apart. The stored JSON is expected to hold a data object with a non-null token,
     * and Gson throws JsonSyntaxException on malformed text.
     */
    public static String getUserToken (Context context) {
        String loginSuccessReturnInfoRead = SharedPreferencesUtil.readString(context, SharedPreferencesUtil.LOGIN_SUCCESS_RETURN_INFO);
        if (loginSuccessReturnInfoRead.equals("")) {
            Log.d(TAG, TAG2 + "getUserToken" + " - Error#1");
            return "";
        } else {
            //解析LoginSuccessReturnInfo对象
            LoginSuccessReturnInfo loginSuccessReturnInfo = new GsonBuilder().create().fromJson(loginSuccessReturnInfoRead, LoginSuccessReturnInfo.class);
            if (loginSuccessReturnInfo.getData().getToken().equals("")) {
                Log.d(TAG, TAG2 + "getUserToken" + " - Error#2");
                return "";
            } else {
                String userToken = loginSuccessReturnInfo.getData().getToken();
                Log.d(TAG, TAG2 + "getUserToken" + " - Success");
                return userToken;
            }
        }
    }

    /**
     * Returns the parsed login response only when it has a non-empty member id, so callers can
     * treat null as the one not-logged-in signal.
     */
    public static LoginSuccessReturnInfo getLoginSuccessReturnInfo (Context context) {
        String loginSuccessReturnInfoRead = SharedPreferencesUtil.readString(context, SharedPreferencesUtil.LOGIN_SUCCESS_RETURN_INFO);
        Log.d(TAG, TAG2 + "loginSuccessReturnInfoRead - isEmpty:" + loginSuccessReturnInfoRead.isEmpty());
        if (loginSuccessReturnInfoRead.equals("")) {
            return null;
        } else {
            //解析LoginSuccessReturnInfo对象
            LoginSuccessReturnInfo loginSuccessReturnInfo = new GsonBuilder().create().fromJson(loginSuccessReturnInfoRead, LoginSuccessReturnInfo.class);
            if (loginSuccessReturnInfo.getMemberId().equals("")) {
                return null;
            } else {
                return loginSuccessReturnInfo;
            }
        }
    }


    /**
     * 获取用户姓名
     */
    public static String getRealName (Context context) {
        String loginSuccessReturnInfoRead = SharedPreferencesUtil.readString(context, SharedPreferencesUtil.LOGIN_SUCCESS_RETURN_INFO);
        if (loginSuccessReturnInfoRead.equals("")) {
            Log.d(TAG, TAG2 + "getRealName" + " - Error#1");
            return "";
        } else {
            //解析LoginSuccessReturnInfo对象
            LoginSuccessReturnInfo loginSuccessReturnInfo = new GsonBuilder().create().fromJson(loginSuccessReturnInfoRead, LoginSuccessReturnInfo.class);
            // Validity is judged by the member id, not by the name, so a stored login with an id
            // but no name returns whatever Gson left in that field, possibly null.
            if (loginSuccessReturnInfo.getMemberId().equals("")) {
                Log.d(TAG, TAG2 + "getRealName" + " - Error#2");
                return "";
            } else {
                return loginSuccessReturnInfo.getRealName();
            }
        }
    }


    public static String getMemberId (Context context) {
        String loginSuccessReturnInfoRead = SharedPreferencesUtil.readString(context, SharedPreferencesUtil.LOGIN_SUCCESS_RETURN_INFO);
        Log.d(TAG, TAG2 + "loginSuccessReturnInfoRead - isEmpty:" + loginSuccessReturnInfoRead.isEmpty());
        if (loginSuccessReturnInfoRead.equals("")) {
            return "";
        } else {
            //解析LoginSuccessReturnInfo对象
            LoginSuccessReturnInfo loginSuccessReturnInfo = new GsonBuilder().create().fromJson(loginSuccessReturnInfoRead, LoginSuccessReturnInfo.class);


            if (loginSuccessReturnInfo.getMemberId().equals("")) {
                return "";
            } else {
                return loginSuccessReturnInfo.getMemberId();
            }
        }
    }

    /**
     * Defaults to 0 when no login is stored.
     */
    public static int getUserIdentityType(Context context) {
        int userIdentityType = 0 ;
        String loginSuccessReturnInfoRead = SharedPreferencesUtil.readString(context, SharedPreferencesUtil.LOGIN_SUCCESS_RETURN_INFO);
        Log.d(TAG, TAG2 + "loginSuccessReturnInfoRead - isEmpty:" + loginSuccessReturnInfoRead.isEmpty());
        if (loginSuccessReturnInfoRead.equals("")) {
            return userIdentityType;
        } else {
            //解析LoginSuccessReturnInfo对象
            LoginSuccessReturnInfo loginSuccessReturnInfo = new GsonBuilder().create().fromJson(loginSuccessReturnInfoRead, LoginSuccessReturnInfo.class);
            userIdentityType = loginSuccessReturnInfo.getUserIdentityType();
        }
        return userIdentityType;
    }

    /**
     * Unlike the member-id getters, this returns the parsed phone without checking the member id.
     */
    public static String getUserPhone (Context context) {
        String loginSuccessReturnInfoRead = SharedPreferencesUtil.readString(context, SharedPreferencesUtil.LOGIN_SUCCESS_RETURN_INFO);
        Log.d(TAG, TAG2 + "loginSuccessReturnInfoRead - isEmpty:" + loginSuccessReturnInfoRead.isEmpty());
        if (loginSuccessReturnInfoRead.equals("")) {
            return "";
        } else {
            //解析LoginSuccessReturnInfo对象
            LoginSuccessReturnInfo loginSuccessReturnInfo = new GsonBuilder().create().fromJson(loginSuccessReturnInfoRead, LoginSuccessReturnInfo.class);
            return loginSuccessReturnInfo.getPhone();

        }

    }

    /**
     * Builds a list of up to two saved login numbers: null when the first slot is empty, one entry
     * when only the second is empty, otherwise both. For example "a" and "" give [a], "a" and "b"
     * give [a, b], and "" and "b" give null, because an empty first slot hides the second.
     */
    public static List<String> getLoginEditNumberList (Context context) {
        List<String> loginEditNumberList = new ArrayList<>();
        String loginEditNumber01Read = SharedPreferencesUtil.readString(context, SharedPreferencesUtil.LOGIN_EDIT_NUMBER_01);
        String loginEditNumber02Read = SharedPreferencesUtil.readString(context, SharedPreferencesUtil.LOGIN_EDIT_NUMBER_02);
        if (loginEditNumber01Read.equals("")) {
            return null;
        } else {
            if (!loginEditNumber01Read.equals("") && loginEditNumber02Read.equals("")) {
                loginEditNumberList.add(loginEditNumber01Read);
            } else {
                loginEditNumberList.add(loginEditNumber01Read);
                loginEditNumberList.add(loginEditNumber02Read);
            }
            Log.d(TAG, TAG2 + "loginEditNumberList" + ":" + loginEditNumberList);
            return loginEditNumberList;
        }

    }


    /**
     * Returns the flag as read by readBooleanDefValueFalse, autoboxed to Boolean, so it is never
     * null.
     */
    public static Boolean getIaiWelcomeInfoIsPlay (Context context) {
        boolean iaiWelcomeInfoIsPlay;
        iaiWelcomeInfoIsPlay = SharedPreferencesUtil.readBooleanDefValueFalse(context, SharedPreferencesUtil.IAI_WELCOME_INFO_IS_PLAY);
        Log.d(TAG, TAG2 + "getIaiWelcomeInfoIsPlay" + ":" + iaiWelcomeInfoIsPlay);
        return iaiWelcomeInfoIsPlay;
    }

    //获取User头像URL
    public static String getUserAvatarUrl (Context context) {
        String userAvatarUrl;
        userAvatarUrl = SharedPreferencesUtil.readString(context, SharedPreferencesUtil.USER_AVATAR_URL);
        Log.d(TAG, TAG2 + "UserAvatarUrl" + ":" + userAvatarUrl);
        return userAvatarUrl;
    }


    /**
     * Same rule as getLoginEditNumberList, applied to the two fence slots: null when the first is
     * empty, otherwise one or two entries.
     */
    public static List<String> getFenceList (Context context) {
        List<String> fenceList = new ArrayList<>();
        String fence01Read = SharedPreferencesUtil.readString(context, SharedPreferencesUtil.FENCE_01);
        String fence02Read = SharedPreferencesUtil.readString(context, SharedPreferencesUtil.FENCE_02);
        Log.d(TAG, TAG2 + "GsonUtil - getFenceList" + " - " + "fence01Read:" + fence01Read);
        Log.d(TAG, TAG2 + "GsonUtil - getFenceList" + " - " + "fence02Read:" + fence02Read);
        if (fence01Read.equals("")) {
            return null;
        } else {
            if (!fence01Read.equals("") && fence02Read.equals("")) {
                fenceList.add(fence01Read);
            } else {
                fenceList.add(fence01Read);
                fenceList.add(fence02Read);
            }
            Log.d(TAG, TAG2 + "fenceList" + ":" + fenceList);
            return fenceList;
        }

    }

    /**
     * Returns the parsed profile only when its data holds a non-empty phone; an empty stored
     * string or an empty phone gives null.
     */
    public static MyDataReturnInfo getMyDataReturnInfo (Context context) {
        String myDataReturnInfoRead = SharedPreferencesUtil.readString(context, SharedPreferencesUtil.MY_DATA_RETURN_INFO);
        Log.d(TAG, TAG2 + "myDataReturnInfoRead:" + myDataReturnInfoRead);
        if (myDataReturnInfoRead.equals("")) {
            return null;
        } else {
            //解析MyDataReturnInfo对象
            MyDataReturnInfo myDataReturnInfo = new GsonBuilder().create().fromJson(myDataReturnInfoRead, MyDataReturnInfo.class);
            if (myDataReturnInfo.getData().getPhone().equals("")) {
                return null;
            } else {
                return myDataReturnInfo;
            }
        }
    }

    /**
     * Builds on getMyDataReturnInfo, so it returns an empty string whenever that gives null; the
     * name comes from the profile data, not from the login response that getRealName reads.
     */
    public static String getMyDataName (Context context) {
        String myDataName = "";
        MyDataReturnInfo myDataReturnInfo = GsonUtil.getMyDataReturnInfo(context);
        if (myDataReturnInfo != null) {
            myDataName = myDataReturnInfo.getData().getRealname();
        }
        return myDataName;
    }

    //获取服务协议是否同意
    public static Boolean getServiceAgreementIsAgree (Context context) {
        boolean serviceAgreementIsAgree;
        // Returns the agreement flag from readBooleanDefValueFalse, boxed to Boolean.
        serviceAgreementIsAgree = SharedPreferencesUtil.readBooleanDefValueFalse(context, SharedPreferencesUtil.SERVICE_AGREEMENT_IS_AGREE);
        Log.d(TAG, TAG2 + "getServiceAgreementIsAgree" + ":" + serviceAgreementIsAgree);
        return serviceAgreementIsAgree;
    }

}
