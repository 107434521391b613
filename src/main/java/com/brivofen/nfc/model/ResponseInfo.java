package com.brivofen.nfc.model;

import com.valnovio.common.model.BaseModel;

public class ResponseInfo extends BaseModel
{
  public String status;
  public String statusMessage;
  public String detail;

  public ResponseInfo()
  {
    this.status = "";
    this.statusMessage = "";
    this.detail = "";
  }

  public ResponseInfo(String first, String second)
  {
    super(first, second);
    this.status = "";
    this.statusMessage = "";
    this.detail = "";
  }
}
