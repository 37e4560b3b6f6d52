/*
 * Shows a short toast centred on the screen and silently ignores null or empty messages.
 */
package app.common;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtils {
     public static void showToast(Context context,String message){
          if (TextUtils.isEmpty(message)){
               return;
          }
          Toast mToast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
          mToast.setGravity(Gravity.CENTER, 0, 0);
          mToast.show();
     }
}
