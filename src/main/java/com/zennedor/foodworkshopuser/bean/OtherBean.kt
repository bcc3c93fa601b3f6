/*
 * Pairs an Int image value with a name. Its only constructor needs both values, so it has no
 * no-arg constructor.
 */
package com.zennedor.foodworkshopuser.bean

class OtherBean {
    var imgLocal: Int? = null
    var name: String? = null
    constructor(imgLocal: Int?, name: String?) {
        this.imgLocal = imgLocal
        this.name = name
    }
}
