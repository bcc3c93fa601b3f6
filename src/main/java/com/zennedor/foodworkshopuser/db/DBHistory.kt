/*
 * Stores HistoryBean records in an ObjectBox box taken from MyApp.boxStore and skips inserts that
 * repeat a name and type already stored. Each query method first rebuilds the shared historyQuery
 * field, so none depends on a query built earlier.
 */
package com.zennedor.foodworkshopuser.db

import com.zennedor.foodworkshopuser.MyApp
import com.zennedor.foodworkshopuser.bean.HistoryBean
import com.zennedor.foodworkshopuser.bean.HistoryBean_
import io.objectbox.Box
import io.objectbox.query.Query

object DBHistory {

    private val historyBox: Box<HistoryBean> = MyApp.boxStore.boxFor(HistoryBean::class.java)
    private lateinit var historyQuery: Query<HistoryBean>

    fun put(bean: HistoryBean?) {
        // Duplicates are judged by name and type together, not by id.
        if (isExist(bean)) return
        historyBox.put(bean)
    }

    fun remove(historyBean: HistoryBean?) {
        historyBox.remove(historyBean)
    }

    fun remove(content: String?) {
        // Removes every record with this name, whatever its type.
        historyQuery = historyBox.query(HistoryBean_.name.equal(content)).build()
        historyQuery.remove()
    }

    fun removeAll(type: Int) {
        historyQuery = historyBox.query(HistoryBean_.type.equal(type.toLong())).orderDesc(
            HistoryBean_.id
        ).build()
        // The descending order does not limit what is removed: every record of the type goes.
        historyQuery.remove()
    }

    fun isExist(bean: HistoryBean?): Boolean {
        // A null bean is checked against type 1.
        historyQuery = historyBox.query(
            HistoryBean_.name.equal(bean?.name)
                .and(HistoryBean_.type.equal((bean?.type ?: 1).toLong()))
        ).build()
        val list: List<HistoryBean> = historyQuery.find()
        return !list.isEmpty()
    }

    fun getObjData(id: String): HistoryBean? {
        return historyBox.query(HistoryBean_.id.equal(id.toLong())).build().findFirst()
    }

    fun queryAll(type: Int): List<HistoryBean> {
        historyQuery = historyBox.query(HistoryBean_.type.equal(type.toLong())).orderDesc(
            HistoryBean_.id
        ).build()
        // Highest ids first, at most ten records from offset 0.
        return historyQuery.find(0, 10)
    }
}
