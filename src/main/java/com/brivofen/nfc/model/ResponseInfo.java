package com.brivofen.nfc.model;

import com.valnovio.common.model.BaseModel;

public class ResponseInfo extends BaseModel
{
  public String memberId;
  public String orderId;
  public String merchantName;

  public ResponseInfo()
  {
    this.memberId = "";
    this.orderId = "";
    this.merchantName = "";
  }

  public ResponseInfo(String retCode, String retMsg)
  {
    super(retCode, retMsg);
    this.memberId = "";
    this.orderId = "";
    this.merchantName = "";
  }
}
