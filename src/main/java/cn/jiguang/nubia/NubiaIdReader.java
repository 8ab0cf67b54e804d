package cn.jiguang.nubia;

import android.content.Context;
import android.net.Uri;

import com.obvelio.KDVmp;

public class NubiaIdReader {
    static {
        KDVmp.registerJni(4, 1049, -1);
    }

    public static native String a(Context context, Uri uri);
}
