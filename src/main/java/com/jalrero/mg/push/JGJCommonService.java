/*
 * An empty subclass of JPush's JCommonService; all its behaviour comes from that library class.
 */
package com.jalrero.mg.push;

import cn.jpush.android.service.JCommonService;

public class JGJCommonService extends JCommonService {
}
