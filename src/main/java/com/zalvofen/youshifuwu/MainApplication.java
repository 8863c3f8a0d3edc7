/*
 * Sets up app-wide services at process start and holds process-wide state in static fields that
 * other parts of the app read and write. onCreate stores the Application for the static getContext
 * and registers lifecycle and foreground/background listeners. Only if the stored
 * service-agreement check passes does it go on to start crash reporting and push. Those two
 * initializers are public, static and guarded by flags, so they can be called again later and run
 * at most once. The remaining members are getters and setters for call-session, heartbeat and
 * reporting state; changing the WebSocket status also broadcasts an intent.
 */
package com.zalvofen.youshifuwu;

import android.app.Application;
import android.content.Intent;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.tencent.bugly.crashreport.CrashReport;
import com.zalvofen.youshifuwu.sign.service.AlarmServiceUtil;
import com.zalvofen.youshifuwu.whUtil.ForegroundCallbacks;
import com.zalvofen.youshifuwu.whUtil.GsonUtil;
import com.zalvofen.youshifuwu.whUtil.MyLifecycleHandler;

import java.util.Date;

public class MainApplication extends Application {
    public static final String TAG = "byWh";
    public static final String TAG2 = "MainApplication - ";
    /**
     * Set in onCreate; getContext returns null before that, and every static helper here that uses
     * it depends on onCreate having run.
     */
    private static Application mApplication;
    public static boolean bugly_init_flag = false;
    public static boolean jpush_init_flag = false;
    
    /*****************
     * [获取最新Android版本号]发送频率
     ***************** 
     * 标记 - 本次登录周期是否已经获取过最新版本号
     */
    private static boolean isNetGetNewAndroidVersion = false;
    
    /*****************
     * [发送心跳包]发送频率
     ***************** 
     * 当前时间
     */
    private static Date lastSendHeartbeatsDate = new Date();
    /**
     * 轮询时间间隔 - 单位秒
     * 上次设置的值为Android端发送心跳包时间
     */
    private static int sendHeartbeatsRate = 29;
    
    /*****************
     * [通话服务]数据参数传递
     *****************
     */
    /***呼叫类型 -                           呼入，呼出*/
    private static String callType;
    /***呼叫类型 -                           视频通话，语音通话*/
    private static String callTypeDetail;
    /***本机姓名 -                           本机用户中文名*/
    private static String localName;
    /***本机用户头像 -                           本机用户头像Url*/
    private static String localAvatarUrl;
    /***本地用户 -                           本地用户Id*/
    private static String localId;
    /***本地用户Temp -                       本地用户TempId帧编号*/
    private static String localTempId;
    /***本地Rtmp名称 -                           当前操作人手机本地视频流*/
    private static String localRtmpName;
    /***本地播放Rtmp地址 -                           当前操作人手机本地视频流*/
    private static String localRtmpUrl;
    /***特殊 -                   常规，指定接收账号-Id，指定接收CalllId*/
    private static String specialType;
    /** 对端 - 用户中文名 */
    private static String remoteName;
    /** 对端 - 用户头像Url */
    private static String remoteAvatarUrl;
    /** 对端 - 用户Id */
    private static String remoteId;
    /** 对端 - 用户TempId */
    private static String remoteTempId;
    /** 对端Rtmp名称 - */
    private static String remoteRtmpName;
    /** 对端Rtmp地址 - */
    private static String remoteRtmpUrl;
    /** 服务会话实例标识 -                     用于服务器之间传递，客户端可为空，此标记可能会为空*/
    private static String serverId;
    /***房间号 -                           临时创建或上一次使用的房间号，房间号=群Id*/
    private static String groupId = "0";
    /***Rtmp - 标记是否第一次推流                           */
    private static boolean isFirstPushRtmp = true;
    /*****************
		 * Android广播事件Action名称 WebSocket连接状态变更时触发
		 * 示例 WebSocket#在线;
		 * WebSocket#异常;
		 * WebSocket#错误;
		 * WebSocket#崩溃;
		 *****************
		 */
    public static String ActionSocketChange = "com.zalvofen.dida.socket.change";
    /**
     * Starts as the unknown status and changes only through setWebSocketStatus, which also
     * broadcasts.
     */
    private static String webSocketStatus = "WebSocket#未知";
    
    @Override
    public void onCreate() {
    	super.onCreate();
        // Must come first: initAppStatusListener and the SDK initializers fetch the Application
        // through getContext.
        setContext(this);
        
        //  注册监听函数
        registerActivityLifecycleCallbacks(new MyLifecycleHandler());
        
        //  启动app监听
        initAppStatusListener();
        
        // Until the agreement is accepted, onCreate stops here and neither Bugly nor JPush is
        // initialized at this start; initBugly and initJPushInterface can still be called later.
        if( !GsonUtil.getServiceAgreementIsAgree(this) ){
        	return;
        }
        
        //  初始化bugly - 崩溃异常捕获
        initBugly();
        
        //  初始化极光推送
        initJPushInterface();
    }

    /**
     * 取得当前Application
     * @return
     */
    public static Application getContext() { return mApplication; }
    /**
     * 设置当前Application
     * @param application
     */
    public static void setContext(Application application) { mApplication = application; }
    
    /**
     * 启动app监听
     */
    private void initAppStatusListener() {
    	//  监听APP前后台状态变化
        ForegroundCallbacks.init(MainApplication.getContext()).addListener(new ForegroundCallbacks.Listener() {
            @Override
            public void onBecameForeground() {
            	Log.d(TAG, TAG2+"++++App进入前台++++");
            	
            	// Each move to the foreground opens the alarm service helper with the Application
            	// context, and each move to the background closes it, pairing open and close with
            	// visibility changes.
            	AlarmServiceUtil.open(MainApplication.getContext());
            }
            
            @Override
            public void onBecameBackground() {
            	Log.d(TAG, TAG2+"----App退至后台----");
            	
            	AlarmServiceUtil.close();
            }
       });
    }
    
    /**
     * [初始化bugly] - 崩溃异常捕获
     */
    public static void initBugly(){
    	// Checking the flag makes repeated calls, from onCreate and from later callers, initialize
    	// Bugly only once per process.
    	if( MainApplication.bugly_init_flag ){
    		Log.d(TAG, TAG2+"腾讯Bugly初始化 - 跳过");
    		return;
    	}
		Log.d(TAG, TAG2+"腾讯Bugly初始化 - 完成");
		// The flag is set before initCrashReport runs, so if that call throws, later calls still
		// skip it.
		MainApplication.bugly_init_flag = true;
    	// 第三个参数为SDK调试模式开关，调试模式的行为特性如下：
        // 输出详细的Bugly SDK的Log；
        // 每一条Crash都会被立即上报；
        // 自定义日志将会在Logcat中输出。
        // 建议在测试阶段建议设置成true，发布时设置为false。
		CrashReport.initCrashReport(MainApplication.getContext(), "YOUR_BUGLY_APP_ID", true);
    }
    
    /**
     * [初始化极光推送]
     */
    public static void initJPushInterface(){
    	// Same once-per-process guard as initBugly, with its own flag.
    	if( MainApplication.jpush_init_flag ){
    		Log.d(TAG, TAG2+"极光推送初始化 - 跳过");
    		return;
    	}
		Log.d(TAG, TAG2+"极光推送初始化 - 完成");
		// Set before init, so a failing init is not retried by later calls.
		MainApplication.jpush_init_flag = true;
		/** 设置开启日志 */
		JPushInterface.setDebugMode(true);
		/** 初始化 JPush */
		JPushInterface.init(MainApplication.getContext());
    }
    
    /**
     * Unlike the static call-session fields, these timestamps and counters are instance fields,
     * reached through the Application object rather than statically.
     */
    public Date getLastSendTestingDate() {
		return lastSendTestingDate;
	}
	public void setLastSendTestingDate(Date lastSendTestingDate) {
		this.lastSendTestingDate = lastSendTestingDate;
	}
	/**
	 * Starts at the time the Application is constructed, so elapsed time measured against it
	 * counts from process start until it is first set.
	 */
	private Date lastSendTestingDate = new Date();
	
	/** 上次发送GPS位置数据-时间 */
	public Date getLastSendGpsDate() {
		return lastSendGpsDate;
	}
	public void setLastSendGpsDate(Date lastSendGpsDate) {
		this.lastSendGpsDate = lastSendGpsDate;
	}
	private Date lastSendGpsDate = new Date();
	
	/** 上次发送电量数据 */
	private int lastSendBattery = 101;
	/**
	 * Starts at 101 and holds whatever value the caller last stored; no range check is made.
	 */
	public int getLastSendBattery() {
		return lastSendBattery;
	}
	public void setLastSendBattery(int lastSendBattery) {
		this.lastSendBattery = lastSendBattery;
	}
	
	/** 上次发送充电状态 */
	private boolean lastSendCharging = false;
	public boolean isLastSendCharging() {
		return lastSendCharging;
	}
	public void setLastSendCharging(boolean lastSendCharging) {
		this.lastSendCharging = lastSendCharging;
	}
	
	/** 设置发送GPS位置数据-时间间隔 */
	private int sendGpsRate = 600;
	/**
	 * Default 600; the setter accepts any int, including zero or negative values, without checks.
	 */
	public int getSendGpsRate() {
		return sendGpsRate;
	}
	public void setSendGpsRate(int sendGpsRate) {
		this.sendGpsRate = sendGpsRate;
	}
    
    /** 本次登录周期是否已经获取过最新版本号 */ 
    public static boolean getIsNetGetNewAndroidVersion() { return isNetGetNewAndroidVersion; }
    /** 本次登录周期是否已经获取过最新版本号 */ 
    public static void setIsNetGetNewAndroidVersion(boolean isNetGetNewAndroidVersion) { MainApplication.isNetGetNewAndroidVersion = isNetGetNewAndroidVersion; }
    
    /** 心跳包发送 */
    public static Date getLastSendHeartbeatsDate() { return lastSendHeartbeatsDate; }
    /** 心跳包发送 */
    public static void setLastSendHeartbeatsDate(Date lastSendHeartbeatsDate) { MainApplication.lastSendHeartbeatsDate = lastSendHeartbeatsDate; }
    
    /** 发送心跳包时间间隔 */
	public static int getSendHeartbeatsRate() { return sendHeartbeatsRate; }
	/** 上次设置的值为Android端发送心跳包时间 */
	public void setSendHeartbeatsRate(int sendHeartbeatsRate) { MainApplication.sendHeartbeatsRate = sendHeartbeatsRate; }
	
	/**
	 * These call-session values are static and shared by the whole process with no
	 * synchronization, so they describe one call at a time; each setter overwrites the previous
	 * value and unset fields stay null.
	 */
	public static String getCallType() { return callType; }
	public static void setCallType(String callType) { MainApplication.callType = callType; }
	public static String getCallTypeDetail() { return callTypeDetail;}
	public static void setCallTypeDetail(String callTypeDetail) { MainApplication.callTypeDetail = callTypeDetail;}
	public static String getLocalName() { return localName; }
	public static void setLocalName(String localName) { MainApplication.localName = localName; }
	public static String getLocalAvatarUrl() { return localAvatarUrl; }
	public static void setLocalAvatarUrl(String localAvatarUrl) { MainApplication.localAvatarUrl = localAvatarUrl; }
	public static String getLocalId() { return localId; }
	public static void setLocalId(String localId) { MainApplication.localId = localId; }
	/**
	 * Logs the value on every read, so frequent callers produce one log line each.
	 */
	public static String getLocalTempId() { Log.d(TAG, TAG2+"localTempId = "+localTempId); return localTempId; }
	public static void setLocalTempId(String localTempId) { MainApplication.localTempId = localTempId; }
	public static String getLocalRtmpName() { return localRtmpName; }
	public static void setLocalRtmpName(String localRtmpName) { MainApplication.localRtmpName = localRtmpName; }
	public static String getLocalRtmpUrl() { return localRtmpUrl; }
	public static void setLocalRtmpUrl(String localRtmpUrl) { MainApplication.localRtmpUrl = localRtmpUrl; }
	public static String getSpecialType() { return specialType; }
	public static void setSpecialType(String specialType) { MainApplication.specialType = specialType; }
	public static String getRemoteName() { return remoteName; }
	public static void setRemoteName(String remoteName) { MainApplication.remoteName = remoteName; }
	public static String getRemoteAvatarUrl() { return remoteAvatarUrl; }
	public static void setRemoteAvatarUrl(String remoteAvatarUrl) { MainApplication.remoteAvatarUrl = remoteAvatarUrl; }
	
	public static String getRemoteId() { return remoteId; }
	public static void setRemoteId(String remoteId) { MainApplication.remoteId = remoteId; }
	
	public static String getRemoteTempId() { return remoteTempId; }
	public static void setRemoteTempId(String remoteTempId) { MainApplication.remoteTempId = remoteTempId; }
	
	public static String getRemoteRtmpName() { return remoteRtmpName; }
	public static void setRemoteRtmpName(String remoteRtmpName) { MainApplication.remoteRtmpName = remoteRtmpName; }
	public static String getRemoteRtmpUrl() { return remoteRtmpUrl; }
	public static void setRemoteRtmpUrl(String remoteRtmpUrl) { MainApplication.remoteRtmpUrl = remoteRtmpUrl; }
	
	public static String getServerId() { return serverId; }
	public static void setServerId(String serverId) { MainApplication.serverId = serverId; }
	
	/**
	 * Defaults to the string "0" rather than null, and both getter and setter log the value.
	 */
	public static String getGroupId() { Log.d(TAG, TAG2+"getGroupId = "+groupId); return groupId; }
	public static void setGroupId(String groupId) { Log.d(TAG, TAG2+"setGroupId = "+groupId); MainApplication.groupId = groupId; }
	
	/**
	 * Starts true and stays so until a caller sets it false; nothing here resets it.
	 */
	public static boolean getIsFirstPushRtmp() { return isFirstPushRtmp; }
	public static void setIsFirstPushRtmp(boolean isFirstPushRtmp) { MainApplication.isFirstPushRtmp = isFirstPushRtmp; }
	
	
	/***************
	 *  WebSocket#在线;
	 *  WebSocket#异常;
	 *  WebSocket#错误;
	 */
	public static String getWebSocketStatus() {return webSocketStatus; }
	/***************
	 *  WebSocket#在线;
	 *  WebSocket#异常;
	 *  WebSocket#错误;
	 *  WebSocket#崩溃;
	 */
	public static void setWebSocketStatus(String webSocketStatus) { 
		// The status is stored before the broadcast, so the new value is already set when the
		// intent goes out; a broadcast is sent on every call, even when the value did not change.
		MainApplication.webSocketStatus = webSocketStatus;
		
		//  发送广播 - webSocket状态变化
		sendBroadcastSocketChange();
	}
	/** 发送广播 - webSocket状态变化 */
	private static void sendBroadcastSocketChange() {
		Log.d(TAG, TAG2+"sendBroadcastSocketChange");
		
		Intent intent = new Intent();
		// Receivers register for ActionSocketChange; the intent carries no extras, so they must
		// read the status through getWebSocketStatus.
		intent.setAction(MainApplication.ActionSocketChange);
		// Uses the static Application context, so this fails with a NullPointerException if called
		// before onCreate has stored it.
		MainApplication.getContext().sendBroadcast(intent);
	}
}
