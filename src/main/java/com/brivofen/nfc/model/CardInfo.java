package com.brivofen.nfc.model;

import com.valnovio.common.model.BaseModel;

import java.io.Serializable;

public class CardInfo extends BaseModel implements Serializable {
  private String cardNumber;
  private String expiryDate;
  private String holderName;
  private String track;
  private String serial;

  public void setCardNumber(String cardNumber)
  {
    this.cardNumber = cardNumber;
  }

  public void setExpiryDate(String expiryDate) {
    this.expiryDate = expiryDate;
  }

  public String getCardNumber() {
    return this.cardNumber;
  }

  public void setHolderName(String holderName) {
    this.holderName = holderName;
  }

  public String getExpiryDate() {
    return this.expiryDate;
  }

  public void setTrack(String track) {
    this.track = track;
  }

  public String getHolderName() {
    return this.holderName;
  }

  public void setSerial(String serial) {
    this.serial = serial;
  }

  public String getTrack() {
    return this.track;
  }

  public String getSerial() {
    return this.serial;
  }
}
