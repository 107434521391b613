package com.brivofen.nfc.model;

import com.valnovio.common.model.BaseModel;

public class RequestInfo extends BaseModel
{
  public String token;
  public String merchantName;
  public String workKey;

  public RequestInfo()
  {
    this.token = "";
    this.merchantName = "";
    this.workKey = "";
  }

  public RequestInfo(String retCode, String retMsg)
  {
    super(retCode, retMsg);
    this.token = "";
    this.merchantName = "";
    this.workKey = "";
  }
}
