package unnamed;

/**
 * Wraps an array of items.
 */
public final class ItemArrayHolder implements ItemGroup {
  public final GroupItem[] items;

  public ItemArrayHolder(GroupItem[] items) {
    this.items = items;
  }
}
