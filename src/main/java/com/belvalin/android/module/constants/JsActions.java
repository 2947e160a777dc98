package com.belvalin.android.module.constants;

/**
 * Names the action strings exchanged with the H5 page. Each constant's value is the literal action
 * name described in the comment above it.
 */
public class JsActions {
    //跳转新页面
    public static final String FORWARD = "forward";
    //设置导航头标题
    public static final String SET_HEADER = "setHeader";
    //跳转html5首页
    public static final String GOTO_HOME = "gotoHome";
    //向H5请求数据
    public static final String REQUEST_DATA = "requestData";
    //向H5传递权限开启状态返回
    public static final String NATIVE_PERMISSION = "nativePermission";
    //刷新页面
    public static final String REFRESH_PAGE = "refreshPage";
}
