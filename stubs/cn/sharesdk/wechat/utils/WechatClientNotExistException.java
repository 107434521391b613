/*
 * Replacement for ShareSDK's WechatClientNotExistException (no registry serves ShareSDK): WeChat shares only
 * through its client app, and it is not installed.
 */
package cn.sharesdk.wechat.utils;

public class WechatClientNotExistException extends Exception {
}
