/*
 * Persists app state as key/value pairs in one private SharedPreferences file, named by
 * SHARED_PREFERENCE and shared by every method here. The typed primitives writeString/readString,
 * writeInt/readInt and the boolean variants look that file up on each call, and each named helper
 * below pairs one key constant with one of them. Writes go through apply, so the in-memory copy
 * changes at once and a read later in the same process sees the new value, while the disk write
 * finishes in the background. Clear helpers store an empty string rather than removing the key, so
 * readers cannot tell a cleared value from one never written. saveLoginEditNumber and saveFence
 * keep a two-slot history in which slot 01 is the newest.
 */
package com.zalvofen.youshifuwu.whUtil;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class SharedPreferencesUtil {
    /**
     * TAG is the Logcat tag and TAG2 is prefixed to the message text, as in saveFence.
     */
    public static final String TAG2 = "SharedPreferencesUtil - ";
    public static final String TAG = "byWh";

    /**
     * 定义SharedPreferences的名字
     */
    private static final String SHARED_PREFERENCE = "wearcontrol_shared_preference";

    /**
     * These strings are the stored key names; changing one means values already saved on installed
     * devices are no longer found.
     */
    public static final String APP_SHOW_MODEL = "AppShowModel";
    /**
     * Responses are stored as plain strings; any structure such as JSON is produced and parsed by
     * callers, not here.
     */
    public static final String LOGIN_SUCCESS_RETURN_INFO = "loginSuccessReturnInfo";
    public static final String MY_DATA_RETURN_INFO = "myDataReturnInfo";
    public static final String LOGIN_EDIT_NUMBER_01 = "loginEditNumber01";
    public static final String LOGIN_EDIT_NUMBER_02 = "loginEditNumber02";
    public static final String CITY_LIST_RETURN_INFO = "cityListReturnInfo";
    public static final String MODEL_01_DATE_RETURN_INFO = "model01DateReturnInfo";
    public static final String GENE_PREDICTION_DATE_RETURN_INFO = "genePredictionDateReturnInfo";
    public static final String IS_SHOW_READ_EXPLAIN = "isShowReadExplain";
    public static final String ALL_BING_NAME = "allBingName";
    public static final String ALL_YAO_NAME = "allYaoName";
    public static final String TABLE_BASIS_RETURN_INFO = "tableBasisReturnInfo";
    public static final String TABLE_SELF_RETURN_INFO = "tableSelfReturnInfo";
    public static final String HEALTH_CARE_RETURN_INFO = "healthCareDataReturnInfo";
    public static final String DISEASE_HISTORY_LIST_RETURN_INFO = "diseaseHistoryListReturnInfo";
    public static final String FAMILY_LIST_RETURN_INFO = "familyListReturnInfo";
    public static final String FAMILY_IDS_RETURN_INFO = "familyIdsReturnInfo";
    /**
     * The key string must stay exactly as written, since saved values are looked up by it and not
     * by the constant's name.
     */
    public static final String GENE_URLS_RETURN_INFO = "geneUrlstReturnInfo";
    public static final String PHYSICAL_V1_RETURN_INFO = "physicalV1ReturnInfo";
    public static final String MODEL_STATES_JSON_STRING = "modelStatesJsonString";
    public static final String IAI_WELCOME_INFO_IS_PLAY = "iaiWelcomeInfoIsPlay";
    public static final String SOLAR_TERM_RETURN_INFO = "solarTermReturnInfo";
    public static final String CURRENT_USER_MEMBER_ID_STRING = "current_user_member_id_string";
    public static final String USER_AVATAR_URL = "userAvatarUrl";

    /**
     * Two-slot history used by saveFence: FENCE_01 holds the latest value and FENCE_02 the one
     * before it.
     */
    public static final String FENCE_01 = "fence01";
    public static final String FENCE_02 = "fence02";

    public static void writeString(Context context, String key, String value) {
        // getSharedPreferences returns the same cached instance for this name throughout the
        // process, so every helper reads and writes one shared store.
        SharedPreferences.Editor editor = context.getSharedPreferences(SHARED_PREFERENCE, Context.MODE_PRIVATE).edit();
        // A null value removes the key, after which readString returns the empty-string default.
        editor.putString(key, value);
        // 提交修改
        editor.apply();
    }

    public static String readString(Context context, String key) {
        SharedPreferences mShared = context.getSharedPreferences(SHARED_PREFERENCE, Context.MODE_PRIVATE);
        // Returns an empty string for an absent key, so callers test with equals("") rather than
        // for null; a key holding another type makes getString throw ClassCastException.
        return mShared.getString(key, "");
    }

    public static void writeInt(Context context, String key, int value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(SHARED_PREFERENCE, Context.MODE_PRIVATE).edit();
        editor.putInt(key, value);
        // 提交修改
        editor.apply();
    }

    public static int readInt(Context context, String key) {
        SharedPreferences mShared = context.getSharedPreferences(SHARED_PREFERENCE, Context.MODE_PRIVATE);
        // An absent key reads as 0, which cannot be told apart from a stored 0.
        return mShared.getInt(key, 0);
    }

    public static Boolean readBoolean(Context context, String key) {
        SharedPreferences mShared = context.getSharedPreferences(SHARED_PREFERENCE, Context.MODE_PRIVATE);
        // An absent key reads as false; the result is boxed and callers unbox it.
        return mShared.getBoolean(key, false);
    }

    public static Boolean readBooleanDefValueTrue(Context context, String key) {
        SharedPreferences mShared = context.getSharedPreferences(SHARED_PREFERENCE, Context.MODE_PRIVATE);
        // An absent key reads as true, for flags that stay on until false is explicitly stored,
        // such as IS_FIRST_IN and IS_SHOW_READ_EXPLAIN.
        return mShared.getBoolean(key, true);
    }

    public static Boolean readBooleanDefValueFalse(Context context, String key) {
        SharedPreferences mShared = context.getSharedPreferences(SHARED_PREFERENCE, Context.MODE_PRIVATE);
        return mShared.getBoolean(key, false);
    }

    public static void writeBoolean(Context context, String key, Boolean value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(SHARED_PREFERENCE, Context.MODE_PRIVATE).edit();
        // putBoolean takes a primitive, so a null value is unboxed here and throws
        // NullPointerException.
        editor.putBoolean(key, value);
        // 提交修改
        editor.apply();
    }

    public static final String IS_FIRST_IN = "isFirstIn";

    public static void writeIsFirstIn(Context context, boolean isFirstIn) {
        writeBoolean(context, IS_FIRST_IN, isFirstIn);
    }

    public static boolean readIsFirstIn(Context context) {
        // Returns true until writeIsFirstIn(context, false) has been stored, because the default
        // here is true.
        return readBooleanDefValueTrue(context, IS_FIRST_IN);
    }

    public static void writeAppShowModel(Context context, int state) {
        writeInt(context, APP_SHOW_MODEL, state);
    }

    public static int readAppShowModel(Context context) {
        // Returns 0 before writeAppShowModel has ever run.
        return readInt(context, APP_SHOW_MODEL);
    }

    public static void writeLoginSuccessReturnInfo(Context context, String loginSuccessReturnInfo) {
        writeString(context, LOGIN_SUCCESS_RETURN_INFO, loginSuccessReturnInfo);
    }

    public static void clearLoginSuccessReturnInfo(Context context) {
        // Writes an empty string instead of removing the key; readString returns the same empty
        // string either way.
        writeString(context, LOGIN_SUCCESS_RETURN_INFO, "");
    }

    public static void writeMyDataReturnInfo(Context context, String myDataReturnInfo) {
        writeString(context, MY_DATA_RETURN_INFO, myDataReturnInfo);
    }

    public static void clearMyDataReturnInfo(Context context) {
        writeString(context, MY_DATA_RETURN_INFO, "");
    }

    /**
     * Keeps the two most recent numbers: the new one goes to LOGIN_EDIT_NUMBER_01, and the value
     * 01 held before moves to LOGIN_EDIT_NUMBER_02. With 01 = A, saving B gives 01 = B and 02 = A;
     * saving B again gives 01 = B and 02 = B, since duplicates are not checked.
     */
    public static void saveLoginEditNumber(Context context, String number) {
        String numberRead = readString(context, SharedPreferencesUtil.LOGIN_EDIT_NUMBER_01);
        // On the first save nothing is shifted, so slot 02 keeps whatever it already held.
        if (numberRead.equals("")) {
            writeString(context, SharedPreferencesUtil.LOGIN_EDIT_NUMBER_01, number);
        } else {
            // Slot 01 is overwritten first, but its old value was already read into numberRead, so
            // the shift into slot 02 still carries it.
            writeString(context, SharedPreferencesUtil.LOGIN_EDIT_NUMBER_01, number);
            writeString(context, SharedPreferencesUtil.LOGIN_EDIT_NUMBER_02, numberRead);
        }
    }

    public static void writeCityListReturnInfo(Context context, String cityListReturnInfo) {
        writeString(context, CITY_LIST_RETURN_INFO, cityListReturnInfo);
    }

    public static void clearCityListReturnInfo(Context context) {
        writeString(context, CITY_LIST_RETURN_INFO, "");
    }

    public static void writeModel01DateReturnInfo(Context context, String model01DateReturnInfo) {
        writeString(context, MODEL_01_DATE_RETURN_INFO, model01DateReturnInfo);
    }

    public static void clearModel01DateReturnInfo(Context context) {
        writeString(context, MODEL_01_DATE_RETURN_INFO, "");
    }

    public static void writeGenePredictionDateReturnInfo(Context context, String genePredictionDateReturnInfo) {
        writeString(context, GENE_PREDICTION_DATE_RETURN_INFO, genePredictionDateReturnInfo);
    }

    public static void clearGenePredictionDateReturnInfo(Context context) {
        writeString(context, GENE_PREDICTION_DATE_RETURN_INFO, "");
    }

    public static void writeIsShowReadExplain(Context context, boolean isShow) {
        writeBoolean(context, IS_SHOW_READ_EXPLAIN, isShow);
    }

    public static boolean readIsShowReadExplain(Context context) {
        // Defaults to true, so the explanation counts as to-be-shown until
        // writeIsShowReadExplain(context, false) is stored.
        return readBooleanDefValueTrue(context, IS_SHOW_READ_EXPLAIN);
    }

    public static void writeAllBingName(Context context, String allBingName) {
        writeString(context, ALL_BING_NAME, allBingName);
    }

    public static String readAllBingName(Context context) {
        // Returns an empty string if writeAllBingName has never run.
        return readString(context, ALL_BING_NAME);
    }

    public static void writeAllYaoName(Context context, String allYaoName) {
        writeString(context, ALL_YAO_NAME, allYaoName);
    }

    public static String readAllYaoName(Context context) {
        return readString(context, ALL_YAO_NAME);
    }

    public static void writeTableBasisReturnInfo(Context context, String tableBasisReturnInfo) {
        writeString(context, TABLE_BASIS_RETURN_INFO, tableBasisReturnInfo);
    }

    public static void clearTableBasisReturnInfo(Context context) {
        writeString(context, TABLE_BASIS_RETURN_INFO, "");
    }

    public static void writeTableSelfReturnInfo(Context context, String tableSelfReturnInfo) {
        writeString(context, TABLE_SELF_RETURN_INFO, tableSelfReturnInfo);
    }

    public static void clearTableSelfReturnInfo(Context context) {
        writeString(context, TABLE_SELF_RETURN_INFO, "");
    }

    public static void writeDiseaseHistoryListReturnInfo(Context context, String diseaseHistoryListReturnInfo) {
        writeString(context, DISEASE_HISTORY_LIST_RETURN_INFO, diseaseHistoryListReturnInfo);
    }

    public static void clearDiseaseHistoryListReturnInfo(Context context) {
        writeString(context, DISEASE_HISTORY_LIST_RETURN_INFO, "");
    }

    public static void writeFamilyListReturnInfo(Context context, String familyListReturnInfo) {
        writeString(context, FAMILY_LIST_RETURN_INFO, familyListReturnInfo);
    }

    public static void clearFamilyListReturnInfo(Context context) {
        writeString(context, FAMILY_LIST_RETURN_INFO, "");
    }

    public static void writeFamilyIdsReturnInfo(Context context, String familyIdsReturnInfo) {
        writeString(context, FAMILY_IDS_RETURN_INFO, familyIdsReturnInfo);
    }

    public static void clearFamilyIdsReturnInfo(Context context) {
        writeString(context, FAMILY_IDS_RETURN_INFO, "");
    }

    public static void writeGeneUrlsReturnInfo(Context context, String geneUrlstReturnInfo) {
        writeString(context, GENE_URLS_RETURN_INFO, geneUrlstReturnInfo);
    }

    public static void clearGeneUrlsReturnInfo(Context context) {
        writeString(context, GENE_URLS_RETURN_INFO, "");
    }

    public static void writeHealthCareDataReturnInfo(Context context, String healthCareDataReturnInfo) {
        writeString(context, HEALTH_CARE_RETURN_INFO, healthCareDataReturnInfo);
    }

    public static void clearHealthCareDataReturnInfo(Context context) {
        writeString(context, HEALTH_CARE_RETURN_INFO, "");
    }

    public static void writePhysicalV1ReturnInfo(Context context, String physicalV1ReturnInfo) {
        writeString(context, PHYSICAL_V1_RETURN_INFO, physicalV1ReturnInfo);
    }

    public static void clearPhysicalV1ReturnInfo(Context context) {
        writeString(context, PHYSICAL_V1_RETURN_INFO, "");
    }

    public static void writeModelStatesJsonString(Context context, String modelStatesJsonString) {
        writeString(context, MODEL_STATES_JSON_STRING, modelStatesJsonString);
    }

    public static void clearModelStatesJsonString(Context context) {
        writeString(context, MODEL_STATES_JSON_STRING, "");
    }

    public static void writeIaiWelcomeInfoIsPlay(Context context, boolean isPlay) {
        writeBoolean(context, IAI_WELCOME_INFO_IS_PLAY, isPlay);
    }

    public static void writeUserAvatarUrl(Context context, String userAvatarUrl) {
        writeString(context, USER_AVATAR_URL, userAvatarUrl);
    }

    /**
     * 存储节气信息
     *
     * @param context
     * @param solarTermReturnInfo
     */
    public static void writeSolarTermReturnInfo(Context context, String solarTermReturnInfo) {
        writeString(context, SOLAR_TERM_RETURN_INFO, solarTermReturnInfo);
    }

    /**
     * 保存fence
     *
     * @param context
     * @param fence   当前传入的fence值
     */
    public static void saveFence(Context context, String fence) {
        // 读取记录的fence
        String fence01Read = readString(context, SharedPreferencesUtil.FENCE_01);
        Log.d(TAG, TAG2 + "SharedPreferencesUtil - " + "fence01Read:" + fence01Read);
        // Same two-slot shift as saveLoginEditNumber: with FENCE_01 = X, saving Y gives FENCE_01 =
        // Y and FENCE_02 = X. When FENCE_01 is empty, only FENCE_01 is written and FENCE_02 is
        // left as it was.
        if (fence01Read.equals("")) {
            writeString(context, SharedPreferencesUtil.FENCE_01, fence);
        } else {
            writeString(context, SharedPreferencesUtil.FENCE_01, fence);
            writeString(context, SharedPreferencesUtil.FENCE_02, fence01Read);
        }
    }

    /**
     * 直接存储fence01
     *
     * @param context
     * @param value
     */
    public static void saveFence01(Context context, String value) {
        // Writes slot 01 directly, without moving the previous value into FENCE_02.
        writeString(context, FENCE_01, value);
    }

    /**
     * 直接存储fence02
     *
     * @param context
     * @param value
     */
    public static void saveFence02(Context context, String value) {
        // Overwrites slot 02 without touching FENCE_01.
        writeString(context, FENCE_02, value);
    }

    public static final String SERVICE_AGREEMENT_IS_AGREE = "serviceAgreementIsAgree";

    /**
     * 服务协议是否同意的标记
     *
     * @param context
     * @param isAgree
     */
    public static void writeServiceAgreementIsAgree(Context context, boolean isAgree) {
        writeBoolean(context, SERVICE_AGREEMENT_IS_AGREE, isAgree);
    }

    /**
     * 保存第一个账号和密码
     *
     * @param context
     * @param newPhone
     */
    public static void savePhone01(Context context, String newPhone) {
        // Phone and password live under separate keys, so saving one does not update the other and
        // callers must keep the pair in step.
        writeString(context, PHONE_01, newPhone);
    }

    public static void savePassword01(Context context, String newPassword) {
        writeString(context, PASSWORD_01, newPassword);
    }

    public static void clearPhone01(Context context) {
        // After clearing, readPhone01 returns the same empty string as when nothing was ever
        // saved.
        writeString(context, PHONE_01, "");
    }

    public static void clearPassword01(Context context) {
        writeString(context, PASSWORD_01, "");
    }

    public static String readPhone01(Context context) {
        return readString(context, PHONE_01);
    }

    public static String readPassword01(Context context) {
        return readString(context, PASSWORD_01);
    }

    /**
     * These are declared after their first use; as static final String compile-time constants,
     * their position in the class does not matter.
     */
    public static final String PHONE_01 = "phone01";
    public static final String PASSWORD_01 = "password01";

    /**
     * 保存第二个账号和密码
     *
     * @param context
     * @param newPhone
     */
    public static void savePhone02(Context context, String newPhone) {
        writeString(context, PHONE_02, newPhone);
    }

    public static void savePassword02(Context context, String newPassword) {
        writeString(context, PASSWORD_02, newPassword);
    }

    public static void clearPhone02(Context context) {
        writeString(context, PHONE_02, "");
    }

    public static void clearPassword02(Context context) {
        writeString(context, PASSWORD_02, "");
    }

    public static String readPhone02(Context context) {
        return readString(context, PHONE_02);
    }

    public static String readPassword02(Context context) {
        return readString(context, PASSWORD_02);
    }

    public static final String PHONE_02 = "phone02";
    public static final String PASSWORD_02 = "password02";

    public static final String LOGIN_AGREEMENT_STATE = "loginAgreementState";

    public static void saveLoginAgreementState(Context context, boolean state) {
        writeBoolean(context, LOGIN_AGREEMENT_STATE, state);
    }

    public static boolean readLoginAgreementState(Context context) {
        // Defaults to false, so the agreement counts as not accepted until
        // saveLoginAgreementState(context, true) is stored.
        return readBooleanDefValueFalse(context, LOGIN_AGREEMENT_STATE);
    }

    public static void writeCurrentUserMemberId(Context context, String currentUserMemberId) {
        writeString(context, CURRENT_USER_MEMBER_ID_STRING, currentUserMemberId);
    }

    public static void clearCurrentUserMemberId(Context context) {
        writeString(context, CURRENT_USER_MEMBER_ID_STRING, "");
    }

    public static String readCurrentUserMemberId(Context context) {
        // An empty string means no member id is stored, whether it was never written or was
        // cleared.
        return readString(context, CURRENT_USER_MEMBER_ID_STRING);
    }
}
