/*
 * Stand-in for the crash-reporting SDK that wellcome starts. No registry serves the SDK, so this
 * plain stand-in takes the call and does nothing: no crash is reported anywhere.
 */
package a.a.a.a;

import android.content.Context;

public class c {
    public static void a(Context context, com.a.a.a_2 kit) {
    }
}
