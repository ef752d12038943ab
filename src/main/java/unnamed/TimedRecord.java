/*
 * Record holding a tag, timestamp and owner and returning them through its overrides; parseVersion
 * hands the tag to Uploader.parse.
 */
package unnamed;

public final class TimedRecord extends Record {
   public final String tag;
   public final long timestamp;
   public final Owner owner;

   public TimedRecord(String token, long timestamp, Owner owner) {
      this.tag = token;
      this.timestamp = timestamp;
      this.owner = owner;
   }

   @Override
   public final long getTimestamp() {
      return this.timestamp;
   }

   @Override
   public final Version2 parseVersion() {
      String rawVersion = this.tag;
      // A null tag, or one that Uploader.parse rejects with IllegalArgumentException, yields null
      // instead of a version.
      if (rawVersion != null) {
         VersionCache cache = Version2.cache;
         try {
            return Uploader.parse(rawVersion);
         } catch (IllegalArgumentException e) {
            return null;
         }
      }

      return null;
   }

   @Override
   public final Owner2 getOwner() {
      return this.owner;
   }
}
