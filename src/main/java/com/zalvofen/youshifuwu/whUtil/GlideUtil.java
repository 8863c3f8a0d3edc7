/*
 * Starts Glide loads of an image URL, either straight into an ImageView or into a
 * MutableLiveData<Drawable> whose observers receive the decoded image. Each load uses
 * Glide.with(context), which ties the request to that context's lifecycle, and returns at once;
 * the image arrives later through Glide's callback. The placeholder variants take a drawable
 * resource id that is shown before the remote image, or instead of it.
 */
package com.zalvofen.youshifuwu.whUtil;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.ImageView;

import androidx.lifecycle.MutableLiveData;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class GlideUtil {

    public static final String TAG = "byWh";
    public static final String TAG2 = "GlideUtil - ";

    /**
     * Requests a 250 by 250 pixel target and posts the result with postValue, which may be called
     * from any thread; on failure onResourceReady is not called and the LiveData keeps its
     * previous value.
     */
    public static void glide_drawable (String imageUrl, MutableLiveData<Drawable> drawable, Context context) {
        Log.d(TAG, TAG2 + "glide_drawable-imageUrl:" + imageUrl);
        Glide.with(context)
                .load(imageUrl)
                .into(new SimpleTarget<Drawable>(250,250) {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        drawable.postValue(resource);
                    }
                });
    }

    /**
     * drawable型 根据url 加载 封面
     * @param imageUrl
     * @param drawable
     */
    public static void glide_drawable_placeholder (String imageUrl, MutableLiveData<Drawable> drawable, int imageID, Context context) {
        //传入一张默认图片
        Log.d(TAG, TAG2 + "glide_drawable_placeholder-imageUrl:" + imageUrl);
        // The placeholder is posted first so observers have something to show, and a successful
        // load replaces it while a failed one leaves it; because postValue keeps only the latest
        // pending value, a very fast load can make observers skip the placeholder.
        drawable.postValue(context.getResources().getDrawable(imageID));
        Glide.with(context)
                .load(imageUrl)
                .into(new SimpleTarget<Drawable>(250,250) {

                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        Log.d(TAG, TAG2 + "glide_drawable_placeholder-resource:" + resource);

                        drawable.postValue(resource);
                    }
                });
    }


    /**
     * imageView型 根据url 加载 封面
     *
     * @param imageUrl
     * @param imageView
     */
    public static void glide (String imageUrl, ImageView imageView, Context context) {
        Log.d(TAG, TAG2 + "glide-imageUrl:" + imageUrl);
        Glide
                .with(context)
                .load(imageUrl)
                .into(imageView);
    }


    /**
     * imageView型 根据url 加载 封面 及 默认文件
     * @param imageUrl
     * @param imageView
     */
    public static void glide_placeholder (String imageUrl, ImageView imageView, int placeholderID, Context context) {
        Log.d(TAG, TAG2 + "glide_placeholder-imageUrl:" + imageUrl);
        // The same resource serves as placeholder and as error image, so a pending load and a
        // failed load both show it.
        RequestOptions options = RequestOptions.placeholderOf(placeholderID).error(placeholderID);
        Glide.with(context)
                .load(imageUrl)
                .apply(options)
                .into(imageView);
    }


    //加载Gif图
    public static void glide_placeholder_gif (String imageUrl, ImageView imageView, int placeholderID, Context context) {
        Log.d(TAG, TAG2 + "glide_placeholder-imageUrl:" + imageUrl);
        RequestOptions options = RequestOptions.placeholderOf(placeholderID).error(placeholderID);
        // asGif must come before load so Glide decodes the URL as an animated GIF; if the resource
        // is not a GIF the load fails and the error drawable is shown.
        Glide.with(context)
                .asGif()
                .load(imageUrl)
                .apply(options)
                .into(imageView);
    }

}
