// Stand-in for the version checker's CustomVersionDialogListener (com.wh.version_update), which no
// registry serves: builds the app's own version dialog from the UIData.
package com.wh.version_update.v2.callback;

import android.app.Dialog;
import android.content.Context;

import com.wh.version_update.v2.builder.UIData;

public interface CustomVersionDialogListener {
    Dialog getCustomVersionDialog(Context context, UIData versionBundle);
}
