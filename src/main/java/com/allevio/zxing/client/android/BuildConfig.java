package com.allevio.zxing.client.android;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
