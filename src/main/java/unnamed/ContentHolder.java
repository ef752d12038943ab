/*
 * Holds a ContentImpl built during construction as its public content.
 */
package unnamed;

public final class ContentHolder extends Holder {
   public final Content content;

   public ContentHolder() {
      ContentImpl impl = new ContentImpl();
      super();
      this.content = impl;
   }
}
