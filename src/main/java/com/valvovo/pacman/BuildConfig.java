package com.valvovo.pacman;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
