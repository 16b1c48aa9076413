/*
 * Endpoint table for the app's HTTP API, plus the OSS endpoint, a course share link prefix and an
 * HTML head fragment. Apart from OSS_ENDPOINT, APP_URL_PREFIX, COURSE_SHARE_URL and HTML_CSS,
 * every entry is a relative path ending in .json with no leading slash. Braces such as {id} or
 * {courseId} stand for an id that goes into the path. Several paths are shared by two constants
 * whose names differ only in request type, such as the address, order list and order detail paths,
 * so the method the caller picks is what tells those calls apart.
 */
package com.elbetix.sxtn.common.constants;

public class UrlConstants {

    /**
     * Not final: SXTNApp.initOss overwrites it with the domain returned by the server, and the OSS
     * client is built from the value it holds at that point, so this literal is used only when no
     * replacement has arrived by then.
     */
    public static String OSS_ENDPOINT = "http://oss-cn-shanghai.aliyuncs.com";

    /**
     * Absolute base of the API; the relative paths below carry no leading slash of their own.
     */
    public static final String APP_URL_PREFIX = "https://edu.example/open/app";
    // 获取Oss地址
    public static final String OSS_ENDPOINT_GET = "init/data.json";
    //登陆请求
    public static final String LOGIN_POST = "login.json";
    //注册
    public static final String REGISTER_POST = "register.json";
    // 忘记密码提交
    public static final String RETRIEVE_PASSWORD_PAT = "el/user/retrieve/pwd.json";
    //登出
    public static final String LOGIN_OUT_POST = "logout.json";
    //修改密码
    public static final String MODIF_PWD_PATCH = "el/user/modify/pwd.json";
    //发送短信验证码
    public static final String SEND_SMS_GET = "el/user/sms.json";
    //修改用户信息
    public static final String CHANGE_USER_INFO_PAT = "el/user.json";
    //邀请码关联邮箱或电话
    public static final String RELATE_COURSE_POST = "course/{id}/relate_user.json";
    //初始化密码接口
    public static final String INIT_PSW_PATCH = "el/user/initialization/pwd.json";
    //初始化绑定手机号接口
    public static final String INIT_MOBILE_PATCH = "third_party/binding_mobile.json";
    //解密密钥接口
    public static final String DECRYPT_KEY_GET = "decrypt.json";
    //邀请码激活课程
    public static final String ACTIVE_COURSE_POST = "osr/course/activate.json";
    //APP信息模块的内容交互
    //获取视频课程目录
    public static final String INDEX_COURSE_CATALOG_GET = "index/sort/list.json";
    //获取视频课程列表
    public static final String INDEX_COURSE_LIST_GET = "index/course/sort.json";
    //获取视频列表编辑推荐
    public static final String INDEX_COURSE_SELECTED_GET = "osr/course/isSelected.json";
    //获取资讯列表
    public static final String INDEX_INFORMATION_GET = "index/information.json";
    //APP首页内容获取接口
    public static final String INDEX_RECOMMEND_GET = "index/recommend.json";
    //课程购买信息
    public static final String COURSE_SKU_GET = "osr/course/buy.json";
    //获取课程详情，根据课程id
    public static final String COURSE_GET = "osr/course/{id}.json";
    //获取课程资料
    public static final String COURSE_FILE_GET = "osr/course/{courseId}/file.json";
    //提交播放时间
    public static final String PLAY_RECORD_POST = "osr/course/read/record.json";
    //提交订阅状态
    public static final String COURSE_FAVOR_POST = "osr/course/{courseId}/favor.json";
    //提交订阅状态--免费
    public static final String COURSE_FREE_BUY = "osr/course/{courseId}/join.json";
    //获取课程评价
    public static final String COURSE_EVA_GET = "osr/course/{id}/comment.json";
    //播放页面，获取资讯详情
    public static final String INFORMATION_DETAIL_GET = "osr/information/{id}.json";
    //提交评论信息
    public static final String COURSE_COMMENT_POST = "osr/comment/submit.json";
    //点赞、取消点赞（评论、资讯)
    public static final String COMMENT_LIKE_PUT = "osr/comment/{id}/praise.json";
    /**
     * Same praise action as the comment path above, applied to an information item identified by
     * {id}.
     */
    public static final String INFORMATION_LIKE_PUT = "osr/information/{id}/praise.json";
    //评论提交
    public static final String COMMENT_POST = "osr/comment.json";
    /**
     * Course order path, outside the osr and prod groups; mall orders go through the prod/order
     * paths further down.
     */
    public static final String ORDER_POST = "course/order.json";
    //我的订阅
    public static final String MY_FAVOR_GET = "osr/course/favor_list.json";
    //我的课程-已购课程
    public static final String PURCHASED_COURSE_GET = "el/user/course/purchased.json";
    //我的课程-已盈利的课程
    public static final String SHARED_COURSE_GET = "el/user/course/shared.json";
    //课程分销分享链接
    public static final String COURSE_SHARE_URL = "https://edu.example/sxtn-app/#/course_details?id=";
    //课程分销
    public static final String SHARE_ACTIVE_COURSE_POST = "osr/course/share.json";
    //课程分享二维码（带头像）
    public static final String SHARE_COURSE_GET = "open/course/share_img.json";
    //APP搜索内容获取
    //搜索结果内容提交
    public static final String SEARCH_RESULT_GET = "index/search.json";
    //搜索结果依赖推荐
    public static final String SEARCH_RECOMMEND_GET = "index/relevant/recommend.json";
    //APP版本更新验证
    public static final String CHECK_VERSION = "fsc/apk.json";
    //APP问题反馈接口
    public static final String FEEDBACK_CONTENT_POST = "fsc/feedback/record.json";
    /**
     * Lives under the same fsc prefix as the feedback submit path above.
     */
    public static final String FEEDBACK_ITEM_GET = "fsc/feedback/item.json";
    //商城API
    public static final String MALL_HOME_GET = "prod/mall/index.json";//首页
    public static final String MALL_BOOK_TYPE_GET = "prod/mall/book_type.json";//书籍分类
    public static final String PROD_ITEM_LIST_GET = "prod/item.json";//商品列表
    public static final String RECOMMEND_PROD_GET = "prod/recommend_item/{id}.json";//商品推荐
    public static final String GOODS_GET = "prod/item/{id}.json";//获取商品详情
    public static final String GOODS_FAVOR_POST = "prod/item_favor.json";//商品收藏
    public static final String GOODS_COMMENT_LIST_GET = "prod/item/{id}/evaluate.json";//商品评论列表
    public static final String GOODS_COMMENT_LABEL_GET = "prod/item/{id}/evaluate_label.json";//商品评论标签
    /**
     * Cart path in singular form; the delete entry below uses the plural shop_carts path instead.
     */
    public static final String SHOPPING_CART = "prod/shop_cart.json";//购物车
    public static final String SHOPPING_CART_DEL = "prod/shop_carts.json";//购物车删除
    public static final String DELIVERY_ADDRESS_GET = "prod/delivery/address.json";//收货地址获取
    /**
     * Same path as DELIVERY_ADDRESS_GET; only the request type separates reading an address from
     * changing it.
     */
    public static final String DELIVERY_ADDRESS_PUT = "prod/delivery/address.json";//修改地址
    public static final String OPEN_ADDRESS_GET = "open/address.json";//省市区数据
    public static final String DELIVERY_ADDRESS_DEL = "prod/delivery/address/{id}.json";//删除收货地址
    public static final String DEFAULT_ADDRESS_PATCH = "prod/delivery/default_address.json";//设置默认地址
    public static final String ORDER_CHECK_POST = "prod/order/check.json";//下单前检查库存
    public static final String ORDER_LIST_GET = "prod/order.json";//订单列表
    /**
     * Same path as ORDER_LIST_GET, so listing orders and placing a cart order differ only in
     * request type.
     */
    public static final String CART_ORDER_POST = "prod/order.json";//购物车下单
    public static final String BUY_ORDER_POST = "prod/now_buy.json";//立即购买下单
    public static final String ORDER_DETAIL_GET = "prod/order/{id}.json";//订单详情获取
    /**
     * Same path as ORDER_DETAIL_GET, told apart only by request type.
     */
    public static final String ORDER_DEL = "prod/order/{id}.json";//删除订单
    public static final String CANCEL_ORDER_PAT = "prod/order/{id}/cancel.json";//取消订单
    public static final String DELIVERY_REMIND_POST = "prod/order/{id}/delivery_remind.json";//提醒发货
    public static final String ORDER_CONFIRM_PUT = "prod/order/{id}/confirm.json";//确认收货
    public static final String ORDER_PAY_POST = "prod/order/{id}/pay.json";//订单支付
    public static final String ORDER_EVALUATE_POST = "prod/order/evaluate.json";//商品评论提交
    public static final String SHOPPING_CART_COUNT_GET = "prod/shop_cart/count.json";//购物车商品数量
    /**
     * Sits at the root like login.json and register.json, not under el or osr.
     */
    public static final String THIRD_LOGIN_POST = "third_party_login.json";//第三方登录

    /**
     * HTML head whose style caps every element and image at 100% of the view width and forces
     * sections to full width with no margin; the viewport meta fixes the width to the device, sets
     * the scale to 1.0 and turns off user zoom. Example: a 1200px-wide image in a 360px-wide view
     * is shown 360px wide.
     */
    public static final String HTML_CSS = "<head><style> " +
            "*{max-width: 100%;} img{max-width: 100%;} section{margin: 0 !important; width: 100% !important;}" +
            "</style> <meta name='viewport' content='width=device-width, initial-scale=1.0, maximum-scale=1.0, minimum-scale=1.0, user-scalable=no'/></head>";
}
