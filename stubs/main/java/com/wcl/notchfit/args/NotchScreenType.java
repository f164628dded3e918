// Stand-in for NotchFit's screen types (com.wcl.notchfit, JitPack only).
package com.wcl.notchfit.args;

public enum NotchScreenType {
    FULL_SCREEN
}
