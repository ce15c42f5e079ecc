/*
 * Static helpers shared across screens: a SharedPreferences handle cached in a static field, the
 * shared loading dialog's delayed close, toolbar wiring with back navigation and a points label,
 * slide-animated screen changes, and a network check. getPreferences sets the cached handle that
 * putPreference writes through, so writes go to whichever preferences file was opened last.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.Developerthinks.tiktikstatus.R;
import com.bravador.tiktikstatus.tiktikstatus.CommonClass.TikTikvideoAppController;

public class AppUtils {
    public static DialogHolder loadingDialog;
    public static SharedPreferences preferences;
    /**
     * Writes through the static preferences field, so getPreferences must have run first; commit
     * writes synchronously, and the returned editor has already been committed.
     */
    public static SharedPreferences.Editor putPreference(String key, String value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        editor.commit();

        return editor;
    }

    public static void dismissLoadingDialog() {
        DialogHolder holder = loadingDialog;
        String msg = holder.message;

        // A null message shows "Done", a non-empty one replaces the title, and an empty one leaves
        // the title as it was.
        if (msg == null) {
            holder.titleView.setText("Done");
        } else if (!msg.equals("")) {
            holder.titleView.setText(holder.message);
        }

        // new Handler() binds to the calling thread's Looper, so this must run on a Looper thread;
        // the holder is captured now, so reassigning loadingDialog before 2700 ms pass does not
        // change which holder the task gets.
        new Handler().postDelayed(new DismissTask(holder), 2700);
    }

    public static String getPoints() {
        // Side effect: this reopens the cached preferences as "UserData", so a later putPreference
        // writes there; a missing "point" key gives "0".
        return getPreferences("UserData").getString("point", "0");
    }

    public static SharedPreferences getPreferences(String name) {
        preferences = TikTikvideoAppController.appContext.getSharedPreferences(name, Context.MODE_PRIVATE);

        return preferences;
    }

    public static Toolbar setupToolbar(final Activity activity, String title,boolean showPoint) {
        final Toolbar toolbar = activity.findViewById(R.id.toolbar);
        TextView tvTitle = toolbar.findViewById(R.id.tvTitle);
        LinearLayout llPoint = toolbar.findViewById(R.id.llPoint);
        TextView tvPoint = toolbar.findViewById(R.id.tvPointToolbar);
        ImageView imgBack = toolbar.findViewById(R.id.imgBack);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
                activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
            }
        });
        tvTitle.setText(title);
        // When showPoint is false the point area keeps whatever visibility the layout gives it.
        if (showPoint) {
            llPoint.setVisibility(View.VISIBLE);
            tvPoint.setText(getPoints());
        }
        return toolbar;
    }

    public static void startActivitySlide(Activity activity, Class dest) {
        Intent intent = new Intent(activity, dest);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo is null with no active network; only a connected Wi-Fi or mobile
        // network counts, so other types such as Ethernet give false.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected()
                && (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI || activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE);
    }
}
