/*
 * Builders that accept request parameters as a whole map or as single pairs, returning the builder
 * for chaining.
 */
package com.torlatix.robot.tast.okhttp.builder;

import java.util.Map;

public interface HasParamsable {
  //设置一组请求参数
  OkHttpRequestBuilder params(Map<String, String> params);

  //添加请求参数
  OkHttpRequestBuilder addParams(String key, String val);
}
