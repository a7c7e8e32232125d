/*
 * Gathers app-wide constants in one static holder: integer codes numbered 1 through 67 with no
 * gaps, string keys and action names, a base image address, a cache folder path, and a separate
 * set of small request codes. Nothing here runs logic, and other classes read each value directly.
 * Two groups reuse the same integers, so what a number means depends on which group a caller
 * compares it with.
 */
package com.fenrebex.curtain.config;

import com.fenrebex.curtain.utils.FileUtil;

/**
 * Every member is static, so the class holds no instance state.
 */
public class Apiconfig {
    /**
     * Codes rise by one from 1 here to 67 at SWITCH_ORDER_INSTALLATION_STATUS with no repeats, so
     * each value picks out a single entry. Reusing a number would make two entries
     * indistinguishable to any comparison.
     */
    public static final int REGISTER_CODE = 1;//注册手机号验证码
    public static final int REGISTER = 2;//注册手机号
    public static final int LOGIN_CODE = 3;//登录手机号验证码
    public static final int LOGIN = 4;//登录
    public static final int USERINFO = 5;//用户信息

    public static final int GENERATE_BUDGET = 6;//生成窗帘报价
    public static final int UPDATE_BUDGET = 7;//修改报价图片
    public static final int GENERATE_EXCEL = 8;//导出excel
    public static final int ORDER_SAVE = 9;//保存订单
    public static final int ADD_CLIENT = 10;//添加客户
    public static final int ADD_COMPANY = 11;//添加公司
    public static final int UPDATE_COMPANY = 12;//公司更新和交接
    public static final int CLIENT_RULE = 13;//获取客户常用设置
    public static final int CLIENT_GROUP = 14;//客户分组
    public static final int CLIENT_FOLDER = 15;//客户文件夹
    public static final int CLIENT_LIST = 16;//客户列表
    public static final int CLIENT_DELETE = 17;//删除客户
    public static final int CLIENT_UPDATE = 18;//更新客户
    public static final int MEASURE_RECORD = 19;//测量记录
    public static final int UPLOAD = 20;//上传阴影对位图等自定义的图
    public static final int ADD_MEASURE = 21;//测量记录添加
    public static final int UPDATE_MEASURE = 22;//测量记录更新
    public static final int DELETE_MEASURE = 23;//删除测量单
    public static final int UPDATE_USERINFO = 24;//更新用户信息
    public static final int ADD_GROUP = 25;//添加分组
    public static final int UPDATE_GROUP = 26;//更新分组
    public static final int DELETE_GROUP = 27;//删除分组
    public static final int VIP_PRICE = 28;//获取购买价格
    public static final int ORDER_LIST_CENTER = 29;//获取订单列表
    public static final int ORDER_DETAILS = 30;//获取订单详情
    public static final int ORDER_DELETE = 31;//删除订单接口
    /**
     * Sits between ORDER_DELETE at 31 and ORDER_UPDATE at 33, which keeps the sequence unbroken.
     */
    public static final int STAFF_LIST = 32;
    public static final int ORDER_UPDATE = 33;//更新订单金额和状态
    public static final int ORDER_VOUCHER_LIST = 34;//获取付款凭证列表
    public static final int ORDER_VOUCHER_UPLOAD = 35;//上传付款凭证
    public static final int ORDER_VOUCHER_DELETE = 36;//删除付款凭证
    public static final int UPDATE_PERMISSION = 37;//设置角色权限
    public static final int COMPANY_ADD_OR_DELETE = 38;//公司部门添加删除
    public static final int SEARCH_STAFF = 39;//根据手机号查询员工是否存在
    public static final int INVITATION_NOTICE = 40;//公司邀请记录
    public static final int INVITE_STAFF = 41;//公司邀请员工加入
    public static final int BUDGET_LIST = 42;//所有预算报价

    public static final int NOTICE_LIST = 43;//消息中心
    public static final int ALI_OPEN_VIP = 44;//支付宝开通vip
    public static final int WE_CHAT_OPEN_VIP = 45;//微信开通vip
    public static final int FEEDBACK = 46;//问题反馈
    public static final int NOTICE_NUM = 47;//最新消息数量
    public static final int SERVICE = 48;//客服信息
    public static final int VERSION = 49;//APP版本信息
    public static final int AGREE_INVITE = 50;//同意公司邀请结果
    public static final int REFUSE_INVITE = 51;//拒绝公司邀请结果
    public static final int NOTICE_READ = 52;//消息已读
    public static final int SHARE_TIMES = 53;//拍照识别分享时获取抽奖次数
    public static final int SHARE_SUCCESS = 54;//拍照识别分享成功
    public static final int DELETE_NUMBER = 55;//删除公司账号
    public static final int WALL_PAPER_BUDGET = 56;//壁纸生成预算报价
    public static final int WALL_PAPER_UPDATE_BUDGET = 57;//壁纸预算报价导出jpg
    public static final int WALL_PAPER_EXCEL = 58;//壁纸预算报价导出excel
    public static final int WALL_PAPER_SAVE_ORDER = 59;//壁纸保存订单
    public static final int WALL_CLOTH_BUDGET = 60;//布艺生成预算报价
    public static final int WALL_CLOTH_UPDATE_BUDGET = 61;//布艺修改预算图
    public static final int WALL_CLOTH_EXCEL = 62;//布艺导出excel
    public static final int WALL_CLOTH_SAVE_ORDER = 63;//布艺保存订单
    public static final int CLIENT_BUDGET_DETAIL = 64;//客户预算报价列表
    public static final int PERFECT_INFORMATION = 65;//每日信息填写奖励
    public static final int NEW_UPDATE_INFORMATION = 66;//报价预算信息自动同步替换最新

    public static final int SWITCH_ORDER_INSTALLATION_STATUS = 67;//切换报价预算订单安装状态
    /**
     * Declared without final, unlike the neighbouring strings, so any class can reassign this
     * address at runtime and later readers see the new value.
     */
    public static String IMAGE_URL = "https://www.calc-service.example/curtainCalculator/file";
    public static final String USERDATA = "userinfo";//微信登录成功
    public static final String APP_ID="YOUR_WECHAT_APP_ID";//微信开放平台
    /**
     * CLOSE_LOGIN is an action name string that sits beside the permission string below, and both
     * start with the app's package prefix.
     */
    public static final String CLOSE_LOGIN="com.fenrebex.curtain.close";
    public static final String CLOSE_LOGIN_PERMISSION="com.fenrebex.curtain.permission.CLOSE_LOGIN";//仅本应用签名可收发
    /**
     * Computed once, when this class is initialised, by appending a subfolder name to
     * FileUtil.CURTAIN_DIR. The two parts are joined by plain concatenation, and no separator is
     * added here.
     */
    public static final String CURTAIN_RESIZE_DIR = FileUtil.CURTAIN_DIR + "verify/";
    public static final String DATA="data";

    public static final String TOKEN="token";
    /**
     * These four request codes reuse the values 1 to 4 already held by REGISTER_CODE through
     * USERINFO, so they stay unambiguous only when compared against codes from this same group.
     */
    public static final int REQUEST_PERMISSION_CODE = 1;		//权限申请
    public static final int REQUEST_CODE_CHOOSE = 2;		//选择后回调
    public static final int REQUEST_CODE_CHOOSE_BEFORE = 3;		//选择前回调
    public static final int REQUEST_CODE_CHOOSE_AFTER = 4;		//选择后回调
}
