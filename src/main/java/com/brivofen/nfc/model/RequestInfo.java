package com.brivofen.nfc.model;

import com.valnovio.common.model.BaseModel;

public class RequestInfo extends BaseModel
{
  public String code;
  public String message;
  public String detail;

  public RequestInfo()
  {
    this.code = "";
    this.message = "";
    this.detail = "";
  }

  public RequestInfo(String first, String second)
  {
    super(first, second);
    this.code = "";
    this.message = "";
    this.detail = "";
  }
}
