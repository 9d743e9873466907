/*
 * Chat-robot user whose username is lowercased before EaseUser receives it.
 */
package com.elvera.gulucheng.IM.model;

import com.hyphenate.easeui.domain.EaseUser;

/**
 * 聊天机器人
 */
public class RobotUser extends EaseUser {

    public RobotUser(String username) {
        super(username.toLowerCase());
    }
}
