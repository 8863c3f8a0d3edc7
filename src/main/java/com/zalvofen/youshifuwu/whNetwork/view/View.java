package com.zalvofen.youshifuwu.whNetwork.view;

/**
 * P层：view层。通常View层会持有presenter对象，通过onCreate()等方式调用presenter层的方法。
 */
public interface View {

}
