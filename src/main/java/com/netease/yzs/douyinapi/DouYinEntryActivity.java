package com.netease.yzs.douyinapi;

import com.netease.mpay.auth.DouYinHandlerActivity;

/**
 * 抖音客户端的回调由该类处理
 */
public class DouYinEntryActivity extends DouYinHandlerActivity {
}
