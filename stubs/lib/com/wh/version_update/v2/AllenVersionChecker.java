// Stand-in for the version checker's AllenVersionChecker (com.wh.version_update, a CheckVersionLib
// fork), which no registry serves: downloadOnly(UIData) gives the DownloadBuilder.
package com.wh.version_update.v2;

import com.wh.version_update.v2.builder.DownloadBuilder;
import com.wh.version_update.v2.builder.UIData;

public class AllenVersionChecker {
    private static final AllenVersionChecker INSTANCE = new AllenVersionChecker();

    public static AllenVersionChecker getInstance() {
        return INSTANCE;
    }

    public DownloadBuilder downloadOnly(UIData uiData) {
        return new DownloadBuilder(uiData);
    }
}
