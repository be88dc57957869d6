/*
 * Single-method callback type: implementers define onCloseDlg, which takes no arguments and
 * returns nothing.
 */
package com.weltetix.yjxz.utils;

public interface ICloseDlgListener {
    void onCloseDlg();
}
