package com.brivofen.nfc.model;

import com.valnovio.common.model.BaseModel;

import java.io.Serializable;

public class OrderRecord extends BaseModel
  implements Serializable
{
  public String recordNo;
  public String payer;
  public String payee;
  public String memo;
  public Long timestamp;
  public String result;
  public String source;

  public OrderRecord()
  {
    this.recordNo = "";
    this.payer = "";
    this.payee = "";
    this.memo = "";
    this.timestamp = Long.valueOf(0L);
    this.result = "";
    this.source = "";
  }

  public OrderRecord(String first, String second)
  {
    super(first, second);
    this.recordNo = "";
    this.payer = "";
    this.payee = "";
    this.memo = "";
    this.timestamp = Long.valueOf(0L);
    this.result = "";
    this.source = "";
  }
}
