// Stand-in for NetEase NIM UIKit (com.netease.nim.uikit.business.uinfo.UserInfoHelper): the name shown for an
// account. No user profiles are served here, so it is the account itself (as UIKit shows when a profile is missing).
package com.netease.nim.uikit.business.uinfo;

public class UserInfoHelper {

    public static String getUserDisplayName(String account) {
        return account;
    }
}
