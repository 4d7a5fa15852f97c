/*
 * Builds HEAD requests from the url, tag, params, headers and id gathered by GetBuilder, with no
 * request body.
 */
package com.torlatix.robot.tast.okhttp.builder;

import com.torlatix.robot.tast.okhttp.request.OtherRequest;
import com.torlatix.robot.tast.okhttp.request.RequestCall;

public class HeadBuilder extends GetBuilder {

  @Override
  public RequestCall build() {
    return new OtherRequest(null, null, "HEAD", url, tag, params, headers, id).build();
  }
}
