/*
 * Value object wrapping a PrivacyContext, whose equality, hash and text form also take in the
 * fixed OverrideKind.EVENT_OVERRIDE constant.
 */
package unnamed;

public final class ComplianceData extends ComplianceDataBase {
  public final PrivacyContext privacyContext;

  public ComplianceData(PrivacyContext privacyContext) {
    this.privacyContext = privacyContext;
  }

  @Override
  public final boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (obj instanceof ComplianceDataBase) {
      ComplianceDataBase other = (ComplianceDataBase) obj;
      return this.privacyContext.equals(((ComplianceData) other).privacyContext)
          && OverrideKind.EVENT_OVERRIDE.equals(OverrideKind.EVENT_OVERRIDE);
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // The privacyContext hash is XORed with 1000003, multiplied by 1000003, then XORed with the
    // constant's hash.
    return (OverrideKind.EVENT_OVERRIDE.hashCode() ^
        ((this.privacyContext.hashCode() ^ 1000003) * 1000003));
  }

  @Override
  public final String toString() {
    return "ComplianceData{privacyContext=" + this.privacyContext + ", productIdOrigin=" + OverrideKind.EVENT_OVERRIDE + "}";
  }
}
