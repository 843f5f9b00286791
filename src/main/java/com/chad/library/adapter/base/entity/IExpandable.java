package com.chad.library.adapter.base.entity;

import java.util.List;

/**
 * Tree node contract: getLevel gives its depth in the hierarchy and getSubItems its children.
 */
public interface IExpandable<T> {
    /**
     * Get the level
     *
     * @return the hierarchy of the current item
     */
    int getLevel();

    /**
     * Getting the childItem in an ExpandableItem
     *
     * @return list
     */
    List<T> getSubItems();

    /**
     * whether expanded
     *
     * @return state of expanded
     */
    boolean isExpanded();

    /**
     * Set the expanded state.
     *
     * @param expanded state
     */
    void setExpanded(boolean expanded);
}
