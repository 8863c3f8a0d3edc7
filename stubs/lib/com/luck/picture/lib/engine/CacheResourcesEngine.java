// Stand-in for PictureSelector's CacheResourcesEngine (com.luck.picture.lib.engine), which no
// registry serves: the cache lookup the app hands to loadCacheResourcesCallback(...) (its
// whUtil.luckSiegePic.GlideCacheEngine). The stand-in only keeps it.
package com.luck.picture.lib.engine;

import android.content.Context;

public interface CacheResourcesEngine {
    String onCachePath(Context context, String url);
}
