/*
 * Wraps a single map marker source as a cluster of size one. It precomputes the source's position
 * as a Web Mercator point on the unit square. Equality and hashing delegate to the source, so two
 * wrappers around equal sources are equal.
 */
package unnamed;

import com.google.android.gms.maps.model.LatLng;

import java.util.Collection;
import java.util.Collections;
import java.util.Set;

public final class MarkerClusterItem implements MapCluster {
   public final MapMarkerSource source;
   public final LatLng position;
   public final WorldPoint worldPoint;
   public final Set singleItemSet;

   public MarkerClusterItem(MapMarkerSource source) {
      this.source = source;
      this.position = source.position;
      // Web Mercator projection onto the unit square
      double lng = position.longitude;
      double scale = 1.0;
      // Maps longitude from -180..180 onto 0..1; for example, 0° gives 0.5 and 90° gives 0.75.
      double nx = (lng / 360.0) + 0.5;
      double lat = position.latitude;
      double rad = Math.toRadians(lat);
      double s = Math.sin(rad);
      // Half of ln((1+s)/(1−s)) is atanh(sin φ). Dividing by −2π puts north above the equator at
      // smaller y, with the equator at 0.5. At ±90° the value is infinite.
      double n = (Math.log((1.0 + s) / (1.0 - s)) * 0.5) / -6.283185307179586;
      double ny = n + 0.5;
      this.worldPoint = new WorldPoint(nx * scale, ny * scale);
      this.singleItemSet = Collections.singleton(source);
   }

   @Override
   public final Collection getItems() {
      return singleItemSet;
   }

   @Override
   public final boolean equals(Object obj) {
      if (!(obj instanceof MarkerClusterItem)) {
         return false;
      }
      MapMarkerSource that = ((MarkerClusterItem) obj).source;
      return that.equals(this.source);
   }

   @Override
   public final LatLng getPosition() {
      return this.position;
   }

   @Override
   public final int getSize() {
      return 1;
   }

   @Override
   public final int hashCode() {
      return this.source.hashCode();
   }
}
