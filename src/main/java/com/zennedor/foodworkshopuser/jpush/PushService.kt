/*
 * Runs JPush's common service unchanged, adding no behavior of its own.
 */
package com.zennedor.foodworkshopuser.jpush

import cn.jpush.android.service.JCommonService

class PushService : JCommonService() {

}
