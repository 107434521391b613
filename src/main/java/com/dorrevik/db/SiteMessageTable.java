package com.dorrevik.db;

/**
 * 站内信表 message_site 的列，顺序与插入语句的参数一致
 */
final class SiteMessageTable {
    static String getColumns() {
        return "type,content,createTime,isNotice,objId,readStatus,receiveMid,sendMid,sourceId,sendTag,sessionId";
    }
}
