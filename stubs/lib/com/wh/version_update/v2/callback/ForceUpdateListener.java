// Stand-in for the version checker's ForceUpdateListener (com.wh.version_update), which no registry
// serves: kept by DownloadBuilder; the stand-in never forces an update, so it is not called.
package com.wh.version_update.v2.callback;

public interface ForceUpdateListener {
    void onShouldForceUpdate();
}
