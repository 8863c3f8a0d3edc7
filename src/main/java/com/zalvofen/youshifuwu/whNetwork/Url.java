/*
 * Holds the server addresses the app calls as public static final strings, so network code refers
 * to a named constant instead of a literal. Most endpoints are a short path appended to one of
 * three base prefixes, so changing a base moves every endpoint built on it. A few addresses carry
 * their own full host and do not follow the bases. Each value is a compile-time constant
 * expression, which Java copies into the classes that read it, so those classes must be recompiled
 * after an edit here before they use the new address.
 */
package com.zalvofen.youshifuwu.whNetwork;

//服务器地址统一控制
public class Url {

    /**
     * The two API prefixes below are separate literals, not derived from this value. Editing the
     * host here therefore moves only the constants built directly on BASE_URL (the gene model page
     * and the three agreement pages), not the API endpoints.
     */
    public static final String BASE_URL = "https://service.example/";  //服务器主页
    public static final String BASE_FILE_1 = "https://service.example/api/";  //省市区县
    /**
     * Endpoints on this prefix mix extension-less paths and ".asp" paths, and both kinds are
     * appended the same way.
     */
    public static final String BASE_FILE_2 = "https://service.example/api/";  //处方 比如字典库等
    /**
     * The socket address carries its own scheme and port (8283) and is not derived from BASE_URL,
     * so a host move must be repeated here by hand.
     */
    public static final String socket_url = "wss://service.example:8283"; //Socket


    /**
     * Unlike the other upload constant, this one points at a separate host and is unaffected by
     * any base prefix.
     */
    public static final String UPLOAD_AUDIO_FILE = "https://voice.example/mephc/upload/uploadfile"; //语音识别
    /**
     * Resolves to the same address as API_SEND_HEALTH_IMG_YUEHAO, since both are BASE_FILE_2 +
     * "file".
     */
    public static final String UPLOAD_AUDIO_FILE1 = BASE_FILE_2 + "file"; //语音文件上传

    /**
     * The order and staff endpoints from here to API_MODIFY_PASSWORD are built on BASE_FILE_2;
     * most of the rest of the list uses BASE_FILE_1.
     */
    public static final String API_GET_CATEGORY_LEVEL_01 = BASE_FILE_2 + "get_top_type_list";         //获取分类 一级分类
    public static final String API_ACCEPT_SERVICE_ORDER = BASE_FILE_2 + "accept_order";         //接单
    public static final String API_GET_SERVICE_STAFF = BASE_FILE_2 + "get_admin_v2";         //获取接单的员工列表
    public static final String ASSIGN_ORDER_TO_STAFF = BASE_FILE_2 + "assignment_order";         //分配订单给员工
    public static final String API_SEND_SERVICE_ORDER_SIGN = BASE_FILE_2 + "send_message_order";         // 发送核销码
    public static final String API_GET_SERVICE_ORDER_DETAILS = BASE_FILE_2 + "get_service_data";         //获取服务详情
    public static final String API_GET_SERVICE_ORDER_LIST = BASE_FILE_2 + "get_service_list";         //获取订单列表
    public static final String API_GET_PERSONAL_INFORMATION = BASE_FILE_2 + "get_members_service";         //个人入驻信息
    public static final String API_GET_ORGANIZATION_INFORMATION = BASE_FILE_2 + "get_mechanism_service";         //个体户入驻信息
    public static final String API_UPDATE_PERSONAL_INFORMATION = BASE_FILE_2 + "uptate_members_service";         //修改个人信息
    public static final String API_UPDATE_ORGANIZATION_INFORMATION = BASE_FILE_2 + "uptate_mechanism_service";         //修改个体户信息
    public static final String API_ON_LINE = BASE_FILE_2 + "app_on_line";         //挂软种子连接服务器
    public static final String API_MODIFY_PASSWORD = BASE_FILE_2 + "update_pwd";         //修改密码
    /**
     * From here on most endpoints use BASE_FILE_1. Because its text equals BASE_FILE_2, the choice
     * of prefix does not change any resulting address as the values stand.
     */
    public static final String API_CITY_LIST = BASE_FILE_1 + "get_area";             //获取省市区县
    public static final String API_COMMUNITY_LIST = BASE_FILE_1 + "get_two_list"; //获取社区列表
    public static final String API_STORE_LIST = BASE_FILE_1 + "get_mechanism_list"; //获取服务机构列表
    public static final String API_GET_SETTLED_MANAGED = BASE_FILE_1 + "get_service_order"; //获取入驻管理
    public static final String API_GET_STAFF_LIST = BASE_FILE_1 + "get_mechanism_member";   //获取员工列表
    public static final String API_GET_STAFF_LIST_V2 = BASE_FILE_1 + "get_mechanism_member_v2";   //获取员工列表  只获取的后勤
    public static final String GET_AGREEMENT = BASE_FILE_1 + "get_agreement"; //获取协议
    public static final String SET_STAFF_STATE = BASE_FILE_1 + "update_service_freeze"; //员工冻结解冻
    public static final String SEND_FEED_BACK = BASE_FILE_1 + "feedback"; //提交反馈
    public static final String API_REGISTER = BASE_FILE_1 + "app_register"; //注册
    public static final String API_GET_CODE = BASE_FILE_1 + "send_message"; //获取验证码
    public static final String API_FIND_PASS_WORD = BASE_FILE_1 + "forget_pwd"; //找回密码
    public static final String API_STAFF_AND_ORGANIZATION_LOGIN = BASE_FILE_1 + "service_login"; //机构登录
    public static final String API_GET_NEW_ANDROID_VERSION = BASE_FILE_1 + "get_android_version_state"; //最新版本更新
    public static final String API_LOGIN = BASE_FILE_1 + "login"; //登录
    public static final String API_GET_ROTATION = BASE_FILE_1 + "get_imglist_type"; //获取轮播图
    public static final String API_GET_WATCH_LIST = BASE_FILE_1 + "get_watch_video"; //获取可视频对讲列表
    public static final String API_SET_PHONE_STATE = BASE_FILE_1 + "update_call_state"; //更新通话状态
    public static final String API_GET_GPS_LIST = BASE_FILE_1 + "get_gps_by_code"; //获取设备所有GPS
    public static final String API_GET_LAST_GPS = BASE_FILE_1 + "get_member_last_gps"; //获取设备最后一个GPS
    public static final String API_ASK_LAST_GPS = BASE_FILE_1 + "send_command_gps"; //请求设备GPS
    public static final String API_GET_DEVICE_LIST = BASE_FILE_1 + "get_all_follow"; //关注列表
    public static final String API_MEDICINE_UPDATA = BASE_FILE_1 + "yao_info_add.asp"; //提交用药记录
    public static final String API_MEDICINE_CHECK = BASE_FILE_1 + "app90_yao_res0.asp"; //七星服药表
    public static final String API_MEDICINE_HISTORY = BASE_FILE_1 + "app90_yao_info.asp"; //用药列表
    /**
     * Unlike its neighbours, this value already ends in "?", so a caller appends the query pairs
     * directly, e.g. API_DISEASE_HISTORY + "k=v".
     */
    public static final String API_DISEASE_HISTORY = BASE_FILE_1 + "app90_bing_info.asp?"; //病症列表
    public static final String API_DISEASE_HISTORY_ADD = BASE_FILE_1 + "G_CYH_ADD_zszk_yhjb.asp"; //病症列表-添加
    public static final String API_DISEASE_HISTORY_DEL = BASE_FILE_1 + "G_CYH_ADD_zszk_yhjb_del.asp"; //病症列表-删除
    public static final String API_DISEASE_HISTORY_LIST_CHECK = BASE_FILE_1 + "G_CYH_ADD_zszk_yhjb_list.asp"; //用户病历库（新）
    public static final String API_DISEASE_CHECK = BASE_FILE_1 + "app90_bing_res0.asp"; //七星病症表
    public static final String API_DISEASE_UPDATA = BASE_FILE_1 + "bing_info_add.asp"; //提交病症
    public static final String API_DEVICE_BINDING = BASE_FILE_1 + "binding_binding"; //绑定
    public static final String API_UN_DEVICE_BINDING = BASE_FILE_1 + "contact_binding"; //解绑
    public static final String API_SET_MY_INFO = BASE_FILE_1 + "update_member_data"; //编辑个人信息
    /**
     * API_EDIT_DEVICE_AVATAR and API_SET_FENCE both resolve to BASE_FILE_1 + "update_member". The
     * two operations reach one endpoint and can differ only in what callers send with the request.
     */
    public static final String API_EDIT_DEVICE_AVATAR = BASE_FILE_1 + "update_member"; //编辑头像
    public static final String API_GET_MY_DATA = BASE_FILE_1 + "get_member"; //获取个人信息
    public static final String API_SEND_MONITOR = BASE_FILE_1 + "send_command"; //发送监测
    public static final String API_GET_TABLE_BASIS = BASE_FILE_1 + "get_code_data"; //获取基本信息list
    public static final String API_SEND_TABLE_BASIS = BASE_FILE_1 + "update_binding"; //提交基本信息
    public static final String API_SET_FENCE = BASE_FILE_1 + "update_member"; //设置电子围栏
    public static final String API_TABLE_FAMILY_ADD = BASE_FILE_1 + "G_CYH_ADD_jxb.asp"; // 提交家族史
    public static final String API_SEND_TABLE_SELF = BASE_FILE_1 + "G_CYH_ADD_zszk.asp"; // 提交自我诊断
    public static final String API_TABLE_FAMILY_LIST_DATA = BASE_FILE_1 + "G_CYH_ADD_jxb_view.asp"; // 家族史列表数据
    public static final String API_TABLE_FAMILY_LIST_IDS = BASE_FILE_1 + "G_CYH_ADD_jxb_0.asp"; // 家族史列表ID
    public static final String API_TABLE_MY = BASE_FILE_1 + "yao_dd_add.asp"; // 提交自我诊断
    public static final String API_GET_TABLE_SELF = BASE_FILE_1 + "G_CYH_ADD_zszk_view.asp"; // 获取自我诊断
    public static final String API_TABLE_FAMILY_DELL = BASE_FILE_1 + "G_CYH_ADD_jxb_del.asp"; // 删除家族史
    public static final String API_DELETE_FENCE = BASE_FILE_1 + "del_fence"; //删除围栏
    public static final String API_GET_TEST_RECORDS = BASE_FILE_1 + "get_member_monitor_list"; //历史测试记录
    public static final String API_GET_TEST_RESULT = BASE_FILE_1 + "get_member_monitor"; //历史测试记录报告
    public static final String API_GET_FENCE_LIST = BASE_FILE_1 + "get_fence_list"; //获取电子围栏列表
    public static final String API_HEALTH_CARE = BASE_FILE_1 + "health_care.asp"; //科普列表
    public static final String API_HEALTH_CARE_DETAILS = BASE_FILE_1 + "health_care_info.asp"; //科普详情
    public static final String API_UP_AI_INFO = BASE_FILE_1 + "soundsys_add.asp"; //AI问诊文件上传
    public static final String API_CALENDAR = BASE_FILE_1 + "app90_calendar.asp"; //服药券日期
    public static final String API_CALENDAR_PSYCHOLOGY = BASE_FILE_1 + "app90_calendar_Psychology.asp"; //心理测评日期
    public static final String API_CHAT_SEND = BASE_FILE_1 + "app90_bbs_in.asp"; //云信使发言
    public static final String API_CHAT_INFOS = BASE_FILE_1 + "app90_bbs_list.asp"; //云信使列表
    public static final String API_EXPERT_ADVICE_01 = BASE_FILE_1 + "app90_doctor_advice.asp"; //评语列表
    public static final String API_EXPERT_ADVICE_02 = BASE_FILE_1 + "app90_push_list.asp"; //推送信息
    public static final String API_COOK = BASE_FILE_1 + "app90_YY_CustomerRecipes.asp"; //客户食谱
    /**
     * These three prescription lookups use BASE_FILE_2 amid BASE_FILE_1 entries, so pointing
     * BASE_FILE_1 at another server would leave them where they are.
     */
    public static final String API_GET_DRUG_DATE_01 = BASE_FILE_2 + "app90_YZC_shouxuan_Interface.asp"; //获取处方签服药药品列表
    public static final String API_GET_DRUG_DATE_02 = BASE_FILE_2 + "app90_YZC_shenyong_Interface.asp"; //获取审核暂存处方
    public static final String API_GET_DRUG_DATE_03 = BASE_FILE_2 + "app90_YZC_jinji_Interface.asp"; //获取审核快捷输入处方
    public static final String API_GET_SOLAR_TERM_DATA = BASE_FILE_1 + "get_app90_HealthGuidanceWords.asp"; //健康指导（节气那个）
    public static final String API_GET_HEALTH_NEWS_BY_ID = BASE_FILE_1 + "get_app90_HealthTweets_view.asp"; //根据ID获取健康资讯
    public static final String API_GET_CHAR_DATA = BASE_FILE_1 + "get_message_between_time"; //AI问诊
    public static final String API_GET_DEVICE_BINDING_STATE = BASE_FILE_1 + "get_code_judge"; //获取已绑定状态
    public static final String API_GET_DEVICE_DATA = BASE_FILE_1 + "get_watch_data"; //获取设备监测的数据
    public static final String API_ADD_FENCE = BASE_FILE_1 + "add_fence"; //添加电子围栏
    public static final String API_UPDATE_FENCE = BASE_FILE_1 + "update_fence"; //修改电子围栏
    public static final String API_GET_MESSAGE_LIST = BASE_FILE_1 + "get_app_message_list"; //消息列表
    public static final String API_SET_MESSAGE_TYPE_READ = BASE_FILE_1 + "batch_read_app_message"; //批量标记某类消息为已读
    public static final String API_SEND_HEALTH_IMG = BASE_FILE_2 + "app90_Health_img.asp"; //头像注册模型
    /**
     * Same address as UPLOAD_AUDIO_FILE1. API_SEND_HEALTH_IMG just above uses a different ".asp"
     * path on the same prefix.
     */
    public static final String API_SEND_HEALTH_IMG_YUEHAO = BASE_FILE_2 + "file"; //头像注册模型   测试用月号
    public static final String API_GET_HEALTH_IMG = BASE_FILE_2 + "get_app90_Health_img.asp"; //获取头像注册模型
    public static final String API_GET_VIDEO_CALL_USER_LIST = BASE_FILE_2 + "get_service_video_list"; //获取视频服务列表
    public static final String GET_MODEL_STATES = BASE_FILE_2 + "get_h90_model_states.asp"; //获取人体模型状态
    public static final String API_MODEL_01 = BASE_FILE_2 + "app90_user_N_medicine.asp"; //智能用药推荐
    public static final String API_ASK_EXPERT_NUM = BASE_FILE_2 + "app90_bbs_yao_num.asp"; //获取是否有未读云信使
    public static final String API_DEMO_LOGIN = BASE_FILE_2 + "app90_YY_demonstrate.asp"; //虚拟账号登录
    public static final String GET_ANALYSIS_DATA = BASE_FILE_2 + "app90_analysis_api.asp"; //六项体征分数获取
    public static final String GET_CONDITION_3_DATA = BASE_FILE_2 + "app90_GHM_condition_3.asp"; //六项体征分数获取
    /**
     * The value stops at "khone_id=", so callers append the id value to form the page address. It
     * is built on BASE_URL rather than an API prefix, so the path lies outside "/api/".
     */
    public static final String MODEL_URL_GENE_INFO = BASE_URL + "YZC_w_main_gene_meapp.asp?khone_id="; //基因信息混入人体模型
    public static final String GET_GENE_URLS = BASE_FILE_2 + "gene_product_list_All.asp"; //基因产品列表
    public static final String API_GENE_PRECISEMEDICATION = BASE_FILE_2 + "app90_yao_res_anjiema.asp"; //基因精准用药
    public static final String GET_PHYSICAL_DATA = BASE_FILE_2 + "app90_6_Features.asp"; //六个特征提交与获取
    public static final String ORGAN_MANAGE_DATA = BASE_FILE_2 + "app90_GHM.asp"; //国画模型
    public static final String ADD_EDIT_PRESCRIPTION = BASE_FILE_2 + "prescription_add_edit.asp"; //快捷处方的增改
    public static final String GET_PRESCRIPTION_DATA = BASE_FILE_2 + "prescription_info.asp"; //处方信息获取
    public static final String DELETE_PRESCRIPTION = BASE_FILE_2 + "prescription_delete.asp"; //快捷处方删除
    public static final String DELETE_SET_PRESCRIPTION_SH = BASE_FILE_2 + "prescription_sh_add.asp"; //用户审核处方
    public static final String API_ORGAN_HISTORY = BASE_FILE_2 + "organ_info.asp"; //遴选脏器的历史数据
    public static final String API_ORGAN_UPDATA = BASE_FILE_2 + "organ_info_add.asp"; //提交遴选脏器的数据



    //------------------------------------------------------------网页协议地址---------------------------------------------------//
    public static final String WEB_AGREEMENT_01_NAME = "隐私政策";  //隐私政策协议名称
    /**
     * These display names are separate from the agreement URLs below. Only WEB_AGREEMENT_02_NAME
     * and WEB_AGREEMENT_03_NAME are also spliced into their URLs; WEB_AGREEMENT_01_NAME is not.
     */
    public static final String WEB_AGREEMENT_02_NAME = "服务协议";    //服务协议名称
    public static final String WEB_AGREEMENT_03_NAME = "权限使用规则";    //权限使用规则名称

    /**
     * The name parameter here uses the literal "隐私协议", not WEB_AGREEMENT_01_NAME ("隐私政策"), so
     * renaming the displayed title leaves this request unchanged. Concatenation yields BASE_URL +
     * "api/get_agreement?name=嘀嗒守护服务Android隐私协议", with no separator between the parts and no
     * percent-encoding applied here.
     */
    public static final String WEB_AGREEMENT_01_URL = BASE_URL + "api/get_agreement?name=" + "嘀嗒守护服务" + "Android" + "隐私协议";  //隐私政策协议地址
    /**
     * Reuses WEB_AGREEMENT_02_NAME, so the query becomes "name=嘀嗒守护服务Android服务协议". A change to
     * that display name also changes which document is requested.
     */
    public static final String WEB_AGREEMENT_02_URL = BASE_URL + "api/get_agreement?name=" + "嘀嗒守护服务" + "Android" + WEB_AGREEMENT_02_NAME;    //服务协议地址
    /**
     * This one uses the suffix "安卓版本" instead of "Android", giving "name=嘀嗒守护服务安卓版本权限使用规则". It
     * also reuses WEB_AGREEMENT_03_NAME, so editing that name changes this request too.
     */
    public static final String WEB_AGREEMENT_03_URL = BASE_URL + "api/get_agreement?name=" + "嘀嗒守护服务安卓版本" + WEB_AGREEMENT_03_NAME;    //权限使用规则

}
