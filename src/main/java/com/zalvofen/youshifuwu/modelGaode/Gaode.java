/*
 * Opens route directions in a map app through its custom route URI. When that app's data folder is
 * not found, it shows a toast and opens a fixed web page in the browser instead.
 */
package com.zalvofen.youshifuwu.modelGaode;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import java.io.File;
import java.net.URISyntaxException;

public class Gaode {
    /**
     * geolocation方式规划行程
     * @param activity
     * @param sname 起始点名称
     * @param slat  起始点纬度
     * @param slon  起始点经度
     * @param dname 目的点名称
     * @param dlat  目的点纬度
     * @param dlon  目的点经度
     */
    public static void navigation(Activity activity,String sname,double slat,double slon,String dname,
                                  double dlat,double dlon ) {
        try {
            // Names go through Uri.encode so spaces or '&' cannot split the query. Coordinates are
            // appended as Java prints doubles, so 39.9 becomes "39.9".
            Intent intent = Intent
                    .getIntent("androidamap://route?sourceApplication=softname&slat="
                            +slat+"&slon="
                            +slon+"&sname="
                            +Uri.encode(sname)+"&dlat="
                            +dlat+"&dlon="
                            +dlon+"&dname="
                            +Uri.encode(dname)+"&dev=0&m=0&t=2");
            if(isInstallByread("com.autonavi.minimap")){
                activity.startActivity(intent);
                Toast.makeText(activity,"高德地图正在启动",Toast.LENGTH_SHORT).show();
            }else {
                Toast.makeText(activity,"高德地图没有安装",Toast.LENGTH_SHORT).show();
                Intent browserIntent = new Intent();
                browserIntent.setData(Uri.parse("http://daohang.amap.com/index.php?id=201&CustomID=C021100013023"));
                browserIntent.setAction(Intent.ACTION_VIEW);
                activity.startActivity(browserIntent);
            }
        } catch (URISyntaxException e) {
            // Only a malformed URI is caught here. It is printed, and nothing is started.
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when "/data/data/" plus the package name exists as a path visible to this
     * process. A false result sends navigation to the browser branch.
     */
    public static boolean isInstallByread(String packageName) {
        return new File("/data/data/" + packageName).exists();
    }
}
