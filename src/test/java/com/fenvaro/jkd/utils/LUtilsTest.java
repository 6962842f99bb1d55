package com.fenvaro.jkd.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class LUtilsTest {

    @Test
    public void passwordIsSentAsLowerCaseHexMd5OfItsUtf8Bytes() {
        assertEquals("e10adc3949ba59abbe56e057f20f883e", LUtils.getMd5Value("123456"));
        assertEquals("f47bf2fb76cf064228af8ae8b5568eae", LUtils.getMd5Value("密码abc"));
        // An empty stored password (no saved login) still hashes, like any other text.
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", LUtils.getMd5Value(""));
    }
}
