package com.brivofen.nfc.model;

import com.valnovio.common.model.BaseModel;

import java.io.Serializable;

public class OrderRecord extends BaseModel
  implements Serializable
{
  public String json;
  public String payer;
  public String payee;
  public String orderId;
  public Long timestamp;
  public String balance;
  public String outOrderId;

  public OrderRecord()
  {
    this.json = "";
    this.payer = "";
    this.payee = "";
    this.orderId = "";
    this.timestamp = Long.valueOf(0L);
    this.balance = "";
    this.outOrderId = "";
  }

  public OrderRecord(String retCode, String retMsg)
  {
    super(retCode, retMsg);
    this.json = "";
    this.payer = "";
    this.payee = "";
    this.orderId = "";
    this.timestamp = Long.valueOf(0L);
    this.balance = "";
    this.outOrderId = "";
  }
}
