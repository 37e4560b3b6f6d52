/*
 * Reads the first clipboard item through the current activity and removes spaces from it. The text
 * counts as a code only when it is 8 to 17 letters or digits. Every failing path returns an empty
 * string, never null.
 */
package app.common;

import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import com.solsaro.autopartswharf.CarApplication;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class  ClipboardUtils {
    public static boolean isAlphanumeric(String str){
        String regex = "^[A-Z0-9a-z]+$";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(str);
        return matcher.matches();
    }
    public static String getClipboardText(){
        // The clipboard service is fetched from the current activity, so an activity must have
        // been registered first.
        ClipboardManager clipboard = (ClipboardManager) CarApplication.instance.getCurrentActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        if(clipboard != null && clipboard.hasPrimaryClip() && clipboard.getPrimaryClip().getItemCount() > 0){
            String text = String.valueOf(clipboard.getPrimaryClip().getItemAt(0).getText());
            if(!TextUtils.isEmpty(text)){
                // Only plain spaces are removed; tabs and line breaks stay and then fail the
                // alphanumeric test.
                text = text.replace(" ","");
                return text;
            }
        }
        return "";
    }
    public static String getValidClipboardCode(){
        String text = getClipboardText();
        // Both length bounds are exclusive: "AB12CD34" (8 characters) passes, a 7-character or
        // 18-character string does not.
        if(!TextUtils.isEmpty(text) && text.length() > 7 && text.length() < 18 && isAlphanumeric(text)){
            return text;
        }
        return "";
    }
}
