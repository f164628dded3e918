// Stand-in for NotchFit's description of a screen's notch (com.wcl.notchfit, JitPack only); the
// callers read none of it.
package com.wcl.notchfit.args;

public class NotchProperty {
}
