package com.zennedor.foodworkshopuser.bean

//cookMachineId           string  设备id，比如取餐成功，到底由哪个设备执行的
//friendGroupIndentId     string  朋友团id，比如制作餐品成功，是哪只朋友团的商品制作完成
class MqttBean {
    /**
     * All three fields are nullable, so check an id before using it to find a device or friend
     * group.
     */
    var type: String? = null
    var cookMachineId: String? = null
    var friendGroupIndentId: String? = null
}
