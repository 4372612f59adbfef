package com.ixledex.ajkerrashifol.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.design.widget.Snackbar;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.ixledex.ajkerrashifol.R;

/**
 * A Util class to provide {@link Toast}, {@link Log} and {@link Snackbar}
 * messaging functionality as well as show notifications.
 */
public class S {

    /**
     * Logs the message.
     *
     * @param className Name of the class to be displayed.
     * @param message   Message to be displayed.
     */
    public static void L(String className, String message) {
        Log.i(className, message);
    }

    public static void L(String message) {
        // The single-argument form always logs under the fixed tag "HB".
        Log.i("HB", message);
    }

    /**
     * Shows the toast.
     *
     * @param context Application context.
     * @param message Message to be displayed.
     */
    public static void T(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Shows the snack bar.
     *
     * @param rootView    The root view to find a suitable view to host the
     *                    message.
     * @param message     Message to be displayed.
     * @param actionTitle Title to be shown on the action button.
     */
    public static void S(View rootView, String message,
                         String actionTitle) {
        Snackbar snackbar = Snackbar.make(rootView, message,
                Snackbar.LENGTH_LONG).setAction(actionTitle,
                new View.OnClickListener() {
                    // The listener is empty, so tapping the action only dismisses the bar.
                    @Override
                    public void onClick(View v) {
                    }
                });
        snackbar.show();
    }

    /**
     * Posting again with the same id replaces the earlier notification rather than adding a second
     * one.
     */
    public static void N(Context context, int id, PendingIntent pIntent, String title, String msg) {
        Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationManager notificationManager = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);
        // BigTextStyle shows the full message when expanded instead of one truncated line.
        NotificationCompat.BigTextStyle notistyle = new NotificationCompat.BigTextStyle();
        notistyle.setBigContentTitle(title);
        notistyle.bigText(msg);
        Notification notification = new NotificationCompat.Builder(context).
                setStyle(notistyle)
                .setSmallIcon(R.drawable.ic_brightness_4_black_24dp)
                .setAutoCancel(true).setContentIntent(pIntent)
                .setSound(sound)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(),
                        R.drawable.ic_brightness_4_black_24dp))
                .build();
        notificationManager.notify(id, notification);
    }
}
