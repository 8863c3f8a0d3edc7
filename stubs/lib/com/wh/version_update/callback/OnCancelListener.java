// Stand-in for the version checker's OnCancelListener (com.wh.version_update, a CheckVersionLib
// fork), which no registry serves: told when the version dialog is cancelled.
package com.wh.version_update.callback;

public interface OnCancelListener {
    void onCancel();
}
