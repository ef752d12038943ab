/*
 * Holds one fleet lift as decoded from the server and turns its location text into an Android
 * Location. Equality, hashing and toString cover only the ten server fields. Description, city and
 * status are left out of all three, so two rows that differ only in those compare equal. Instances
 * are Serializable and mutable through their public fields.
 */
package unnamed;

import android.location.Location;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

/**
 * A lift of the fleet as the server keeps it ("se.dorrizo.ElevatorDTO", read and written by
 * ElevatorDtoSerializer): its id, object number (the lift's name in lists), main controller
 * type, position as "lat,lon" text, distributor and owner numbers, a pending deletion (when and
 * by whom), region and SIM token. Every field may be null.
 */
public final class ExportContext implements Serializable {
    public Integer objectId;
    public String objectNumber;
    public String mainHsop;
    public String location;
    public String distributorNumber;
    public String ownerNumber;
    public Date pendingDelete;
    public String pendingDeleteUser;
    public ElevatorRegionDto region;
    public SimTokenDto ets;
    /** Fleet-list row data (the /elevators answer): free text, the city (searched) and the lift's status. */
    public String description;
    public String city;
    public FleetStatus status;

    public ExportContext() {
    }

    /**
     * Kotlin default-arguments form: bit 0, 1, 2 of mask set means objectId, objectNumber,
     * mainHsop take their default (null) instead of the given value; the other fields start null.
     */
    public ExportContext(Integer objectId, String objectNumber, String mainHsop, int mask) {
        // Each bit of mask is tested on its own. For example, mask 6 (bits 1 and 2) keeps objectId
        // and sets objectNumber and mainHsop to null.
        this.objectId = (mask & 1) != 0 ? null : objectId;
        this.objectNumber = (mask & 2) != 0 ? null : objectNumber;
        this.mainHsop = (mask & 4) != 0 ? null : mainHsop;
    }

    /** The position of the "lat,lon" location text, or null when there is none ("0,0") or it can't be read. */
    public final Location getLocation() {
        String text = this.location;
        if (text == null) {
            return null;
        }
        // Only the first comma splits the text, so "1,2,3" leaves "2,3" as the longitude text,
        // which fails to parse and yields null.
        int comma = text.indexOf(',');
        if (comma < 0) {
            return null;
        }
        try {
            // trim lets spaces around either number pass, so "59.3, 18.0" gives latitude 59.3 and
            // longitude 18.0.
            double latitude = Double.parseDouble(text.substring(0, comma).trim());
            double longitude = Double.parseDouble(text.substring(comma + 1).trim());
            // The app saves "0,0" for a lift without a location (AddElevatorActivity).
            if (latitude == 0.0 && longitude == 0.0) {
                return null;
            }
            Location result = new Location("");
            result.setLatitude(latitude);
            result.setLongitude(longitude);
            return result;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ExportContext)) {
            return false;
        }
        ExportContext o = (ExportContext) other;
        // Compares the same ten fields that hashCode uses, so equal lifts hash alike. region and
        // ets are compared by their own equals.
        return Objects.equals(objectId, o.objectId) && Objects.equals(objectNumber, o.objectNumber)
                && Objects.equals(mainHsop, o.mainHsop) && Objects.equals(location, o.location)
                && Objects.equals(distributorNumber, o.distributorNumber) && Objects.equals(ownerNumber, o.ownerNumber)
                && Objects.equals(pendingDelete, o.pendingDelete) && Objects.equals(pendingDeleteUser, o.pendingDeleteUser)
                && Objects.equals(region, o.region) && Objects.equals(ets, o.ets);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(objectId, objectNumber, mainHsop, location, distributorNumber, ownerNumber,
                pendingDelete, pendingDeleteUser, region, ets);
    }

    @Override
    public final String toString() {
        // The text is labelled ElevatorDTO and, like equals, leaves out description, city and
        // status.
        return "ElevatorDTO(objectId=" + objectId + ", objectNumber=" + objectNumber + ", mainHsop=" + mainHsop
                + ", location=" + location + ", distributorNumber=" + distributorNumber + ", ownerNumber=" + ownerNumber
                + ", pendingDelete=" + pendingDelete + ", pendingDeleteUser=" + pendingDeleteUser + ", region=" + region
                + ", ets=" + ets + ")";
    }
}
