package com.melrarex.eloundry.library;

import android.content.Context;

/**
 * Adds only constructors; all printing behaviour comes from AsyncEscPosPrint.
 */
public class AsyncUsbEscPosPrint extends AsyncEscPosPrint {
    public AsyncUsbEscPosPrint(Context context) {
        super(context);
    }

    public AsyncUsbEscPosPrint(Context context, OnPrintFinished onPrintFinished) {
        super(context, onPrintFinished);
    }
}
