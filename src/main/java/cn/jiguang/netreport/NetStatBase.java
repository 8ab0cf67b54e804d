package cn.jiguang.netreport;

import android.content.Context;
import android.text.TextUtils;

import cn.jiguang.reportdata.ReportRecord;
import cn.jiguang.utils.NetworkHelper;
import cn.jiguang.utils.NetworkTypeHelper;

import org.json.JSONObject;

public abstract class NetStatBase extends ReportRecord {

    static {
        com.obvelio.KDVmp.registerJni(4, 1377, -1);
    }

    private int totalCount;
    private int successCount;
    private int errorCount;
    private long totalTime;
    private long maxTime;
    private long minTime;
    /**
     * networkName is always overwritten in the constructor, so only carrier keeps this default.
     */
    private String networkName = "unkown";
    private String carrier = "unkown";

    public native void c(int value);

    public native void d(int value);

    public native void e();

    public native void f();

    abstract JSONObject d();

    public NetStatBase(Context context, String aid) {
        super(context, aid);
        // Takes NetworkHelper's name first. A non-empty type from NetworkTypeHelper replaces it,
        // while a null or empty type keeps the first value.
        this.networkName = NetworkHelper.getNetworkName(context);
        String networkType = NetworkTypeHelper.getNetworkType(context, false);
        if (!TextUtils.isEmpty(networkType)) {
            this.networkName = networkType;
        }
    }

    @Override
    public native JSONObject a();
}
