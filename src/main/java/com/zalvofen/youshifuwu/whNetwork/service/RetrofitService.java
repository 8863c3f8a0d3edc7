package com.zalvofen.youshifuwu.whNetwork.service;

/**
 * 存放咱们所有业务的接口service
 */

public interface RetrofitService {

}
