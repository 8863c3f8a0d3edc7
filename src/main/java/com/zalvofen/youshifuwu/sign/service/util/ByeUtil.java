/*
 * Reads one value from a JSON message string with org.json: either the length of its group_list
 * array or its from_client_id string. Each method parses the string again. On a JSONException from
 * bad JSON, a missing key or a wrong type, it prints the trace and returns a default.
 */
package com.zalvofen.youshifuwu.sign.service.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ByeUtil {
        /**
         * Gives 0 both for an empty group_list and for any parse or lookup failure.
         */
        public static int getRoomPopulation(String messageStr) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(messageStr);
            JSONArray JsonArray = jsonObject.getJSONArray("group_list");
            return JsonArray.length();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Gives an empty string when from_client_id is missing or the text does not parse.
     */
    public static String getPeerId(String messageStr) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(messageStr);
            return jsonObject.getString("from_client_id");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }
}
