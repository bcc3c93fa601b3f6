package com.zennedor.foodworkshopuser.bean;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * A search history entry kept in ObjectBox; type 1 = main search, 2 = points goods search.
 */
@Entity
public class HistoryBean {
    @Id
    public long id;
    public String name;
    public int type = 1;
}
