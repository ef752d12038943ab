/*
 * A value holder for two status bytes, two 16-bit CPU load readings and an uptime. equals compares
 * the fields one by one, and hashCode combines them in the same order. toString formats each field
 * with its own helper and joins the results into a labelled text.
 */
package unnamed;

public final class SystemVariables {
  public byte status;
  public byte secondaryStatus;
  public short cpuLoad;
  public short cpuLoadMax;
  public int systemUpTime;

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof SystemVariables)) {
      return false;
    } else {
      SystemVariables sysVar = (SystemVariables)other;
      if (this.status != sysVar.status) {
        return false;
      } else if (this.secondaryStatus != sysVar.secondaryStatus) {
        return false;
      } else if (this.cpuLoad != sysVar.cpuLoad) {
        return false;
      } else if (this.cpuLoadMax != sysVar.cpuLoadMax) {
        return false;
      } else {
        return this.systemUpTime == sysVar.systemUpTime;
      }
    }
  }

  @Override
  public final int hashCode() {
    // The fields are folded with multiplier 31 in declaration order. For example, an object whose
    // fields are all zero hashes to 0.
    int result = Byte.hashCode(this.status);
    result = result * 31 + Byte.hashCode(this.secondaryStatus);
    result = result * 31 + Short.hashCode(this.cpuLoad);
    result = result * 31 + Short.hashCode(this.cpuLoadMax);
    return result * 31 + Integer.hashCode(this.systemUpTime);
  }

  @Override
  public final String toString() {
    String status = ByteValue.format(this.status);
    String secondaryStatus = ByteValue.format(this.secondaryStatus);
    String cpuLoad = TagBit.format(this.cpuLoad);
    String cpuLoadMax = TagBit.format(this.cpuLoadMax);
    String systemUpTime = EventFormatter.format(this.systemUpTime);
    // The text is assembled across three helper calls, each label followed by its formatted value,
    // and it ends with ")".
    StringBuilder builder = StringFormat.startBuilder("SysVarType(status=", status, "", secondaryStatus, ", CPU_Load=");
    BuilderUtil.appendFields(builder, cpuLoad, ", CPU_Load_Max=", cpuLoadMax, ", system_up_time=");
    return BuilderUtil.appendAndBuild(builder, systemUpTime, ")");
  }
}
