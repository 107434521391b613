package com.brivofen.nfc.c.tlv;

import java.util.ArrayList;
import java.util.List;

/**
 * TLV 树的结点：标签（十六进制）与子结点
 */
public class TlvNode {
  private final String tag;
  private final List<TlvNode> children = new ArrayList<TlvNode>();

  public TlvNode(String tag) {
    this.tag = tag;
  }

  public String getTag() {
    return this.tag;
  }

  public List<TlvNode> getChildren() {
    return this.children;
  }
}
