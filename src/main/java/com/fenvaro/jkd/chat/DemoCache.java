package com.fenvaro.jkd.chat;

/**
 * Holds the NIM account that last logged in (set from StartChatP2P's login callbacks).
 */
public class DemoCache {

    private static String account;

    public static void setAccount(String account) {
        DemoCache.account = account;
    }

    public static String getAccount() {
        return account;
    }
}
