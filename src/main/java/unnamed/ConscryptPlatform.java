/*
 * Adapts SSL sockets for Conscrypt by enabling session tickets and ALPN protocol lists on sockets
 * Conscrypt owns, and reads back the negotiated protocol. Availability is decided once in the
 * static initializer, and both the configure and read methods first check that the socket is a
 * Conscrypt one.
 */
package unnamed;

import java.util.List;

import javax.net.ssl.SSLSocket;

import org.conscrypt.Conscrypt;

public final class ConscryptPlatform implements SslSocketAdapter {
   public static final ConscryptPlatformCompanion INSTANCE = new ConscryptPlatformCompanion();
   public static final boolean available;

   static {
      boolean supported = false;
      try {
         // Conscrypt counts only when its Version class can be loaded
         Class.forName("org.conscrypt.Conscrypt$Version", false, ConscryptVersionCheck.class.getClassLoader());
         if(Conscrypt.isAvailable() && ConscryptVersionCheck.isSupportedVersion()) {
            supported = true;
         }
      } catch (NoClassDefFoundError | ClassNotFoundException e) {
      }

      // A missing Conscrypt class lands in the catch and leaves this false.
      available = supported;
   }

   @Override
   public final void configureSocket(SSLSocket socket, String hostname, List protocols) {
      protocols.getClass();
      if(this.isConscrypt(socket)) {
         Conscrypt.setUseSessionTickets(socket, true);
         PlatformInfo platform = PlatformInfo.INSTANCE;
         List protocolNames = PlatformHelpers.protocolNames(protocols);
         Conscrypt.setApplicationProtocols(socket, (String[])protocolNames.toArray(new String[0]));
      }

   }

   @Override
   public final String getSelectedProtocol(SSLSocket socket) {
      // Sockets from other providers give null instead of being queried.
      return this.isConscrypt(socket)?Conscrypt.getApplicationProtocol(socket):null;
   }

   @Override
   public final boolean isAvailable() {
      return available;
   }

   @Override
   public final boolean isConscrypt(SSLSocket socket) {
      return Conscrypt.isConscrypt(socket);
   }
}
