/*
 * A generic page of results: the items, a total count and a last-page flag.
 */
package com.zennedor.foodworkshopuser.bean

class PageBean<T> {
    companion object{
        var PAGE_SIZE = 20 //分页请求每页条数
    }
    var total = 0
    var isLastPage = false
    var list: List<T>? = null
}
