package adapter.expandable;

/**
 * Each item reports its own view type through getItemType.
 */
public interface MultiItemEntity {

    /**
     * @return the item view type.
     */
    int getItemType();
}
