/*
 * Value holder pairing a section name with an fw list. Two groups are equal when both the section
 * and the list are equal, and list order counts.
 */
package unnamed;

import java.util.ArrayList;

public final class SwGroup {
  public final ArrayList fw;
  public final String section;

  public SwGroup(String section, ArrayList fw) {
    this.section = section;
    this.fw = fw;
  }

  @Override
  public final boolean equals(Object obj) {
    if (this != obj) {
      if (obj instanceof SwGroup) {
        SwGroup fwGroup = (SwGroup) obj;
        if (this.section.equals(fwGroup.section) && this.fw.equals(fwGroup.fw)) {
          return true;
        }
      }
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // section and fw must be non-null, as equals and hashCode call them directly. Example: the
    // hash is 31 times the section hash plus the list hash.
    return this.fw.hashCode() + (this.section.hashCode() * 31);
  }

  @Override
  public final String toString() {
    return "SwGroup(section=" + this.section + ", fw=" + this.fw + ")";
  }

}
