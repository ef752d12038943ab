/*
 * Static one-line wrappers around platform calls: notification channel lookup and creation for two
 * fixed channel ids, JobInfo storage and battery constraints, ISO date formatting, UTC conversion,
 * configuration color mode, canvas clipping, StrictMode unbuffered-IO detection and directory
 * creation. None of them keeps state; each forwards its arguments directly.
 */
package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.StrictMode;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.FileAttribute;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;

public abstract class PlatformApi {

    public static NotificationChannel getAvailabilityChannel(NotificationManager manager) {
        // getNotificationChannel returns null when no channel with this id has been created yet.
        return manager.getNotificationChannel("com.google.android.gms.availability");
    }

    public static NotificationChannel createAvailabilityChannel(String channelName) {
        // The channel object is only built here and takes effect once it is passed to
        // NotificationManager.createNotificationChannel; it uses high importance, unlike the
        // fallback channel.
        return new
                NotificationChannel("com.google.android.gms.availability", channelName,
                NotificationManager.IMPORTANCE_HIGH);
    }

    public static void setStorageNotLowRequired(JobInfo.Builder builder, boolean requiresStorageNotLow) {
        builder.setRequiresStorageNotLow(requiresStorageNotLow);
    }

    public static NotificationChannel getFcmFallbackChannel(NotificationManager manager) {
        return manager.getNotificationChannel("fcm_fallback_notification_channel");
    }

    public static NotificationChannel createFcmFallbackChannel(String channelName) {
        return new NotificationChannel("fcm_fallback_notification_channel",
                channelName, NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static String formatDate(LocalDateTime dateTime) {
        // ISO_LOCAL_DATE keeps only year, month and day, so the time part of the value is dropped.
        return dateTime.format(DateTimeFormatter.ISO_LOCAL_DATE);
    }

    public static OffsetDateTime toUtcOffsetDateTime(Instant instant) {
        return instant.atOffset(ZoneOffset.UTC);
    }

    public static void setBatteryNotLowRequired(JobInfo.Builder builder, boolean requiresBatteryNotLow) {
        builder.setRequiresBatteryNotLow(requiresBatteryNotLow);
    }

    public static void setColorMode(Configuration configuration, int colorMode) {
        configuration.colorMode = colorMode;
    }

    public static void clipOutRect(Canvas canvas, RectF inner) {
        // Removes the inner rectangle from the current clip, so later drawing on this canvas skips
        // that area until the clip is restored.
        canvas.clipOutRect(inner);
    }

    public static void enableUnbufferedIoDetection(StrictMode.ThreadPolicy.Builder threadPolicyBuilder) {
        threadPolicyBuilder.detectUnbufferedIo();
    }

    public static void createDirectories(Path path,
                                         FileAttribute<?>[] attributes) throws
            IOException {
        // Creates any missing parent directories and succeeds if the directory already exists, but
        // fails with an IOException if a non-directory file is in the way.
        Files.createDirectories(path, attributes);
    }

}
