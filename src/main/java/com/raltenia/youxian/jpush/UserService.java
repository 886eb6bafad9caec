/*
 * Empty subclass of the JPush common service; it adds no behaviour of its own.
 */
package com.raltenia.youxian.jpush;

import cn.jpush.android.service.JCommonService;

public class UserService extends JCommonService {
}
