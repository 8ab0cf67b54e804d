/*
 * Builds a content URI once from a JCoreInfo string, logs it, and reads the id at that URI through
 * NubiaIdReader.
 */
package cn.jiguang.nubia;

import android.content.Context;
import android.net.Uri;

import cn.jiguang.info2.JCoreInfo;
import cn.jiguang.log.Logger;

import com.obvelio.KDVmp;

public class NubiaUrlFetcher {
    private Context context;
    private Uri uri;

    static {
        KDVmp.registerJni(4, 1042, -1);
    }

    public NubiaUrlFetcher(Context context) {
        this.context = context;
        String str = JCoreInfo.a("");
        Logger.b("NubiaOpenIDHelper", "url: " + str);
        this.uri = Uri.parse(str);
    }

    public String a() {
        // Queries again on every call, because nothing is cached.
        return NubiaIdReader.a(context, uri);
    }
}
