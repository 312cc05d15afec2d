/*
 * Shared static helpers for the app: they map widget color, form and transparency settings to
 * background drawable resources, scale a color's alpha, and show dialogs, custom toasts and
 * notifications. returnDrawable picks its result from the four nested tables. Each table holds one
 * drawable per color in the same white, black, red, yellow, green, blue order as the value arrays
 * it compares against. setNotification and clearNotification share the integer ID, so a
 * notification posted under one ID is replaced by a later post, or removed by a cancel, with that
 * ID. None of the helpers keep state between calls.
 */
package com.privaria;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

public class STD {

    /**
     * Transparent square backgrounds, chosen by returnDrawable when transp is not "0" and form is
     * "square".
     */
    public static class bgSquareTransp {
        public static int WHITE = R.drawable.shape_transp_square_white;
        public static int BLACK = R.drawable.shape_transp_square_black;
        public static int RED = R.drawable.shape_transp_square_red;
        public static int YELLOW = R.drawable.shape_transp_square_yellow;
        public static int GREEN = R.drawable.shape_transp_square_green;
        public static int BLUE = R.drawable.shape_transp_square_blue;
    }

    /**
     * Opaque square backgrounds, chosen when transp is "0" and form is "square".
     */
    public static class bgSquare {
        public static int WHITE = R.drawable.shape_square_white;
        public static int BLACK = R.drawable.shape_square_black;
        public static int RED = R.drawable.shape_square_red;
        public static int YELLOW = R.drawable.shape_square_yellow;
        public static int GREEN = R.drawable.shape_square_green;
        public static int BLUE = R.drawable.shape_square_blue;
    }

    /**
     * Transparent circle backgrounds, chosen when transp is not "0" and form is anything other
     * than "square".
     */
    public static class bgCircleTransp {
        public static int WHITE = R.drawable.shape_transp_circle_white;
        public static int BLACK = R.drawable.shape_transp_circle_black;
        public static int RED = R.drawable.shape_transp_circle_red;
        public static int YELLOW = R.drawable.shape_transp_circle_yellow;
        public static int GREEN = R.drawable.shape_transp_circle_green;
        public static int BLUE = R.drawable.shape_transp_circle_blue;
    }

    /**
     * Opaque circle backgrounds, chosen when transp is "0" and form is anything other than
     * "square".
     */
    public static class bgCircle {
        public static int WHITE = R.drawable.shape_circle_white;
        public static int BLACK = R.drawable.shape_circle_black;
        public static int RED = R.drawable.shape_circle_red;
        public static int YELLOW = R.drawable.shape_circle_yellow;
        public static int GREEN = R.drawable.shape_circle_green;
        public static int BLUE = R.drawable.shape_circle_blue;
    }

    /**
     * Scales only the alpha channel and keeps red, green and blue unchanged. For an opaque color
     * (alpha 255) and factor 0.5, Math.round(127.5) gives alpha 128. The result is not clamped
     * here, so a factor above 1 can push alpha past 255.
     */
    public static int adjustAlpha(int color, float factor) {
        int alpha = Math.round(Color.alpha(color) * factor);
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        return Color.argb(alpha, red, green, blue);
    }

    /**
     * Shows a modal dialog whose message is parsed as HTML. Its single neutral button dismisses
     * the dialog and, when finishActivity is true, also finishes the given activity.
     */
    public static void showInfo(String title, String html, final boolean finishActivity, final Activity activity) {
        AlertDialog.Builder adb = new AlertDialog.Builder(activity);
        adb.setTitle(title);
        adb.setMessage(Html.fromHtml(html));
        adb.setNeutralButton("Закрыть", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (finishActivity) {
                    activity.finish();
                }
            }
        });
        // With cancel disabled, the back key and taps outside do nothing, so the button is the
        // only way to close the dialog.
        adb.setCancelable(false);
        AlertDialog ad = adb.create();
        // The message TextView exists only after show(), so the lookup below must come after this
        // call.
        ad.show();
        TextView ad_tv = (TextView) ad.findViewById(android.R.id.message);
        // LinkMovementMethod makes links in the HTML respond to taps; without it they are drawn
        // but do nothing.
        ad_tv.setMovementMethod(LinkMovementMethod.getInstance());
        ad_tv.setLinkTextColor(Color.BLACK);
    }

    /**
     * Resolves the widget background drawable from three stored setting strings. A transp of "0"
     * selects the opaque tables and matches color against colorListValues; any other transp
     * selects the transparent tables and matches against tintzzZListValues. A form of "square"
     * gives a square shape, and any other value gives a circle. Array indexes 0 through 5 map to
     * WHITE, BLACK, RED, YELLOW, GREEN and BLUE. Example: transp "0", form "square" and color
     * equal to colorListValues[2] give bgSquare.RED.
     */
    public static int returnDrawable(String color, String form, String transp, Context ctx) {
        // Stays 0 when color equals none of the first six entries of the array being checked, so
        // callers get resource id 0 in that case.
        int ret = 0;
        if (transp.equals("0")) {
            if (form.equals("square")) {
                if (color.equals(ctx.getResources().getStringArray(R.array.colorListValues)[0])) {
                    ret = bgSquare.WHITE;
                } else if (color.equals(ctx.getResources().getStringArray(R.array.colorListValues)[1])) {
                    ret = bgSquare.BLACK;
                } else if (color.equals(ctx.getResources().getStringArray(R.array.colorListValues)[2])) {
                    ret = bgSquare.RED;
                } else if (color.equals(ctx.getResources().getStringArray(R.array.colorListValues)[3])) {
                    ret = bgSquare.YELLOW;
                } else if (color.equals(ctx.getResources().getStringArray(R.array.colorListValues)[4])) {
                    ret = bgSquare.GREEN;
                } else if (color.equals(ctx.getResources().getStringArray(R.array.colorListValues)[5])) {
                    ret = bgSquare.BLUE;
                }
            } else {
                if (color.equals(ctx.getResources().getStringArray(R.array.colorListValues)[0])) {
                    ret = bgCircle.WHITE;
                } else if (color.equals(ctx.getResources().getStringArray(R.array.colorListValues)[1])) {
                    ret = bgCircle.BLACK;
                } else if (color.equals(ctx.getResources().getStringArray(R.array.colorListValues)[2])) {
                    ret = bgCircle.RED;
                } else if (color.equals(ctx.getResources().getStringArray(R.array.colorListValues)[3])) {
                    ret = bgCircle.YELLOW;
                } else if (color.equals(ctx.getResources().getStringArray(R.array.colorListValues)[4])) {
                    ret = bgCircle.GREEN;
                } else if (color.equals(ctx.getResources().getStringArray(R.array.colorListValues)[5])) {
                    ret = bgCircle.BLUE;
                }
            }
        } else if (form.equals("square")) {
            if (color.equals(ctx.getResources().getStringArray(R.array.tintzzZListValues)[0])) {
                ret = bgSquareTransp.WHITE;
            } else if (color.equals(ctx.getResources().getStringArray(R.array.tintzzZListValues)[1])) {
                ret = bgSquareTransp.BLACK;
            } else if (color.equals(ctx.getResources().getStringArray(R.array.tintzzZListValues)[2])) {
                ret = bgSquareTransp.RED;
            } else if (color.equals(ctx.getResources().getStringArray(R.array.tintzzZListValues)[3])) {
                ret = bgSquareTransp.YELLOW;
            } else if (color.equals(ctx.getResources().getStringArray(R.array.tintzzZListValues)[4])) {
                ret = bgSquareTransp.GREEN;
            } else if (color.equals(ctx.getResources().getStringArray(R.array.tintzzZListValues)[5])) {
                ret = bgSquareTransp.BLUE;
            }
        } else {
            if (color.equals(ctx.getResources().getStringArray(R.array.tintzzZListValues)[0])) {
                ret = bgCircleTransp.WHITE;
            } else if (color.equals(ctx.getResources().getStringArray(R.array.tintzzZListValues)[1])) {
                ret = bgCircleTransp.BLACK;
            } else if (color.equals(ctx.getResources().getStringArray(R.array.tintzzZListValues)[2])) {
                ret = bgCircleTransp.RED;
            } else if (color.equals(ctx.getResources().getStringArray(R.array.tintzzZListValues)[3])) {
                ret = bgCircleTransp.YELLOW;
            } else if (color.equals(ctx.getResources().getStringArray(R.array.tintzzZListValues)[4])) {
                ret = bgCircleTransp.GREEN;
            } else if (color.equals(ctx.getResources().getStringArray(R.array.tintzzZListValues)[5])) {
                ret = bgCircleTransp.BLUE;
            }
        }
        return ret;
    }

    /**
     * Inflates custom_toast with no parent, puts Text into its textView1 and shows it as a short
     * toast.
     */
    public static void showToast(String Text, Context c) {
        View layout = LayoutInflater.from(c).inflate(R.layout.custom_toast, null);
        TextView tv = (TextView) layout.findViewById(R.id.textView1);
        tv.setText(Text);
        Toast mT = new Toast(c);
        // The toast sits 100 pixels above the bottom edge.
        mT.setGravity(Gravity.BOTTOM, 0, 100);
        mT.setDuration(Toast.LENGTH_SHORT);
        mT.setView(layout);
        mT.show();
    }

    /**
     * Builds and posts a notification under ID. Tapping it sends a broadcast to iclass, with
     * request code 0 and no flags; it does not start an activity. The collapsed view shows
     * SubTitleText and the expanded big-text view shows Text. Posting again with the same ID
     * replaces the earlier notification.
     */
    public static void setNotification(String TitleText, String SubTitleText, String Text, boolean ACancel, String tickerText, int ID, Class<?> iclass, int id_drawable, Context ctx) {
        NotificationManager NM = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder = new Notification.Builder(ctx).setContentIntent(PendingIntent.getBroadcast(ctx, 0, new Intent(ctx, iclass), 0)).setContentTitle(TitleText).setContentText(SubTitleText).setSmallIcon(id_drawable).setTicker(tickerText).setAutoCancel(ACancel);
        Notification mNotification = new Notification.BigTextStyle(builder).bigText(Text).build();
        // An ongoing notification cannot be swiped away. The assignment overwrites every other flag
        // the builder set.
        if (!ACancel) {
            mNotification.flags = Notification.FLAG_ONGOING_EVENT;
        }
        NM.notify(ID, mNotification);
    }

    /**
     * Cancels the notification that setNotification posted under the same ID.
     */
    public static void clearNotification(int ID, Context c) {
        if (Context.NOTIFICATION_SERVICE != null) {
            String ns = Context.NOTIFICATION_SERVICE;
            NotificationManager nMgr = (NotificationManager) c.getSystemService(ns);
            nMgr.cancel(ID);
        }
    }
}
