package com.clou.uhf.Helper;

/**
 * Stand-in for the older reader SDK's string helper: the same helpers as the newer one.
 */
public class Helper_String extends com.clou.uhf.G3Lib.Helper.Helper_String {
}
