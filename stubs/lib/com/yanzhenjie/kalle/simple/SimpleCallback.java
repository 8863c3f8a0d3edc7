// Stand-in for Kalle's SimpleCallback (com.yanzhenjie.kalle.simple), which no registry serves:
// the two methods KalleNetUtil overrides. onException is not abstract because the app calls super.
package com.yanzhenjie.kalle.simple;

public abstract class SimpleCallback<S> {

    public abstract void onResponse(SimpleResponse<S, String> response);

    public void onException(Exception e) {
    }
}
