package com.brinotia.riddle.config;

import com.brinotia.base.config.BaseUrlConfig;

/**
 * 服务器请求地址配置
 */
public class HttpUrlConfig extends BaseUrlConfig {

}
