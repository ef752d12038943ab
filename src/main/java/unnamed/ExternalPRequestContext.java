/*
 * Value object that holds a nullable origin product id. toString, hashCode and equals all depend
 * only on that id.
 */
package unnamed;

public final class ExternalPRequestContext extends RequestContext {
   public final Integer originAssociatedProductId;

   public ExternalPRequestContext(Integer originAssociatedProductId) {
      this.originAssociatedProductId = originAssociatedProductId;
   }

   @Override
   public final String toString() {
      return "ExternalPRequestContext{originAssociatedProductId=" + this.originAssociatedProductId + "}";
   }

   @Override
   public final int hashCode() {
      Integer productId = this.originAssociatedProductId;
      // A null id hashes as 0 before the XOR, so a null id and an id of 0 both give 0xf4243.
      return (productId == null ? 0 : productId.hashCode()) ^ 0xf4243;
   }

   @Override
   public final boolean equals(Object other) {
      if (other == this) {
         return true;
      }
      if (other instanceof ExternalPRequestContext) {
         ExternalPRequestContext context = (ExternalPRequestContext) other;
         Integer productId = this.originAssociatedProductId;
         // Two contexts whose ids are both null compare equal. A null id never equals a non-null
         // one.
         if (productId == null) {
            return context.originAssociatedProductId == null;
         }
         return productId.equals(context.originAssociatedProductId);
      }
      return false;
   }
}
