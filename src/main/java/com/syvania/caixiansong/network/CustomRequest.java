/*
 * A POST request whose form body comes from a map filled by setParam, which Volley reads through
 * getParams when encoding.
 */
package com.syvania.caixiansong.network;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class CustomRequest extends StringRequest {
  private Map<String, String> map;

  public CustomRequest(String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
    super(Request.Method.POST, url, listener, errorListener);
    map = new HashMap<>();
  }

  @Override
  protected Map<String, String> getParams() throws AuthFailureError {

    return map;
  }

  /**
   * Call before queueing the request; a repeated key replaces the earlier value.
   */
  public void setParam(String key, String value) {
    map.put(key, value);
  }

}
