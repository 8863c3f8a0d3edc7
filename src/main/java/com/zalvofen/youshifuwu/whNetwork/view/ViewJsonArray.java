/*
 * View callback receiving a Gson JsonArray on success or an error message string.
 */
package com.zalvofen.youshifuwu.whNetwork.view;

import com.google.gson.JsonArray;

/**
 * 将网络数据返回通过json结构的方式，返还到主界面中。
 * _JsonObject 和  _JsonArray 各自对应对象、组，不同的数据结构。
 */

public interface ViewJsonArray extends View {
    void onSuccess(JsonArray jsonArray);

    void onError(String string);
}
