package qdsg.com.util;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.rest.converter.ApiException;

import qdsg.com.ui.LoginActivity;

public class NetUtil {
    /**
     * ApiException errors show the server message, and the listed codes also open the login
     * screen. Any other throwable shows a generic network toast.
     */
    public static void onError(Throwable e, Context context) {
    if (e instanceof ApiException) {
             Toast.makeText(context, ((ApiException) e).errorMessage, Toast.LENGTH_SHORT).show();
        // These error codes send the user back to the login screen
        if(((ApiException) e).mErrorCode==600||((ApiException) e).mErrorCode==601
                ||((ApiException) e).mErrorCode==602||((ApiException) e).mErrorCode==603
                ||((ApiException) e).mErrorCode==605||((ApiException) e).mErrorCode==612
                ||((ApiException) e).mErrorCode==614||((ApiException) e).mErrorCode==615){
            // The caller's context starts the activity; its own task flag lets a non-Activity
            // context launch it.
            context.startActivity(new Intent(context, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    } else {

        Toast.makeText(context, "网络不佳，请切换网络后重试", Toast.LENGTH_SHORT).show();
    }
}
}
