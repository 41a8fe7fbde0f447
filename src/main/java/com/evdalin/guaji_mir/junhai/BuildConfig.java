package com.evdalin.guaji_mir.junhai;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
