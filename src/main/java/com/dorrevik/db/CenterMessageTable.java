package com.dorrevik.db;

/**
 * 消息中心表 message_center 的列，顺序与插入语句的参数一致
 */
final class CenterMessageTable {
    static String getColumns() {
        return "_id,name,icon,latest_msg_time,latest_msg_content,new_msg_num,sender_mid,session_id";
    }
}
