// Stand-in for Kalle's SimpleResponse (com.yanzhenjie.kalle.simple), which no registry serves:
// the HTTP code, whether it was an HTTP success (2xx), and on success the body as succeed().
package com.yanzhenjie.kalle.simple;

public final class SimpleResponse<S, F> {
    private final int mCode;
    private final boolean mIsSucceed;
    private final S mSucceed;

    public SimpleResponse(int code, boolean isSucceed, S succeed) {
        this.mCode = code;
        this.mIsSucceed = isSucceed;
        this.mSucceed = succeed;
    }

    public int code() {
        return mCode;
    }

    public boolean isSucceed() {
        return mIsSucceed;
    }

    public S succeed() {
        return mSucceed;
    }
}
