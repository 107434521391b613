package com.brivofen.nfc.model;

import com.valnovio.common.model.BaseModel;

import java.io.Serializable;

public class OrderInfo extends BaseModel
  implements Serializable
{
  public String orderNo;
  public String payer;
  public String payee;
  public String remark;
  public Long createTime;
  public String state;
  public String channel;

  public OrderInfo()
  {
    this.orderNo = "";
    this.payer = "";
    this.payee = "";
    this.remark = "";
    this.createTime = Long.valueOf(0L);
    this.state = "";
    this.channel = "";
  }

  public OrderInfo(String first, String second)
  {
    super(first, second);
    this.orderNo = "";
    this.payer = "";
    this.payee = "";
    this.remark = "";
    this.createTime = Long.valueOf(0L);
    this.state = "";
    this.channel = "";
  }
}
