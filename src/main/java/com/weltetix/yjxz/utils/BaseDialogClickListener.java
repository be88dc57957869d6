package com.weltetix.yjxz.utils;

import android.view.View;

/**
 * Told which of ProtocolBaseDialog's two buttons was pressed. The dialog closes itself after.
 */
public interface BaseDialogClickListener {
    void performConfirm(View view);

    void performCancel(View view);
}
