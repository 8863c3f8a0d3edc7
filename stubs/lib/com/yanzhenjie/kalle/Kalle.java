// Stand-in for the Kalle HTTP client (com.yanzhenjie.kalle), which no registry serves: only the
// Kalle.post(url) entry that whNetwork/KalleNetUtil uses; the request itself is sent with OkHttp.
package com.yanzhenjie.kalle;

import com.yanzhenjie.kalle.simple.SimpleBodyRequest;

public final class Kalle {

    private Kalle() {
    }

    // 表单POST请求
    public static SimpleBodyRequest.Api post(String url) {
        return new SimpleBodyRequest.Api(url);
    }
}
