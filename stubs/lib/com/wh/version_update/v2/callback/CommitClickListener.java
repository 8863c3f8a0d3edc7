// Stand-in for the version checker's CommitClickListener (com.wh.version_update), which no registry
// serves: told when the version dialog's download (commit) button is pressed.
package com.wh.version_update.v2.callback;

public interface CommitClickListener {
    void onCommitClick();
}
