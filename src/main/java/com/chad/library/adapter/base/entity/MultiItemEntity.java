package com.chad.library.adapter.base.entity;

/**
 * Each item reports its own view type through getItemType.
 */
public interface MultiItemEntity {

    /**
     * @return the item view type.
     */
    int getItemType();
}
