package com.zalvofen.youshifuwu.whNetwork.presenter;

import android.content.Intent;

import com.zalvofen.youshifuwu.whNetwork.view.View;

/**
 * <desc>
 * P层：presenter层，做数据与视图交互的中介。对View层来说，发请求获取数据，将数据处理的工作交给它，最后获得的是可以直接使用的数据。也就是说，Presenter将这个“业务逻辑”包了一层，让这些业务逻辑和View层解耦，只需要通过一个接口View暴露必须的方法，供Presenter通知界面刷新等个性化操作。Presenter一方面实现了业务逻辑，另一方面又把已有的结果回调到View层。
 * <p>
 */

public interface Presenter {
    //用来完成Presenter与View层的绑定
    void attachView(View view);
    //传入该View层界面从另一个其他地方获得的的Intent值
    void attachIncomingIntent(Intent intent);
    //通知presenter执行onCreate()的具体逻辑
    void onCreate();
    //通知presenter执行onStart()的具体逻辑
    void onStart();
    //通知presenter执行onStop()的具体逻辑
    void onStop();
    //通知presenter执行pause()的具体逻辑
    void pause();

}
