package com.brivofen.nfc.c.tlv;

import com.valnovio.common.exception.TlvException;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class TlvUtils {
  public static byte readByte(InputStream in) throws IOException {
    DataInputStream di = new DataInputStream(in);

    return di.readByte();
  }

  public static long parseLength(byte[] value) throws TlvException {
    int index = value.length - 1;
    long len = 0L;

    if (value.length > 8)
      throw new TlvException("TLV Length is overflow");
    for (int i = 0; i < value.length; i++) {
      len += ((long) (value[(index - i)] & 0xff) << 8 * i);
    }

    if (len < 0L) {
      throw new TlvException("TLV Length is overflow");
    }

    return len;
  }

  public static void writeByte(OutputStream out, byte value) throws IOException {
    DataOutputStream dos = new DataOutputStream(out);

    dos.writeByte(value);
  }

  public static boolean isContextSpecific(byte value) {
    return matchesMask(value, (byte) -128);
  }

  private static boolean matchesMask(byte value, byte mask) {
    return ((value & mask) == mask);
  }

  public static boolean hasTagInTree(TlvNode root, ArrayList<String> tags) {
    boolean ret = false;

    for (int i = 0; i < tags.size(); ++i) {
      String tag = tags.get(i);

      if ((tag != null) && (tag.equals(root.getTag()))) {
        return true;
      }
    }

    if ((root.getChildren() == null) || (root.getChildren().isEmpty()))
      return false;
    int s = root.getChildren().size();

    for (int i = 0; i < s; ++i) {
      ret = hasTagInTree(root.getChildren().get(i), tags);
      if (ret) {
        return true;
      }
    }

    return ret;
  }

  public static byte[] hexToBytes(String tag) {
    byte[] ret;
    if ((tag == null) || ("".equals(tag))) {
      throw new IllegalArgumentException("value is null");
    }

    String tag2 = tag.toUpperCase();
    int length = tag2.length();

    if (tag2.length() % 2 == 0) {
      length = tag2.length();
    }
    else {
      length = tag2.length() + 1;
    }

    byte[] tmp = padBytes(tag2.getBytes(), length, 2, (byte)0);

    ret = new byte[length / 2];

    for (int i = 0; i < ret.length; i++) {
      // characters outside 0-9 / A-F are used unconverted
      if ((tmp[(2 * i)] < 65) || (tmp[(2 * i)] > 70))
      {
        if ((tmp[(2 * i)] >= 48) && (tmp[(2 * i)] <= 57)) {
          tmp[(2 * i)] = (byte)(tmp[(2 * i)] - 48);
          tmp[(2 * i)] = (byte)(tmp[(2 * i)] & 0xF);
        }
      }
      else {
        tmp[(2 * i)] = (byte)(tmp[(2 * i)] - 55);
        tmp[(2 * i)] = (byte)(tmp[(2 * i)] & 0xF);
      }

      if ((tmp[(2 * i + 1)] < 65) || (tmp[(2 * i + 1)] > 70))
      {
        if ((tmp[(2 * i + 1)] >= 48) && (tmp[(2 * i + 1)] <= 57)) {
          tmp[(2 * i + 1)] = (byte)(tmp[(2 * i + 1)] - 48);
          tmp[(2 * i + 1)] = (byte)(tmp[(2 * i + 1)] & 0xF);
        }
      }
      else {
        tmp[(2 * i + 1)] = (byte)(tmp[(2 * i + 1)] - 55);
        tmp[(2 * i + 1)] = (byte)(tmp[(2 * i + 1)] & 0xF);
      }

      ret[i] = (byte)((tmp[(2 * i)] << 4 | tmp[(2 * i + 1)]));
    }
    return ret;
  }

  public static byte[] padBytes(byte[] src, int length, int type, byte fillValue)
  {
    byte[] value = null;

    if (src == null) {
      value = src;
      return value;
    }

    if (src.length >= length) {
      value = src;
    }
    else {
      int fillLength = length - src.length;
      value = new byte[src.length + fillLength];

      for (int i = 0; i < value.length; ++i) {
        value[i] = fillValue;
      }
      // type 1 pads on the right, anything else on the left
      switch (type) {
      case 1:
        System.arraycopy(src, 0, value, 0, src.length);
        break;
      default:
        System.arraycopy(src, 0, value, fillLength, src.length);
      }

    }

    return value;
  }

  public static String toHexString(byte[] bytes) {
    StringBuffer s = new StringBuffer();
    for (int i = 0; i < bytes.length; i++) {
      s.append(byteToHex(bytes[i]));
    }
    return s.toString();
  }

  public static boolean isConstructed(byte value) {
    return matchesMask(value, (byte) 32);
  }

  public static boolean isMultiByteTag(byte value) {
    return matchesMask(value, (byte) 31);
  }

  public static String byteToHex(byte b) {
    char c;

    char c1 = (char)((b >> 4) & 0xF);
    char c2 = (char)(b & 0xF);
    if (c1 >= 10) {
      c = (char)(c1 - 10 + 65);
    }
    else {
      c = (char)(c1 + '0');
    }

    if (c2 >= 10) {
      c2 = (char)(c2 - 10 + 65);
    }
    else {
      c2 = (char)(c2 + '0');
    }
    return new StringBuffer().append(c).append(c2).toString();
  }
}
