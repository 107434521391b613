package com.brivofen.nfc.model;

import com.valnovio.common.model.BaseModel;

import java.io.Serializable;

public class OrderInfo extends BaseModel
  implements Serializable
{
  public String json;
  public String instructCode;
  public String payee;
  public String outOrderId;
  public Long totalAmount;
  public String transTime;
  public String transType;

  public OrderInfo()
  {
    this.json = "";
    this.instructCode = "";
    this.payee = "";
    this.outOrderId = "";
    this.totalAmount = Long.valueOf(0L);
    this.transTime = "";
    this.transType = "";
  }

  public OrderInfo(String retCode, String retMsg)
  {
    super(retCode, retMsg);
    this.json = "";
    this.instructCode = "";
    this.payee = "";
    this.outOrderId = "";
    this.totalAmount = Long.valueOf(0L);
    this.transTime = "";
    this.transType = "";
  }
}
