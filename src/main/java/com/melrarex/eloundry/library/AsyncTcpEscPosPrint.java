package com.melrarex.eloundry.library;

import android.content.Context;

/**
 * Adds only constructors; all printing behaviour comes from AsyncEscPosPrint.
 */
public class AsyncTcpEscPosPrint extends AsyncEscPosPrint {
    public AsyncTcpEscPosPrint(Context context) {
        super(context);
    }

    public AsyncTcpEscPosPrint(Context context, OnPrintFinished onPrintFinished) {
        super(context, onPrintFinished);
    }
}
