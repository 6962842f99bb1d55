// Stand-in for the two outside billing services the app pays through: Alipay (the Alipay SDK's
// PayTask.payV2 with the order string signed by the app's server) and WeChat Pay (the WeChat
// OpenSDK's PayReq handed to the WeChat app). Neither can be reached here. This stand-in checks
// that an order carries what the service needs and answers UNPAID (the user left the cashier)
// by default. Only tests set `paid` to true; nothing in the app sets it.
package billing;

import android.text.TextUtils;

public final class BillingService {

    /** Whether the cashier answers "paid". Default false (unpaid); only tests set it. */
    public static volatile boolean paid = false;

    /** Alipay resultStatus: paid. */
    public static final String ALIPAY_SUCCESS = "9000";
    /** Alipay resultStatus: order rejected (malformed order string). */
    public static final String ALIPAY_FAIL = "4000";
    /** Alipay resultStatus: the user left the cashier without paying. */
    public static final String ALIPAY_CANCEL = "6001";

    /** WeChat Pay errCode: paid. */
    public static final int WX_OK = 0;
    /** WeChat Pay errCode: request rejected (a field of the pay request is missing). */
    public static final int WX_FAIL = -1;
    /** WeChat Pay errCode: the user left the cashier without paying. */
    public static final int WX_USER_CANCEL = -2;

    private BillingService() {
    }

    /**
     * Alipay: pays a server-signed order string and returns the resultStatus.
     */
    public static String aliPay(String orderInfo) {
        if (TextUtils.isEmpty(orderInfo)) {
            return ALIPAY_FAIL;
        }
        return paid ? ALIPAY_SUCCESS : ALIPAY_CANCEL;
    }

    /**
     * WeChat Pay: pays a prepaid order (the fields of the OpenSDK's PayReq) and returns the errCode.
     */
    public static int wxPay(String appId, String partnerId, String prepayId, String packageValue,
                            String nonceStr, String timeStamp, String sign) {
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(partnerId) || TextUtils.isEmpty(prepayId)
                || TextUtils.isEmpty(packageValue) || TextUtils.isEmpty(nonceStr)
                || TextUtils.isEmpty(timeStamp) || TextUtils.isEmpty(sign)) {
            return WX_FAIL;
        }
        return paid ? WX_OK : WX_USER_CANCEL;
    }
}
