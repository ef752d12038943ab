/*
 * Stores SessionData as UTF-8 JSON using kotlinx Json.Default. read decodes the whole stream, and
 * write encodes the object and writes its bytes to the wrapper's stream. getDefaultValue builds
 * SessionData from a session that the factory creates from null, with both remaining fields null.
 */
package unnamed;
import kotlinx.serialization.json.Json;

import java.io.FileInputStream;
import java.io.IOException;

public final class SessionDataSerializer implements DataSerializer {
   public final SessionFactory sessionFactory;

   @Override
   public Object read(FileInputStream input) throws DataReadException {
      try {
         Json json = Json.Default;
         byte[] bytes = Uploader.readBytes(input);
         String text = new String(bytes, Charsets.UTF_8);
         return (SessionData) json.decodeFromString((KSerializer) SessionData.Companion.serializer(), text);
      } catch (Exception e) {
         // Any failure while reading or decoding, including I/O, reaches the caller as a
         // DataReadException with the original as its cause.
         throw new DataReadException("Cannot parse session data", e);
      }
   }

   @Override
   public void write(Object data, FileOutputStreamWrapper output) throws IOException {
      SessionData sessionData = (SessionData) data;
      String json = Json.Default.encodeToString((KSerializer) SessionData.Companion.serializer(), sessionData);
      byte[] bytes = json.getBytes(Charsets.UTF_8);
      output.out.write(bytes);
   }

   @Override
   public Object getDefaultValue() {
      return new SessionData(this.sessionFactory.create(null), null, null);
   }

   public SessionDataSerializer(SessionFactory sessionFactory) {
      this.sessionFactory = sessionFactory;
   }
}
